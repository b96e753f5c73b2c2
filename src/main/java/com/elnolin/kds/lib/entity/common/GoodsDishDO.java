/*
 * Wraps one InstanceSplitUserTable row for the kitchen display and drives its state changes. The
 * two static factories turn row lists into wrappers and drop SETMEAL rows that have no sub dishes
 * in the database. Each action method (handle, forceHandle, handlePart, unHandle, suspend, mark,
 * unMark, confirmRetreat) acts only when isMatched and a status guard pass. It first runs the same
 * action on the sub dishes fetched through DBManager and merges their results. It then updates the
 * cook, mark or make fields of the row, picking them by kds type, persists the row through save,
 * and adds a KdsSplitPo to the returned KdsHandleResult. Most other getters read straight through
 * to the wrapped row.
 */
package com.elnolin.kds.lib.entity.common;

import com.solvavex.frame.lib.util.TimeUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.R;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared state lives in the inherited data row and status. Every action writes into data in place,
 * so all wrappers holding the same row object see the change.
 */
public class GoodsDishDO extends AbstractInstanceHandler<InstanceSplitUserTable> {
    private String memo;

    public GoodsDishDO() {

    }

    /**
     * The status passed in becomes the default for getSubs, getSubsCount, getStatusCount and
     * getStatusAccountCount. The type is copied from the row once, so a later change to the row's
     * type is not seen by getType.
     */
    public GoodsDishDO(InstanceSplitUserTable data, int status) {
        setData(data);
        setStatus(status);
        setType(data.getType());
    }


    /**
     * Every wrapper gets the same status. Each SETMEAL row costs one sub-dish query. An empty list
     * gives an empty result, and a null list throws NullPointerException in the for loop.
     */
    public static List<GoodsDishDO> trans2GoodsDishs(List<InstanceSplitUserTable> instanceSplitUserTableList, int status) {
        List<GoodsDishDO> result = new ArrayList<>();
        for (InstanceSplitUserTable data : instanceSplitUserTableList) {
            GoodsDishDO gddo = new GoodsDishDO(data, status);
            // combo items without any sub dish are skipped
            if (gddo.getType() == InstanceStatus.SETMEAL) {
                List<GoodsDishDO> subs = DBManager.getInstance().getDishSubs(gddo);
                if (subs.size() <= 0) {
                    continue;
                }
            }
            result.add(gddo);
        }
        return result;
    }

    /**
     * Same filtering as trans2GoodsDishs, but each wrapper takes its row's own cook status instead
     * of one shared status.
     */
    public static List<GoodsDishDO> trans2MatchGoodsDishs(List<InstanceSplitUserTable> instanceSplitUserTableList) {
        List<GoodsDishDO> result = new ArrayList<>();
        for (InstanceSplitUserTable data : instanceSplitUserTableList) {
            GoodsDishDO gddo = new GoodsDishDO(data, data.getCookStatus());
            if (gddo.getType() == InstanceStatus.SETMEAL) {
                List<GoodsDishDO> subs = DBManager.getInstance().getDishSubs(gddo);
                if (subs.size() <= 0) {
                    continue;
                }
            }
            result.add(gddo);
        }
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return data.getInstanceName();
    }

    public Double getNum() {
        return data.getNum();
    }

    public String getComboInstanceName() {
        return data.getComboInstanceName();
    }

    public String getOrderMealMark() {
        return data.getOrderMealMark();
    }

    public int getOrderFrom() {
        return data.getOrderOrderFrom();
    }

    public String getSeatMark() {
        return data.getOrderSeatMark();
    }

    public String getSeatName() {
        return data.getOrderSeatName();
    }

    public String getSeatCode() {
        return data.getOrderSeatCode();
    }

    public int getOrderCode() {
        return data.getOrderCode();
    }

    public long getElapsedTime() {
        // Counts from getInstanceLoadTime, so a set start time wins over the load time. The unit
        // passed is 1000 * 60 = 60000 ms.
        return TimeUtils.getTimeSpanByNow(getInstanceLoadTime(), 1000 * 60);
    }

    public String getElapsedTimeValue() {
        return String.valueOf(TimeUtils.getTimeSpanByNow(getInstanceLoadTime(), 1000 * 60));
    }

