/*
 * Maps one pushed record, shaped like the JSON sample below, with every field kept as a string.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * Kds双向通信推送数据
 * [{"calling_code":"B01","data":"0","type":"2","uuid":"dc81bee15534c0c5c5a3bb7d76e8b451c9097447786fd3fabb929783e5e0185a"}]
 */
public class KdsPushEvent {
    public String uuid;//唯一Id，接受推送者将此ID生成一条收到此消息的通知回传给此次推送的发起方。如果需要关闭此次广播，示例：["uuid":"32435345435"];
    public String type;//0停止 1：开启
    /**
     * Kept as text, so a count must be parsed before numeric use.
     */
    public String data;//播放次数，播放的次数必须大于1
    public String calling_code;
}
