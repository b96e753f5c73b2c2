/*
 * Exposes a static initConfig that takes a customer id; its body is empty, so a call has no
 * effect.
 */
package com.elnolin.kds.library.sdk.android.block;

public class DataChangeNoticeBlock {

    public  static  void  initConfig(String customerId) {
    }
}
