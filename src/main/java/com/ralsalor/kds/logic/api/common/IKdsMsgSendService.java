package com.ralsalor.kds.logic.api.common;

/**
 * 厨显发送消息服务接口
 *
 */
public interface IKdsMsgSendService {

    /**
     * 发送消息方法
     *
     * @param sendTopic
     * @param msg
     * @param delay
     * @return
     */
    String send(String sendTopic, Object msg, int delay);
}
