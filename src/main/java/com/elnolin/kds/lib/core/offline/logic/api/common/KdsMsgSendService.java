/*
 * Offline message sender that sends nothing: send always returns an empty string, whatever
 * business, body or bizType it is given.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import com.ralsalor.kds.logic.api.common.IKdsMsgSendService;

import javax.inject.Inject;

public class KdsMsgSendService implements IKdsMsgSendService {


    @Inject
    public KdsMsgSendService() {
    }

    @Override
    public String send(String business, Object body, int bizType) {
        return "";
    }
}
