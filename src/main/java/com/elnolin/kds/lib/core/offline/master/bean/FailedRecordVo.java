/*
 * Plain serializable pair naming one refused record; the setters store what they get without
 * checks, so either field may be null.
 */
package com.elnolin.kds.lib.core.offline.master.bean;

import java.io.Serializable;

/**
 * A record the cloud refused on upload: its table (sync name) and id.
 */
public class FailedRecordVo implements Serializable {

    /**
     * A fixed version keeps serialized records readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
