/*
 * Carries a public, mutable plan name string that only the constructor sets.
 */
package com.elnolin.kds.library.sdk.push.event;

/**
 * Description：做法计划更改事件
 */
public class WorkingPlanChangeEvent {
  public String planName;

  public WorkingPlanChangeEvent(String planName) {
    this.planName = planName;
  }
}
