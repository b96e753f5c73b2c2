// Stand-in for SmartRefreshLayout's RefreshLayout API: the switches, listeners and finish calls
// the screens use on a pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Setters and finish calls return void here; the library's return the RefreshLayout for chaining.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setNoMoreData(boolean noMoreData);

    void setPrimaryColorsId(int... colorIds);

    void setRefreshHeader(RefreshHeader header);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void finishRefresh(boolean success);

    void finishRefresh(int delayed, boolean success);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void finishLoadMoreWithNoMoreData();
}
