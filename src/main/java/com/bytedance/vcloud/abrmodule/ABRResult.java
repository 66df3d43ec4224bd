/*
 * An ordered list of ABRResultElement: add appends, and size and get read elements back by
 * position.
 */
package com.bytedance.vcloud.abrmodule;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class ABRResult {
    private List<ABRResultElement> elements = new ArrayList<>();

    public void add(ABRResultElement element){
        elements.add(element);
    }
    public int size(){
        return elements.size();
    }
    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
     */
    public ABRResultElement get(int index){
        return (ABRResultElement)ZeusTransformUtils.preCheckCast(elements.get(index), ABRResultElement.class, "com.byted.dpsdklivesp");
    }
}
