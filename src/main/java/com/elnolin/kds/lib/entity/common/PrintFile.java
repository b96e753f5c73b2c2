/*
 * Pairs a URL with a file path in two public fields.
 */
package com.elnolin.kds.lib.entity.common;

public class PrintFile {

    public PrintFile(String url, String filepath) {
        this.url = url;
        this.filepath = filepath;
    }

    public String url;
    public String filepath;
}
