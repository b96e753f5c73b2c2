package com.neostra.electronic;

/**
 * Stand-in for the Neostra scale readings callback.
 */
public interface ElectronicCallback {

    void electronicStatus(String weight, String status);
}
