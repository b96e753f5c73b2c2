// Stand-in for XRecyclerView: an androidx RecyclerView that asks its LoadingListener for more rows
// when scrolled to the end, and for a refresh when dragged down at the top (each if enabled). A
// request stays running until refreshComplete or setNoMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore;
    private boolean mLoading;
    private final int mTouchSlop;
    private float mDownY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
    }

    public void refreshComplete() {
        // Leaves mNoMore as it was, whereas the library's refreshComplete also clears no-more;
        // here load-more stays off after setNoMore(true) until setNoMore(false) is called.
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingMoreEnabled && !mNoMore && !mLoading
                && mLoadingListener != null && !canScrollVertically(1)) {
            mLoading = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mPullRefreshEnabled && !mLoading
                && mLoadingListener != null && e.getY() - mDownY > mTouchSlop && !canScrollVertically(-1)) {
            mLoading = true;
            mLoadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }
}
