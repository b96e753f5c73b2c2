/*
 * Contract for one index over instances: its index type, lookup by id, children of an instance or
 * top-level entries by status, clearing, updating from SplitInstancesOrders, and access to
 * WorkSetting.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.SplitInstancesOrders;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

import java.util.List;

public interface IndexedInstances extends IIntanceProvider {

  int getIndexType();

  Instance getInstanceById(String id);

  Object getData(int idType, long id);

  List<Instance> getSubs(Instance instance, int statu);

  List<Instance> getTopSubs(int statu);

  void clear();

  IndexedInstances generate();

  /**
   * In GoodsIndex and MenuIndex this applies the same filters as getSubs but passes no comparator.
   */
  List<Instance> getSubsNoSort(Instance instance, int statu);

  void updateInstances(SplitInstancesOrders splitInstancesOrders);

  WorkSetting getSetting();

  SplitInstancesOrders filter(SplitInstancesOrders splitInstancesOrders);
}
