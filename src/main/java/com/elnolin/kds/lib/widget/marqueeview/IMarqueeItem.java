/*
 * Contract for objects that supply a CharSequence message through marqueeMessage.
 */
package com.elnolin.kds.lib.widget.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
