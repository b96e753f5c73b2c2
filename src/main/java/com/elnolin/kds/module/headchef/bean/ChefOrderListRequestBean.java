/*
 * Plain request fields for a paged, sorted head-chef order list query.
 */
package com.elnolin.kds.module.headchef.bean;

public class ChefOrderListRequestBean {

    public String userId;
    public String entityId;
    public String scope;
    public int pageNum;
    public int pageSize;
    public String sort;

}
