/*
 * Serializable holder of a single file path, null until setFullPath is called; nothing here opens
 * or checks the path.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;

/**
 * A print template of the shop, by the path of its file.
 */
public class ShopTemplateServer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }
}
