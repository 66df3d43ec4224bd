/*
 * Keeps SpeedPredictorResult objects in an ArrayList created at construction, so the list is never
 * null. getResultCollection hands out that same live list, so changes made through it show up in
 * size and get. get passes each element through ZeusTransformUtils.preCheckCast before the cast.
 */
package com.bytedance.vcloud.networkpredictor;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.ArrayList;

public class SpeedPredictorResultCollection {
    private ArrayList<SpeedPredictorResult> resultCollection;

    public SpeedPredictorResultCollection() {
        this.resultCollection = new ArrayList<SpeedPredictorResult>();
    }

    public ArrayList<SpeedPredictorResult> getResultCollection() {
        return this.resultCollection;
    }

    public void add(SpeedPredictorResult result) {
        this.resultCollection.add(result);
    }

    public int size() {
        return this.resultCollection.size();
    }

    public SpeedPredictorResult get(int index) {
        // An out-of-range index throws from ArrayList.get before preCheckCast runs.
        return (SpeedPredictorResult) ZeusTransformUtils.preCheckCast(this.resultCollection.get(index), SpeedPredictorResult.class, "com.byted.dpsdklivesp");
    }
}
