// Stand-in for SmartRefreshLayout's RefreshHeader: marks an object usable as a refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
