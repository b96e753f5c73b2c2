/*
 * Integer codes 0 to 3 naming the screens from which the workshop setting fragment is reached.
 */
package com.elnolin.kds.lib.entity.common;

public interface RouterParamsConstant {
    interface SettingWorkShopFragment {
        int FROM_PROFILE_FRAGMENT = 0;
        int FROM_LOGIN = 1;
        int FROM_HEAD_CHEF_SETTING = 2;
        int FROM_HEAD_CHEF_MAIN = 3;

    }
}
