/*
 * Maps cash-side order, instance and bill beans and local seat, area, menu and kind-menu table
 * rows into KDS business and persistence objects, and derives a KDS instance split from a KDS
 * instance. Every converter is a static overload named convert that returns null for null input,
 * so callers can pass lookups straight through. Converted orders and instances get fresh load and
 * modify times from the system clock, while bills and splits start with cook and mark status
 * reset. The KdsInstance produced by the instance converter can be fed into the split converter,
 * which fills the split's progress counters with zero defaults.
 */
package com.elnolin.kds.lib.core.offline.logic.utils;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceBill;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.ralsalor.kds.po.KdsAreaPo;
import com.ralsalor.kds.po.KdsKindMenuPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstance;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstanceBill;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseOrder;
import com.elnolin.kds.lib.entity.db.cashline.AreaTable;
import com.elnolin.kds.lib.entity.db.cashline.KindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.MenuTable;
import com.elnolin.kds.lib.entity.db.cashline.SeatTable;

public class BoUtil {

    /**
     * Copies order fields one to one, except that a null orderFrom or orderKind gets a default and
     * the load and modify times come from the clock at conversion rather than from the source
     * order.
     */
    public static KdsOrder convert(BaseOrder baseOrder) {
        if (baseOrder == null) {
            return null;
        }

        KdsOrder kdsOrder = new KdsOrder();
        kdsOrder.setOrderId(baseOrder.getId());
        kdsOrder.setEntityId(baseOrder.getEntityId());
        kdsOrder.setSeatId(baseOrder.getSeatId());
        kdsOrder.setCode(baseOrder.getCode());
        kdsOrder.setAreaId(baseOrder.getAreaId());
        // A null orderFrom becomes 0; any other value is unboxed and cast to int, so a stored 3
        // stays 3.
        kdsOrder.setOrderFrom(baseOrder.getOrderFrom() == null ? 0 : (int) baseOrder.getOrderFrom());
        // orderKind defaults to 1, not 0, when the source leaves it null.
        kdsOrder.setOrderKind(baseOrder.getOrderKind() == null ? 1 : (int) baseOrder.getOrderKind());
        kdsOrder.setMealMark(baseOrder.getMealMark());
        kdsOrder.setSeatMark(baseOrder.getSeatMark());
        kdsOrder.setStatus(baseOrder.getStatus());
        kdsOrder.setMemo(baseOrder.getMemo());
        kdsOrder.setIsWait(baseOrder.getIsWait());
        kdsOrder.setOpenTime(baseOrder.getOpenTime());
        // Both timestamps are read from the clock separately, so they can differ by a millisecond.
        kdsOrder.setLoadTime(System.currentTimeMillis());
        kdsOrder.setPeopleCount(baseOrder.getPeopleCount());
        kdsOrder.setModifyTime(System.currentTimeMillis());
        kdsOrder.setLastVer(baseOrder.getLastVer());
        kdsOrder.setIsValid(baseOrder.getIsValid());

        return kdsOrder;
    }

    /**
     * Builds a KdsInstance field by field; hasAddition defaults to 0 when null, and the gift flag
     * is derived from opType rather than copied.
     */
    public static KdsInstance convert(BaseInstance baseInstance) {
        if (baseInstance == null) {
            return null;
        }

        KdsInstance kdsInstance = new KdsInstance();
        kdsInstance.setInstanceId(baseInstance.getId());
        kdsInstance.setOrderId(baseInstance.getOrderId());
        kdsInstance.setInstanceName(baseInstance.getName());
        kdsInstance.setMenuId(baseInstance.getMenuId());
        kdsInstance.setKindMenuId(baseInstance.getKindMenuId());
        kdsInstance.setMakename(baseInstance.getMakeName());
        kdsInstance.setKind(baseInstance.getKind());
        kdsInstance.setParentId(baseInstance.getParentId());
        kdsInstance.setEntityId(baseInstance.getEntityId());
        kdsInstance.setNum(baseInstance.getNum());
        kdsInstance.setUnit(baseInstance.getUnit());
        kdsInstance.setAccountNum(baseInstance.getAccountNum());
        kdsInstance.setAccountUnit(baseInstance.getAccountUnit());
        kdsInstance.setStatus(baseInstance.getStatus());
        kdsInstance.setTaste(baseInstance.getTaste());
        kdsInstance.setSpecDetailName(baseInstance.getSpecDetailName());
        kdsInstance.setIsWait(baseInstance.getIsWait());
        kdsInstance.setLoadTime(System.currentTimeMillis());
        kdsInstance.setModifyTime(System.currentTimeMillis());
        kdsInstance.setLastVer(baseInstance.getLastVer());
        kdsInstance.setIsValid(baseInstance.getIsValid());
        kdsInstance.setHasAddition(baseInstance.getHasAddition() == null ? 0 : (int) baseInstance.getHasAddition());
        kdsInstance.setOriginId(baseInstance.getOriginId());
        // opType is a bit set: 12 (cancel 4 plus give 8) gives gift 1, while 4 or null gives 0.
        kdsInstance.setGift(judgeIsGive(baseInstance.getOpType()));
        return kdsInstance;
    }

