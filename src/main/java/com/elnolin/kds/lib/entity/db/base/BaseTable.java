/*
 * Base for stored entities that forwards persistence calls to KdsTableUtils only when the subclass
 * also implements BaseGreenDao, returning 0 otherwise. toString serializes the object as JSON with
 * Gson.
 */
package com.elnolin.kds.lib.entity.db.base;

import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;

public abstract class BaseTable {

    @Override
    public String toString() {
        return GsonUtils.gson().toJson(this);
    }

    public long save() {
        if (this instanceof BaseGreenDao) {
            // Non-full save on the default session, so an incoming row with a lower lastVer is not
            // written.
            return KdsTableUtils.save((BaseGreenDao) this, false);
        }
        return 0;
    }

    public long insertOrUpdate() {
        if (this instanceof BaseGreenDao) {
            // Same call as save(), with the same result codes.
            return KdsTableUtils.save((BaseGreenDao) this, false);
        }
        return 0;
    }

    /**
     * 保存发送过去的数据版本号
     */
    public long saveUploadVer(int uploadVer) {
        if (this instanceof BaseGreenDao) {
            return KdsTableUtils.saveUploadVer(uploadVer, DBMasterManager.getDaoSession(), (BaseGreenDao) this);
        }
        return 0;
    }

    public long save(DaoSession middleSession) {
        if (this instanceof BaseGreenDao) {
            // Same versioned save but on the given session.
            return KdsTableUtils.save((BaseGreenDao) this, middleSession, false);
        }
        return 0;
    }

    public long sync(DaoSession session) {
        if (this instanceof BaseGreenDao) {
            // Replaces without merging and always returns 0.
            return KdsTableUtils.sync((BaseGreenDao) this, session);
        }
        return 0;
    }

    /**
     * Default returns true.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * 版本不一致问题,每次添加新字段的时候,遵循该规则
     * 0.当前的属性都不能为空
     * 1.每项属性都有默认值
     * 2.每项属性 （必填的,类似与userName）都进行校验
     */
    public boolean satifyConstraints() {
        // Default returns true.
        return true;
    }
}
