/*
 * Empty serializable type whose only member is a fixed serialVersionUID.
 */
package com.ralsalor.chef.query;

import java.io.Serializable;

/**
 * Type named by the chef service interfaces (IChefService); no member of it is used.
 */
public class OrderReceiptQuery implements Serializable {

    private static final long serialVersionUID = 1L;

}
