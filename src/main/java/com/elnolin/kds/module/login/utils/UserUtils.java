/*
 * Validates a login response and, when it is rejected, shows a short error toast saying why.
 * Handset checks go through checkLoginInfo and tablet checks through dealTabletModeType. Both read
 * the member status, and status 2 passes on to the workshop entity-type check, which accepts only
 * types "0", "1" and "2". Messages come from string resources through the application context. A
 * missing member info or workshop returns false without any message.
 */
package com.elnolin.kds.module.login.utils;

import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.module.login.R;

public class UserUtils {

    /**
     * 判断用户的登录信息是否正确
     *
     * @param entity
     * @return: false错误， true 正常
     */
    public static boolean checkLoginInfo(LoginResultEntity entity) {
        // Delegates through checkUserStatus to the handset rules in dealPhoneModeType.
        return checkUserStatus(entity);
    }

    private static boolean checkUserStatus(LoginResultEntity entity) {
        return dealPhoneModeType(entity);
    }


    /**
     * 手持
     *
     * @param entity
     * @return
     */
    private static boolean dealPhoneModeType(LoginResultEntity entity) {
        if (entity.getMemberInfoVo() == null) {
            return false;
        }
        // Status 1 passes at once with no shop check, and status 2 also needs a permitted entity
        // type. Statuses 3 to 5 pick their own message, while any other value, e.g. 0, keeps the
        // default message and returns false.
        int status = entity.getMemberInfoVo().getStatus();
        String errorMsg = Utils.getContext().getString(R.string.login_status_error_default);
        if (status == 1) {
            return true;
        } else if (status == 2) {
            return checkEntityType(entity);
        } else if (status == 3) {
            errorMsg = Utils.getContext().getString(R.string.login_status_error_3);
        } else if (status == 4) {
            errorMsg = Utils.getContext().getString(R.string.login_status_error_4);
        } else if (status == 5) {
            errorMsg = Utils.getContext().getString(R.string.login_status_error_5);
        }
        ToastUtils.showShortSafeError(errorMsg);
        return false;
    }

    /**
     * 平板
     *
     * @param entity
     * @return
     */
    public static boolean dealTabletModeType(LoginResultEntity entity) {
        // Unlike the handset rules, status 1 is a rejection here and only status 2 can succeed;
        // e.g. status 4 toasts the phone_no_register string and returns false.
        LoginResultEntity.MemberInfoVo memberInfoVo = entity.getMemberInfoVo();
        if (memberInfoVo != null) {
            int status = memberInfoVo.getStatus();
            if (status == 2) {
                return checkEntityType(entity);
            } else {
                String errorInfo = Utils.getContext().getString(R.string.no_find_user_status);
                if (status == 1) {
                    errorInfo = Utils.getContext().getString(R.string.main_no_working_shop);
                } else if (status == 3) {
                    errorInfo = Utils.getContext().getString(R.string.have_other_login);
                } else if (status == 4) {
                    errorInfo = Utils.getContext().getString(R.string.phone_no_register);
                } else if (status == 5) {
                    errorInfo = Utils.getContext().getString(R.string.phone_error);
                }

                ToastUtils.showShortSafeError(errorInfo);
            }
        }
        // Reached on every path except a passing status 2 check; null member info gets here
        // without a toast.
        return false;
    }

    private static boolean checkEntityType(LoginResultEntity entity) {
        LoginResultEntity.MemberInfoVo memberInfoVo = entity.getMemberInfoVo();
        if (memberInfoVo != null) {     //0, 1, 2表示正常，3表示是管控商户
            LoginResultEntity.MemberInfoVo.WorkShopVo workShopVo = memberInfoVo.getWorkShopVo();
            if (workShopVo != null) {
                String entityType = workShopVo.getEntityType();
                // Entity types are compared as strings, so null or any other value, e.g. "3", goes
                // to the error toast.
                if ("0".equals(entityType) || "1".equals(entityType) || "2".equals(entityType)) {
                    return true;
                } else {
                    doDealErrorEntity(entityType);
                }
            }
        }
        return false;
    }

    private static void doDealErrorEntity(String entityType) {
        String errorMsg = Utils.getContext().getString(R.string.no_find_user_error_type);
        // Null maps to an empty string so the switch cannot throw; only "3" gets its own message,
        // and every other value keeps the generic one.
        switch (entityType == null ? "" : entityType) {
            case "3":
                errorMsg = Utils.getContext().getString(R.string.controlled_company_no_login);
                break;
        }

        ToastUtils.showShortSafeError(errorMsg);
    }

}
