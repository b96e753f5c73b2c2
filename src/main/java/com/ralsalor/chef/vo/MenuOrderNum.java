/*
 * Empty serializable type whose only member is a fixed serialVersionUID.
 */
package com.ralsalor.chef.vo;

import java.io.Serializable;

/**
 * Type named by the chef service interfaces (IChefService); no member of it is used.
 */
public class MenuOrderNum implements Serializable {

    private static final long serialVersionUID = 1L;

}
