/*
 * Carries no data: an empty Serializable type whose only member is a fixed serialVersionUID.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;

/**
 * Hot-patch answer of the cash root (check_app_update); no field of it is read.
 */
public class CashPatchInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

}
