/*
 * Sync contract exposed as an ARouter IProvider, with start, destroy and an isAlive check. It also
 * fetches split-instance users and user info, and confirms locally held InstanceSplitUserTable
 * rows; IOrderCashService.createOrUpdateOrder takes the same row type.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.List;

public interface IDataSyncService extends IProvider {
    void start();

    void destroy();

    boolean isAlive();

    void getInstanceSpiltUser();

    void confirmSplitInstance(List<InstanceSplitUserTable> localInstanceSplitList);

    void getUserInfo();

}
