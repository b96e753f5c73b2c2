/*
 * Extends BaseQuery for a dish-plan query with an entity id that OVal rejects, with error code
 * "0", when null or empty.
 */
package com.ralsalor.kds.query;

import com.jalmero.share.query.BaseQuery;

import net.sf.oval.constraint.NotEmpty;
import net.sf.oval.constraint.NotNull;

/**
*   菜品计划的查询参数封装实体
*/
public class KdsPlanMenuQuery extends BaseQuery {
	
	private static final long serialVersionUID = 1L;

    /** 实体id */
    @NotNull(errorCode="0",message = "实体entityId不能为空")
    @NotEmpty(errorCode="0",message = "实体entityId不能为空")
    private String entityId;

	public String getEntityId() {
		return entityId;
	}

	/**
	 * Stores the value unchecked; the constraints act only when OVal validates.
	 */
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
    
}
