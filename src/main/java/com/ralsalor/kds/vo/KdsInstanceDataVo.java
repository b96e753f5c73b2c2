/*
 * Wraps a list of KdsInstanceSplitUser so it can be passed as one serializable object.
 */
package com.ralsalor.kds.vo;

import com.ralsalor.kds.bo.KdsInstanceSplitUser;

import java.io.Serializable;
import java.util.List;

public class KdsInstanceDataVo implements Serializable {

    /**
     * Has no initializer, so it stays null until setKdsInstanceSplitUserList is called.
     */
    private List<KdsInstanceSplitUser> kdsInstanceSplitUserList;

    public List<KdsInstanceSplitUser> getKdsInstanceSplitUserList() {
        return kdsInstanceSplitUserList;
    }

    public void setKdsInstanceSplitUserList(List<KdsInstanceSplitUser> kdsInstanceSplitUserList) {
        this.kdsInstanceSplitUserList = kdsInstanceSplitUserList;
    }
}
