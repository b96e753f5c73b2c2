/*
 * Wraps one named payload for syncing: the constructor serializes the object to a JSON string with
 * Gson and, for a BaseChef payload, records its lastVer as uploadver.
 */
package com.elnolin.kds.lib.core.offline.master.bean;

import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;

public class SyncData<T> {

    public String name;

    /**
     * With Gson's default exclusion, transient keeps dataObject and uploadver out of the output,
     * so serializing a SyncData emits only name and data.
     */
    transient T dataObject;
    public String data;

    transient int uploadver;

    public SyncData(String name, T dataObject) {
        this.name = name;
        this.dataObject = dataObject;
        this.data = GsonUtils.gson().toJson(dataObject);
        // Payloads that are not BaseChef leave uploadver at 0.
        if (this.dataObject instanceof BaseChef) {
            uploadver = ((BaseChef) this.dataObject).getLastVer();
        }
    }

    public int getUploadver() {
        return uploadver;
    }

    public void setUploadver(int uploadver) {
        this.uploadver = uploadver;
    }

    public T getDataObject() {
        return dataObject;
    }

    /**
     * Replacing the object does not re-serialize data, which still holds the JSON taken in the
     * constructor.
     */
    public void setDataObject(T dataObject) {
        this.dataObject = dataObject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
