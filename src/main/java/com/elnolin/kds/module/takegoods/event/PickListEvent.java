/*
 * Event payload pairing a public list of code strings with a single separate code string.
 */
package com.elnolin.kds.module.takegoods.event;

import java.util.List;

public class PickListEvent {

    public List<String> codes;

    public String code;

    public PickListEvent(List<String> codes, String code) {
        this.codes = codes;
        this.code = code;
    }
}
