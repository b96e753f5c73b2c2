/*
 * Holds a list of InstanceSplitUserTable rows behind a getter and setter. The reference is stored
 * and returned as given, and may be null.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.List;

public class InstanceSplitUserData {
    List<InstanceSplitUserTable> kdsInstanceSplitUserList;


    public List<InstanceSplitUserTable> getInstanceSplitUserTableList() {
        return kdsInstanceSplitUserList;
    }

    public void setInstanceSplitUserTableList(List<InstanceSplitUserTable> instanceSplitUserTableList) {
        this.kdsInstanceSplitUserList = instanceSplitUserTableList;
    }
}
