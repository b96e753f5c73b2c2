/*
 * Event object that carries one plan id as a public long.
 */
package com.elnolin.kds.module.main.personsetting.event;

public class PlanDetailEvent {
    public long planId;

    public PlanDetailEvent(long _planId) {
        planId = _planId;
    }
}
