/*
 * Each generate call joins the stored prefix with a fresh random UUID stripped of its dashes; the
 * prefix stays across calls until setEntityId replaces it.
 */
package com.elnolin.kds.lib.core.offline.cashline.utils;

import java.util.UUID;

/**
 * Makes unique ids: 32 hex digits of a random UUID, led by the entity id when one is set, so
 * ids of different shops never meet.
 */
public class UUIDGenerator {

    private String entityId = "";

    public UUIDGenerator setEntityId(String entityId) {
        // Null is mapped to no prefix, so generate then returns only the 32 hex digits.
        this.entityId = entityId == null ? "" : entityId;
        return this;
    }

    public String generate() {
        return entityId + UUID.randomUUID().toString().replace("-", "");
    }
}
