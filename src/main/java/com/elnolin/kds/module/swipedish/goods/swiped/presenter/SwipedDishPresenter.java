/*
 * Drives the swiped-dish screen in two modes, single goods and whole orders, with the view
 * supplying the current item and cached lists and receiving every result. Local queries and state
 * changes run on MPThreadManager executors and report back to the view from there. Network calls
 * for calling notifications and cupboard box cancels go through SwipeDishApi as subscriptions
 * passed to registerRx. Search filters the view's cached lists in memory. An OrderOptLock keyed by
 * order id blocks a second un-swipe of an order while one is queued or running.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.KdsSplitPo;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.goods.swiped.view.SwipedDishContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SwipedDishPresenter extends AbstractBasePresenter<SwipedDishContract.View>
        implements SwipedDishContract.Presenter {
    private SwipeDishApi mSwipeDishApi;
    private ISwipeDishService mSwipeDishService;
    private IOrderCashService mOrderCashService;
    /**
     * Shared by every doUnSwipe call on this presenter: ids are locked on the calling thread and
     * unlocked on the handle executor.
     */
    private OrderOptLock orderOptLock;

    @Inject
    public SwipedDishPresenter(SwipeDishApi swipeDishApi) {
        mSwipeDishApi = swipeDishApi;
        mSwipeDishService = KdsServiceManager.getSwipeDishService();
        mOrderCashService = KdsServiceManager.getOrderCashService();
        orderOptLock = new OrderOptLock();
    }


    @Override
    public void getSwipedDish(final int page, final int size, final boolean queryDeviceData) {
        // The query and the getSwipedDishSuccess callback both run on the query executor thread,
        // not on the thread that called this method.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<GoodsDishDO> all = mSwipeDishService.getSwipedGoods(page, size, queryDeviceData);
                getView().getSwipedDishSuccess(all, page);
            }
        });

    }

    @Override
    public void rePrint() {
        GoodsDishDO curShowGoodItem = getView().getCurShowGoodItem();
        if (EmptyUtils.isNotEmpty(curShowGoodItem)) {
            KdsServiceManager.getPrinterService().rePrintInstance(curShowGoodItem);
        }
    }


    @Override
    public void recover2wait() {
        // The item is read before queuing, so a later change of the view's current item does not
        // change which goods gets restored.
        final GoodsDishDO data = getView().getCurShowGoodItem();
        if (EmptyUtils.isNotEmpty(data)) {
            // doUnSwiped and refreshData run one after the other on the same task, so the refresh
            // sees the state only after the un-swipe has finished.
            MPThreadManager.handleExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    mSwipeDishService.doUnSwiped(data);
                    getView().refreshData();
                }
            });
        }
    }


    @Override
    public void getSwipedOrderList(final int page, final int pageSize, final boolean queryDeviceData) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // 订单模式不为"1"时先初始化订单
                if (!"1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                    mOrderCashService.initOrder();
                }
                // The same status value 2 is used for this list query and for the per-order counts
                // below.
                List<OrderDishDO> all = mOrderCashService.getOrderList(2, page, pageSize, queryDeviceData);
                List<OrderDishDO> other = new ArrayList<>();
                //过滤掉没有已划菜品的订单
                for (OrderDishDO item : all) {
                    // With queryDeviceData set, the count comes from getSubsCount(2), otherwise
                    // from getSubsCountAllPlanCount(2, false); in both cases an order is kept only
                    // when the count is above 0.
                    int swipedCount = queryDeviceData ? item.getSubsCount(2) : item.getSubsCountAllPlanCount(2, false);
                    if (swipedCount > 0) {
                        other.add(item);
                    } else {
                        // A dropped order is also saved with hasHandled set to 0, so this query
                        // writes stored data as well as filtering what the view shows.
                        item.getData().setHasHandled(0);
                        item.save();
                    }
                }
                getView().getSwipedOrderListSuccess(other, page);
            }
        });
    }


    @Override
    public void doUnSwipe() {
        final OrderDishDO orderDishDO = getView().getCurShowOrderItem();
        // With no current order there is nothing to revert, and no lock is taken.
        if (orderDishDO == null) {
            return;
        }
        //同一订单处理中时直接返回
        // The check and the lock run on the calling thread before queuing. A repeated tap
        // while the first run is still queued or running returns here.
        if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
            return;
        }
        orderOptLock.lock(orderDishDO.getOrderId());
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The finally releases the order's lock even if doUnSwiped or revertSuccess
                // throws; otherwise that order could not be un-swiped again on this presenter.
                try {
                    mOrderCashService.doUnSwiped(orderDishDO);
                    getView().revertSuccess(orderDishDO);
                } finally {
                    orderOptLock.unLock(orderDishDO.getOrderId());
                }
            }
        });
    }


    @Override
    public void print() {
        OrderDishDO curShowOrderItem = getView().getCurShowOrderItem();
        if (EmptyUtils.isNotEmpty(curShowOrderItem)) {
            KdsServiceManager.getPrinterService().rePrintInstance(curShowOrderItem);
        }
    }


    @Override
    public void sendCallingNotifyMsg(final OrderDishDO orderDishDO) {
        // One KdsSplitPo is built for each sub returned by getOrderSubs(order, 1), carrying its
        // order id and split id, and the list is sent as one JSON array.
        List<Object> splitList = new ArrayList<>();

        List<GoodsDishDO> orderSubs = mOrderCashService.getOrderSubs(orderDishDO, 1);
        KdsSplitPo splitPo;
        for (GoodsDishDO goodsDish : orderSubs) {
            splitPo = new KdsSplitPo();
            splitPo.setOrderId(goodsDish.getOrderId());
            splitPo.setSplitId(goodsDish.getData().getSplitId());
            splitList.add(splitPo);
        }

        RalsalorSubscriber<ApiResponse<Object>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> integerApiResponse) {
                // Success is only logged, and the view is not told.
                LogUtils.INSTANCE.d("sendCallingNotifyMsg", "  success");
            }

            @Override
            public void onFail(BaseException e) {
                // Failures are passed to the exception's own handleException.
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });

        registerRx(subscriber);
        mSwipeDishApi.sendCallingNotifyMsg(GsonUtils.gson().toJson(splitList))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }


    @Override
    public void cancelCupboardBox(OrderDishDO orderDishDO) {
        // Only goods from getSubs(2) that still have a cupboard box name are passed on, so if none
        // do, the overload below shows the already-cancelled toast and sends nothing.
        List<GoodsDishDO> goods = orderDishDO.getSubs(2);
        List<GoodsDishDO> swipedGoods = new ArrayList<>();
        for (GoodsDishDO good : goods) {
            if (EmptyUtils.isNotEmpty(good.getData().getCupboardBoxName())) {
                swipedGoods.add(good);
            }
        }
        cancelCupboardBox(orderDishDO, swipedGoods);
    }

    @Override
    public void cancelCupboardBox(final OrderDishDO orderDishDO, final List<GoodsDishDO> goods) {
        // A null or empty list stops here, before any request is built.
        if (EmptyUtils.isEmpty(goods)) {
            ToastUtils.showShortSafeError(R.string.swipe_all_dish_already_cancel);
            return;
        }
        ApiCallback<ApiResponse<Integer>> apiCallback = new ApiCallback<ApiResponse<Integer>>() {
            @Override
            public void onSuccess(ApiResponse<Integer> integerApiResponse) {
                // A response code of 0 shows the server message as an error toast and changes
                // nothing. Any other code clears the box name on each goods that was sent, saves
                // it, and asks the view to refresh the order.
                if (integerApiResponse.getCode() == 0) {
                    ToastUtils.showShortSafeError(integerApiResponse.getMessage());
                } else {
                    for (GoodsDishDO item : goods) {
                        item.getData().setCupboardBoxName(null);
                        item.save();
                    }
                    getView().refreshOrder(orderDishDO);
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The ids sent are each goods' id plus, for a set meal, the getSpitId value of each of its
        // subs. For example, a plain dish with id 5 and a set meal with id 7 that holds two subs
        // give four strings: "5", "7", then one for each sub.
        List<String> ids = new ArrayList<>();
        for (GoodsDishDO goodsDishDO : goods) {
            ids.add(String.valueOf(goodsDishDO.getId()));
            if (goodsDishDO.isSetMeal()) {
                for (GoodsDishDO sub : goodsDishDO.getSubs()) {
                    ids.add(String.valueOf(sub.getSpitId()));
                }
            }
        }
        RalsalorSubscriber<ApiResponse<Integer>> ralsalorSubscriber = new RalsalorSubscriber<>(apiCallback);
        registerRx(ralsalorSubscriber);
        // The request carries the entity id and user id of the current account along with the
        // order id.
        AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
        mSwipeDishApi.cancelCupboardBox(accountInfo.getEntityId(), accountInfo.getUserId(),
                orderDishDO.getOrderId(), GsonUtils.gson().toJson(ids))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(ralsalorSubscriber);

    }


    /**
     * 根据搜索文本过滤菜品
     */
    @Override
    public void getGoodsDishListBySearch(String searchText) {
        // The view's list is copied first so the loop works on a snapshot. Matching is a
        // case-insensitive substring test on the name spell, and goods without one never match.
        List<GoodsDishDO> goodsDishList = new ArrayList<>(getView().getGoodsList());
        List<GoodsDishDO> searchList = new ArrayList<>();

        // An empty search text calls nothing on the view, so whatever list it already shows stays
        // as it is.
        if (EmptyUtils.isNotEmpty(searchText)) {
            for (GoodsDishDO goodsDishDO : goodsDishList) {
                if (EmptyUtils.isNotEmpty(goodsDishDO.getNameSpell())
                        && goodsDishDO.getNameSpell().toLowerCase().contains(searchText.toLowerCase())) {
                    searchList.add(goodsDishDO);
                }
            }

            getView().searchGoodsListSuccess(searchList);
        }
    }

    /**
     * 根据搜索文本过滤订单
     */
    @Override
    public void getOrderListBySearch(String searchText) {
        List<OrderDishDO> orderList = new ArrayList<>(getView().getOrderList());
        List<OrderDishDO> searchList = new ArrayList<>();

        // As with goods search, empty text leaves the view untouched.
        if (EmptyUtils.isNotEmpty(searchText)) {
            for (OrderDishDO orderDishDO : orderList) {
                // Order code, order id and seat name are tested in that order, and an order is
                // added at most once, at the first field that matches. For example, the text "12"
                // matches an order whose code is 5120 even when its seat name also contains "12".
                String orderCode = orderDishDO.getOrderCode() + "";
                String orderId = orderDishDO.getOrderId() + "";
                String orderSeatName = orderDishDO.getOrderSeatName();
                if (EmptyUtils.isNotEmpty(orderCode)
                        && orderCode.toLowerCase().contains(searchText.toLowerCase())) {
                    searchList.add(orderDishDO);
                } else if (EmptyUtils.isNotEmpty(orderId)
                        && orderId.toLowerCase().contains(searchText.toLowerCase())) {
                    searchList.add(orderDishDO);
                } else if (EmptyUtils.isNotEmpty(orderSeatName)
                        && orderSeatName.toLowerCase().contains(searchText.toLowerCase())) {
                    searchList.add(orderDishDO);
                }
            }

            getView().searchOrderListSuccess(searchList);
        }
    }
}
