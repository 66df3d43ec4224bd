/*
 * Holds a type and a code; each static factory sets the code first and then one of three fixed
 * type values. Type stays 0 until a setter runs, and code stays -1 until setCode is called.
 */
package com.bytedance.sdk.dp.proguard.draw;

class TypeCodeFactory {
    private int type;
    private int code = -1;

    public TypeCodeFactory() {
    }

    public static TypeCodeFactory createType49(int code) {
        TypeCodeFactory factory = new TypeCodeFactory();
        factory.setCode(code);
        factory.setType49();
        return factory;
    }

    public static TypeCodeFactory createType1871(int code) {
        TypeCodeFactory factory = new TypeCodeFactory();
        factory.setCode(code);
        factory.setType1871();
        return factory;
    }

    public static TypeCodeFactory createType1870(int code) {
        TypeCodeFactory factory = new TypeCodeFactory();
        factory.setCode(code);
        factory.setType1870();
        return factory;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType1870() {
        this.type = 1870;
    }

    public void setType1871() {
        this.type = 1871;
    }

    public void setType49() {
        this.type = 49;
    }
}
