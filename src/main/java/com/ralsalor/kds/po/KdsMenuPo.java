/*
 * A record of one dish with its category's id and name stored beside it, plus a code, a consume
 * value and a sort position.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;

/**
 * A dish, read from the POS MENU table.
 */
public class KdsMenuPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String kindMenuId;
    /**
     * The category name is stored on the dish itself, next to kindMenuId, so it only changes when
     * this field is set again.
     */
    private String kindMenuName;
    private String name;
    private String code;
    /**
     * A boxed Integer, so it is null when absent; check it before unboxing.
     */
    private Integer consume;
    /**
     * An Integer here, unlike the String sortCode in KdsKindMenuPo, so dishes sort numerically
     * once nulls are dealt with.
     */
    private Integer sortCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getKindMenuName() {
        return kindMenuName;
    }

    public void setKindMenuName(String kindMenuName) {
        this.kindMenuName = kindMenuName;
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

    public Integer getConsume() {
        return consume;
    }

    public void setConsume(Integer consume) {
        this.consume = consume;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }
}
