/*
 * A plain record of one shop area as read from storage: its id, owning entity, name, code, sort
 * position and memo. It only holds values and checks nothing.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;

/**
 * An area of the shop, read from the POS AREA table.
 */
public class KdsAreaPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String entityId;
    private String name;
    private String code;
    /**
     * A boxed Integer, so an area without a sort value stays null; anything that sorts areas by it
     * must handle null before unboxing.
     */
    private Integer sortCode;
    /**
     * Free text carried with the area; no code here reads it.
     */
    private String memo;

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
