/*
 * Lays out a dish card's stamp icons as a LinearLayout and can resize them all at once. setMSize
 * turns a dp size into pixels and applies it as both width and height of every ImageView child.
 * Other kinds of children keep their size.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.util.SizeUtils;

/**
 * Row of the stamp icons of a dish card (hurry, added, gift, take-away ...). setMSize gives every
 * icon the same square size.
 */
public class MatchStampView extends LinearLayout {

    public MatchStampView(Context context) {
        this(context, null);
    }

    public MatchStampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchStampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param size icon side in dp
     */
    public void setMSize(int size) {
        // For example, 24 dp on a screen with density 2 gives 48 px.
        int px = SizeUtils.dp2px(size);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Layout params are set again only when the size actually changes, so repeated
                // calls with the same size do not trigger a new layout.
                if (lp.width != px || lp.height != px) {
                    lp.width = px;
                    lp.height = px;
                    child.setLayoutParams(lp);
                }
            }
        }
    }
}
