/*
 * Decides whether a login result may go ahead, and shows a short error toast when it may not.
 * checkLoginInfo passes through checkUserStatus into dealPhoneModeType, while dealTabletModeType
 * is called on its own. Both read the member status, and only status 2 goes on to checkEntityType,
 * which accepts workshop entity types "0", "1" and "2". Status 1 succeeds in dealPhoneModeType but
 * fails with a toast in dealTabletModeType.
 */
package com.elnolin.kds.module.setting.utils;

import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.module.setting.R;

/**
 * description ：用户工具类
 */
public class UserUtils {

    //检查账号信息
    public static boolean checkLoginInfo(LoginResultEntity memberInfoVo) {
        return checkUserStatus(memberInfoVo);
    }

    private static boolean checkUserStatus(LoginResultEntity memberInfoVo) {
        return dealPhoneModeType(memberInfoVo);
    }


    private static boolean dealPhoneModeType(LoginResultEntity memberInfoVo) {
        // The argument itself is read without a null check; a missing nested member info returns
        // false with no toast.
        LoginResultEntity.MemberInfoVo vo = memberInfoVo.getMemberInfoVo();
        if (vo == null) {
            return false;
        }
        int status = vo.getStatus(); //获取信息状态
        // Status 1 passes at once, status 2 also needs a valid entity type, and every other status
        // fails with a message.
        switch (status) {
            case 2:
                return checkEntityType(memberInfoVo);
            case 1: {
                return true;
            }
            default: {
                String msg;
                // Picks the message: 3, 4 and 5 each have their own text, and any other value,
                // such as 0 or 6, gets the default one.
                switch (status) {
                    case 3: {
                        msg = Utils.getContext().getString(R.string.login_status_error_3);
                        break;
                    }
                    case 4: {
                        msg = Utils.getContext().getString(R.string.login_status_error_4);
                        break;
                    }
                    case 5: {
                        msg = Utils.getContext().getString(R.string.login_status_error_5);
                        break;
                    }
                    default: {
                        msg = Utils.getContext().getString(R.string.login_status_error_default);
                    }
                }
                ToastUtils.showShortSafeError(msg);
                return false;
            }
        }
    }

    //检查用户状态和entity类型是否对
    public static boolean dealTabletModeType(LoginResultEntity memberInfoVo) {
        // Unlike the other mode, only status 2 can return true here.
        LoginResultEntity.MemberInfoVo vo = memberInfoVo.getMemberInfoVo();
        if (vo != null) {
            int status = vo.getStatus(); //获取信息状态
            // Set first so that a status outside 1 to 5 still shows this fallback text.
            String msg = Utils.getContext().getString(R.string.no_find_user_status);
            switch (status) {
                case 2: {
                    return checkEntityType(memberInfoVo);
                }
                case 1: {
                    msg = Utils.getContext().getString(R.string.main_no_working_shop); //没有选择工作门店
                    break;
                }
                case 3: {
                    msg = Utils.getContext().getString(R.string.have_other_login); //有其他平板登录
                    break;
                }
                case 4: {
                    msg = Utils.getContext().getString(R.string.phone_no_register); //没有注册成功
                    break;
                }
                case 5: {
                    msg = Utils.getContext().getString(R.string.phone_error); //手机编号异常
                    break;
                }
            }
            // Reached for every status but 2, so each of those shows exactly one toast before
            // returning false.
            ToastUtils.showShortSafeError(msg);
        }
        // Also reached when the member info is missing, and then no toast appears.
        return false;
    }

    //检查EntityType是否能登陆并进行错误提示
    private static boolean checkEntityType(LoginResultEntity memberInfoVo) {
        LoginResultEntity.MemberInfoVo vo = memberInfoVo.getMemberInfoVo();
        if (vo != null) {
            // A missing workshop returns false without a toast.
            LoginResultEntity.MemberInfoVo.WorkShopVo workShopVo = vo.getWorkShopVo();
            if (workShopVo != null) {
                // Null becomes an empty string because switching on a null String throws
                // NullPointerException.
                String entityType = workShopVo.getEntityType() == null ? "" : workShopVo.getEntityType();
                // Example: "1" returns true, while "3" or any unknown value falls to the error
                // toast and false.
                switch (entityType) {
                    case "0":
                    case "1":
                    case "2": {
                        return true;
                    }
                    default: {
                        //具体错误
                        doDealErrorEntity(entityType);
                    }
                }
            }
        }
        return false;
    }

    //处理错误类型
    private static void doDealErrorEntity(String entityType) {
        // Fallback text for every type except "3", which gets its own message.
        String msg = Utils.getContext().getString(R.string.no_find_user_error_type); //帐号属性异常
        switch (entityType) {
            case "3": {
                msg = Utils.getContext().getString(R.string.controlled_company_no_login); //品牌不能登录
                break;
            }
        }
        ToastUtils.showShortSafeError(msg);
    }
}
