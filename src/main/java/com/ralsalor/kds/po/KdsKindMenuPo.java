/*
 * A record of one dish category with its id, name, code and sort position.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;

/**
 * A dish category, read from the POS KINDMENU table.
 */
public class KdsKindMenuPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String code;
    /**
     * A String here, while KdsMenuPo and KdsSeatPo store sortCode as an Integer; compared as text,
     * "10" sorts before "9".
     */
    private String sortCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
}
