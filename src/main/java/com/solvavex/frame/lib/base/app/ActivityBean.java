package com.solvavex.frame.lib.base.app;

/**
 * @Description: app bean
 */
public class ActivityBean {

}
