/*
 * Defines the contract for an instance provider. initial(WorkSetting) passes it the mode settings,
 * and its methods then serve paged lists of instances by stage: waiting to make, made, swiped,
 * suspended and waiting to swipe. Each action on a single instance returns a KdsResult:
 * confirming, recovering, suspending or retreating it. Separate methods upload pending instances
 * and report how many are still not uploaded.
 */
package com.elnolin.kds.library.sdk.instanceprovider;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;

public interface IIntanceProvider {
    /**
     * 初始化设置
     */
    void initial(WorkSetting workSetting);

    /**
     * 获取待制作或待划菜的行数据
     */
    PageResult<Instance> getInstanceWaitMake(int pageSize, int pageIndex);

    /**
     * 获取已制作或已划菜的的数据
     */
    PageResult<Instance> getInstanceMaked(int pageSize, int pageIndex);

    /**
     * 获取已划菜的数据
     */
    PageResult<Instance> getInstanceSwiped(int pageSize, int pageIndex);

    /**
     * 获取暂停的
     */
    PageResult<Instance> getInstanceWaitMakedSuspend(int pageSize, int pageIndex);

    /**
     * 获取待划的
     */
    PageResult<Instance> getInstanceWaitSwip(int pageSize, int pageIndex, String mMajorEntityId);

    /**
     * Same query as the overload above, without the entity id argument.
     */
    PageResult<Instance> getInstanceWaitSwip(int pageSize, int pageIndex);

    public KdsResult confirmMaked(Instance instance);

    public KdsResult confirmSwiped(Instance instance);

    public KdsResult confirmRecoverWaitMake(Instance instance);

    public KdsResult confirmRecoverWaitSwipe(Instance instance);

    /**
     * Variant of confirmSwiped that also takes a count for the swipe.
     */
    public KdsResult confirmSwiped(Instance instance, int count);

    void uploadInstances();

    int getNotUploadInstancesCount();

    KdsResult suspend(Instance instance);

    KdsResult recoverSuspend(Instance instance);

    KdsResult confirmRetreat(Instance instance);
}
