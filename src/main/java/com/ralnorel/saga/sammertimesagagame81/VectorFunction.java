/*
 * Abstract contract for a function of x that yields one value by index or fills whole double or
 * float arrays.
 */
package com.ralnorel.saga.sammertimesagagame81;

public abstract class VectorFunction {
    public abstract double evaluate(double x, int index);

    public abstract void fillDoubleArray(double x, double[] out);

    public abstract void fillDoubles(double x, double[] out);

    public abstract void fillFloats(double x, float[] out);
}
