/*
 * Gathers key-input receivers from a view without recursion. A container adds only its direct
 * children that implement the contract, and never itself or deeper descendants.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput;

import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

public class KeyboardInputUtils {
    /**
     * 收集可接收键盘输入的View（直接子View，或View本身）
     */
    public static void filterKeyBoardInputEnableViews(View contentView, Set<KeyBoardInputEnableView> set) {
        // A null view leaves the set untouched, and the set drops duplicates when the same
        // children are added again.
        if (contentView != null) {
            if (contentView instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) contentView).getChildCount(); i++) {
                    View tempView = ((ViewGroup) contentView).getChildAt(i);
                    if (tempView instanceof KeyBoardInputEnableView) {
                        set.add((KeyBoardInputEnableView) tempView);
                    }
                }
            } else if (contentView instanceof KeyBoardInputEnableView) {
                set.add((KeyBoardInputEnableView) contentView);
            }
        }
    }
}
