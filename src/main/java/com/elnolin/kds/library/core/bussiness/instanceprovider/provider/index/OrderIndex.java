/*
 * Builds an order-level index over instances: set meals, normal items and combined subs are
 * attached under their order by order id in update, and once indexing completes, every order in
 * ordersMap that is valid with a non-zero index status is attached under a single root. getTopSubs
 * returns the root's orders, and getSubs or getSubsNoSort return one order's children; each picks
 * a status filter from the base class and one of three comparators. Every state action (handle,
 * suspend, retreat, recover) is passed straight to the instance itself, with the order relation as
 * the index type.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.Utils.CompareUtils;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.RootInstance;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.worker.UploadWoker;
import com.elnolin.kds.library.core.framework.monitor.Monitor;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrderIndex extends AbstractIndexedInstances {

    /**
     * Compares by load time and falls back to the id only when the times are equal. The branch is
     * chosen by o1's type alone and o2 is cast the same way, so both arguments must be the same
     * kind.
     */
    private Comparator<Instance> sortByOrderTime = new Comparator<Instance>() {
        @Override
        public int compare(Instance o1, Instance o2) {

            long t1, t2;
            if (o1 instanceof Order) {
                t1 = ((Order) o1).getData().getOrderLoadTime();
                t2 = ((Order) o2).getData().getOrderLoadTime();
            } else {
                t1 = ((Dish) o1).getData().getInstanceLoadTime();
                t2 = ((Dish) o2).getData().getInstanceLoadTime();
            }
            int c1 = CompareUtils.compare(t1, t2);
            int c2 = CompareUtils.compare(o1.getId(), o2.getId());
            return c1 == 0 ? c2 : c1;
        }
    };

    /**
     * Compares by instance load time first and uses the data id only when the load times match.
     */
    private Comparator<Dish> sortByInstanceTime = new Comparator<Dish>() {
        @Override
        public int compare(Dish o1, Dish o2) {
            int c1 = CompareUtils.compare(o1.getData().getId(), o2.getData().getId());
            int c2 = CompareUtils.compare(o1.getData().getInstanceLoadTime(), o2.getData().getInstanceLoadTime());
            return c2 == 0 ? c1 : c2;
        }
    };
    /**
     * Dishes compare by cook time when the setting makes dishes, otherwise by mark time, then by
     * load time, then by id. Orders take that time from the first entry of getSubs(2), or 0 when
     * there is none.
     */
    private Comparator<Instance> sortByhandledTime = new Comparator<Instance>() {
        @Override
        public int compare(Instance o1, Instance o2) {

            int ret;
            if (o1 instanceof Dish) {
                long t1, t2;
                if (getSetting().isMakeDish()) {
                    t1 = ((Dish) o1).getData().getCookTime();
                    t2 = ((Dish) o2).getData().getCookTime();
                } else {
                    t1 = ((Dish) o1).getData().getMarkTime();
                    t2 = ((Dish) o2).getData().getMarkTime();
                }
                int c1 = CompareUtils.compare(t1, t2);
                int c2 = CompareUtils.compare(((Dish) o1).getData().getInstanceLoadTime(), ((Dish) o2).getData().getInstanceLoadTime());
                int c3 = CompareUtils.compare(o1.getId(), o2.getId());
                if (c1 == 0) {
                    ret = c2 == 0 ? c3 : c2;
                } else {
                    ret = c1;
                }
            } else {
                long t1, t2;
                if (getSetting().isMakeDish()) {
                    t1 = o1.getSubs(2).size() > 0 ? ((Dish) o1.getSubs(2).get(0)).getData().getCookTime() : 0;
                    t2 = o2.getSubs(2).size() > 0 ? ((Dish) o2.getSubs(2).get(0)).getData().getCookTime() : 0;
                } else {
                    t1 = o1.getSubs(2).size() > 0 ? ((Dish) o1.getSubs(2).get(0)).getData().getMarkTime() : 0;
                    t2 = o2.getSubs(2).size() > 0 ? ((Dish) o2.getSubs(2).get(0)).getData().getMarkTime() : 0;
                }
                int c1 = CompareUtils.compare(t1, t2);
                int c2 = CompareUtils.compare(((Order) o1).getData().getOrderLoadTime(), ((Order) o2).getData().getOrderLoadTime());
                // Both results are negated, so orders come out in the reverse of CompareUtils'
                // order; for example, c1 = 1 becomes -1. Orders with equal times and equal load
                // times compare as 0, because the id is never consulted.
                ret = c1 == 0 ? 0 - c2 : 0 - c1;
            }
            return ret;
        }
    };
    /**
     * Holds the orders that addRoot accepts; getTopSubs reads every top-level list from it.
     */
    private RootInstance rootInstance = new RootInstance(this);

    public OrderIndex(WorkSetting setting, UploadWoker uploadWoker) {
        super(setting, uploadWoker);
    }

    @Override
    protected void indexedComplete() {
        // The root is filled only after indexing, so update has already attached children to their
        // orders.
        addRoot();
    }


    @Override
    protected void update(Instance o1) {
        // Only these three kinds are relinked; their data is cast to KdsInstanceSplitUser to read
        // the order id.
        if (o1.isSetMeal() || o1.isNormal() || o1.isCombinedSub()) {

            Order order = ordersMap.get(((KdsInstanceSplitUser) o1.getData()).getOrderId());
            Instance OldorderInstance = o1.index(getIndexType()).getParent();
            // When the instance currently sits under a different order, it is detached first so
            // that it is not listed under two orders. If the new order is not found, it stays
            // under its old parent.
            if (null != OldorderInstance && null != order && OldorderInstance.isOrder() && !((Order) OldorderInstance).getData().getOrderId().equals(order.getData().getOrderId())) {
                o1.index(getIndexType()).getParent().index(getIndexType()).removeSub(o1);
            }
            if (null != order) {
                order.index(getIndexType()).addSub(o1);
            }
        }
    }

    private void addRoot() {

        // Iterates over a snapshot of the map values, so later changes to ordersMap do not affect
        // this loop.
        List<Order> values = new ArrayList<>(ordersMap.values());
        for (Order order : values) {
            // An invalid order, or one whose index status is 0, stays off the root and is logged
            // together with all its subs.
            if (order.isValid() && order.getIndexInstanceStatus() != 0) {
                rootInstance.index(getIndexType()).addSub(order);
            } else {
                String substr = "";
                for (Instance sub : order.index(getIndexType()).getSubs()) {
                    substr += sub.toString() + "\n";
                }
                Monitor.record("skip order wrong status \n" + order.toString() + " \nsubs: \n" + substr);
            }
        }
    }

    @Override
    protected KdsResult recoverHandled(Instance instance) {
        boolean isAllSuspend = instance.isAllSuspend();
        // Goes back to suspended when every part was suspended, otherwise back to need-handled.
        return instance.recoverHandled(isAllSuspend ? Instance.STATUS_SUSPEND : Instance.STATUS_NEED_HANDLED);
    }


    @Override
    protected KdsResult handlePart(Instance instance, int updateCount) {
        return instance.handlePart(updateCount);
    }

    @Override
    protected KdsResult handle(Instance instance) {
        return instance.handle();
    }


    @Override
    protected KdsResult retreat(Instance instance) {
        // Retreat always confirms with the order-cancel reason constant.
        return instance.confirmRetreat(Instance.RETREAT_CONFIRMED_OREDE_CANCEL);
    }

    @Override
    protected KdsResult suspendInstance(Instance instance) {
        return instance.suspend();
    }

    @Override
    protected KdsResult unSuspend(Instance instance) {
        return instance.unSuspend();
    }

    public RootInstance getRootInstance() {
        return rootInstance;
    }

    @Override
    public List<Instance> getTopSubs(int type) {
        List<Instance> ret;
        switch (type) {
            case Instance.STATUS_NEED_HANDLED:
                ret = rootInstance.getSubs(getIndexType(), getUnHandledFilter(), sortByOrderTime);
                break;
            case Instance.STATUS_HANDLED:
                ret = rootInstance.getSubs(getIndexType(), getHandledFilter(), sortByhandledTime);
                break;
            case Instance.STATUS_SUSPEND:
                ret = rootInstance.getSubs(getIndexType(), getSuspendFilter(), sortByOrderTime);
                break;
            case Instance.STATUS_All:
                ret = rootInstance.getSubs(getIndexType(), null, sortByOrderTime);
                break;
            default:
                ret = new ArrayList<>();
                break;
        }
        return ret;
    }

    @Override
    public int getIndexType() {
        return Instance.RELATION_ORDER;
    }

    @Override
    public Instance getInstanceById(String id) {
        // Order ids are looked up first, and only a miss falls back to the base lookup.
        Instance ret = ordersMap.get(id);
        return ret == null ? super.getInstanceById(id) : ret;
    }

    @Override
    public List<Instance> getSubs(Instance instance, int type) {
        List<Instance> ret;
        switch (type) {
            case Instance.STATUS_NEED_HANDLED:
                ret = instance.getSubs(getIndexType(), getUnHandledFilter(), (Comparator<Instance>) (Comparator) sortByInstanceTime);
                break;
            case Instance.STATUS_HANDLED:
                ret = instance.getSubs(getIndexType(), getHandledFilter(), (Comparator<Instance>) (Comparator) sortByInstanceTime);
                break;
            case Instance.STATUS_SUSPEND:
                ret = instance.getSubs(getIndexType(), getSuspendFilter(), (Comparator<Instance>) (Comparator) sortByInstanceTime);
                break;
            case Instance.STATUS_All:
                ret = instance.getSubs(getIndexType(), null, sortByOrderTime);
                break;
            default:
                ret = new ArrayList<>();
                break;
        }
        return ret;
    }

    @Override
    public List<Instance> getSubsNoSort(Instance instance, int type) {
        List<Instance> ret;
        switch (type) {
            case Instance.STATUS_NEED_HANDLED:
                ret = instance.getSubs(getIndexType(), getUnHandledFilter(), null);
                break;
            case Instance.STATUS_HANDLED:
                ret = instance.getSubs(getIndexType(), getHandledFilter(), null);
                break;
            case Instance.STATUS_SUSPEND:
                ret = instance.getSubs(getIndexType(), getSuspendFilter(), null);
                break;
            default:
                ret = new ArrayList<>();
                break;
        }
        return ret;
    }
}
