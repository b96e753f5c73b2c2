/*
 * Holds the request routes used by the KDS client, grouped by feature in static nested classes.
 * Most values are query strings of the form ?method=namespace.name, built either from
 * KDS_API_METHOD_PREFIX or BOSS_API_METHOD_PREFIX plus a method name, or written as full literals.
 * A few in Config, App and TakeGoods are plain paths instead. Every member is a compile-time
 * constant, so values are inlined into callers and a change needs those callers recompiled.
 */
package com.elnolin.kds.lib.core.network.config;

/**
 * KDS 请求参数
 */
public class ApiConstant {
    /**
     * Bare service namespaces without ?method=; the prefixes below repeat them with a trailing dot
     * so a method name can be appended directly.
     */
    public static final String KDS_API_PATH = "com.ralsalor.kds";
    public static final String BOSS_API_PATH = "com.ralsalor.boss.center.soa";

    /**
     * Example: KDS_API_METHOD_PREFIX + "getKindMenuList" gives
     * "?method=com.ralsalor.kds.getKindMenuList".
     */
    public static final String KDS_API_METHOD_PREFIX = "?method=com.ralsalor.kds.";
    public static final String BOSS_API_METHOD_PREFIX = "?method=com.ralsalor.boss.center.soa.";

    /**
     * Parameter name for the session token, the same text as the TOKEN key in the request
     * parameter constant classes.
     */
    public static final String TOKEN = "token";

    /**
     * Routes for kind menus, calling notifications, and assigning and cancelling cupboard boxes;
     * all are built on the KDS prefix.
     */
    public static class Swipe {
        public static final String GET_KINDMENU_LIST = KDS_API_METHOD_PREFIX + "getKindMenuList";
        public static final String SEND_CALLING_NOTIFY_MSG = KDS_API_METHOD_PREFIX + "sendCallingNotifyMessage";
        //刷单备餐
        public static final String ASSIGN_CUPBOARD_BOX = KDS_API_METHOD_PREFIX + "assignCupboardBox";
        //留单补餐
        public static final String CANCEL_CUPBOARD_BOX = KDS_API_METHOD_PREFIX + "cancelCupboardBox";
    }

    /**
     * Routes for fetching, confirming and updating split instance lists; GET_All_SWIPED_DISH_LIST
     * maps to getMarkPlanInstanceSplitList, a method name unlike the constant's.
     */
    public static class DataSync {
        public static final String GET_INSTANCE_SPLIT_LIST = KDS_API_METHOD_PREFIX + "getInstanceSplitList";
        public static final String CONFIRM_GET_INSTANCE_SPLIT_LIST = KDS_API_METHOD_PREFIX + "confirmGetInstanceSplitList";
        public static final String UPDATE_INSTANCE_SPLIT_LIST = KDS_API_METHOD_PREFIX + "updateInstanceSplitList";
        public static final String GET_All_SWIPED_DISH_LIST = KDS_API_METHOD_PREFIX + "getMarkPlanInstanceSplitList";
    }

    /**
     * Plan, user and shop configuration routes; besides the KDS namespace, full literals here
     * reach the turtle, chef and cashconfig namespaces.
     */
    public static class Config {
        public static final String GET_KDS_PLAN_LIST = KDS_API_METHOD_PREFIX + "getKdsPlanList";
        public static final String DELETE_KDS_PLAN = KDS_API_METHOD_PREFIX + "deleteKdsPlan";
        public static final String SAVE_KDS_PLAN = KDS_API_METHOD_PREFIX + "saveKdsPlan";
        public static final String GET_KDS_PLAN_DETAIL = KDS_API_METHOD_PREFIX + "getKdsPlanDetail";
        public static final String GET_USER_CONFIG_LIST = KDS_API_METHOD_PREFIX + "getUserConfigList";
        public static final String SAVE_USER_CONFIG_LIST = KDS_API_METHOD_PREFIX + "saveUserConfigList";
        /**
         * Full literal because the method lives in the turtle namespace, which neither prefix
         * covers.
         */
        public static final String QUERY_AREA_LIST = "?method=com.ralsalor.turtle.queryAreaList";
        public static final String GET_USER_INFO = KDS_API_METHOD_PREFIX + "getKdsPlanUserInfo";
        public static final String CHECK_KDSD_PLAN_CONFLICT = KDS_API_METHOD_PREFIX + "checkKdsPlanConflict";
        public static final String GET_SHOP_CONFIG_LIST = KDS_API_METHOD_PREFIX + "getShopConfigList";
        public static final String SAVE_SHOP_CONFIG_LIST = KDS_API_METHOD_PREFIX + "saveShopConfigList";
        public static final String GET_SHOP_USER_CONFIG_LIST = KDS_API_METHOD_PREFIX + "getShopUserConfigList";
        public static final String SAVE_SHOP_USER_CONFIG_LIST = KDS_API_METHOD_PREFIX + "saveShopUserConfigList";
        public static final String GET_KDS_PLAN_WITH_CONFLICT = KDS_API_METHOD_PREFIX + "getKdsPlanWithConflict";
        public static final String CHECK_HAS_WORKING_KDS_PLAN = KDS_API_METHOD_PREFIX + "checkHasWorkingKdsPlan";
        public static final String CONFIRM_KDS_PLAN_WORKING = KDS_API_METHOD_PREFIX + "confirmKdsPlanWorking";


