package com.elnolin.kds.lib.entity.headchef;

import java.util.List;

/**
 * 品项信息
 */
public class OrderInstanceProcessDetailVO {
    public String seatName; // 桌台名称
    public String orderCode; // 取餐号
    /**
     * Stays null when not supplied, rather than becoming an empty list.
     */
    public List<InstanceList> instanceList; // 品项列表
    /**
     * One item row; additionList and kdsProcessList stay null when they are absent.
     */
    public static class InstanceList{
        public String instanceId; // 品项id
        public String instanceName; // 品项名称
        public double instanceNum; // 品项数量
        public String unit; // 单位
        public String makeName; // 做法
        public String specName; // 规格
        public String packageName; // 套餐
        public String remark; // 备注
        public int sort; // 排序 1、时刻，2，时长降序，3，时长升序
        public List<AdditionInstance> additionList; // 品项加菜
        public List<KDSProcess> kdsProcessList; // 品项加工信息
    }
    public static class AdditionInstance{
        public String instanceName; // 加菜名称
        public double instanceNum; // 加菜份数
    }
    public static class KDSProcess{
        public int kdsType; // kds区域
        /**
         * A double, so a partial amount such as 1.5 of 3 portions fits.
         */
        public double processNum; // 加工份数
        public int processStatus; // 加工状态
    }
}
