package com.elnolin.kds.library.sdk.android.widget.xrecyclerview;

/**
 * 刷新头部基类
 *
 * 增加滑动距离回调接口
 */

interface BaseRefreshHeader {

    /**
     * 正常状态
     */
    int STATE_NORMAL = 0;
    /**
     * 释放刷新
     */
    int STATE_RELEASE_TO_REFRESH = 1;
    /**
     * 刷新中
     */
    int STATE_REFRESHING = 2;
    /**
     * 刷新完成
     */
    int STATE_DONE = 3;

    /**
     * 设置刷新完成
     */
    void refreshComplete();

    /**
     * 控件的刷新回调
     */
    boolean releaseAction();

    /**
     * 增加动画控制
     *
     * @param moveY y轴滑动距离
     */
    void onMove(float moveY);

}
