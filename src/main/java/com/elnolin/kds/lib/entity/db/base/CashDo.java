/*
 * Marks one-way rows KdsTableUtils overwrites without version checks.
 */
package com.elnolin.kds.lib.entity.db.base;

public interface CashDo {
    /**
     * 设置Id
     */
    void setEntityId(String id);
}
