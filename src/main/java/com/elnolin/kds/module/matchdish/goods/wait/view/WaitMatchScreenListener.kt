/*
 * Callback through which a screen reports a dish it removed after a manual match.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view

import com.elnolin.kds.lib.entity.common.GoodsDishDO

/**
 * Describe：待出菜单的界面监听
 *
 */
interface WaitMatchScreenListener {
    fun screenNormalMatch(screenId: String, goodsDishDO: GoodsDishDO)
}
