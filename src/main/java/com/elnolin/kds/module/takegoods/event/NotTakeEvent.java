/*
 * Event payload holding one public list of strings.
 */
package com.elnolin.kds.module.takegoods.event;

import java.util.List;

public class NotTakeEvent {

    public List<String> datas;

    public NotTakeEvent(List<String> datas) {
        this.datas = datas;
    }
}
