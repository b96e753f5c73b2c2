package com.elnolin.kds.lib.entity.event;

/**
 * 用户被T
 */
public class UserKickEvent {
}
