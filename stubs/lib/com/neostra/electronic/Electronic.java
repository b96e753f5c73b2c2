package com.neostra.electronic;

/**
 * Stand-in for the Neostra serial scale: there is no scale device here, so no reading arrives.
 */
public class Electronic {

    public static String getDevicePath() {
        return null;
    }

    public void closeElectronic() {
    }

    public void removePeel() {
    }

    public void turnZero() {
    }

    public static class Builder {

        public Builder setDevicePath(String path) {
            return this;
        }

        public Builder setReceiveCallback(ElectronicCallback callback) {
            return this;
        }

        public Electronic builder() {
            return new Electronic();
        }
    }
}
