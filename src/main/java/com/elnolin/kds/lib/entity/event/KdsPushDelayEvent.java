/*
 * Mutable holder that pairs a set of user ids with a KdsPushEvent. Both fields are null until
 * their setters run, and the getters return the stored references unchanged.
 */
package com.elnolin.kds.lib.entity.event;

import java.util.Set;

/**
 * A push to LAN clients that is sent after a delay.
 */
public class KdsPushDelayEvent {

    private Set<String> userIds;
    private KdsPushEvent kdsPushEvent;

    public Set<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(Set<String> userIds) {
        this.userIds = userIds;
    }

    public KdsPushEvent getKdsPushEvent() {
        return kdsPushEvent;
    }

    public void setKdsPushEvent(KdsPushEvent kdsPushEvent) {
        this.kdsPushEvent = kdsPushEvent;
    }
}