    public String getChildEarliestElapsedTime() {
        // Measures from the children's earliest load time and appends the mins string resource, so
        // it needs an application context from Utils.
        return TimeUtils.getTimeSpanByNow(getChildrenEarliestInstanceLoadTime(), 1000 * 60) + Utils.getContext().getString(R.string.mins);
    }

    public String getSpitId() {
        return String.valueOf(data.getSplitId());
    }

    public boolean isRetreatMarked() {
        // Combine rows are never treated as retreat-marked. Any other row is retreat-marked when
        // the order status or the instance status is 3. Every action except confirmRetreat skips
        // the row update for such rows.
        return !isCombine() && (data.getOrderStatus() == 3 || data.getInstanceStatus() == 3);
    }

    public Double getDisplayNum() {
        return data.getDisplayNum();
    }

    public String getUnit() {
        return data.getUnit();
    }

    public String getAccountUnit() {
        return data.getAccountUnit();
    }

    public long getStarTime() {
        return data.getStartTime();
    }

    public long getInstanceLoadTime() {
        // Example: with start time 0 the instance load time is returned. With start time 1700 (any
        // value above 0) that start time is returned.
        return data.getStartTime() > 0 ? data.getStartTime() : data.getInstanceLoadTime();
    }

    public int getKdsType() {
        return data.getKdsType();
    }

    public long getPlanId() {
        // A missing plan id reads as 0, so callers never unbox null.
        return data.getKdsPlanId() == null ? 0 : data.getKdsPlanId();
    }

    public boolean isCombine() {
        return getType() == InstanceStatus.COMBINE;
    }

    public String getMakeUser() {
        return data.getMakeUser();
    }

    public String getSpecDetailName() {
        return data.getSpecDetailName();
    }

    public String getOrderMemo() {
        return data.getOrderMemo();
    }

    public String getComboInstanceTaste() {
        return data.getComboInstanceTaste();
    }

    public String getTaste() {
        return data.getTaste();
    }

    public int getIsAdd() {
        return data.getIsAdd();
    }

    public int getHurryFlag() {
        return data.getHurryFlag();
    }

    public int getIsWait() {
        return data.getIsWait();
    }

    public boolean getIsGift() {
        return data.getGift() == 1;
    }

    public int getCookCount() {
        return data.getCookCount();
    }

    public int getCookFinish() {
        return data.getCookFinish();
    }

    public int getMakeCount() {
        return data.getMakeCount();
    }

    public int getMakeFinish() {
        return data.getMakeFinish();
    }

