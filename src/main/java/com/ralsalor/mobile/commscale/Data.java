/*
 * Plain mutable holder for a weight, its status, a subtraction flag and unit.
 */
package com.ralsalor.mobile.commscale;

/**
 * One scale reading.
 */
public class Data {
    public double weight;
    public int weightStatus;
    public boolean subtraction;
    public String unit;
}
