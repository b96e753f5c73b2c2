/*
 * Empty serializable result holder; the fixed serialVersionUID keeps serialized instances
 * compatible between builds.
 */
package com.ralsalor.kds.vo.cloud;

import java.io.Serializable;

/**
 * Result type of IKdsCloudService.cloudPrint.
 */
public class PrintTaskVO implements Serializable {

    private static final long serialVersionUID = 1L;

}
