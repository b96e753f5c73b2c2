/*
 * Event object holding one KdsKindMenuVo, the same type PlanMenuListFragment.setData takes.
 */
package com.elnolin.kds.module.main.personsetting.event;

import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;

public class PlanMenuListEvent {
    public KdsKindMenuVo vo;

    public PlanMenuListEvent(KdsKindMenuVo _vo) {
        vo = _vo;
    }
}
