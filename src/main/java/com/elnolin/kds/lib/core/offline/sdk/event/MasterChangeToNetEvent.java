/*
 * Carries a merchant entity id and an initial time for a custom master that switches to the
 * network; both values can still be replaced through the setters after construction.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

/*
 * 自定义主机 转化为网络
 */
public class MasterChangeToNetEvent {
    private long initialTime;
    private String entityId;

    public MasterChangeToNetEvent(long initialTime, String entityId) {
        this.initialTime = initialTime;
        this.entityId = entityId;
    }

    public long getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
