/*
 * Keeps the current account in memory and mirrors it as JSON in the default shared preferences
 * under the key "ACCOUNT_INFO", so a login survives restarts. init reloads the saved copy,
 * setAccountInfo replaces both copies, and clear wipes both. isLogin only checks that the
 * in-memory value is set, so a saved login is not seen until init has run.
 */
package com.elnolin.kds.library.core.bussiness.account;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.account.LoginResult;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * @description 账户功能其实实现
 */
public class AccountService implements IAccountService, BaseSerivce {

    /**
     * Builds an AccountInfo from a login reply. With no member info only the token is set, and
     * when a workshop is present its memberId replaces the one taken from the member info.
     */
    public static AccountInfo transform(LoginResult data) {
        AccountInfo result = new AccountInfo();
        result.setToken(data.getMemberToken());
        LoginResult.MemberInfoVo memberInfoVo = data.getMemberInfoVo();
        if (memberInfoVo != null) {
            result.setMemberId(memberInfoVo.getMemberId());
            result.setMobile(memberInfoVo.getMobile());

            LoginResult.MemberInfoVo.WorkShopVo workShopVo = memberInfoVo.getWorkShopVo();
            if (workShopVo != null) {
                result.setShopCode(workShopVo.getShopCode());
                result.setMemberUserId(workShopVo.getMemberUserId());
                result.setEntityId(workShopVo.getEntityId());
                result.setUserId(workShopVo.getUserId());
                result.setMemberId(workShopVo.getMemberId());
            }
        }
        return result;
    }

    private AccountInfo accountInfo;

    @Override
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public void setAccountInfo(AccountInfo accountInfo) {
        // Null is ignored, so logging out must go through clear, not setAccountInfo(null).
        if (accountInfo != null) {
            this.accountInfo = accountInfo;
            SharedPreferences.Default.put("ACCOUNT_INFO", JSON.toJSONString(accountInfo));
        }
    }

    @Override
    public void init() {
        // The empty default means a missing key leaves accountInfo as it was.
        String accountInfoJson = SharedPreferences.Default.get("ACCOUNT_INFO", "");
        if (!EmptyUtils.isEmpty(accountInfoJson)) {
            this.accountInfo = JSON.parseObject(accountInfoJson, AccountInfo.class);
        }
    }

    @Override
    public boolean isLogin() {
        return accountInfo != null;
    }

    @Override
    public void clear() {
        this.accountInfo = null;
        SharedPreferences.Default.remove("ACCOUNT_INFO");
    }

    @Override
    public void unRegister() {

    }
}
