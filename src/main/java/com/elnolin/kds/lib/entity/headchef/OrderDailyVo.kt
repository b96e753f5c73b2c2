/*
 * One day's order statistics: order count, timeout count and average making time in seconds;
 * countDate is the only field with no default, so callers must always supply it.
 */
package com.elnolin.kds.lib.entity.headchef

data class OrderDailyVo(
    var orderCount: Int? = 0,//订单数
    var timeoutCount: Int? = 0,//超时订单数
    var makeTimeAvg: Int? = 0,//平均做单时长（秒）
    var countDate: Long //统计日期（当日订单归当日统计）
)
