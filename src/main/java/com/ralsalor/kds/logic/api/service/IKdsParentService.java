/*
 * Declares operations on combo parent records: two variants for finding the last combinable parent
 * for a user and kind menu within a maximum wait time, inserting a combo parent, and a per-user
 * merge-setting check.
 */
package com.ralsalor.kds.logic.api.service;

import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsSplitUser;

public interface IKdsParentService
{
    KdsInstanceSplitUser getLastCombineParent(String entityId, String userId, String kindMenuId, long parentIdLong, KdsInstanceSplitUser instanceSplitUser, long maxAllowedWaitTime);

    KdsSplitUser getLastCombineParentV2(String entityId, String userId, String kindMenuId, long parentIdLong, long maxAllowedWaitTime, KdsSplitUser parentSplitUser, int splitType);

    KdsInstanceSplitUser insertComboParent(KdsInstanceSplitUser instanceSplitUser);

    boolean useNewMergeSetting(String entityId, String userId);
}
