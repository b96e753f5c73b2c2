/*
 * Carries no data, so only its type marks it as this event.
 */
package com.elnolin.kds.library.sdk.setting.event;

public class ClearRightSettingViewEvent {

}
