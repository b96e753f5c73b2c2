/*
 * Shares stateless comparators as static fields, all built on compareAsc so that smaller long
 * times sort first.
 */
package com.elnolin.kds.lib.core.util;

import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;

import java.util.Comparator;

/**
 * Orderings of dishes and orders on the kitchen screens, oldest first.
 */
public class SortUtils {

    /**
     * Ascending: the smaller (earlier) value first.
     */
    public static int compareAsc(long a, long b) {
        // Compares directly rather than returning a - b cast to int, which can overflow and flip
        // the sign when times are far apart.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * By instance load time (start time when set), earliest first.
     */
    public static final Comparator<GoodsDishDO> sortByInstanceTime = new Comparator<GoodsDishDO>() {
        @Override
        public int compare(GoodsDishDO o1, GoodsDishDO o2) {
            // Example: load times 100 and 250 give -1, so the row at 100 sorts first; equal times
            // give 0 and keep their input order under a stable sort such as Collections.sort.
            return compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
        }
    };

    /**
     * Added dishes (isAdd) jump the queue, as in DBManager's top query; then instance time.
     */
    public static final Comparator<GoodsDishDO> addTopSort = new Comparator<GoodsDishDO>() {
        @Override
        public int compare(GoodsDishDO o1, GoodsDishDO o2) {
            if (o1.getIsAdd() != o2.getIsAdd()) {
                // The larger isAdd value comes first; for example, isAdd 1 against 0 returns -1.
                // Only equal flags fall through to the time comparison.
                return o1.getIsAdd() > o2.getIsAdd() ? -1 : 1;
            }
            return compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
        }
    };

    /**
     * Merged cards by the earliest load time of their children.
     */
    public static final Comparator<MatchMergeGoodsDishDO> sortByChildEarliestInstanceTime = new Comparator<MatchMergeGoodsDishDO>() {
        @Override
        public int compare(MatchMergeGoodsDishDO o1, MatchMergeGoodsDishDO o2) {
            // Each card is placed by its oldest child, so a card with one early child sorts ahead
            // even when its other children are newer.
            return compareAsc(o1.getData().getChildrenEarliestInstanceLoadTime(), o2.getData().getChildrenEarliestInstanceLoadTime());
        }
    };

    /**
     * Orders by order load time, earliest first.
     */
    public static final Comparator<OrderDishDO> sortByOrderLoadTime = new Comparator<OrderDishDO>() {
        @Override
        public int compare(OrderDishDO o1, OrderDishDO o2) {
            return compareAsc(o1.getOrderLoadTime(), o2.getOrderLoadTime());
        }
    };
}
