package com.elnolin.kds.module.matchdish.goods.wait.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.module.matchdish.goods.wait.WaitMatchDishContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class WaitMatchDishPresenter extends AbstractBasePresenter<WaitMatchDishContract.View> implements WaitMatchDishContract.Presenter {
    private MatchDishApi mMatchDishApi;
    private IMatchDishService mMatchDishService;
    private IManuFDishService manuFDishService;

    @Inject
    public WaitMatchDishPresenter(MatchDishApi matchDishApi) {
        this.mMatchDishApi = matchDishApi;
        mMatchDishService = KdsServiceManager.getMatchDishService();
        manuFDishService = KdsServiceManager.getManuFDishService();
    }

    @Override
    public void getNormalDish(final int offset, final int size) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    List<GoodsDishDO> data = mMatchDishService.getNormalDish4WaitMatchByOffset(offset, size);
                    // A null result leaves the view's list untouched; the offset is passed on with
                    // the page so the view knows where the rows belong.
                    if (data != null && getView() != null) {
                        getView().reloadNormalDish(data, offset);
                    }

                } finally {
                    // Because this sits in finally, the view's load-more state is cleared even
                    // when the query throws or returns null.
                    if (getView() != null) {
                        getView().loadMoreFinished();
                    }
                }
            }
        });
    }

    @Override
    public void getMergeDish() {
        MPThreadManager.queryExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                List<MatchMergeGoodsDishDO> data = mMatchDishService.getMergeMainDish4WaitMatch();
                if (data != null) {
                    // Filters in place: a merged dish is dropped when it has no sub-dishes or its
                    // status count for status 1 is zero; e.g. entries with (subs, count) of (3,
                    // 2), (0, 1) and (2, 0) leave only the first.
                    Iterator<MatchMergeGoodsDishDO> it = data.iterator();
                    while (it.hasNext()) {
                        MatchMergeGoodsDishDO entry = it.next();
                        if (entry.getSubsCount() == 0 || entry.getStatusCount(1).doubleValue() == 0) {
                            it.remove();
                        }
                    }
                } else {
                    // A null result ends the task without calling the view at all.
                    return;
                }
                if (getView() == null) {
                    return;
                }
                getView().reloadMergeDish(data);
            }
        });
    }

    @Override
    public void doMatch(GoodsDishDO goodsDishDO, boolean fromScan) {
        if (goodsDishDO != null) {
            // A null dish queues nothing; after the match the view is asked to refresh so the list
            // reflects it.
            MPThreadManager.handleExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    mMatchDishService.doMatch(goodsDishDO);
                    if (getView() == null) {
                        return;
                    }
                    getView().refresh();
                }
            });
        }
    }

    @Override
    public void doMatch(final List<GoodsDishDO> goodsDishDOList, boolean fromScan) {
        if (goodsDishDOList != null) {
            MPThreadManager.handleExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    // Dishes are matched one after another in list order on the same worker, and
                    // unlike the single-dish overload no refresh is requested afterwards.
                    for (GoodsDishDO entry : goodsDishDOList) {
                        mMatchDishService.doMatch(entry);
                    }
                }
            });
        }
    }

    @Override
    public void getMakeDish(int offset, int size) {
        MPThreadManager.queryExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                // The waiting-to-make list comes from a single query and is handed to the view as
                // offset 0.
                List<GoodsDishDO> data = manuFDishService.getWaitManuFGoods();
                if (data != null) {
                    if (getView() == null) {
                        return;
                    }
                    getView().reloadNormalDish(data, 0);
                }
            }
        });
    }

    @Override
    public void getMakeMergeDish() {
        MPThreadManager.queryExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                List<MatchMergeGoodsDishDO> data = manuFDishService.getMergeMainDish4WaitMake();
                if (data != null) {
                    // Same pruning as getMergeDish: entries without subs or with a zero status-1
                    // count are removed before the view sees the list.
                    Iterator<MatchMergeGoodsDishDO> it = data.iterator();
                    while (it.hasNext()) {
                        MatchMergeGoodsDishDO entry = it.next();
                        if (entry.getSubsCount() == 0 || entry.getStatusCount(1).doubleValue() == 0) {
                            it.remove();
                        }
                    }
                } else {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                getView().reloadMergeDish(data);
            }
        });
    }

    @Override
    public void doMake(GoodsDishDO goodsDishDO, String userName) {
        // The make action runs on the query executor rather than the handle executor used for
        // matching, then asks the view to refresh.
        MPThreadManager.queryExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                manuFDishService.doManuF(goodsDishDO, userName);
                if (getView() == null) {
                    return;
                }
                getView().refresh();
            }
        });
    }

    @Override
    public void handleScanCode(String scanCode) {
        try {
            //排除不符合规则的码（只包含数字字母汉字）
            String basic = scanCode.replaceAll("[^\u4E00-\u9FA5a-zA-Z0-9]", "");
            // The stripped string is used only for this emptiness test: a scan made of nothing but
            // punctuation or spaces becomes empty and gets code -2.
            if (EmptyUtils.isEmpty(basic)) {
                getView().scanFinished(null, -2, scanCode);
                return;
            }
            //排除不符合规则的码（包含数字的标准串）
            Matcher matcher = Pattern.compile("\\d+").matcher(scanCode);
            // Only the first run of digits in the raw scan counts; if there is none, group throws
            // IllegalStateException and the catch below reports -1.
            matcher.find();
            String hex = matcher.group();
            // The digit run must be exactly 18 long, otherwise code -1. Eighteen digits always fit
            // in a long, whose maximum has 19, so the parse below cannot overflow.
            if (EmptyUtils.isEmpty(hex) || hex.length() != 18) {
                getView().scanFinished(null, -1, scanCode);
                return;
            }
            List<GoodsDishDO> data = new ArrayList<>();
            // The service is chosen by work mode, and either way the decimal number is looked up
            // in lowercase hex; e.g. the digits 000000000000000255 parse to 255 and are looked up
            // as ff.
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                data = manuFDishService.getScanDishs(Long.toHexString(Long.parseLong(hex)));
            } else {
                data = mMatchDishService.getScanDishs(Long.toHexString(Long.parseLong(hex)));
            }
            if (EmptyUtils.isNotEmpty(data)) {//有返回结果，存在单子
                // Walks the dishes in returned order and reports only the first one still waiting
                // (make status 1 in make mode, cook status 1 otherwise) with code 2.
                boolean hasWait = false;
                for (GoodsDishDO dish : data) {
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                        if (dish.getMakeStatus() == 1) {//找到一个未完成的菜品制即返回
                            hasWait = true;
                            getView().scanFinished(dish, 2, scanCode);
                            break;
                        }
                    } else {
                        if (dish.getCookStatus() == 1) {//找到一个未完成的菜品配即返回
                            hasWait = true;
                            getView().scanFinished(dish, 2, scanCode);
                            break;
                        }
                    }
                }
                if (!hasWait) {//没有待配/待制的菜品逻辑
                    getView().scanFinished(null, 1, scanCode);
                }
            } else {//没有返回结果，不存在单子
                getView().scanFinished(null, 0, scanCode);
            }
        } catch (Exception e) {
            getView().scanFinished(null, -1, scanCode);
        }
    }

    /**
     * 修复数据落库
     * @param matchMergeGoodsDishDO
     */
    public void fixMergeGoods(MatchMergeGoodsDishDO matchMergeGoodsDishDO) {
        // Removes subs through the iterator of the list getSubs returns, then stores that same
        // list back with setWaitSubList.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    List<GoodsDishDO> subs = matchMergeGoodsDishDO.getSubs();
                    // An empty sub list needs no repair and triggers no reload.
                    if (subs.isEmpty()) {
                        return;
                    }
                    List<GoodsDishDO> invalidList = null;
                    Iterator<GoodsDishDO> it = subs.iterator();
                    while (it.hasNext()) {
                        GoodsDishDO entry = it.next();
                        // A sub's quantity is its display number when it is marked as retreated
                        // and its status count otherwise; e.g. with quantities 2, 0 and 1 only the
                        // middle sub is moved to invalidList.
                        Double dishNum = entry.isRetreatMarked() ? entry.getDisplayNum() : entry.getStatusCount();
                        if (dishNum == 0) {
                            // invalidList is created lazily, so it stays null when nothing was
                            // removed, and the save-and-reload block below is skipped.
                            if (invalidList == null) {
                                invalidList = new ArrayList<>();
                            }
                            invalidList.add(entry);
                            it.remove();
                        }
                    }
                    if (invalidList != null) {
                        for (GoodsDishDO entry : invalidList) {
                            // Each removed sub gets cook status 2, is saved, and is sent to
                            // monitoring under the key zeroSub with its data as JSON.
                            entry.getData().setCookStatus(2);
                            entry.save();
                            MonitorHelper.uploadCustomData("zeroSub", GsonUtils.gson().toJson(entry.getData()));
                        }
                        matchMergeGoodsDishDO.setWaitSubList(subs);
                        // getMergeDish posts a new query task, so the pruned merge list reaches
                        // the view only after that task runs.
                        getMergeDish();
                    }
                }
            }
        });
    }
}
