/*
 * Integer key codes shared by the keyboard widgets. KRecyclerView always intercepts RIGHT, LEFT,
 * BOTTOM and TOP, using left/right to move its selection and up/down for the selected item.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput;

public class KeyBoardInputConstance {
    public static final int DONE = 8;
    public static final int HUNG = 9;
    public static final int ENTER = 66;

    public static final int RIGHT = 10;
    public static final int LEFT = 11;
    public static final int BOTTOM = 12;
    public static final int TOP = 13;

    public static final int PREPARED = 14;
    public static final int WAIT_PREPARE = 15;

    public static final int REVERT = 16;
    public static final int HUNG_PAGE = 145;
    public static final int PRINT = 151;
    public static final int PRE_PAGE = 152;
}