        /**
         * Appending an interface-qualified name gives
         * ?method=com.ralsalor.kds.IKdsCloudService.getKdsPlanMenus, so the interface name becomes
         * part of the method path.
         */
        public static final String GET_KDS_PLAN_MENUS = KDS_API_METHOD_PREFIX + "IKdsCloudService.getKdsPlanMenus";
        public static final String SAVE_KDS_PLAN_MENUS_PRINT = KDS_API_METHOD_PREFIX + "IKdsCloudService.saveKdsPlanMenusPrint";
        /**
         * Same interface name as the two routes above but under the chef namespace, so it cannot
         * be built from KDS_API_METHOD_PREFIX.
         */
        public static final String GET_MENU_SORT = "?method=com.ralsalor.chef.IKdsCloudService.getMenuSort";
        /**
         * A /cash-api path rather than a ?method= query string, the same form as the TakeGoods
         * routes.
         */
        public static final String ORDER_FROM_CONFIG = "/cash-api/config/v2/get_order_from";
        public static final String GET_USING_SHOP_TEMPLATE = "?method=com.ralsalor.cashconfig.getUsingShopTemplate";
        public static final String GET_LABEL_CONFIG = "?method=com.ralsalor.cashconfig.getLabelPrinterSetting";
        public static final String GET_KDS_PLAN_KIND_MENU_LIST_WITH_CONFLICT = KDS_API_METHOD_PREFIX + "getKdsPlanKindMenuListWithConflict";
        public static final String CHECK_SHOP_CONFIG_PERMISSION = KDS_API_METHOD_PREFIX + "checkShopConfigPermission";
    }

    /**
     * Login, registration, password, verification-code and shop-binding routes. Two boss login
     * interfaces sit side by side, IUnifiedLoginClientService and ILoginService. Pairs such as
     * MODIFY_PASSWORD and NEW_EDIT_PSW, or SEND_VER_CODE and NEW_GET_CODE, call the same method
     * name on each interface.
     */
    public static class Login {
        //服务端的登录接口
        public static final String LOGIN = "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.login";
        //获取第三方登录授权信息
        public static final String THREE_CODE = "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.queryAuthInfo";
        //获取换绑协议
        public static final String GET_GREENMENT = "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.queryChangeBindAgreementVO";
        //使用云端服务的登录接口
        public static final String USER_LOGIN = KDS_API_METHOD_PREFIX + "IKdsCloudService.loginShop";
        /**
         * Written out in full, yet it equals BOSS_API_METHOD_PREFIX +
         * "login.service.IUnifiedLoginClientService.register".
         */
        public static final String REGISTER = "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.register";
        public static final String MODIFY_PASSWORD = BOSS_API_METHOD_PREFIX + "login.service.IUnifiedLoginClientService.modifyPassword";
        public static final String SEND_VER_CODE = BOSS_API_METHOD_PREFIX + "login.service.IUnifiedLoginClientService.sendVerCode";
        public static final String NEW_GET_CODE = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.sendVerCode";
        public static final String WORK_SHOP = BOSS_API_METHOD_PREFIX + "login.service.IUnifiedLoginClientService.queryBindEntityList";
        public static final String NEW_GET_SHOPS = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.queryBindEntityList";
        /**
         * START_WORK calls loginShop on the unified service, while NEW_STRAT_WORK calls switchShop
         * on ILoginService; the two method names differ as well as the interfaces.
         */
        public static final String START_WORK = BOSS_API_METHOD_PREFIX + "login.service.IUnifiedLoginClientService.loginShop";
        public static final String NEW_STRAT_WORK = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.switchShop";
        /**
         * Permission-service route in the bps namespace, kept with the login routes.
         */
        public static final String LOGIN_NOTICE_BY_TYPE = "?method=com.ralsalor.bps.IPermissionWriteService.loginNoticeByType";
        public static final String NEW_EDIT_PSW = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.modifyPassword";
        public static final String NEW_LOGIN = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.mobilePswLogin";
        public static final String NEW_WX_LOGIN = "?method=com.ralsalor.boss.center.soa.login.service.ILoginService.weiXinLogin";
        public static final String NEW_ZFB_LOGIN = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.aliLogin";
        public static final String NEW_COUNTRY_CODE = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.listCountry";
        public static final String NEW_BIND_PHONE = BOSS_API_METHOD_PREFIX + "login.service.ILoginService.bindMobileLogin";
        /**
         * Counterpart of NEW_COUNTRY_CODE on the unified login service; both call listCountry.
         */
        public static final String LISTCOUNTY = "?method=com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.listCountry";
        /**
         * Checks whether KDS is open through the chef charge service rather than a login
         * interface.
         */
        public static final String GET_KDS_IS_OPEN = "?method=com.ralsalor.chef.IKdsChargeClientService.isKdsOpen";
    }

