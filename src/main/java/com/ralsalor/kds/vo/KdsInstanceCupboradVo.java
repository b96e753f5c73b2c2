/*
 * Has no fields, so an instance carries nothing beyond its type and serializes with no data.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

/**
 * Result type of IKdsService.assignCupboardBox.
 */
public class KdsInstanceCupboradVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
