/*
 * Gathers KdsSplitPo updates into one list with a failure flag, so results from several handling
 * steps can be merged, queried, cut into batches and written to the database together. A result is
 * built from a list, or from InstanceSplitUserTable rows through setSplitUsers. It is merged with
 * addResult, then either split into batches or stored with save, which runs each item's save
 * inside one transaction.
 */
package com.elnolin.kds.lib.entity.common;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.ArrayList;
import java.util.List;

public class KdsHandleResult extends BaseEntity {


    public boolean isFail() {
        return isFail;
    }

    /**
     * Only ever set to true, through fail() or when addResult merges a failed result; no method
     * here resets it.
     */
    private boolean isFail;

    public void fail() {
        this.isFail = true;
    }

    List<KdsSplitPo> list;

    public KdsHandleResult(List<KdsSplitPo> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    public KdsHandleResult() {
        this.list = new ArrayList<>();
    }

    public List<KdsSplitPo> getList() {
        return list;
    }

    public void setList(List<KdsSplitPo> list) {
        this.list = list;
    }

    /**
     * A failed result is merged only if its list is non-empty, so a failure carrying no items
     * leaves this result's flag unchanged.
     */
    public void addResult(KdsHandleResult result) {
        if (EmptyUtils.isNotEmpty(result)) {
            if (EmptyUtils.isNotEmpty(result.getList())) {
                this.list.addAll(result.getList());
                //有fail的put
                if (result.isFail()) {
                    this.fail();
                }
            }
        }
    }


    /**
     * Items failing KdsSplitPo.isVaild (positive id and splitId, non-null orderId) are dropped
     * without notice.
     */
    public void addPo(KdsSplitPo po) {
        if (EmptyUtils.isNotEmpty(po)) {
            if (list == null) {
                list = new ArrayList<>();
            }
            if (po.isVaild()) {
                this.list.add(po);
            }
        }
    }

    /**
     * True as soon as one item has a handledNum; false for an empty list.
     */
    public boolean hasHandleOperation() {
        if (EmptyUtils.isNotEmpty(getList())) {
            for (KdsSplitPo po : getList()) {
                if (po.getHandledNum() != null) {//有handleOperation,
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * The converse test: true as soon as one item has no handledNum, so a mixed list answers true
     * to both checks.
     */
    public boolean hasRetreatd() {
        if (EmptyUtils.isNotEmpty(getList())) {
            for (KdsSplitPo po : getList()) {
                if (po.getHandledNum() == null) {
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * All items are saved in one transaction. If any save throws, setTransactionSuccessful is
     * skipped and endTransaction in finally rolls the whole batch back; otherwise the method
     * returns 1.
     */
    public synchronized long save() {
        try {
            DBManager.getInstance().getDaoSession().getDatabase().beginTransaction();
            for (KdsSplitPo po : list) {
                po.save();
            }
            DBManager.getInstance().getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getInstance().getDaoSession().getDatabase().endTransaction();
        }
        return 1;

    }

    /**
     * Cuts the list into chunks of unit items, each copied into a new result, with a final shorter
     * chunk for any remainder. For example, 7 items with unit 3 give times 2, chunks 0 to 3 and 3
     * to 6, then 7 % 3 = 1 leaves chunk 6 to 7. The chunks do not carry the failure flag.
     */
    public List<KdsHandleResult> split(int unit) {
        if (unit <= 0) {
            throw new IllegalArgumentException("unit <= 0");
        }
        List<KdsHandleResult> listPos = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(getList())) {
            int times = getList().size() / unit;
            for (int i = 0; i < times; i++) {
                KdsHandleResult handleResult = new KdsHandleResult();
                handleResult.getList().addAll(getList().subList(i * unit, (i + 1) * unit));
                listPos.add(handleResult);
            }
            if (getList().size() % unit > 0) {
                KdsHandleResult handleResult = new KdsHandleResult();
                handleResult.getList().addAll(getList().subList(times * unit, getList().size()));
                listPos.add(handleResult);
            }
        }
        return listPos;
    }

    public KdsHandleResult setSplitUsers(List<InstanceSplitUserTable> splitUserTables) {
        if (EmptyUtils.isNotEmpty(splitUserTables)) {
            for (InstanceSplitUserTable splitUserTable : splitUserTables) {

                KdsSplitPo po = new KdsSplitPo();
                po.handledInfo(new GoodsDishDO(splitUserTable, InstanceStatus.ORDER));
                addPo(po);
            }
        }
        return this;

    }
}
