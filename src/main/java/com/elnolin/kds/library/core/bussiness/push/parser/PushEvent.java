/*
 * Gson target for one push message: a type tag and string payload.
 */
package com.elnolin.kds.library.core.bussiness.push.parser;

import android.support.annotation.Keep;

@Keep
public class PushEvent {
    String type;
    String data;
}
