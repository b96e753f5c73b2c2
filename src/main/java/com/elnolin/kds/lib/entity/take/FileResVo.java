/*
 * Serializable bean for one publicity resource of the pickup screen. It holds a short type code, a
 * download URL used for pictures or videos, a text, and two int codes, applyTo and status. All
 * fields are set without checks.
 */
package com.elnolin.kds.lib.entity.take;

import java.io.Serializable;

/**
 * A publicity resource of the pickup screen: picture or video (downloadUrl) or text.
 */
public class FileResVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive short, so it reads 0 until set; this class does not tie its values to picture,
     * video or text.
     */
    private short type;
    private String downloadUrl;
    private String text;
    private int applyTo;
    private int status;

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getApplyTo() {
        return applyTo;
    }

    public void setApplyTo(int applyTo) {
        this.applyTo = applyTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
