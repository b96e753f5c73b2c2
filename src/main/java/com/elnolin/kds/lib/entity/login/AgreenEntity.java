/*
 * Serializable holder for a single text field, content. It is null until it is set or
 * deserialised, and it has a plain getter and setter.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * The agreement text shown when a third-party account is bound to a phone.
 */
public class AgreenEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
