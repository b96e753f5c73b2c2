package com.ralsalor.kds.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString for all four fields.
 */
@Data
public class KdsInstanceServeVO implements Serializable {

    private String instanceId;

    private int serveFlag;

    private String serveUser;

    private long serveTime;
}
