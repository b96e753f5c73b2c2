/*
 * Checks a login result before the user is let in: the member status must be 2 and the workshop
 * entity type must be "0" or "2". Each rejected value shows a long error toast describing it,
 * while missing member or workshop info fails without a toast.
 */
package com.elnolin.kds.library.sdk.android.utils;

import android.widget.Toast;

import com.elnolin.kds.library.sdk.account.LoginResult;
import com.elnolin.library.comm.utils.ContextUtils;

import es.dmoral.toasty.Toasty;

/**
 * Description：登录逻辑校验工具类
 */

public class UserUtils {

    /**
     * <p>功能描述：校验用户信息</p>
     *
     * @return 返回结果
     */
    public static boolean checkLoginInfo(LoginResult result) {
        // Both checks run before their results are combined, so a result that fails both shows two
        // toasts.
        boolean flag1 = checkUserStatus(result);
        boolean flag2 = checkEntityType(result);
        return flag1 && flag2;
    }

    /**
     * <p>功能描述：校验用户状态</p>
     *
     * @return 返回结果
     */
    private static boolean checkUserStatus(LoginResult result) {
        LoginResult.MemberInfoVo info = result.getMemberInfoVo();
        if (info != null) {
            int status = info.getStatus();
            if (status == 2) {
                return true;
            } else {
                doDealErrorStatus(status);
            }
        }
        return false;
    }

    /**
     * <p>功能描述：校验实体类型</p>
     *
     * @return 返回结果
     */
    private static boolean checkEntityType(LoginResult result) {
        LoginResult.MemberInfoVo info = result.getMemberInfoVo();
        if (info != null) {
            LoginResult.MemberInfoVo.WorkShopVo workShopVo = info.getWorkShopVo();
            if (workShopVo != null) {
                String entityType = workShopVo.getEntityType();
                // Calling equals on the literals keeps a null entity type from throwing here.
                if ("0".equals(entityType) || "2".equals(entityType)) {
                    return true;
                } else {
                    // A null type is turned into an empty string because switching on a null
                    // String throws NullPointerException; the empty string then gets the generic
                    // message.
                    doDealErrorEntity(entityType == null ? "" : entityType);
                }
            }
        }
        return false;
    }

    /**
     * <p>功能描述：实体错误类型 错误提示</p>
     */
    private static void doDealErrorEntity(String entityType) {
        String msg = "没有匹配的实体错误类型";
        switch (entityType) {
            case "1":
                msg = "连锁店铺不允许登录！";
                break;
            case "3":
                msg = "分公司不允许登录！";
                break;
            default:
                break;
        }
        Toasty.error(ContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * <p>功能描述：状态异常 错误提示</p>
     */
    private static void doDealErrorStatus(int status) {
        String msg = "没有匹配的用户错误状态！";
        // Statuses 1, 3, 4 and 5 have specific messages, and any other non-2 status gets the
        // generic one.
        switch (status) {
            case 1:
                msg = "没有正在工作中的店铺!";
                break;
            case 3:
                msg = "有其他人登录!";
                break;
            case 4:
                msg = "手机号未注册!";
                break;
            case 5:
                msg = "不规则手机号，800开头的手机号!";
                break;
            default:
                break;
        }
        Toasty.error(ContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
