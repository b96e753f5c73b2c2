package com.elnolin.kds.library.core.framework.platform;

/**
 * <p>
 * 描述： 监听网络状态变化
 * </p>
 */

public interface NetLisenter {
    /**
     * Carries no state. Listeners must ask Platform.getNetType themselves.
     */
    public void netChanged();
}