    /**
     * Builds a KDS bill and starts its KDS-side state fresh: uncooked, unmarked, confirmFlag 0 and
     * kdsLastVer 0, independent of the source lastVer, which is still copied.
     */
    public static KdsInstanceBill convert(BaseInstanceBill baseInstanceBill) {
        if (baseInstanceBill == null) {
            return null;
        }

        KdsInstanceBill kdsInstanceBill = new KdsInstanceBill();
        kdsInstanceBill.setInstanceBillId(baseInstanceBill.getId());
        kdsInstanceBill.setInstanceId(baseInstanceBill.getInstanceId());
        kdsInstanceBill.setEntityId(baseInstanceBill.getEntityId());
        kdsInstanceBill.setOpNum(baseInstanceBill.getOpNum());
        kdsInstanceBill.setOpType(baseInstanceBill.getOpType());
        kdsInstanceBill.setMenuId(baseInstanceBill.getMenuId());
        kdsInstanceBill.setMakeId(baseInstanceBill.getMakeId());
        kdsInstanceBill.setSpecDetailId(baseInstanceBill.getSpecDetailId());
        kdsInstanceBill.setNum(baseInstanceBill.getNum());
        kdsInstanceBill.setAccountNum(baseInstanceBill.getAccountNum());
        // currentNum and currentAccountNum start equal to the billed num and accountNum, so a bill
        // of 2 starts with currentNum 2, while num and accountNum keep the billed amounts.
        kdsInstanceBill.setCurrentNum(baseInstanceBill.getNum());
        kdsInstanceBill.setCurrentAccountNum(baseInstanceBill.getAccountNum());

        kdsInstanceBill.setWorkerId(baseInstanceBill.getWorkerId());
        kdsInstanceBill.setOpUserId(baseInstanceBill.getOpUserId());
        kdsInstanceBill.setMemo(baseInstanceBill.getMemo());
        kdsInstanceBill.setAreaId(baseInstanceBill.getAreaId());

        kdsInstanceBill.setCookStatus(MarkCookStatus.UNCOOK.getStatus());
        kdsInstanceBill.setMarkStatus(MarkCookStatus.UNMARK.getStatus());
        kdsInstanceBill.setConfirmFlag(0);
        kdsInstanceBill.setKdsLastVer(0);

        kdsInstanceBill.setOpTime(baseInstanceBill.getOpTime());
        kdsInstanceBill.setLastVer(baseInstanceBill.getLastVer());
        kdsInstanceBill.setIsValid(baseInstanceBill.getIsValid());
        return kdsInstanceBill;
    }

    /**
     * Derives a split covering the whole instance: display quantities start equal to num and
     * accountNum, the bill id is an empty string rather than null, and the split is marked valid
     * whatever the instance's own isValid is.
     */
    public static KdsInstanceSplit convert(KdsInstance kdsInstance) {
        if (kdsInstance == null) {
            return null;
        }

        KdsInstanceSplit kdsInstanceSplit = new KdsInstanceSplit();

        kdsInstanceSplit.setEntityId(kdsInstance.getEntityId());
        kdsInstanceSplit.setInstanceBillId("");
        kdsInstanceSplit.setInstanceId(kdsInstance.getInstanceId());
        kdsInstanceSplit.setOrderId(kdsInstance.getOrderId());
        kdsInstanceSplit.setInstanceName(kdsInstance.getInstanceName());
        kdsInstanceSplit.setMenuId(kdsInstance.getMenuId());

        kdsInstanceSplit.setNum(kdsInstance.getNum());
        kdsInstanceSplit.setAccountNum(kdsInstance.getAccountNum());
        kdsInstanceSplit.setDisplayNum(kdsInstance.getNum());
        kdsInstanceSplit.setDisplayAccountNum(kdsInstance.getAccountNum());
        kdsInstanceSplit.setInstanceStatus(kdsInstance.getStatus());
        kdsInstanceSplit.setIsValid(1);

        // Runs after the copies above and writes only progress, confirmation and version fields,
        // so the quantities and ids set here survive.
        splitDefault(kdsInstanceSplit);
        return kdsInstanceSplit;
    }

