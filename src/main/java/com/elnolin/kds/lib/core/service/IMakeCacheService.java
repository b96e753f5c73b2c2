/*
 * Stores a list of KdsPlanUser in one call and returns users for a plan ID, which is a long here
 * while IConfigService keys plans by String.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;

import java.util.List;

public interface IMakeCacheService extends IProvider {
    void saveData(List<KdsPlanUser> users);

    List<KdsPlanUser> getUsers(long planId);
}
