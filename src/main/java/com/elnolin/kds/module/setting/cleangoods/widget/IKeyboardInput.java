/*
 * Callback pair that a keyboard calls after text edits and on confirm.
 */
package com.elnolin.kds.module.setting.cleangoods.widget;

public interface IKeyboardInput {

    void letterInput();

    void confirmInput();

}
