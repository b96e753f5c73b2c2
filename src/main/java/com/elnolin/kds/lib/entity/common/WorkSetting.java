/*
 * Holds a work mode and a make-first flag. It also decides whether an instance row counts as
 * matched, using the row's kds type, its precondition kds type and the relevant cook or make
 * status.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.BaseEntity;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

public class WorkSetting extends BaseEntity {
    /**
     * 默认模式
     */
    public static final int WORK_MODE_UNKNOW = 0;
    /**
     * 做菜模式
     */
    public static final int WORK_MODE_MAKE = 1;
    /**
     * 刷菜模式
     */
    public static final int WORK_MODE_SWIPE = 2;

    int workMode = WORK_MODE_UNKNOW;
    private boolean needMakeFirst;

    public WorkSetting() {
    }

    /**
     * Copies the two settings only.
     */
    public WorkSetting(WorkSetting clone) {
        setNeedMakeFirst(clone.isNeedMakeFirst());
        setWorkMode(clone.getWorkMode());
    }

    public boolean isNeedMakeFirst() {
        return needMakeFirst;
    }

    public void setNeedMakeFirst(boolean needMakeFirst) {
        this.needMakeFirst = needMakeFirst;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public boolean matched(GoodsDishDO goodsDishDO) {
        return matched(goodsDishDO.getData()) == InstanceStatus.STATUS_MATCHED;
    }

    /**
     * Returns STATUS_MATCHED or 0. Kds type 2 matches with precondition 0, with precondition 4
     * when make status is 2, or with precondition 1 when cook status is 2. Kds type 4 accepts only
     * the 0 and 1 cases, and any other kds type always matches. Example: type 4 with precondition
     * 4 gives 0 whatever the statuses.
     */
    public int matched(InstanceSplitUserTable t) {
        if (t.getKdsType() == 2) {
            if (t.getPreconditionKdsType() == 0) {
                return InstanceStatus.STATUS_MATCHED;
            } else if (t.getPreconditionKdsType() == 4 && t.getMakeStatus() == 2) {
                return InstanceStatus.STATUS_MATCHED;
            } else if (t.getPreconditionKdsType() == 1 && t.getCookStatus() == 2) {
                return InstanceStatus.STATUS_MATCHED;
            } else {
                return 0;
            }
        } else if (t.getKdsType() == 4) {
            if (t.getPreconditionKdsType() == 0) {
                return InstanceStatus.STATUS_MATCHED;
            } else if (t.getPreconditionKdsType() == 1 && t.getCookStatus() == 2) {
                return InstanceStatus.STATUS_MATCHED;
            } else {
                return 0;
            }
        }
        return InstanceStatus.STATUS_MATCHED;
    }


    /**
     * True only for mode 2; the default mode 0 counts as not swiping.
     */
    public boolean isSwipeDish() {
        return workMode == WORK_MODE_SWIPE;
    }
}
