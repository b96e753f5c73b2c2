/*
 * Carries one order's number, seat and dish instances, where each instance holds its per-KDS
 * processing entries and added items; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.ralsalor.kds.vo.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class OrderInstanceProcessDetailVO implements Serializable {
    /**
     * Initialised empty, so a new object returns an empty list, not null, until a setter replaces
     * it.
     */
    private List<InstanceVO> instanceList = new ArrayList<>();
    private Integer orderCode;
    private String seatName;

    public enum Sort {
        //排序，处理程度优先
        MARKED(1), MADE(2), COOKED(3), NOT_PROCESS(4);
        /**
         * Lower codes rank further-processed states first, from MARKED at 1 to NOT_PROCESS at 4.
         */
        private final int code;

        Sort(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Data
    public static class InstanceVO {
        //菜品 kds 状态
        private List<KDSProcess> kdsProcessList = new ArrayList<>();
        //加菜
        private List<AdditionInstance> additionList = new ArrayList<>();
        private String specName;
        private String remark;
        private String makeName;
        private String unit;
        private Double instanceNum;
        private String instanceName;
        private String instanceId;
        //套餐名称
        private String packageName;
        /**
         * Primitive int, so an unset sort reads as 0, while the boxed fields read as null.
         */
        private int sort;

        @Data
        public static class AdditionInstance {
            private Double instanceNum;
            private String instanceName;
        }

        @Data
        public static class KDSProcess {
            private Double processNum;
            private Integer processStatus;
            private Integer kdsType;
        }

    }
}
