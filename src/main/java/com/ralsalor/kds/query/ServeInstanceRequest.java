package com.ralsalor.kds.query;

import java.io.Serializable;

import lombok.Data;

/**
 * 上菜请求
 */
@Data
public class ServeInstanceRequest implements Serializable {
    /**
     * 实体id
     */
    private String entityId;
    /**
     * 实例id
     */
    private String instanceId;
    /**
     * 操作人id
     */
    private String opUserId;
}
