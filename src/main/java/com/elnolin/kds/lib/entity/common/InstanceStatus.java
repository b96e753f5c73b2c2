/*
 * Collects the integer and string codes used for dish instances, orders, marking, matching and
 * head-chef boards, plus one check on an InstanceSplitUserTable row. Codes are plain ints grouped
 * only by name prefix, and values repeat across groups: SETMEAL and INSTANCE_STATUS_CANCEL are
 * both 3, and COMBINE and INSTANCE_STATUS_NORMAL are both 2. A value therefore means something
 * only against the field it was read from. isInstanceNeedHandle reads the row's kdsType to pick
 * which one of its cook, make or mark status fields to test.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

public class InstanceStatus {
    public static final int NOT_ADD_DISH = 0;
    public static final int ADD_DISH = 1;

    public static final int INSTANCE_STATUS_NOT_CONFIRM = 1;
    public static final int INSTANCE_STATUS_NORMAL = 2;
    public static final int INSTANCE_STATUS_CANCEL = 3;
    public static final int INSTANCE_STATUS_CHANGE = 8;
    public static final int SETMEAL = 3;//自定义
    public static final int COMBINE = 2;//自定义
    public static final int PRE_CON_NONE = 0;//不预实体化
    public static final int PRE_CON_COOK = 1;//预烹饪
    public static final int PRE_CON_MAKE = 4;//预制作
    public static final int ADDITION = 12;//加料
    public static final int NORMAL = 1;//普通

    public static final int MARK_NEED_HANDLE = 1;//待杀菁
    public static final int MARK_HANDLED = 2;//已杀菁
    public static final int MARK_PART_HANDLED = 3;//部分被杀菁
    public static final int MARK_FLAG = 4;//杀菁标识
    public static final int TABLE_CHANGE_STATUS_WAIT = 1; //换台等待
    public static final int TABLE_CHANGE_STATUS_HURRY = 1;//换台加急
    public static final int TABLE_CHANGE_STATUS_GIFT = 1;//赠菜
    public static final int COMBINESUB = 10;
    public static final int SETMEALSUB = 11;
    public static int STATUS_UNMATCHED;
    public static int STATUS_MATCHED = 1;//已配对

    public static final int STATUS_INVALID = 0;//多对一（配对）时，子实例的状态为作废，无意义
    public static final int STATUS_VALID = 1;//多对一（配对）时，子实例的状态为正常
    public static final int RETREAT_CONFIRMED_OREDE_CANCEL = 1;  //已起菜撤单
    public static final int RETREAT_CONFIRMED_INSTANCE_CANCEL = 0;//未起菜撤单
    public static final int ORDER_STATUS_NORMAL = 1;//正常
    public static final int ORDER_STATUS_MERGE = 2;//有合单
    public static final int ORDER_STATUS_CANCEL = 3;//有单退
    public static final int ORDER = -1;//有订单
    public static final int ORDER_STATUS_FINISH = 4;//已完成

    public static final int TABLE_CHANGE_STATUS_WAIT_NORMAL = 0;
    public static final int TABLE_CHANGE_STATUS_HURRY_NORMAL = 0;
    public static final int TABLE_CHANGE_STATUS_GIFT_NORAML = 0;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which fits in int arithmetic
     * before it is widened to long.
     */
    public static final long INVALID_INTERVAL = 24 * 60 * 60 * 1000;//过期时间间隔

    public static final String MENU_GTROUP_ALL = "-1";
    public static final int MANUF_NEED_HANDLE = 1;
    public static final int MANUF_HANDLED = 2;

    public static final int MATCH_NEED_HANDLE = 1;
    public static final int MATCH_HANDLED = 2;
    public static final int MATCH_SUSPEND = 3;
    public static final int MATCH_MARK_FLAG = 4;
    /**
     * Lies outside the 1 to 4 range of the other MATCH_ codes, so it cannot collide with them.
     */
    public static final int MATCH_HANDLED_FORCE = 101;//已配对强制完成

    public static final int STATUS_NEED_HANDLE = 1;//需处理
    public static final int STATUS_HANDLED = 2;//已处理

    /**
     * String codes for order types and board states, with parallel int codes for the same five
     * states: EMPTY 1, FINISH 2, WAIT 3, IN_PROGRESS 4, TIMEOUT 5.
     */
    public static class HeadChef {
        public static String TYPE_SEAT = "SEAT";  //点菜
        public static String TYPE_DELIVER = "DELIVER";  //配送
        public static String TYPE_NO_SEAT = "NO_SEAT";  //无人点
        public static String TYPE_PACK = "PACK";  //打包


        public static String STATUS_WAIT = "WAIT";//待开始
        public static String STATUS_IN_PROGRESS = "IN_PROGRESS";  //进行中
        public static String STATUS_FINISH = "FINISH";  //已完成
        public static String STATUS_EMPTY = "EMPTY";  //空闲中
        public static String STATUS_TIMEOUT = "TIMEOUT";  //已超时

        public static int STATUS_CHEF_EMPTY = 1;  //空闲中
        public static int STATUS_CHEF_FINISH = 2;  //已完成
        public static int STATUS_CHEF_WAIT = 3;  //待开始
        public static int STATUS_CHEF_IN_PROGRESS = 4;  //进行中
        public static int STATUS_CHEF_TIMEOUT = 5;  //已超时
    }

    /**
     * Returns false on null; otherwise it is true only when the status field matching kdsType is
     * still pending: kdsType 1 with cookStatus 1, kdsType 4 with makeStatus 1, or kdsType 2 with
     * markStatus 1 or 3 (partly handled). For example, kdsType 4 with makeStatus 2 gives false,
     * and any other kdsType, such as 3, always gives false.
     */
    public static boolean isInstanceNeedHandle(InstanceSplitUserTable splitUserTable) {
        return splitUserTable != null && ((splitUserTable.getCookStatus() == InstanceStatus.MANUF_NEED_HANDLE && splitUserTable.getKdsType() == InstanceStatus.PRE_CON_COOK)
                || (splitUserTable.getMakeStatus() == InstanceStatus.MANUF_NEED_HANDLE && splitUserTable.getKdsType() == InstanceStatus.PRE_CON_MAKE)
                || ((splitUserTable.getMarkStatus() == InstanceStatus.MANUF_NEED_HANDLE || splitUserTable.getMarkStatus() == InstanceStatus.MARK_PART_HANDLED) && splitUserTable.getKdsType() == 2));//杀菁
    }
}
