/*
 * Four movement directions, each paired with an integer code from 1 to 4.
 */
package com.elnolin.kds.lib.widget.danmu;

public enum Direction {

    RIGHT_LEFT(1), LEFT_RIGHT(2), UP_DOWN(3), DOWN_UP(4);

    public int value;

    Direction(int value) {
        this.value = value;
    }

    /**
     * getType(3) returns UP_DOWN, while an unknown code such as 0 or 7 falls back to RIGHT_LEFT.
     */
    public static Direction getType(int value) {
        switch (value) {
            case 1:
                return RIGHT_LEFT;
            case 2:
                return LEFT_RIGHT;
            case 3:
                return UP_DOWN;
            case 4:
                return DOWN_UP;
            default:
                return RIGHT_LEFT;
        }
    }
}
