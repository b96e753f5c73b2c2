/*
 * An empty serializable base class with a fixed serial version.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

public class BaseKdsVo implements Serializable {


    private static final long serialVersionUID = 1L;
}
