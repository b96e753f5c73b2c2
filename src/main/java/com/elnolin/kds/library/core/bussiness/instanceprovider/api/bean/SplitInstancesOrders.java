/*
 * Holds one batch of split-instance rows and order rows, both lists starting empty rather than
 * null. The getters hand out the live lists, so items added through addSplitInstance or
 * addSplitOrder show up in them, and changes a caller makes to a returned list change this batch.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean;

import android.support.annotation.Keep;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SplitInstancesOrders {
    List<KdsInstanceSplitUser> kdsInstanceSplitUserList = new ArrayList<>();
    List<KdsOrderUser> kdsOrderUserList = new ArrayList<>();

    public List<KdsOrderUser> getOrders() {
        return kdsOrderUserList;
    }

    public List<KdsInstanceSplitUser> getInstances() {
        return kdsInstanceSplitUserList;
    }


    public void addSplitOrder(KdsOrderUser kdsOrderUser) {
        kdsOrderUserList.add(kdsOrderUser);
    }

    public void addSplitInstance(KdsInstanceSplitUser kdsInstanceSplitUser) {
        kdsInstanceSplitUserList.add(kdsInstanceSplitUser);
    }
}
