// Stand-in for SmartRefreshLayout's combined refresh and load-more callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);
}
