package com.elnolin.kds.lib.widget.danmu.control;

/**
 * Drives a scrolling-message (danmu) view; handed out through DM.getController().
 */
public class Controller {
}
