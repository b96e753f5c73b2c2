/*
 * Receives the dialog as o and the clicked button's position, called after the dialog's dismiss
 * has been called.
 */
package com.solvavex.widget.dialog;

/**
 * Button callback of MPAlertDialog. position is -1 for the cancel button, else the button's index
 * counting the destructive buttons first, then the other buttons.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
