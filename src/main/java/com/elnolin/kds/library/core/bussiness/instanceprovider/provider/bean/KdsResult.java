/*
 * Collects the KdsSplitPo records produced by one processing step so they can be merged, turned
 * into JSON with Gson, or saved together. A result is built from a list, from split users through
 * setSplitUsers, or by appending other results. save first runs the base save, then writes every
 * record inside one database transaction.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.api.bean.KdsSplitPo;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.db.helper.DBManager;
import com.elnolin.kds.library.core.framework.net.api.serialize.GsonHelper;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理结果
 */
public class KdsResult extends BaseDO {
    /**
     * Neither constructor leaves this null, but setList stores whatever it is given, including
     * null, which addPo then replaces with a new list.
     */
    List<KdsSplitPo> list;

    public KdsResult(List<KdsSplitPo> list) {
        // A null or empty argument is swapped for a fresh ArrayList so later addAll and add calls
        // have a list to grow.
        if (EmptyUtils.isNotEmpty(list)) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    public KdsResult() {
        this.list = new ArrayList<>();
    }

    public List<KdsSplitPo> getList() {
        return list;
    }

    public void setList(List<KdsSplitPo> list) {
        this.list = list;
    }

    public void addResult(KdsResult kdsResult) {
        // A null result, or one whose list is empty, adds nothing.
        if (EmptyUtils.isNotEmpty(kdsResult) && EmptyUtils.isNotEmpty(kdsResult.getList())) {
            this.list.addAll(kdsResult.getList());
            return;
        }
    }

    public void addPo(KdsSplitPo splitPo) {
        if (EmptyUtils.isNotEmpty(splitPo)) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.add(splitPo);
        }
    }

    public String getJsonString() {
        return GsonHelper.builderGson().toJson(list);
    }

    @Override
    public void save() {
        super.save();
        try {
            // All item saves share one transaction, and endTransaction runs in finally, so if any
            // save throws before setTransactionSuccessful the batch is not committed.
            DBManager.getDaoSession().getDatabase().beginTransaction();
            for (KdsSplitPo item : list) {
                item.save();
            }
            DBManager.getDaoSession().getDatabase().setTransactionSuccessful();
        } finally {
            DBManager.getDaoSession().getDatabase().endTransaction();
        }
    }

    /**
     * Each split user is wrapped in a Dish through setDataOnly and then in a KdsSplitPo; a null or
     * empty list leaves the result unchanged, and returning this lets calls chain.
     */
    public KdsResult setSplitUsers(List<KdsInstanceSplitUser> kdsInstanceSplitUsers) {
        if (EmptyUtils.isNotEmpty(kdsInstanceSplitUsers)) {
            KdsSplitPo splitPo;
            for (KdsInstanceSplitUser user : kdsInstanceSplitUsers) {
                Dish temp = new Dish();
                temp.setDataOnly(user);
                splitPo = new KdsSplitPo(temp);
                addPo(splitPo);
            }
        }
        return this;
    }
}
