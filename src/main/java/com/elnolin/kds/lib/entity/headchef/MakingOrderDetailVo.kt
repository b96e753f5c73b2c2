package com.elnolin.kds.lib.entity.headchef

/**
 * kdsCloudInstanceVolist has no default, so every construction must pass it; status holds its
 * codes as a String.
 */
data class MakingOrderDetailVo(
    var orderFromName: String? = null, //餐别名称
    var areaName: String? = null, //区域名称
    var seatName: String? = null, //桌位名
    var orderCode: String? = null, //订单号
    var allCount: Double? = 0.0,// 品项总数
    var finishCount: Double? = 0.0, //已出品项数
    var status: String? = null, //订单状态（1、对接 2、已接单 3、出单 4、完成）
    var type: String? = null ,//单据类型（堂食 TA 外卖 预点）
    var openTime: Long? = 0, //开单时间
    var kdsCloudInstanceVolist: List<KdsCloudInstanceVo>
)
