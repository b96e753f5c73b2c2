/*
 * Primary key access KdsTableUtils uses to match and overwrite rows.
 */
package com.elnolin.kds.lib.entity.db.base;

public interface BaseGreenDao {
    String getPrimaryColumnName();

    String getPrimaryValue();

    void setPrimaryValue(String priamryKey);
}
