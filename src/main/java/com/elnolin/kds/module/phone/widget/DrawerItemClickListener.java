/*
 * Callback that a drawer view calls with the tapped row's position and its DrawerVo.
 */
package com.elnolin.kds.module.phone.widget;

import com.elnolin.kds.lib.entity.phone.DrawerVo;

/**
 * Description：首页侧边栏item点击事件
 */
public interface DrawerItemClickListener {

    void onItemClick(int position, DrawerVo drawerVo);

}
