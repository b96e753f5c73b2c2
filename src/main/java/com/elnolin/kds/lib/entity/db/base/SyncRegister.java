/*
 * Maps upper-cased sync names to entity classes so KdsTableUtils can get a DAO for an entity from
 * its getSyncName. The single instance lives in the holder class Single and is created on the
 * first getClass call with a non-empty name, when the private constructor runs register to fill
 * the map. Lookup ignores case, since both the stored keys and the queried name are upper-cased.
 * An unknown name gives null, which KdsTableUtils treats as unregistered, returning 0 without
 * writing. A table missing from register therefore never syncs.
 */
package com.elnolin.kds.lib.entity.db.base;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.db.cashline.ActionTable;
import com.elnolin.kds.lib.entity.db.cashline.AreaTable;
import com.elnolin.kds.lib.entity.db.cashline.CashSessionTable;
import com.elnolin.kds.lib.entity.db.cashline.KindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.LabelConfigTable;
import com.elnolin.kds.lib.entity.db.cashline.MenuTable;
import com.elnolin.kds.lib.entity.db.cashline.MergeKindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.RoleAction;
import com.elnolin.kds.lib.entity.db.cashline.RoleTable;
import com.elnolin.kds.lib.entity.db.cashline.SeatTable;
import com.elnolin.kds.lib.entity.db.cashline.ShopTemplateTable;
import com.elnolin.kds.lib.entity.db.cashline.UserRoleTable;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsConfigTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceBillTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanUserTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitStatusTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsSplitUserTable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 表注册类
 */
public class SyncRegister {

    /**
     * Filled only during construction and only read afterwards; keys are upper-case sync names.
     */
    private ConcurrentHashMap<String, Class> classConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Holder class: the JVM initializes it once, on first access, so the instance and its map are
     * built exactly once.
     */
    static class Single {
        static SyncRegister sInstace = new SyncRegister();
    }

    /**
     * Example: "kdsplan" becomes "KDSPLAN" and maps to KdsPlanTable; an empty or null name returns
     * null without creating the instance.
     */
    public static Class<?> getClass(String name) {
        if (EmptyUtils.isNotEmpty(name)) {
            return Single.sInstace.classConcurrentHashMap.get(name.toUpperCase());
        }
        return null;
    }

    private SyncRegister() {
        register();
    }

    private void register() {
        try {
            //注册bos 中的表类型
            classConcurrentHashMap.put("ACTION".toUpperCase(), ActionTable.class);
            classConcurrentHashMap.put("AREA".toUpperCase(), AreaTable.class);
            classConcurrentHashMap.put("KINDMENU".toUpperCase(), KindMenuTable.class);
            classConcurrentHashMap.put("MENU".toUpperCase(), MenuTable.class);
            // Keys are sync names, not class names: MERGEDKINDMENU maps to MergeKindMenuTable and
            // USERINFO to UserTable.
            classConcurrentHashMap.put("MERGEDKINDMENU".toUpperCase(), MergeKindMenuTable.class);
            classConcurrentHashMap.put("ROLEACTION".toUpperCase(), RoleAction.class);
            classConcurrentHashMap.put("SEAT".toUpperCase(), SeatTable.class);
            classConcurrentHashMap.put("USERINFO".toUpperCase(), UserTable.class);
            classConcurrentHashMap.put("USERROLE".toUpperCase(), UserRoleTable.class);
            // USERSESSION maps to CashSessionTable, so the key must match getSyncName, not the
            // class.
            classConcurrentHashMap.put("USERSESSION".toUpperCase(), CashSessionTable.class);
            classConcurrentHashMap.put("ROLE".toUpperCase(), RoleTable.class);
            // FUNCFIELDDOWNLOAD maps to LabelConfigTable.
            classConcurrentHashMap.put("FUNCFIELDDOWNLOAD".toUpperCase(), LabelConfigTable.class);
            classConcurrentHashMap.put("SHOPTEMPLATE".toUpperCase(), ShopTemplateTable.class);

            //Kds 的同步表
            classConcurrentHashMap.put("KdsConfig".toUpperCase(), KdsConfigTable.class);
            // Mixed-case names are upper-cased on insert, so KdsInstance is stored as KDSINSTANCE
            // and any casing of the sync name finds it.
            classConcurrentHashMap.put("KdsInstance".toUpperCase(), KdsInstanceTable.class);
            classConcurrentHashMap.put("KdsInstanceBill".toUpperCase(), KdsInstanceBillTable.class);
            classConcurrentHashMap.put("KdsInstanceSplit".toUpperCase(), KdsInstanceSplitTable.class);
            classConcurrentHashMap.put("KdsInstanceSplitUser".toUpperCase(), KdsInstanceSplitUserTable.class);
            classConcurrentHashMap.put("KdsOrder".toUpperCase(), KdsOrderTable.class);
            classConcurrentHashMap.put("KdsPlan".toUpperCase(), KdsPlanTable.class);
            classConcurrentHashMap.put("KdsPlanMenu".toUpperCase(), KdsPlanMenuTable.class);
            classConcurrentHashMap.put("KdsPlanSeat".toUpperCase(), KdsPlanSeatTable.class);
            classConcurrentHashMap.put("KdsPlanOrderKind".toUpperCase(), KdsPlanOrderKindTable.class);
            classConcurrentHashMap.put("KdsPlanUser".toUpperCase(), KdsPlanUserTable.class);
            classConcurrentHashMap.put("KdsSplitStatus".toUpperCase(), KdsSplitStatusTable.class);
            classConcurrentHashMap.put("KdsSplitUser".toUpperCase(), KdsSplitUserTable.class);
        } catch (Exception e) {
        }
    }
}
