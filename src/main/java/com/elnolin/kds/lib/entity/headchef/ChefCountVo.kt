/*
 * A mutable per-chef record that pairs a name and user id with a Double count of accepted orders;
 * every field is nullable and has a default.
 */
package com.elnolin.kds.lib.entity.headchef

data class ChefCountVo(
    var name: String? = null, //名称
    var userId: String? = null, //厨师id
    var count: Double? = 0.0//接单数
)
