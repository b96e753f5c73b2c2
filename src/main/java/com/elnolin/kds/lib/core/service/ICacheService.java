/*
 * Cache contract exposed as an ARouter IProvider. It covers user and entity IDs, head-chef order
 * records added one at a time and read back as a list by key, menu updates driven by a set of plan
 * IDs, and a printMenu check for each screen ID.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean;

import java.util.List;
import java.util.Set;

public interface ICacheService extends IProvider {
    String getUserId();

    String getEntityId();

    void addChefOrderRecord(ChefOrderRecordBean chefOrderRecordBean);

    List<ChefOrderRecordBean> getHeadChefRecordList(String key);

    void updateMenus(Set<String> planIdSet);

    boolean printMenu(String screenId);
}
