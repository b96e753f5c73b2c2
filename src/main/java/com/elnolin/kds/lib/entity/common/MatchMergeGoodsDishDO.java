/*
 * Wraps one GoodsDishDO as a merged display item that holds a concurrent set of sub-dishes plus
 * running totals of their status counts. The static factories set the wrapped dish and status,
 * then load subs through setWaitSubList. A normal or non-set-meal dish becomes its own single sub;
 * other dishes supply their merge subs or set-meal subs. addWaitSub filters each sub by kds type
 * and retreat state and adds its counts, while removeWaitSub rebuilds the totals from what
 * remains. handle and unHandle pass through to the wrapped dish, and most other handler methods
 * return fixed false, null or 0.
 */
package com.elnolin.kds.lib.entity.common;

import com.solvavex.frame.lib.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MatchMergeGoodsDishDO extends AbstractInstanceHandler<GoodsDishDO> {
    /**
     * The set is backed by a ConcurrentHashMap, so membership follows GoodsDishDO equals/hashCode
     * and iteration tolerates concurrent change. No insertion order is kept, so sub lists come out
     * in hash order.
     */
    private Set<GoodsDishDO> mWaitSubSet = Collections.newSetFromMap(new ConcurrentHashMap<GoodsDishDO, Boolean>());


    /**
     * Running sum of getStatusCount(1) over the subs in the set. setWaitSubList resets it,
     * addWaitSub adds to it and recomputeAccount rebuilds it, so it stays correct only while subs
     * change through those methods.
     */
    private double statusCount = 0;

    private double statusAccountCount = 0;


    public Set<GoodsDishDO> getmWaitSubSet() {
        return mWaitSubSet;
    }

    @Override
    public KdsHandleResult handle() {
            return getData().handle();

    }

    @Override
    public KdsHandleResult unHandle() {
        return getData().unHandle();
    }

    @Override
    public List<GoodsDishDO> getSubs(int status) {
        // The status argument is ignored: a new list copy of the whole set is returned, so callers
        // may index or modify it without touching the set.
        return new ArrayList<>(mWaitSubSet);
    }

    @Override
    public List<GoodsDishDO> getSubsByMarkTime(int status) {
        return new ArrayList<>(mWaitSubSet);
    }


    public List<GoodsDishDO> getSubs() {
        // status is the inherited field the factories fill through setStatus; because getSubs(int)
        // ignores it, the result is always the full set.
        return getSubs(status);
    }

    public int getSubsCount() {
        return getSubsCount(status);
    }


    @Override
    public int getSubsCount(int status) {
        if (EmptyUtils.isEmpty(mWaitSubSet)) {
            return 0;
        }
        return mWaitSubSet.size();
    }


    @Override
    public Double getStatusCount(int status) {
        // status is ignored and the cached total is returned rather than summed from the subs.
        return statusCount;
    }


    @Override
    public Double getStatusAccountCount(int status) {
        return statusAccountCount;
    }


    public boolean isSignal() {
        // True when exactly one sub passed the filters, for example a normal dish wrapped by
        // transToMerge.
        return getSubsCount() == 1;
    }


    public void setWaitSubList(List<GoodsDishDO> subList) {
        // The set and both totals are cleared before re-adding so repeated calls do not
        // double-count. Every item goes through addWaitSub's filters, so the set can end up
        // smaller than subList.
        mWaitSubSet.clear();
        statusCount = 0;
        statusAccountCount = 0;
        for (GoodsDishDO subDO : subList) {
            addWaitSub(subDO);
        }
    }


    public void addWaitSub(GoodsDishDO item) {
        // Removing first makes re-adding idempotent: an item already present is taken out and the
        // totals recomputed, then it is added back once, so its counts are never included twice.
        removeWaitSub(item);
        // kds type 1 keeps the item unless it is retreat-marked; kds type 4 keeps it unless the
        // order status or instance status is 3; any other kds type drops it, and an item removed
        // just above stays removed.
        if (item.getData().getKdsType() == 1) {
            if (!item.isRetreatMarked()) {
                mWaitSubSet.add(item);
                statusCount += item.getStatusCount(1);
                statusAccountCount += item.getStatusAccountCount(1);
            }
        } else if (item.getData().getKdsType() == 4) {
            // 订单或菜品已退时不加入
            if (item.getData().getOrderStatus() == 3 || item.getData().getInstanceStatus() == 3) {
            } else {
                mWaitSubSet.add(item);
                statusCount += item.getStatusCount(1);
                statusAccountCount += item.getStatusAccountCount(1);
            }
        }


    }


    public void removeWaitSub(GoodsDishDO item) {
        if (mWaitSubSet.contains(item)) {
            mWaitSubSet.remove(item);
            recomputeAccount();
        }
    }

    private void recomputeAccount() {
        // Both totals are rebuilt from zero over the remaining subs, using the same status-1
        // values addWaitSub adds.
        statusCount = 0;
        statusAccountCount = 0;
        for (int i = 0; i < getSubsCount(); i++) {
            statusCount += getSubs().get(i).getStatusCount(1);
        }
        for (int i = 0; i < getSubsCount(); i++) {
            statusAccountCount += getSubs().get(i).getStatusAccountCount(1);
        }

    }


    /**
     * Returns null for a null dish. Subs come from getMergeSubs(supportReserve); unlike the other
     * factories, type and earliest load time are not set here.
     */
    public static MatchMergeGoodsDishDO transToMergeDO(GoodsDishDO dishDO, boolean supportReserve) {
        if (dishDO != null) {
            MatchMergeGoodsDishDO mergeDO = new MatchMergeGoodsDishDO();
            mergeDO.setData(dishDO);
            mergeDO.setStatus(dishDO.getStatus());
            mergeDO.setWaitSubList(dishDO.getMergeSubs(supportReserve));
            return mergeDO;
        } else {
            return null;
        }
    }

    /**
     * status is unused. A null or empty list gives an empty result; each dish goes through
     * transNormalToMergeDO, so a null entry becomes a null element.
     */
    public static List<MatchMergeGoodsDishDO> transToMergeList(List<GoodsDishDO> dishDOList, int status) {
        List<MatchMergeGoodsDishDO> result = new ArrayList<>();
        if (EmptyUtils.isEmpty(dishDOList)) {
            return result;
        }
        for (GoodsDishDO dishDO : dishDOList) {
            result.add(transNormalToMergeDO(dishDO));
        }
        return result;
    }

    /**
     * dishType is stored as the status, and dishDO must be non-null. initEarliestInstanceLoadTime
     * reads the subs, so it has to run after setWaitSubList.
     */
    public static MatchMergeGoodsDishDO transToMerge(GoodsDishDO dishDO, int dishType, boolean supportReserve) {
        MatchMergeGoodsDishDO result = new MatchMergeGoodsDishDO();
        result.setData(dishDO);
        result.setStatus(dishType);
        result.setType(dishDO.getType());
        if (dishDO.isNormal()) {
            List<GoodsDishDO> itemSubList = new ArrayList<>();
            itemSubList.add(dishDO);
            result.setWaitSubList(itemSubList);
        } else {
            result.setWaitSubList(dishDO.getMergeSubs(supportReserve));
        }
        result.initEarliestInstanceLoadTime();
        return result;
    }

    /**
     * 初始化最早加菜时间
     */
    public void initEarliestInstanceLoadTime() {
        // A set meal uses the wrapped dish's own time: its star time when positive, otherwise its
        // instance load time.
        if (this.data.isSetMeal()) {
            this.data.setChildrenEarliestInstanceLoadTime(this.data.getStarTime() > 0 ? this.data.getStarTime() : this.data.getInstanceLoadTime());
        } else {
            // -1 means no value yet; each sub contributes its star time if positive, otherwise its
            // load time, and the minimum is kept. Example: subs (star 0, load 1000) and (star 800)
            // give 800.
            long earliest = -1;
            List<GoodsDishDO> subs = getSubs();
            if (EmptyUtils.isNotEmpty(subs)) {
                for (GoodsDishDO gddo : subs) {
                    if (earliest == -1) {
                        earliest = gddo.getStarTime() > 0 ? gddo.getStarTime() : gddo.getInstanceLoadTime();
                    } else {
                        long min = gddo.getStarTime() > 0 ? gddo.getStarTime() : gddo.getInstanceLoadTime();
                        earliest = Math.min(earliest, min);
                    }
                }
            } else {
                // With no subs, the wrapped dish's own time is used.
                earliest = this.data.getStarTime() > 0 ? this.data.getStarTime() : this.data.getInstanceLoadTime();//容错时候使用
            }
            this.data.setChildrenEarliestInstanceLoadTime(earliest);
        }
    }


    /**
     * Returns null for a null dish. A set meal takes its subs from getSubs(); any other dish
     * becomes its own single sub.
     */
    public static MatchMergeGoodsDishDO transNormalToMergeDO(GoodsDishDO dishDO) {
        if (dishDO != null) {
            MatchMergeGoodsDishDO mergeDO = new MatchMergeGoodsDishDO();
            mergeDO.setData(dishDO);
            mergeDO.setType(dishDO.getType());
            mergeDO.setStatus(dishDO.getStatus());
            if (dishDO.isSetMeal()) {
                mergeDO.setWaitSubList(dishDO.getSubs());
            } else {
                List<GoodsDishDO> subList = new ArrayList<>();
                subList.add(dishDO);
                mergeDO.setWaitSubList(subList);
            }
            return mergeDO;
        } else {
            return null;
        }
    }

    public static List<MatchMergeGoodsDishDO> transNormalToMergeList(List<GoodsDishDO> dishDOList, int status) {
        List<MatchMergeGoodsDishDO> result = new ArrayList<>();
        // Unlike transToMergeList there is no empty check, so a null list throws here; status is
        // unused.
        for (GoodsDishDO dishDO : dishDOList) {
            result.add(transNormalToMergeDO(dishDO));
        }
        return result;
    }

    @Override
    public boolean isMatched() {
        // This wrapper reports no matching, handled or suspended state, and save writes nothing.
        return false;
    }

    @Override
    public KdsHandleResult handlePart(int status) {
        return null;
    }


    @Override
    public boolean hasHandled() {
        return false;
    }

    @Override
    public boolean hasUnHandled() {
        return false;
    }

    @Override
    public boolean hasSuspend() {
        return false;
    }

    @Override
    public boolean isAllSuspend() {
        return false;
    }

    @Override
    public KdsHandleResult suspend() {
        return null;
    }

    @Override
    public KdsHandleResult unSuspend() {
        return null;
    }

    @Override
    public KdsHandleResult confirmRetreat(int status) {
        return null;
    }


    @Override
    public long save() {
        return 0;
    }
}
