// Stand-in for SmartRefreshLayout's ClassicsHeader: a refresh header that keeps its colours.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader implements RefreshHeader {

    private int mAccentColorId;
    private int mPrimaryColorId;

    public ClassicsHeader(Context context) {
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        // Only stored here; the library resolves the id and tints its text.
        mAccentColorId = colorId;
        return this;
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        mPrimaryColorId = colorId;
        return this;
    }
}
