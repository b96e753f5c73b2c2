// Stand-in for SmartRefreshLayout: a FrameLayout around one content view. Dragging down while the
// content is at its top starts a refresh, dragging up while it is at its end starts a load-more;
// each stays running until the matching finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int[] mPrimaryColorIds;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnLoadMoreListener mLoadMoreListener;
    private OnRefreshLoadMoreListener mRefreshLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragHandled && Math.abs(dy) > mTouchSlop) {
                    mDragHandled = true;
                    // Starts on the first move past touch slop, whereas the library waits until
                    // the user pulls past the header's trigger height and lets go.
                    onDrag(dy > 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onDrag(boolean down) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (down) {
            if (mEnableRefresh && !mRefreshing && !mLoading && mRefreshLoadMoreListener != null
                    && (content == null || !content.canScrollVertically(-1))) {
                mRefreshing = true;
                mRefreshLoadMoreListener.onRefresh(this);
            }
        } else if (mEnableLoadMore && !mLoading && !mRefreshing && !mNoMoreData
                && (content == null || !content.canScrollVertically(1))) {
            OnLoadMoreListener listener = mRefreshLoadMoreListener != null ? mRefreshLoadMoreListener : mLoadMoreListener;
            if (listener != null) {
                mLoading = true;
                listener.onLoadMore(this);
            }
        }
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // Only stored here; the library resolves the ids to colours and applies them to its header
        // and footer.
        mPrimaryColorIds = colorIds;
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        // Only stored here; the library also adds the header's view to the layout.
        mRefreshHeader = header;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh(boolean success) {
        mRefreshing = false;
    }

    @Override
    public void finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(success);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        mLoading = false;
    }

    @Override
    public void finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mNoMoreData = noMoreData;
            }
        }, delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }
}
