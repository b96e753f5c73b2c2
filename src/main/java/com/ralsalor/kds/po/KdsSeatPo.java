/*
 * A record of one seat, tied to its entity and to an area through areaId, with a name, code and
 * sort position.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;

/**
 * A seat of the shop, read from the POS SEAT table.
 */
public class KdsSeatPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    /**
     * The area's string key, the same type as KdsAreaPo.id; a seat belongs to the area whose id
     * matches it.
     */
    private String areaId;
    private String name;
    private String code;
    /**
     * A boxed Integer, so it is null when the seat has no sort value; sorting must handle null
     * before unboxing.
     */
    private Integer sortCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }
}