    @Override
    public KdsHandleResult handle() {
        KdsHandleResult result = new KdsHandleResult();
        // Both guards must pass. Otherwise an empty result is returned and neither the sub dishes
        // nor this row are touched.
        if (isMatched() && hasUnHandled()) {
            // Sub dishes are handled before the parent, and their results, including any failure,
            // are merged into this one.
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.handle();
                result.addResult(subResult);
            }
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            InstanceSplitUserTable kdsOrderSplitUserTable = getData();
            // A retreat-marked row is not saved, but an empty KdsSplitPo is still added to the
            // result.
            if (!isRetreatMarked()) {
                // Kds type 1 writes the cook fields. The row's own user becomes the cook user, and
                // the cooked count is set to the full display count.
                if (getKdsType() == 1) {
                    kdsOrderSplitUserTable.setCookUser(kdsOrderSplitUserTable.getUserId());
                    kdsOrderSplitUserTable.setCookStatus(2);
                    kdsOrderSplitUserTable.setCookTime(System.currentTimeMillis());
                    kdsOrderSplitUserTable.setCookedNum(kdsOrderSplitUserTable.getDisplayNum());
                    kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                } else if (getKdsType() == 2) {
                    kdsOrderSplitUserTable.setMarkUser(kdsOrderSplitUserTable.getUserId());
                    kdsOrderSplitUserTable.setMarkStatus(2);
                    kdsOrderSplitUserTable.setMarkTime(System.currentTimeMillis());
                    // only the part not yet marked counts as handled now
                    if (kdsOrderSplitUserTable.getMarkedNum() > 0 && kdsOrderSplitUserTable.getMarkedNum() < kdsOrderSplitUserTable.getDisplayNum()) {
                        // Example: display 5 and marked 2 gives a handled count of 3. Marked 0 or
                        // marked 5 falls to the else branch and reports 5.
                        kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum() - kdsOrderSplitUserTable.getMarkedNum());
                    } else {
                        kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                    }
                    // The marked count is set after the handled count is taken, because the
                    // difference above needs the old marked value.
                    kdsOrderSplitUserTable.setMarkedNum(kdsOrderSplitUserTable.getDisplayNum());
                } else {
                    kdsOrderSplitUserTable.setMakeStatus(2);
                    kdsOrderSplitUserTable.setMakeTime(System.currentTimeMillis());
                    kdsOrderSplitUserTable.setMakeUser(getMakeUser());
                    kdsOrderSplitUserTable.setMakeNum(kdsOrderSplitUserTable.getDisplayNum());
                    kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                }
                // A save id of 0 or less flags the whole result as failed. The KdsSplitPo is still
                // filled and added.
                long id = save();
                if (id <= 0) {
                    result.fail();
                }

                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    /**
     * Same flow as handle, but only kds type 1 rows change. They get MATCH_HANDLED_FORCE, which
     * hasHandled counts as handled. Rows of other types are saved with only their operateVer
     * bumped.
     */
    public KdsHandleResult forceHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() && hasUnHandled()) {
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.forceHandle();
                result.addResult(subResult);
            }
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            InstanceSplitUserTable kdsOrderSplitUserTable = getData();
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    kdsOrderSplitUserTable.setCookUser(kdsOrderSplitUserTable.getUserId());
                    kdsOrderSplitUserTable.setCookStatus(InstanceStatus.MATCH_HANDLED_FORCE);
                    kdsOrderSplitUserTable.setCookTime(System.currentTimeMillis());
                    kdsOrderSplitUserTable.setCookedNum(kdsOrderSplitUserTable.getDisplayNum());
                    kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }

                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    @Override
    public KdsHandleResult handlePart(int num) {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() && hasUnHandled()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.handlePart(num);
                result.addResult(subResult);
            }
            InstanceSplitUserTable kdsOrderSplitUserTable = getData();
            if (!isRetreatMarked() && getKdsType() == 2) {
                // Adds num to the marked count, capped at the display count. Example: display 5,
                // marked 2, num 2 gives marked 4, handled 2 and mark status 3. Num 4 caps marked
                // at 5, handled 3 and status 2.
                double markedNum = kdsOrderSplitUserTable.getMarkedNum() + num > kdsOrderSplitUserTable.getDisplayNum() ? kdsOrderSplitUserTable.getDisplayNum() : kdsOrderSplitUserTable.getMarkedNum() + num;
                double handledNum = markedNum - kdsOrderSplitUserTable.getMarkedNum();
                kdsOrderSplitUserTable.setMarkUser(kdsOrderSplitUserTable.getUserId());
                kdsOrderSplitUserTable.setMarkTime(System.currentTimeMillis());
                kdsOrderSplitUserTable.setMarkedNum(markedNum);
                if (markedNum >= kdsOrderSplitUserTable.getDisplayNum()) {
                    kdsOrderSplitUserTable.setMarkStatus(2);
                } else {
                    kdsOrderSplitUserTable.setMarkStatus(3);
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }
                kdsSplitPo.setHandledNum(handledNum);
                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    @Override
    public KdsHandleResult unHandle() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() && hasHandled()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.unHandle();
                result.addResult(subResult);
            }
            InstanceSplitUserTable data = getData();
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    data.setCookUser(null);
                    data.setCookStatus(1);
                    // The cook time and mark time are stored as the negated current time, while
                    // the make branch stores 0.
                    data.setCookTime(-System.currentTimeMillis());
                    data.setCookedNum(0.0);
                } else if (getKdsType() == 2) {
                    data.setMarkUser(null);
                    data.setMarkStatus(1);
                    data.setMarkTime(-System.currentTimeMillis());
                    data.setMarkedNum(0.0);
                } else {
                    data.setMakeUser(null);
                    data.setMakeStatus(1);
                    data.setMakeTime(0L);
                    data.setMakeNum(0.0);
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }
                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    @Override
    public KdsHandleResult suspend() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() && hasUnHandled()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.suspend();
                result.addResult(subResult);
            }
            InstanceSplitUserTable data = getData();
            if (!isRetreatMarked()) {
                if (getKdsType() == 1) {
                    data.setCookStatus(3);
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }
                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }


    @Override
    public KdsHandleResult confirmRetreat(int type) {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() & isRetreatMarked()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo(this);
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.confirmRetreat(type);
                result.addResult(subResult);
            }
            InstanceSplitUserTable data = getData();
            // RETREAT_CONFIRMED_OREDE_CANCEL sets the order cancel flag. Any other type value sets
            // the instance cancel flag.
            if (type == InstanceStatus.RETREAT_CONFIRMED_OREDE_CANCEL) {
                data.setOrderCancelConfirmFlag(1);
            } else {
                data.setInstanceCancelConfirmFlag(1);
            }
            save();
            kdsSplitPo.retreatInfo(this, type);
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    @Override
    public KdsHandleResult mark() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched() && hasUnHandled()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.mark();
                result.addResult(subResult);
            }
            InstanceSplitUserTable kdsOrderSplitUserTable = getData();
            if (!isRetreatMarked()) {
                if (getKdsType() == 2) {
                    kdsOrderSplitUserTable.setMarkUser(kdsOrderSplitUserTable.getUserId());
                    kdsOrderSplitUserTable.setMarkStatus(4);
                    kdsOrderSplitUserTable.setMarkTime(System.currentTimeMillis());
                    kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                    kdsOrderSplitUserTable.setMarkedNum(kdsOrderSplitUserTable.getDisplayNum());
                } else if (getKdsType() == 1) {
                    kdsOrderSplitUserTable.setCookUser(kdsOrderSplitUserTable.getUserId());
                    kdsOrderSplitUserTable.setCookStatus(4);
                    kdsOrderSplitUserTable.setCookTime(System.currentTimeMillis());
                    kdsSplitPo.setHandledNum(kdsOrderSplitUserTable.getDisplayNum());
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }
                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    @Override
    public KdsHandleResult unMark() {
        KdsHandleResult result = new KdsHandleResult();
        if (isMatched()) {
            KdsSplitPo kdsSplitPo = new KdsSplitPo();
            List<GoodsDishDO> subs = getSubs();
            for (GoodsDishDO sub : subs) {
                KdsHandleResult subResult = sub.unMark();
                result.addResult(subResult);
            }
            InstanceSplitUserTable data = getData();
            if (!isRetreatMarked()) {
                if (getKdsType() == 2) {
                    data.setMarkUser(null);
                    data.setMarkStatus(1);
                    data.setMarkTime(-System.currentTimeMillis());
                    data.setMarkedNum(0.0);
                } else if (getKdsType() == 1) {
                    data.setCookUser(null);
                    data.setCookStatus(1);
                    data.setCookTime(-System.currentTimeMillis());
                    data.setCookedNum(0.0);
                }
                long id = save();
                if (id <= 0) {
                    result.fail();
                }
                kdsSplitPo.handledInfo(this);
            }
            result.addPo(kdsSplitPo);
        }
        return result;
    }

    public List<GoodsDishDO> getAdditions() {
        return DBManager.getInstance().getAdditions(this);
    }


    public List<GoodsDishDO> getSubs() {
        // Uses the status given at construction, so the same wrapper always queries the same
        // sub-dish set.
        return getSubs(status);
    }

    @Override
    public List<GoodsDishDO> getSubs(int status) {
        List<GoodsDishDO> result = new ArrayList<>();
        if (status == -1) {
            List<GoodsDishDO> goodsDishDOs = DBManager.getInstance().getRetreatedSubs(this);
            result.addAll(goodsDishDOs);
        } else {
            result.addAll(DBManager.getInstance().getDishSubs(this));
        }
        return result;
    }

    @Override
    public List<GoodsDishDO> getSubsByMarkTime(int status) {
        List<GoodsDishDO> result = new ArrayList<>();
        if (status == -1) {
            List<GoodsDishDO> goodsDishDOs = DBManager.getInstance().getRetreatedSubs(this);
            result.addAll(goodsDishDOs);
        } else {
            result.addAll(DBManager.getInstance().getDishSubs(this));
        }
        return result;
    }

    public int getSubsCount() {
        return getSubsCount(status);
    }

    @Override
    public int getSubsCount(int status) {
        return getSubs(status).size();
    }

    public Double getStatusCount() {
        return getStatusCount(status);
    }

    @Override
    public Double getStatusCount(int status) {
        // For kds type 2 with status 1 the result is what is left to mark: example display 5,
        // marked 2 gives 3, unless status 4 reports all 5. Other statuses give the marked count
        // capped at display.
        if (getKdsType() == 2) {
            if (status == 1) {
                if (data.getMarkStatus() == 4) {
                    return data.getDisplayNum();
                } else {
                    return data.getDisplayNum() - data.getMarkedNum();
                }
            } else {
                if (data.getMarkStatus() == 4) {
                    return data.getDisplayNum();
                } else {
                    return data.getMarkedNum() <= data.getDisplayNum() ? data.getMarkedNum() : data.getDisplayNum();
                }
            }
        } else if (getKdsType() == 1) {
            // Statuses 1 and 3 both give display minus cooked count. Any other status gives the
            // cooked count capped at display, or the full display count when cook status is 4.
            if (status == 1) {
                return data.getDisplayNum() - data.getCookedNum();
            } else if (status == 3) {
                return data.getDisplayNum() - data.getCookedNum();
            } else {
                if (data.getCookStatus() == 4) {
                    return data.getDisplayNum();
                } else {
                    return Math.min(data.getCookedNum(), data.getDisplayNum());
                }
            }
        } else {
            return data.getDisplayNum();
        }
    }

    public Double getStatusAccountCount() {
        return getStatusAccountCount(status);
    }

    @Override
    public Double getStatusAccountCount(int status) {

        // Mirrors getStatusCount but measures against the display account count. For kds type 2
        // with status 1, mark status 4 is not special-cased.
        if (getKdsType() == 2) {
            if (status == 1) {
                return data.getDisplayAccountNum() - data.getMarkedNum();
            } else {
                if (data.getMarkStatus() == 4) {
                    return data.getDisplayAccountNum();
                } else {
                    return data.getMarkedNum() <= data.getDisplayAccountNum() ? data.getMarkedNum() : data.getDisplayAccountNum();
                }
            }

        } else if (getKdsType() == 1) {
            if (status == 1) {
                return data.getDisplayAccountNum() - data.getCookedNum();
            } else if (status == 3) {
                return data.getDisplayAccountNum() - data.getCookedNum();
            } else {
                if (data.getCookStatus() == 4) {
                    return data.getDisplayAccountNum();
                } else {
                    return Math.min(data.getCookedNum(), data.getDisplayAccountNum());
                }
            }

        } else {
            // Any other kds type with status 1 reports the full display account count. Other
            // statuses report the make count capped at that value.
            if (status == 1) {
                return data.getDisplayAccountNum();
            } else {
                return Math.min(data.getMakeNum(), data.getDisplayAccountNum());
            }
        }
    }

    @Override
    public boolean isMatched() {
        // The row must have isValid equal to 1. When no work setting exists, every valid row
        // matches. Otherwise the setting decides.
        return data.isValid == 1 && (DBManager.getInstance().getWorkSetting() == null || DBManager.getInstance().getWorkSetting().matched(this));
    }

    @Override
    public boolean hasHandled() {
        // Which status field counts depends on kds type. Status 4 counts here and in hasUnHandled,
        // and mark status 3 likewise, so such rows pass both checks.
        if (getKdsType() == 1) {
            return data.getCookStatus() == 2 || data.getCookStatus() == InstanceStatus.MATCH_HANDLED_FORCE || data.getCookStatus() == 4;
        } else if (getKdsType() == 2) {
            return data.getMarkStatus() == 2 || data.getMarkStatus() == 3 || data.getMarkStatus() == 4;
        } else {
            return data.getMakeStatus() == 2;
        }
    }

    @Override
    public boolean hasUnHandled() {
        if (getKdsType() == 1) {
            return data.getCookStatus() == 1 || data.getCookStatus() == 3 || data.getCookStatus() == 4;
        } else if (getKdsType() == 2) {
            return data.getMarkStatus() == 1 || data.getMarkStatus() == 3 || data.getMarkStatus() == 4;
        } else {
            return data.getMakeStatus() == 1;
        }
    }

    @Override
    public boolean hasSuspend() {
        // Always reads the cook status, whatever the kds type.
        return data.getCookStatus() == 3;
    }

    @Override
    public boolean isAllSuspend() {
        return false;
    }

    @Override
    public synchronized long save() {
        data.setOperateVer(data.getOperateVer() + 1);
        return DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(data);
    }

    public int getTimeoutMinutes() {
        return data.getTimeoutMillis();
    }

    public String getNameSpell() {
        return data.getMenuSpell();
    }

    public Double getDisplayAccountNum() {
        return data.getDisplayAccountNum();
    }

    public Double getAccountNum() {
        return data.getAccountNum();
    }

    public String getMenuId() {
        return data.getMenuId();
    }

    public String getKindMenuId() {
        return data.getKindMenuId();
    }

    public String getMenuCode() {
        return data.getMenuCode();
    }

    @Override
    public int hashCode() {
        return getMenuId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // GoodsDishDO.
        if (getClass() != obj.getClass()) {
            return false;
        }
        GoodsDishDO hdo = (GoodsDishDO) obj;

        return this.getId() == hdo.getId();
    }

    public long getId() {
        return data.getId();
    }

    public String getEntityId() {
        return data.getEntityId();
    }

    public String getUserId() {
        return data.getUserId();
    }

    public int getMarkStatus() {
        return data.getMarkStatus();
    }

    public void setMarkStatus(int markState) {
        data.setMarkStatus(markState);
    }

    public int getCookStatus() {
        return data.getCookStatus();
    }

    public void setCookStatus(int cookStatus) {
        data.setCookStatus(cookStatus);
    }

    public int getMakeStatus() {
        return data.getMakeStatus();
    }

    public int getPreCond() {
        return data.getPreconditionKdsType() == null ? 0 : data.getPreconditionKdsType();
    }

    public String getOrderId() {
        return data.getOrderId();
    }

    public String getOrderLoadTimeDisplay() {
        long orderLoadTime = data.getOrderLoadTime();
        // Formats the order load time as hour and minute in the default locale. The formatter is
        // created on every call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date curDate = new Date(orderLoadTime);
        return simpleDateFormat.format(curDate);
    }

    public long getChildrenEarliestInstanceLoadTime() {
        return data.getChildrenEarliestInstanceLoadTime();
    }


    public void setChildrenEarliestInstanceLoadTime(long earliestTime) {
        data.setChildrenEarliestInstanceLoadTime(earliestTime);
    }

    public boolean hasChildRetreated() {
        return data.getHasRetreat() == 1;
    }

    /**
     * 获取有“合菜”属性的菜品的详情
     */
    public List<GoodsDishDO> getMergeSubs(boolean isMatched) {
        return DBManager.getInstance().getMatchMergeSubs(this, isMatched);
    }

    public List<GoodsDishDO> getMergeMakeSubs() {
        return DBManager.getInstance().getMakeMergeSubs(this);
    }

    /**
     * Writes the row directly instead of through save, so operateVer is not bumped.
     */
    public void saveAutoRetreatPrinted() {
        getData().setRetreatPrintFlag(1);
        DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().insertOrReplace(data);
    }

    public boolean isMarkFlag() {
        return data.getMarkStatus() == 4;
    }

    public boolean isMatchMarkFlag() {
        return data.getCookStatus() == 4;
    }

    public int getOrderKind() {
        return data.getOrderOrderKind();
    }

    public String getMakename() {
        return data.getMakename();
    }

    public String getRefundInstanceReason() {
        return data.getRefundInstanceReason();
    }

    public String getRefundUserName() {
        return data.getRefundUserName();
    }

    public String getRefundInstanceTime() {
        // A null or non-positive refund time gives null rather than a formatted string.
        if (data.getRefundInstanceTime() != null && data.getRefundInstanceTime() > 0) {
            return TimeUtils.FORMAT_YY_MM_DD_HH_MM.format(new Date(data.getRefundInstanceTime()));
        }
        return null;
    }

    public String getInstanceOrderTime() {
        if (data.getOrderLoadTime() > 0) {
            return TimeUtils.FORMAT_YY_MM_DD_HH_MM.format(new Date(data.getInstanceLoadTime()));
        }
        return null;
    }

    public boolean isCancelInstance() {
        return data.getInstanceStatus() == 3;
    }

    @Override
    public KdsHandleResult unSuspend() {
        return null;
    }
}
