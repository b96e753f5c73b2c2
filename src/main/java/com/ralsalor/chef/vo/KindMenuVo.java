/*
 * Serializable bean holding an id, a name, an include flag and a sort code, with plain getters and
 * setters and no logic.
 */
package com.ralsalor.chef.vo;

import java.io.Serializable;

public class KindMenuVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String kindMenuId;

    private String name;
    /**
     * An int flag that reads zero until set; the class gives no meaning to particular values.
     */
    private int isInclude;
    private String sortCode;

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(int isInclude) {
        this.isInclude = isInclude;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
}
