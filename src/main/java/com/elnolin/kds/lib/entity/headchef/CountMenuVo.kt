package com.elnolin.kds.lib.entity.headchef

/**
 * areaId is required only when counting by area; nothing here enforces that.
 */
data class CountMenuVo(
    var name: String? = null, //出餐口名称、区域名称、地点名称
    var type: String? = null, //按出餐口、区域、地点统计
    var areaId: String? = null, // 区域id 按区域统计必填
    var orderFrom: Int? = 0, //餐别
    var orderKind: Int? = 0//餐吧
)
