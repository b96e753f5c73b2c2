/*
 * Empty serializable type that gives the SMS-code answer a class to map onto, with nothing to
 * read.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * Answer of the SMS code call; no field of it is read.
 */
public class VerCodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