    /**
     * Single permission check by action code in the bps namespace.
     */
    public static class Permission {
        public static final String HAS_PERMISSION_BY_ACTION_CODE = "?method=com.ralsalor.bps.hasPermissionByActionCode";
    }

    /**
     * Head-chef statistics routes, all written as full literals. Those under com.ralsalor.kds
     * match what KDS_API_METHOD_PREFIX would produce, such as
     * ?method=com.ralsalor.kds.getChefCount. The timeout routes use the chef and turtle namespaces
     * instead.
     */
    public static class HeadChef {
        //获取主厨个数
        public static final String GET_CHEF_COUNT = "?method=com.ralsalor.kds.getChefCount";

        //登录到某厨师身份
        public static final String LOGIN_CHEF_MODE = "?method=com.ralsalor.kds.loginChefMode";

        //退出主厨身份
        public static final String LOGOUT_CHEF_MODE = "?method=com.ralsalor.kds.logoutChefMode";

        //获取今日订单数量
        public static final String GET_TODAY_ORDER_COUNT = "?method=com.ralsalor.kds.getTodayOrderCount";

        //获取最近几天订单数据
        public static final String GET_LAST_DAYS_ORDER_COUNT = "?method=com.ralsalor.kds.getLastDaysOrderCount";

        //获取沽清列表数据
        public static final String GET_COUNT_MENU_LIST = "?method=com.ralsalor.kds.getCountMenuList";

        //获取所有制作中的订单的详情
        public static final String GET_MAKING_ORDER_COUNT = "?method=com.ralsalor.kds.getMakingOrderDetail";

        //获取各厨口显示列表
        public static final String GET_ORDER_DISPLAY_SCOPE = "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getOrderDisplayScope";

        //保存各厨口显示列表
        public static final String SAVE_ORDER_DISPLAY_SCOPE = "?method=com.ralsalor.kds.IKdsStatisticsV2Service.saveOrderDisplayScope";

        //获取厨师订单列表
        public static final String GET_CHEF_ORDER_LIST = "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getChefOrderList";

        /**
         * 获取订单列表详情
         */
        public static final String GET_ORDER_INSTANCE_PROCESS_DETAIL = "?method=com.ralsalor.kds.IKdsStatisticsV2Service.getOrderInstanceProcessDetail";


        //获取超时列表
        public static final String GET_TIMEOUT_INSTANCES = "?method=com.ralsalor.chef.IKdsStatisticsV2Service.getTimeoutInstances";
        /**
         * Reads configuration values by a list of codes from the turtle namespace, the same
         * namespace as QUERY_AREA_LIST.
         */
        public static final String GET_TIMEOUT_DATA = "?method=com.ralsalor.turtle.queryConfigValueListByCodeList";
    }

    /**
     * App-level routes: an update check in cashsoa, a relative api/Msg_Register path with no
     * leading slash, and a dictionary lookup by code for monitor status.
     */
    public static class App {
        public static final String CHECK_APP_UPDATE = "?method=com.ralsalor.cashsoa.checkAppUpdate";
        public static final String MSG_REGISTER = "api/Msg_Register";
        public static final String GET_MONITOR_STATUS = "?method=com.ralsalor.turtle.IDicSysItemClientService.getByDicCode";
    }

    /**
     * Paths under /cash-api for the pickup broadcast queue list and for a batch lookup of file
     * resource addresses.
     */
    public static class TakeGoods {
        // 查询取餐播报列表
        public static final String QUEUE_LIST = "/cash-api/calling/v1/get_queue_list_babi";
        // 批量查询图片地址列表
        public static final String FILE_RES_LIST = "/cash-api/file_res/v1/get_file_res_list";
    }
}
