/*
 * Any type implementing this exposes a Controller through getController.
 */
package com.elnolin.kds.lib.widget.danmu;

import com.elnolin.kds.lib.widget.danmu.control.Controller;

public interface DM {
    Controller getController();
}
