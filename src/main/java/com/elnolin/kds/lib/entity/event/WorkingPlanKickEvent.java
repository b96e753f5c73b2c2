/*
 * Immutable event carrying the plan name given at construction, exposed only through its getter.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * This device was taken off the working plan planName.
 */
public class WorkingPlanKickEvent {

    private final String planName;

    public WorkingPlanKickEvent(String planName) {
        this.planName = planName;
    }

    public String getPlanName() {
        return planName;
    }
}
