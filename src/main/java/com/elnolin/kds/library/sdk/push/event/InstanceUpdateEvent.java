package com.elnolin.kds.library.sdk.push.event;

import com.elnolin.kds.library.core.framework.monitor.tracker.ext.TrackEvent;

/**
 * Description：实例更新事件
 */
public class InstanceUpdateEvent extends TrackEvent {

}
