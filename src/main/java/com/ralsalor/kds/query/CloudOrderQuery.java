package com.ralsalor.kds.query;

import lombok.Data;
import net.sf.oval.constraint.NotNull;

/**
*   云端查询打印单的dto
*/
@Data
public class CloudOrderQuery {

    /** 实体ID */
    @NotNull
    private String entityId;
    /** user_id */
    @NotNull
    private String userId;
    /** 最后一个出单id */
    @NotNull
    private Long lastId;
    /** 最大条数 */
    @NotNull
    private Integer size;
    /** KDS类型 */
    @NotNull
    private Integer kdsType;
    /** 订单状态 */
    @NotNull
    private Integer orderStatus;
    /** 订单号 */
    private String orderCode;
}
