/*
 * Event with an int type; plan detail posts 1 and menu list posts 2.
 */
package com.elnolin.kds.module.main.personsetting.event;

public class BackEvent {
    public int type;

    public BackEvent(int type) {
        this.type = type;
    }
}
