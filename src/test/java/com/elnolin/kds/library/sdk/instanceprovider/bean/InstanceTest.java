/*
 * Builds a Dish from a NORMAL split-user record with no index, sets its index status to matched
 * plus need-handled, then recomputes from a null child list and checks that the matched bit
 * survives.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Status recompute of instances that are not in an index. */
public class InstanceTest {

    @Test
    public void unindexedDishKeepsItsMatchedBitOnRecompute() {
        KdsInstanceSplitUser data = new KdsInstanceSplitUser();
        data.type = Instance.NORMAL;
        Dish dish = new Dish(data, null);
        dish.setIndexInstanceStatus(Instance.STATUS_MATCHED | Instance.STATUS_NEED_HANDLED);

        dish.notifyChildStatus((List<Instance>) null);

        assertTrue(dish.isMatched());
    }
}
