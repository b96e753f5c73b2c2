// Stand-in for SmartRefreshLayout's ClassicsFooter: a load-more footer that keeps its icon size.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter implements RefreshFooter {

    private float mDrawableSize;

    /**
     * Ignores the context; the library's footer is a view built from it.
     */
    public ClassicsFooter(Context context) {
    }

    public ClassicsFooter setDrawableSize(float size) {
        mDrawableSize = size;
        return this;
    }
}
