/*
 * Serializable result holder with no fields; its serialVersionUID is pinned at 1.
 */
package com.ralsalor.kds.vo.cloud;

import java.io.Serializable;

/**
 * Result type of IKdsCloudService.cloudGetKdsPlanList.
 */
public class KdsCloudPlanVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