    /**
     * Puts a split in its starting state: cooked and marked counts and times 0, users empty
     * strings, statuses UNCOOK and UNMARK, both cancel confirm flags 0 and lastVer 0.
     */
    private static void splitDefault(KdsInstanceSplit kdsInstanceSplit) {
        kdsInstanceSplit.setCookedNum(0d);
        kdsInstanceSplit.setMarkedNum(0d);

        kdsInstanceSplit.setCookStatus(MarkCookStatus.UNCOOK.getStatus());
        kdsInstanceSplit.setCookTime(0L);
        kdsInstanceSplit.setCookUser("");

        kdsInstanceSplit.setMarkStatus(MarkCookStatus.UNMARK.getStatus());
        kdsInstanceSplit.setMarkTime(0L);
        kdsInstanceSplit.setMarkUser("");

        kdsInstanceSplit.setInstanceCancelConfirmFlag(0);
        kdsInstanceSplit.setOrderCancelConfirmFlag(0);
        kdsInstanceSplit.setLastVer(0);
        kdsInstanceSplit.setIsValid(1);
    }

    /**
     * The seat, area, menu and kind-menu converters take the target id from cashid; fields not
     * listed keep the target object's defaults.
     */
    public static KdsSeatPo convert(SeatTable seatTable) {
        if (seatTable == null) {
            return null;
        }
        KdsSeatPo seatPo = new KdsSeatPo();
        seatPo.setId(seatTable.getCashid());
        seatPo.setAreaId(seatTable.getAreaId());
        seatPo.setEntityId(seatTable.getEntityId());
        seatPo.setName(seatTable.getName());
        seatPo.setCode(seatTable.getCode());
        seatPo.setSortCode(seatTable.getSortCode());
        return seatPo;
    }

    public static KdsAreaPo convert(AreaTable areaTable) {
        if (areaTable == null) {
            return null;
        }
        KdsAreaPo kdsAreaPo = new KdsAreaPo();
        kdsAreaPo.setCode(areaTable.getCode());
        kdsAreaPo.setEntityId(areaTable.getEntityId());
        kdsAreaPo.setId(areaTable.getCashid());
        kdsAreaPo.setMemo(areaTable.getMemo());
        kdsAreaPo.setName(areaTable.getName());
        kdsAreaPo.setSortCode(areaTable.getSortCode());

        return kdsAreaPo;
    }

    public static KdsMenuPo convert(MenuTable menuTable) {
        if (menuTable == null) {
            return null;
        }
        KdsMenuPo menuPo = new KdsMenuPo();

        menuPo.setName(menuTable.getName());
        menuPo.setConsume(menuTable.getConsume());
        menuPo.setCode(menuTable.getCode());
        menuPo.setKindMenuId(menuTable.getKindMenuId());
        menuPo.setId(menuTable.getCashid());
        menuPo.setSortCode(menuTable.getSortCode());
        return menuPo;
    }


    /**
     * Only name, id, code and sortCode are copied for a kind menu.
     */
    public static KdsKindMenuPo convert(KindMenuTable kindMenuTable) {
        if (kindMenuTable == null) {
            return null;
        }
        KdsKindMenuPo kindMenuPo = new KdsKindMenuPo();
        kindMenuPo.setName(kindMenuTable.getName());
        kindMenuPo.setId(kindMenuTable.getCashid());
        kindMenuPo.setCode(kindMenuTable.getCode());
        kindMenuPo.setSortCode(kindMenuTable.getSortCode());

        return kindMenuPo;
    }

    /**
     * Returns 1 only when the GIVE bit (8) is set; null and values without that bit return 0. The
     * Short is widened to int and boxed for isGive.
     */
    private static int judgeIsGive(Short opType) {
        if (opType == null) {
            return 0;
        } else {
            int flag = (int) opType;
            if (ComplexInstanceOpType.isGive(flag)) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
