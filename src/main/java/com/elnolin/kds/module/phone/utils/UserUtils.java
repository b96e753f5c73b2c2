/*
 * Checks the status code of a login result and, when login may not go on, shows a short error
 * toast that gives the reason. checkLoginInfo covers phone mode and dealTabletModeType covers
 * tablet mode; each switches on the status. In both modes status 2 is passed to a shop-type check,
 * which shows its own message when it rejects the type.
 */
package com.elnolin.kds.module.phone.utils;

import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.module.phone.R;

public class UserUtils {
    public static boolean checkLoginInfo(LoginEntity loginEntity) {
        return checkUserStatus(loginEntity);
    }

    private static boolean checkUserStatus(LoginEntity loginEntity) {
        return dealPhoneModeType(loginEntity);
    }

    /**
     * Status 1 or 5 passes. Statuses 3 and 4 get their own message, and any other value gets the
     * default one; each failure shows exactly one toast. Example: status 4 leaves checkStatus
     * false, so the method toasts login_status_error_4 and returns false.
     */
    private static boolean dealPhoneModeType(LoginEntity loginEntity) {
        boolean checkStatus = false;
        int status = loginEntity.getStatus();
        String message = Utils.getContext().getString(R.string.login_status_error_default);
        switch (status) {
            case 1: {
                checkStatus = true;
            }
            break;
            case 4: {
                message = Utils.getContext().getString(R.string.login_status_error_4);
            }
            break;
            case 3: {
                message = Utils.getContext().getString(R.string.login_status_error_3);
            }
            break;
            case 2: {
                // the shop type check shows its own error
                return checkEntityType(loginEntity);
            }
            case 5: {
                checkStatus = true;
            }
            break;
            default:
                break;
        }
        if (!checkStatus) {
            ToastUtils.showShortSafeError(message);
        }
        return checkStatus;
    }

    /**
     * Tablet mode returns true only for status 2 with an accepted shop type. Every other status,
     * including 1 and 5, shows a status-specific toast and returns false. A null entity returns
     * false and shows no toast.
     */
    public static boolean dealTabletModeType(LoginEntity loginEntity) {
        boolean checkStatus = false;
        if (loginEntity != null) {
            int status = loginEntity.getStatus();
            if (status == 2) {
                return checkEntityType(loginEntity);
            }
            String message = Utils.getContext().getString(R.string.no_find_user_status);
            switch (status) {
                case 1: {
                    message = Utils.getContext().getString(R.string.main_no_working_shop);
                }
                break;
                case 5: {
                    message = Utils.getContext().getString(R.string.phone_error);
                }
                break;
                case 3: {
                    message = Utils.getContext().getString(R.string.have_other_login);
                }
                break;
                case 4: {
                    message = Utils.getContext().getString(R.string.phone_no_register);
                }
                break;
                default:
                    break;
            }
            ToastUtils.showShortSafeError(message);
        }
        return checkStatus;
    }

    /**
     * Accepts shop types "0", "1" and "2". A null entity or null shop info returns false with no
     * toast. Any other type, null included, goes to doDealErrorEntity for a message.
     */
    private static boolean checkEntityType(LoginEntity loginEntity) {
        boolean checkStatus = false;
        if (loginEntity != null) {
            LoginEntity.LoginShopInfoVO loginShopInfoVO = loginEntity.getShopInfo();
            if (loginShopInfoVO != null) {
                String type = loginShopInfoVO.getType();
                if ("0".equals(type) || "1".equals(type)
                        || "2".equals(type)) {
                    checkStatus = true;
                } else {
                    doDealErrorEntity(type);
                }
            }
        }
        return checkStatus;
    }

    private static void doDealErrorEntity(String type) {
        String message = Utils.getContext().getString(R.string.no_find_user_error_type);
        boolean isControlled = false;
        // A null type is mapped to the empty string because switching on a null String throws
        // NullPointerException. Only "3" gets the controlled-company message; everything else gets
        // the generic error-type message.
        switch (type != null ? type : "") {
            case "3": {
                isControlled = true;
            }
            break;
            default:
                break;
        }
        if (isControlled) {
            message = Utils.getContext().getString(R.string.controlled_company_no_login);
        }
        ToastUtils.showShortSafeError(message);
    }

}
