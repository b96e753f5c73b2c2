package com.ralsalor.kds.query;

import java.io.Serializable;

import lombok.Data;
import net.sf.oval.constraint.NotNull;

/**
 * 云端叫号请求参数
 */
@Data
public class CloudPickupRequest implements Serializable {

    /**
     * 实体
     */
    @NotNull
    private String entityId;

    /**
     * 订单id
     */
    @NotNull
    private String orderId;

    /**
     * 操作id
     */
    @NotNull
    private String userId;

    /**
     * 是否需要叫号
     */
    @NotNull
    private Boolean doPickup;
}
