/*
 * Push connection contract exposed as an ARouter IProvider, with start, destroy and a check of the
 * server connection.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {
    void start();

    void destroy();

    boolean isConnectedToServer();
}
