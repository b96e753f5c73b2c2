/*
 * Receives the synced category list when batch cleaning is requested.
 */
package com.elnolin.kds.module.setting.cleangoods;

import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;

import java.util.List;

public interface OnCheckListener {
    void checkFragment(List<CategoryMenuVo> categoryMenuVos);
}
