/*
 * Loads wait-for-match orders page by page for the view, keeps a menu sort order for the cards,
 * and resolves scanned codes to dishes. The constructor fetches sort codes once through
 * MatchDishApi into menuSortMap, which the adapter reads through getMenuSortMap. Both list loaders
 * query the order service on the query executor, reset orders that have nothing left to match, and
 * deliver one page to the view; getWaitStartOrderList also keeps only orders with a waiting dish.
 * handleScanCode runs on the caller's thread and reports a status code through scanFinished.
 */
package com.elnolin.kds.module.matchdish.order.wait.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MenuSortBean;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PageResult;
import com.elnolin.kds.module.matchdish.order.wait.WaitMatchOrderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class WaitMatchOrderPresenter extends AbstractBasePresenter<WaitMatchOrderContract.View> implements WaitMatchOrderContract.Presenter {
    private IOrderCashService mOrderCashService = KdsServiceManager.getOrderCashService();
    private IMatchDishService mMatchDishService = KdsServiceManager.getMatchDishService();
    private MatchDishApi mMatchDishApi;

    /**
     * Menu id to sort code; it is cleared and refilled only when a response has at least one
     * entry, so an empty response keeps the earlier contents.
     */
    private Map<String, Integer> menuSortMap = new HashMap<>();

    public Map<String, Integer> getMenuSortMap() {
        return menuSortMap;
    }

    @Inject
    public WaitMatchOrderPresenter(MatchDishApi matchDishApi) {
        this.mMatchDishApi = matchDishApi;
        // Without an API the map stays empty and no request is made.
        if (mMatchDishApi != null) {
            RalsalorSubscriber<ApiResponse<List<MenuSortBean>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<MenuSortBean>>>() {
                @Override
                public void onSuccess(ApiResponse<List<MenuSortBean>> data) {
                    if (!data.getData().isEmpty()) {
                        menuSortMap.clear();
                        List<MenuSortBean> menuSortBeanList = data.getData();
                        for (MenuSortBean bean : menuSortBeanList) {
                            menuSortMap.put(bean.menuId, bean.sortCode);
                        }
                    }

                }

                @Override
                public void onFail(BaseException e) {
                    e.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
            registerRx(subscriber);
            // The sort codes are requested for the entity id of the current account.
            mMatchDishApi.getMenuSort(KdsServiceManager.getAccountService().getAccountInfo().getEntityId())
                    .compose(ApiTransfomer.norTransformer())
                    .subscribe(subscriber);
        }
    }

    @Override
    public void getWaitOrderList(final int page, final int size) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                PageResult<OrderDishDO> result = mOrderCashService.getWaitMatchOrderList(page, size);
                List<OrderDishDO> list = result.getData();
                // An empty page past the first steps back one page: an empty page 3 is reissued as
                // page 2, and so on down to page 0, whose result is delivered even when empty.
                if (EmptyUtils.isEmpty(list) && page > 0) {
                    getWaitOrderList(page - 1, size);
                    return;
                }
                boolean needRefresh = false;
                // Orders with no sub-items counted under code 1 get hasNeedHandle set to 0 and are
                // saved; if any order was changed, the same page is requested again instead of
                // delivering this result.
                for (OrderDishDO orderDishDO : list) {
                    if (orderDishDO.getSubsCount(1) <= 0) {//没有待配餐的菜品，不再需要处理，重新加载
                        needRefresh = true;
                        orderDishDO.getData().setHasNeedHandle(0);
                        orderDishDO.save();
                    }
                }
                if (needRefresh) {
                    // The re-request queues a new task on the executor rather than recursing on
                    // this thread's stack.
                    getWaitOrderList(page, size);
                } else {
                    getView().getWaitOrderListSuccess(list, result.hasNextPage, page);
                }

            }
        });
    }

    @Override
    public void getWaitStartOrderList(final int page, final int size) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Same paging and cleanup as getWaitOrderList, reporting through the same view
                // callback.
                PageResult<OrderDishDO> result = mOrderCashService.getWaitMatchOrderList(page, size);
                List<OrderDishDO> list = result.getData();
                if (EmptyUtils.isEmpty(list) && page > 0) {
                    getWaitStartOrderList(page - 1, size);
                    return;
                }
                boolean needRefresh = false;
                for (OrderDishDO orderDishDO : list) {
                    if (orderDishDO.getSubsCount(1) <= 0) {//没有待配餐的菜品，不再需要处理，重新加载
                        needRefresh = true;
                        orderDishDO.getData().setHasNeedHandle(0);
                        orderDishDO.save();
                    }
                }
                if (needRefresh) {
                    getWaitStartOrderList(page, size);
                } else {
                    // Only orders with at least one dish from getSubsByMarkTime(1) whose isWait is
                    // 1 are kept; the break adds each order at most once, while hasNextPage still
                    // describes the unfiltered page.
                    List<OrderDishDO> listNew = new ArrayList<>();
                    for (OrderDishDO orderDishDO : list) {
                        for (GoodsDishDO dishDO : orderDishDO.getSubsByMarkTime(1)) {
                            if (dishDO.getIsWait() == 1) {
                                listNew.add(orderDishDO);
                                break;
                            }
                        }
                    }
                    getView().getWaitOrderListSuccess(listNew, result.hasNextPage, page);
                }

            }
        });
    }

    @Override
    public void handleScanCode(String code) {
        try {
            // Keeps only CJK ideographs, ASCII letters and digits; if nothing remains, the result
            // is -2.
            String cleanCode = code.replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9]", "");
            if (EmptyUtils.isEmpty(cleanCode)) {
                getView().scanFinished(null, -2,code);
            } else {
                // The digit search runs on the raw code, not the cleaned one, and takes the first
                // run of digits; if there is none, group() throws and the catch reports -1.
                Pattern pattern = Pattern.compile("\\d+");
                Matcher matcher = pattern.matcher(code);
                matcher.find();
                String dishId = matcher.group();
                // The first digit run must be exactly 18 characters long, leading zeros included,
                // or the result is -1.
                if (EmptyUtils.isEmpty(dishId) || dishId.length() != 18) {
                    getView().scanFinished(null, -1,code);
                } else {
                    // The decimal id is converted to lower-case hex before lookup; for example
                    // 000000000000000255 parses to 255 and is looked up as ff. An 18-digit number
                    // is below the long maximum, so parseLong cannot overflow here.
                    List<GoodsDishDO> list = mMatchDishService.getScanDishs(Long.toHexString(Long.parseLong(dishId)));
                    if (EmptyUtils.isNotEmpty(list)) {
                        boolean isSuccess = false;
                        // The first dish with cookStatus 1 gives result 2 together with that dish;
                        // a non-empty list without one gives 1, and an empty list gives 0.
                        for (GoodsDishDO dishDO : list) {
                            if (dishDO.getCookStatus() == 1) {
                                getView().scanFinished(dishDO, 2,code);
                                isSuccess = true;
                                break;
                            }
                        }
                        if (!isSuccess) {
                            getView().scanFinished(null, 1,code);
                        }
                    } else {
                        getView().scanFinished(null, 0,code);
                    }
                }
            }
        } catch (Exception e) {
            //没有找到，则改为-1
            getView().scanFinished(null, -1,code);
        }

    }
}
