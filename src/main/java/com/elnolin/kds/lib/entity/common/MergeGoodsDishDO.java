/*
 * Groups GoodsDishDO subs under a SwipeMergeInstance record and exposes that record's name, menu
 * ids, spelling and code. Unlike MatchMergeGoodsDishDO, status counts are not cached: each call
 * sums them from the current subs and skips retreat-marked ones. Every handler action returns an
 * empty KdsHandleResult and save returns 0, so only the in-memory set changes.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.db.kds.SwipeMergeInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MergeGoodsDishDO extends AbstractInstanceHandler<SwipeMergeInstance> {
    /**
     * Concurrent set with no fixed order; subs are matched by equals/hashCode.
     */
    private Set<GoodsDishDO> mWaitSubSet = Collections.newSetFromMap(new ConcurrentHashMap<GoodsDishDO, Boolean>());

    @Override
    public KdsHandleResult handle() {
        return new KdsHandleResult();
    }

    @Override
    public KdsHandleResult handlePart(int status) {
        return new KdsHandleResult();
    }


    @Override
    public KdsHandleResult unHandle() {
        return new KdsHandleResult();
    }

    @Override
    public KdsHandleResult suspend() {

        return new KdsHandleResult();
    }

    @Override
    public KdsHandleResult unSuspend() {
        return new KdsHandleResult();
    }

    @Override
    public KdsHandleResult confirmRetreat(int status) {
        return new KdsHandleResult();
    }


    @Override
    public long save() {
        return 0;
    }

    @Override
    public List<GoodsDishDO> getSubs(int status) {

        // status is ignored; a new list copy of all subs is returned.
        return new ArrayList<>(mWaitSubSet);
    }

    @Override
    public List<GoodsDishDO> getSubsByMarkTime(int status) {
        return new ArrayList<>(mWaitSubSet);
    }

    @Override
    public int getSubsCount(int status) {
        return mWaitSubSet == null ? 0 : mWaitSubSet.size();
    }

    @Override
    public Double getStatusCount(int status) {
        double count = 0D;
        // Sums the no-argument getStatusCount() of each sub. A sub that became retreat-marked
        // after being added stays in the set but is left out of the sum.
        for (GoodsDishDO gddo : mWaitSubSet) {
            if (!gddo.isRetreatMarked()) {
                count += gddo.getStatusCount();
            }
        }
        return count;
    }

    @Override
    public Double getStatusAccountCount(int status) {
        double count = 0D;
        for (GoodsDishDO gddo : mWaitSubSet) {
            if (!gddo.isRetreatMarked()) {
                count += gddo.getStatusAccountCount();
            }
        }
        return count;
    }

    public void addWaitSub(GoodsDishDO item) {
        // Removing before the retreat check means that re-adding a sub which has since been
        // retreat-marked drops it instead of keeping the old entry.
        mWaitSubSet.remove(item);
        if (!item.isRetreatMarked()) {
            mWaitSubSet.add(item);
        }
    }

    public void removeSub(GoodsDishDO item) {

        mWaitSubSet.remove(item);
    }

    public void clear() {
        mWaitSubSet.clear();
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
    public boolean isMatched() {
        return false;
    }


    public String getName() {
        // These getters read the SwipeMergeInstance set as data and throw if none was set.
        return data.getInstanceName();
    }

    public String getKindMenuId() {
        return data.getKindMenuId();
    }

    public String getMenuId() {
        return data.getMenuId();
    }

    public String getNameSpell() {
        return data.getMenuSpell();
    }

    @Override
    public String toString() {
        return super.toString();
    }


    public String getMenuCode() {
        return data.getMenuCode();
    }
}
