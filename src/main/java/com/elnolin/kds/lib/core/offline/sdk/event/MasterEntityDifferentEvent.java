/*
 * Carries the merchant entity id of a master that was found; the constructor turns null into an
 * empty string, but setEntityId can still store null.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

/*
 * 内网失效后，找到的主机商家id与当前kds所在商家id 不匹配
 *
 */
public class MasterEntityDifferentEvent {
    private String entityId;

    public MasterEntityDifferentEvent(String entityId) {
        this.entityId = entityId;
        if (this.entityId == null) {
            this.entityId = "";
        }
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
