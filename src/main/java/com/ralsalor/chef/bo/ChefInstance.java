/*
 * Empty serializable base class whose only member is a fixed serialVersionUID.
 */
package com.ralsalor.chef.bo;

import java.io.Serializable;

/**
 * Type named by the chef service interfaces; ChefInstancePublicVo extends it and uses none of its members.
 */
public class ChefInstance implements Serializable {

    private static final long serialVersionUID = 1L;

}
