package com.ralsalor.kds.po;

/**
 * A cook's action on one split as a client sends it to the LAN master: the same message the
 * client builds as com.elnolin.kds.lib.entity.common.KdsSplitPo.
 */
public class KdsSplitPo extends com.elnolin.kds.lib.entity.common.KdsSplitPo {
}
