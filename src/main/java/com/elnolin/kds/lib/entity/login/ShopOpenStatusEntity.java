/*
 * Carries whether a shop is open and its expiry time as two public fields.
 */
package com.elnolin.kds.lib.entity.login;

import com.elnolin.kds.lib.entity.BaseEntity;

public class ShopOpenStatusEntity extends BaseEntity{
    public boolean open;
    public long expireTime;
}
