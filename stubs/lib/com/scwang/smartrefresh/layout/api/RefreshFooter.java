// Stand-in for SmartRefreshLayout's RefreshFooter: marks an object usable as a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
