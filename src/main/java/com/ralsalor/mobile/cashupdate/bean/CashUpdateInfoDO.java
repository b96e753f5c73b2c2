/*
 * Read-only offer data with getters only; CashUpdateManager.handlerUpdate reads property and
 * treats anything but 1, 2 or 3 as no update.
 */
package com.ralsalor.mobile.cashupdate.bean;

/**
 * An app update offered by the server: version, release notes, download url and how strongly it is
 * advised (property: 1 forced, 2 advised, 3 not advised, 4 no update).
 */
public class CashUpdateInfoDO {

    private String version;
    private String content;
    private String url;
    private int property;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getProperty() {
        return property;
    }
}
