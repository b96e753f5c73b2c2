package com.elnolin.kds.library.sdk.push;

import java.util.List;

/**
 * Description：推送相关的唯一接口
 */
public interface IPushService {

  /**
   * 初始化推送
   */
  void inital();

  /**
   * 获取当前状态
   */
  String status();

  /**
   * 添加日志
   */

  void addHistory(String msg);

  /**
   * 获取为推送历史记录
   */

  List<String> history();

  /**
   * 推送消息
   */
  void push(String msg);

  /**
   * 推送结束
   */
  void destroy();
}
