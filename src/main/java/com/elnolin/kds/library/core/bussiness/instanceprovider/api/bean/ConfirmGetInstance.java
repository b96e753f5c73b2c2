/*
 * Builds the confirmation record for one received instance, carrying only its id and its data's
 * last version; the instance must be a Dish, or the cast throws.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

@Keep
public class ConfirmGetInstance extends KdsSplitPo {
    public ConfirmGetInstance(@NonNull Instance instance) {
        setId(instance.getId());
        setLastVersion(((Dish)instance).getData().getLastVer());
    }
}
