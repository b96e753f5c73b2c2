package com.elnolin.kds.lib.entity.headchef

/**
 * <pre>
 *     desc   : 今日订单统计视图对象
</pre> *
 */
data class TodayOrderCountVo(
        var allCount: Int? = 0,
        var normalCount: Int? = 0,
        var timeoutCount: Int? = 0,
        var makeTimeAvg: Int? = 0) {}
