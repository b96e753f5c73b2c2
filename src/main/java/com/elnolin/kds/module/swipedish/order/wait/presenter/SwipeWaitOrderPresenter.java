/*
 * Runs the wait-to-swipe screen. Waiting goods and orders are read from the local swipe and order
 * services, filtered or grouped, and passed to the view. Network work goes through SwipeDishApi,
 * with each RalsalorSubscriber registered through registerRx before it subscribes. The constructor
 * starts a menu-sort request that fills menuSortMap. getWaitOrderList and printGoodsByKindMenuId
 * do their work on the shared executor. getWaitGoods, getBatchGoods and handleScanCode run on the
 * caller's thread. Marking or cupboard assignment changes and saves goods, then may notify the
 * calling system, speak through TTS or reprint.
 */
package com.elnolin.kds.module.swipedish.order.wait.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.IOrderCashService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.KdsSplitPo;
import com.elnolin.kds.lib.entity.common.MenuSortBean;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PageResult;
import com.elnolin.kds.lib.entity.db.kds.SwipeMergeInstance;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.swipe.CupboardBoxEntity;
import com.elnolin.kds.module.swipedish.order.wait.SwipeWaitOrderContract;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class SwipeWaitOrderPresenter extends AbstractBasePresenter<SwipeWaitOrderContract.View>
        implements SwipeWaitOrderContract.Presenter {

    /**
     * Set through setRefresh. playNewMessage speaks only while this is true and then clears it, so
     * each setRefresh(true) gives at most one announcement.
     */
    private boolean refresh = false;
    /**
     * Maps menuId to sortCode. getMenuSortBeanList hands out this same map object, so callers see
     * later updates.
     */
    private Map<String, Integer> menuSortMap = new HashMap<>();

    /**
     * Both services are taken once, when the presenter is built.
     */
    private ISwipeDishService mSwipeDishService = KdsServiceManager.getSwipeDishService();
    private IOrderCashService mOrderCashService = KdsServiceManager.getOrderCashService();
    private SwipeDishApi mSwipeDishApi;

    @Inject
    public SwipeWaitOrderPresenter(SwipeDishApi swipeDishApi) {
        mSwipeDishApi = swipeDishApi;
        // With a null api the menu-sort request is skipped and menuSortMap stays empty.
        if (mSwipeDishApi != null) {
            //获取菜单排序信息
            RalsalorSubscriber<ApiResponse<List<MenuSortBean>>> subscriber = new RalsalorSubscriber<>(new
                    ApiCallback<ApiResponse<List<MenuSortBean>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<MenuSortBean>> mlistApiResponse) {
                            // An empty sort list leaves the old map as it is. A non-empty one
                            // replaces it fully, and a later entry wins when a menuId repeats.
                            if (!mlistApiResponse.getData().isEmpty()) {
                                menuSortMap.clear();
                                for (MenuSortBean menuSortBean : mlistApiResponse.getData()) {
                                    menuSortMap.put(menuSortBean.menuId, menuSortBean.sortCode);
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
            // The request is keyed by the entity id of the logged-in account.
            mSwipeDishApi.getMenuSort(KdsServiceManager.getAccountService().getAccountInfo()
                    .getEntityId())
                    .compose(ApiTransfomer.<List<MenuSortBean>>norTransformer())
                    .subscribe(subscriber);
        }
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public Map<String, Integer> getMenuSortBeanList() {
        return menuSortMap;
    }

    /**
     * volatile because the executor thread clears it in finally, while the synchronized
     * getWaitOrderList reads and sets it on the caller's thread.
     */
    private volatile boolean isHandling = false;

    @Override
    public synchronized void getWaitOrderList(final int page, final int size) {
        // A call made while a load is running is dropped, not queued. For example, asking for page
        // 1 and then page 2 in quick succession loads only page 1.
        if (isHandling) {
            return;
        }
        isHandling = true;
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getWaitOrderListSync(page, size);
                } catch (Exception e) {
                    e.printStackTrace();
                    Monitor.postCatchException(e);
                } finally {
                    // Cleared even after an exception, so a failed load does not block every later
                    // one.
                    isHandling = false;
                }

            }
        });
    }

    @Override
    public void getWaitGoods(boolean isTimeoutClick, String searchKey) {
        List<GoodsDishDO> allWaitList = mSwipeDishService.getWaitGoods();
        List<GoodsDishDO> timeoutList = new ArrayList<>();
        List<GoodsDishDO> searchList = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(allWaitList)) {
            for (GoodsDishDO goodsDishDO : allWaitList) {
                // In timeout mode a dish with timeoutGrade above zero goes into timeoutList. With
                // no search key, the loop stops at the first dish whose grade is zero or less, so
                // timed-out dishes after it are not collected.
                if (isTimeoutClick) {
                    int timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade
                            (goodsDishDO);
                    if (timeoutGrade > 0) {
                        timeoutList.add(goodsDishDO);
                    } else if (EmptyUtils.isEmpty(searchKey)) {
                        //如果 全集里 有一个不超时 并且searchKey为空 就不往下执行了
                        break;
                    }
                }

                // A menu code match is case-sensitive and skips the spelling check through
                // continue, so a dish is added at most once. Otherwise the name spelling is
                // compared with both sides lowercased, so the key "gb" matches the spelling
                // "GBJD".
                if (EmptyUtils.isNotEmpty(searchKey)) {
                    //menuCode
                    String menuCode = goodsDishDO.getMenuCode();
                    if (EmptyUtils.isNotEmpty(menuCode)) {
                        if (menuCode.contains(searchKey)){
                            searchList.add(goodsDishDO);
                            continue;
                        }
                    }

                    //拼音处理
                    String nameSpell = goodsDishDO.getNameSpell();
                    if (EmptyUtils.isNotEmpty(nameSpell) && nameSpell.toLowerCase().contains(searchKey.toLowerCase())){
                            //不区分大小写
                        searchList.add(goodsDishDO);
                    }

                }

            }
        }
        // When timeout mode is off, timeoutList is always empty. When the key is empty, searchList
        // is empty.
        getView().getWaitGoodsSuc(timeoutList, searchList, isTimeoutClick, searchKey);
    }

    @Override
    public void doMark(GoodsDishDO goodsDishDO) {
        // The dish is marked locally first. The calling-system notice goes out only when the order
        // is found and the calling system is enabled. The spoken number plays in every case.
        mSwipeDishService.doMark(goodsDishDO);
        OrderDishDO mark_order = KdsServiceManager.getOrderCashService().getOrder(goodsDishDO.getOrderId
                ());
        if (EmptyUtils.isNotEmpty(mark_order) && KdsServiceManager.getConfigService().isCallOrderSystem()) {
            //订单标去上桌（标记）成功后，同步标去上桌信息到呼菜系统
            sendCallingNotifyMsg(mark_order);
        }
        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getCode(goodsDishDO), 1);

    }

    @Override
    public BatchVo getBatchGoods(GoodsDishDO goodsDishDO) {
        // Collects every waiting dish with the same menuId and adds up its unmarked quantity. For
        // example, dishes with displayNum 3 and markedNum 1, and displayNum 2 and markedNum 0,
        // give a totalCount of 4.
        List<GoodsDishDO> all = mSwipeDishService.getWaitGoods();
        List<GoodsDishDO> waitMarkList = new ArrayList<>();
        BatchVo batchVo = new BatchVo();
        double count = 0;
        {
            String menuId = goodsDishDO.getMenuId();
            if (EmptyUtils.isNotEmpty(all)) {
                for (GoodsDishDO temp : all) {
                    if (temp.getMenuId().equals(menuId)) {
                        waitMarkList.add(temp);
                        count += temp.getDisplayNum() - temp.getData().getMarkedNum();
                    }
                }

            }
        }
        batchVo.data = waitMarkList;
        batchVo.totalCount = count;
        return batchVo;
    }

    /**
     * If the page is empty and page > 0, it retries the page before, so an empty page 3 falls back
     * to page 2 and pageNo reports 2. Each order whose getOrderSubsCount(order, 1) is zero or less
     * is saved as handled, and the same page is reloaded so those orders drop out. The recursion
     * ends on a pass that changes nothing. The view callback then runs on the executor thread.
     */
    private void getWaitOrderListSync(int page, int size) {
        PageResult pageResult = mOrderCashService.getWaitSwipeOrderList(page, size);
        List<OrderDishDO> list = pageResult.getData();
        if (EmptyUtils.isEmpty(list) && page > 0) {
            getWaitOrderListSync(page - 1, size);
        } else {
            boolean hasChanged = false;
            for (OrderDishDO orderDishDO : list) {

                if (mOrderCashService.getOrderSubsCount(orderDishDO, 1) <= 0) {
                    orderDishDO.getData().setHasNeedHandle(0);
                    orderDishDO.getData().setHasHandled(1);
                    orderDishDO.save();
                    hasChanged = true;
                }
            }
            if (hasChanged) {
                //刷单 完成之后 移除不需要刷单的订单，并获取新的订单
                getWaitOrderListSync(page, size);
            } else {
                getView().getWaitOrderListSuccess(list, pageResult.hasNextPage, page);
            }
        }
    }

    @Override
    public void playNewMessage() {
        // Speaks the new-message prompt only once per setRefresh(true).
        if (refresh) {
            KdsServiceManager.getTtsService().playMessage(Utils.getContext()
                    .getString(R.string.have_new_message), 1);
            setRefresh(false);
        }
    }


    @Override
    public void sendCallingNotifyMsg(OrderDishDO orderDish) {
        // Sends one KdsSplitPo (order id and split id) for each sub returned by
        // getOrderSubs(orderDish, 1), as a JSON array. Success is only logged, and failure goes to
        // BaseException.handleException.
        List<KdsSplitPo> coll = new ArrayList<>();
        List<GoodsDishDO> subList = mOrderCashService.getOrderSubs(orderDish, 1);
        for (GoodsDishDO sub : subList) {
            KdsSplitPo po = new KdsSplitPo();
            po.setOrderId(sub.getOrderId());
            po.setSplitId(sub.getData().getSplitId());
            coll.add(po);
        }
        RalsalorSubscriber<ApiResponse<Object>> lFireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> lApiResponse) {
                LogUtils.INSTANCE.d("sendCallingNotifyMsg", "  success");
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(lFireSubscriber);
        mSwipeDishApi.sendCallingNotifyMsg(GsonUtils.gson().toJson(coll))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(lFireSubscriber);

    }

    @Override
    public void sendCallingNotifyMsg(GoodsDishDO goodsDishDO) {
        // Same request as the order overload, but the JSON array holds a single entry for this
        // dish.
        List<KdsSplitPo> coll = new ArrayList<>();
        KdsSplitPo po = new KdsSplitPo();
        po.setOrderId(goodsDishDO.getOrderId());
        po.setSplitId(goodsDishDO.getData().getSplitId());
        coll.add(po);

        RalsalorSubscriber<ApiResponse<Object>> lFireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> lApiResponse) {
                LogUtils.INSTANCE.d("sendCallingNotifyMsg", "  success");
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(lFireSubscriber);
        mSwipeDishApi.sendCallingNotifyMsg(GsonUtils.gson().toJson(coll))
                .compose(ApiTransfomer.<Object>norTransformer())
                .subscribe(lFireSubscriber);
    }

    @Override
    public void handleScanCode(String s) {

        //去掉特殊字符，只保留中文、字母和数字
        try {
            // Removes everything except CJK unified ideographs, ASCII letters and digits. If
            // nothing is left, the result is -2 with the raw text.
            String str = s.replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9]", "");
            if (EmptyUtils.isEmpty(str)) { //判断二维码是否有效 二维码为乱码
                getView().scanFinished(null, -2, s);
                return;
            }

            // The first run of digits is taken from the raw text, not the cleaned one. If there is
            // no digit, group() throws and the catch reports -1. An 18-digit run is always below
            // Long.MAX_VALUE, so parseLong cannot overflow, and its hex form is the lookup key.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher m = pattern.matcher(s);
            m.find();
            String codeStr = m.group();
            if (EmptyUtils.isNotEmpty(codeStr) && codeStr.length() == 18) { //判断二维码是否有效
                List<GoodsDishDO> scanDishs = mSwipeDishService.getScanDishs(Long.toHexString
                        (Long.parseLong(codeStr)));
                if (EmptyUtils.isNotEmpty(scanDishs)) {
                    boolean find = false;
                    // The first dish found with markStatus 1 is reported as 2. If dishes were
                    // found but none has that status, the result is 1. If the lookup found
                    // nothing, the result is 0.
                    for (GoodsDishDO goodsDish : scanDishs) {
                        if (goodsDish.getMarkStatus() == 1) {
                            getView().scanFinished(goodsDish, 2, s);
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        getView().scanFinished(null, 1, s);
                    }

                } else {
                    getView().scanFinished(null, 0, s);
                }

            } else {
                getView().scanFinished(null, -1, s);
            }
        } catch (Exception e) {
            // Any other failure in parsing or lookup is also reported as -1.
            getView().scanFinished(null, -1, s);
        }

    }

    @Override
    public void assignCupboardBox(OrderDishDO orderDish, final List<GoodsDishDO> markedGoods) {
        // Returns with no request and no view callback, so the view gets no answer for an empty
        // selection.
        if (markedGoods == null || markedGoods.isEmpty()) {
            return;
        }
        RalsalorSubscriber<ApiResponse<List<CupboardBoxEntity>>> lSubscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CupboardBoxEntity>>>() {

            @Override
            public void onSuccess(ApiResponse<List<CupboardBoxEntity>> response) {
                // A response code of 0 is treated as a failure: its message is shown and the goods
                // stay unchanged.
                if (response.getCode() == 0) {
                    ToastUtils.showShortSafeError(response.getMessage());
                    return;
                }

                List<CupboardBoxEntity> list = response.getData();
                // Each returned box is matched to a goods item by id. The match gets the box name,
                // is marked if it was not marked already, and is saved. Goods with no returned box
                // are left as they are but are still reprinted below.
                for (CupboardBoxEntity boxEntity : list) {
                    for (GoodsDishDO goodsDishDO : markedGoods) {
                        if (goodsDishDO.getId() == boxEntity.getId().longValue()) {
                            goodsDishDO.getData().setCupboardBoxName(boxEntity.getCupboardBoxName());
                            if (!goodsDishDO.isMarkFlag()) {
                                goodsDishDO.mark();
                            }
                            goodsDishDO.save();
                            break;
                        }
                    }
                }
                KdsServiceManager.getPrinterService().rePrintInstances(orderDish, markedGoods);
                getView().assignCupboardBoxSuccess(orderDish);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });

        // The request lists the id of each goods item and, for set meals, the spitId of each
        // marked sub. For example, a set meal with two marked subs adds three ids.
        List<String> splitIds = new ArrayList<>();
        for (GoodsDishDO goodsDishDO : markedGoods) {
            splitIds.add(String.valueOf(goodsDishDO.getId()));
            if (goodsDishDO.isSetMeal()) {
                List<GoodsDishDO> subs = goodsDishDO.getSubs();
                for (GoodsDishDO subGoods : subs) {
                    if (subGoods.isMarkFlag()) {
                        splitIds.add(String.valueOf(subGoods.getSpitId()));
                    }
                }
            }
        }

        registerRx(lSubscriber);
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        mSwipeDishApi.assignCupboardBox(accountEntity.getEntityId(), accountEntity
                .getUserId(), orderDish.getOrderId(), GsonUtils.gson().toJson(splitIds))
                .compose(ApiTransfomer.<List<CupboardBoxEntity>>norTransformer())
                .subscribe(lSubscriber);
    }

    /**
     * Runs on the shared executor and prints one summary line per merge key for the waiting goods.
     * A non-empty kindMenuId keeps only the goods of that kind, and an empty one keeps every kind.
     */
    public void printGoodsByKindMenuId(final String kindMenuId) {
        MPThreadManager.queryExecutorService().execute(() -> {
            List<GoodsDishDO> allWaitList = mSwipeDishService.getWaitGoods();
            // With no waiting goods nothing is printed.
            if (allWaitList.isEmpty()) {
                return;
            }

            LinkedHashMap<String, MergeGoodsDishDO> mergeMap = new LinkedHashMap<>();

            for (GoodsDishDO goodsDishDO : allWaitList) {
                // 跳过未完成制作/配菜的菜品，以及没有子菜的套餐
                if (goodsDishDO.getPreCond() == InstanceStatus.PRE_CON_COOK && (
                        goodsDishDO.getCookStatus() != 2
                                || (KdsServiceManager.getConfigService().isAllMatchOrMake() &&
                                goodsDishDO.getCookCount() > goodsDishDO.getCookFinish()))
                        || goodsDishDO.getPreCond() == InstanceStatus.PRE_CON_MAKE && (
                        goodsDishDO.getMakeStatus() != 2
                                || (KdsServiceManager.getConfigService().isAllMatchOrMake()
                                && goodsDishDO.getMakeFinish() != goodsDishDO.getMakeCount()))
                        || goodsDishDO.getType() == InstanceStatus.SETMEAL
                        && goodsDishDO.getSubs().size() == 0) {
                    continue;
                }
                if (!StringUtils.equals("", kindMenuId)
                        && !StringUtils.equals(goodsDishDO.getKindMenuId(), kindMenuId)) {
                    continue;
                }

                // The LinkedHashMap keeps groups in the order their keys first appear. The first
                // dish of a key supplies the name, kind, code, menu id and spelling of the merged
                // entry.
                if (!mergeMap.containsKey(getMergeKey(goodsDishDO))) {
                    SwipeMergeInstance swipeMergeInstance = new SwipeMergeInstance();
                    swipeMergeInstance.setInstanceName(goodsDishDO.getName());
                    swipeMergeInstance.setKindMenuId(goodsDishDO.getKindMenuId());
                    swipeMergeInstance.setMenuCode(goodsDishDO.getMenuCode());
                    swipeMergeInstance.setMenuId(goodsDishDO.getMenuId());
                    swipeMergeInstance.setMenuSpell(goodsDishDO.getNameSpell());
                    MergeGoodsDishDO mergeGoodsDishDO = new MergeGoodsDishDO();
                    mergeGoodsDishDO.setData(swipeMergeInstance);
                    mergeGoodsDishDO.addWaitSub(goodsDishDO);
                    mergeMap.put(getMergeKey(goodsDishDO), mergeGoodsDishDO);
                } else {
                    mergeMap.get(getMergeKey(goodsDishDO)).addWaitSub(goodsDishDO);
                }
            }

            List<MergeGoodsDishDO> mergeGoodsList = new ArrayList<>();
            for (MergeGoodsDishDO mergeGoodsDishDO : mergeMap.values()) {
                mergeGoodsList.add(mergeGoodsDishDO);
            }

            KdsServiceManager.getPrinterService().printGoodsSum(mergeGoodsList);
        });
    }

    /**
     * Goods with menuId "0" are keyed by spitId, so they do not merge with one another unless both
     * spitId and name match. For example, menuId "m1" with name "Rice" gives "m1_Rice", and menuId
     * "0" with spitId 57 gives "57_Rice".
     */
    private String getMergeKey(GoodsDishDO goodsDishDO) {
        String menuId = goodsDishDO.getMenuId();
        if ("0".equals(menuId)) {
            menuId = String.valueOf(goodsDishDO.getSpitId());
        }
        return menuId + "_" + goodsDishDO.getName();
    }
}
