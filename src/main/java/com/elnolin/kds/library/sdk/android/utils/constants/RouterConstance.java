/*
 * Holds the app's page route paths as constants, grouped into one nested interface per feature
 * module. Each group has a root path starting with "/" and one or more page routes made by
 * appending a single relative segment to that root. Interface fields are implicitly public, static
 * and final, so every route here is a compile-time constant string.
 */
package com.elnolin.kds.library.sdk.android.utils.constants;

import android.support.annotation.Keep;

/**
 * Description：All router routes of the cloudruns are centralized
 * <p>
 * Notice:
 * <p>
 * -1. 统一使用 / ，开头且后面不能使用 /
 * -2. 最高一级路由使用 / 开头，后面只有相对路径
 * -3. 路由路径定义分为两级，路由组(非跳转)和具体页面路由
 *
 * @Keep 是对 lib 生效的
 */
@Keep
public interface RouterConstance {



    ///////////////////////////////////////////////////////////////////////////
    // Main 模块
    ///////////////////////////////////////////////////////////////////////////
    interface Main {

        /**
         * 主项目
         */
        String MAIN = "/main";


        /**
         * Resolves to "/main/init". Page routes are always two levels: the group root plus one
         * segment.
         */
        String VIEW_MAIN_INIT = MAIN + "/init";

        String VIEW_MAIN_LOGIN = MAIN + "/login";

    }


    ///////////////////////////////////////////////////////////////////////////
    // Make 模块
    ///////////////////////////////////////////////////////////////////////////
    interface Make {

        /**
         * 待出品
         */
        String MAKE = "/make";


        /**
         * Resolves to "/make/makeroot". This is the only page route in the Make group.
         */
        String VIEW_MAKE_ROOT = MAKE + "/makeroot";

    }


    ///////////////////////////////////////////////////////////////////////////
    // Swipe 模块
    ///////////////////////////////////////////////////////////////////////////
    interface Swipe {

        /**
         * 待刷
         */
        String SWIPE = "/swipe";

        String VIEW_SWIPE_ROOT = SWIPE + "/swiperoot";

    }


    ///////////////////////////////////////////////////////////////////////////
    // Setting 模块
    ///////////////////////////////////////////////////////////////////////////
    interface Setting {

        /**
         * setting
         */
        String SETTING = "/setting";

        String VIEW_SETTING_ROOT = SETTING + "/settingroot";

    }


    ///////////////////////////////////////////////////////////////////////////
    // User 模块
    ///////////////////////////////////////////////////////////////////////////
    interface User {

        /**
         * user
         */
        String USER = "/user";

        String VIEW_USER_ROOT = USER + "/userroot";

    }



    ///////////////////////////////////////////////////////////////////////////
    // WorkingPlan 模块
    ///////////////////////////////////////////////////////////////////////////
    interface WorkingPlan {

        /**
         * workingplan
         */
        String WORKINGPLAN = "/workingplan";

        /**
         * Resolves to "/workingplan/workingplanroot". The field name is used as it stands by
         * callers.
         */
        String VIEW_WORKING_PALN_ROOT = WORKINGPLAN + "/workingplanroot";

    }

}
