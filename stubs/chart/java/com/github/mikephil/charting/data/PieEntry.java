// Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting): only what this app calls.
package com.github.mikephil.charting.data;

/** 饼块；new PieEntry(value, label) 的 data 就是 label（HomeNewFragment 按 getData() 找被点的块） */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value, label);
    }
}
