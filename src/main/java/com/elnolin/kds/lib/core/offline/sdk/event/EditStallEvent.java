/*
 * Carries a stall plan together with the view type, an action status and the current language
 * index, each stored unchanged in a public field.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

public class EditStallEvent {
    public int viewType;
    public int status; //1 清空 2 恢复 3 修改
    public int currentype;//语言类型  0 中文 1 English 2 Tiếng Việt
    public KdsPlanEntity kdsPlanVo;


    public EditStallEvent(int viewType, int status, int currentype, KdsPlanEntity kdsPlanVo) {
        this.viewType = viewType;
        this.status = status;
        this.currentype = currentype;
        this.kdsPlanVo = kdsPlanVo;
    }
}
