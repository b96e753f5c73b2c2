package com.ralsalor.kds.logic.api.common;

import com.ralsalor.kds.enums.KdsNotifyType;

import java.util.Set;

/**
 * 厨显消息通知服务
 *
 */
public interface IKdsNotifyService {

    /**
     * 通知收银手机叫号提示音
     * @param entityId
     * @param shopId
     * @param receiverUserIdSet
     * @param delay
     */
    void sendCallingProcessMessageToCashDesk(String entityId, String shopId, Set<String> receiverUserIdSet, int delay);

    /**
     * 按类型发送通知消息
     * @param entityId
     * @param receiverUserIdSet
     * @param type
     */
    void sendMessageByType(String entityId, Set<String> receiverUserIdSet, KdsNotifyType type);

	/**
	 * 给客户端发送下游数据更新消息
	 * @param entityId
	 * @param userIdSet
	 */
	void sendDataUpdateMessage(String entityId, Set<String> userIdSet);

	/**
	 * 给客户端延时发送下游数据更新消息
	 * @param entityId
	 * @param userIdSet
	 * @param deliverTime
	 */
	void sendDataUpdateMessageWithDelay(String entityId, Set<String> userIdSet, int deliverTime);

	/**
	 * 给客户端发送下游踢出档口消息消息
	 * @param entityId
	 * @param userId
	 * @param kdsPlanId
	 */
	void sendKdsPlanKickMessage(String entityId, String userId, String kdsPlanId);

	/**
	 * Unlike the other senders, this takes no receiver set, user id or KdsNotifyType. The entity
	 * and shop ids are its only inputs.
	 */
	void sendShopConfigUpdateMessage(String entityId, String shopId);
}
