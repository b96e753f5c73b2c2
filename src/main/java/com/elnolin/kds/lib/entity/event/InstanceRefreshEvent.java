/*
 * Carries a public menu code plus a private flag reached through accessors.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 刷新 品项列表列队，仅用于点单模式下
 */
public class InstanceRefreshEvent {
    public String menuCode;
    /**
     * Reads false until setHasNewInstance is called.
     */
    private boolean hasNewInstance;

    public boolean isHasNewInstance() {
        return hasNewInstance;
    }

    public void setHasNewInstance(boolean hasNewInstance) {
        this.hasNewInstance = hasNewInstance;
    }
}
