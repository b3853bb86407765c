/*
 * Abstract base for a labelled record of up to ten rows, each row an int with three floats, plus a
 * separate three-float vector. toString prints the label followed by the first count rows.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.text.DecimalFormat;

public abstract class DataRecord {
    protected String label;
    protected int[] values;
    protected float matrix[][], vector[];
    protected int count,index=0;
    protected long timestamp;
    protected boolean ready;
    protected float lastValue;
    protected VectorFunction owner;

    public DataRecord(){
        values = new int[10];
        matrix = new float[10][3];
        vector = new float[3];
        ready = false;
        // lastValue starts as NaN; test it with Float.isNaN, since NaN == NaN is false.
        lastValue = Float.NaN;
    }

    @Override
    public String toString(){
        // "##.##" prints at most two decimals and drops trailing zeros, so 3.456f gives 3.46 and
        // 2.0f gives 2.
        DecimalFormat formatter = new DecimalFormat("##.##");

        String output = label;
        // count must stay at most 10, the row capacity the constructor allocates. With count 0 the
        // label is returned as is, null included.
        for(int i=0; i<count; i++){
            output +="["+ values[i] + " , "+ formatter.format(matrix[i][0]) + " " + formatter.format(matrix[i][1]) + " " + formatter.format(matrix[i][2]) +"] ";
        }
        return output;
    }
}
