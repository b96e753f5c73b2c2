/*
 * Holds a request for a chef's order list: user and entity ids that OVal requires non-blank, an
 * optional scope, a sort string and paging fields, with Lombok generating the accessors.
 */
package com.ralsalor.kds.query;

import java.io.Serializable;

import lombok.Data;
import net.sf.oval.constraint.NotBlank;

@Data
public class QueryChefOrderParam implements Serializable {
    /**
     * 厨师ID
     */
    @NotBlank
    private String userId;
    /**
     * 实体ID
     */
    @NotBlank
    private String entityId;
    /**
     * 查询出单的分类方式
     */
    private String scope;
    /**
     * 排序（ChefOrderSortEnum）
     */
    private String sort;
    /**
     * 分页参数
     */
    private Integer pageNum = 1;
    /**
     * Paging defaults to page 1 with 10 rows when the caller sets neither; a setter call can still
     * replace either with null.
     */
    private Integer pageSize = 10;

    public enum ChefOrderSortEnum{
        BY_SEAT("by_seat", "按桌位排序"),
        BY_STATUS("by_status", "按状态排序");
        /**枚举code值*/
        private final String code;
        /**枚举描述*/
        private final String desc;

        ChefOrderSortEnum(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

}
