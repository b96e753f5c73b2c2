/*
 * Keeps the logged-in account in one static, volatile AccountEntity shared by every instance,
 * loads it lazily and persists it to shared preferences. getAccountInfo calls init while the field
 * is null. init reads the account from the offline KDS server when offline, otherwise parses the
 * stored JSON, and always leaves a non-null entity. setAccountInfo either stores an account that
 * has a token or clears both the field and the preference, then passes the identity to
 * MonitorHelper. The two transform overloads map the two login response shapes onto AccountEntity.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;

import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;

public class AccountServiceImpl implements IAccountService {

    private static final String FIELD_ACCOUNT = "ACCOUNT";
    private static final String FIELD_LAST_LOGIN_PHONE = "LAST_LOGIN_PHONE";
    public static final String AUSTRALIA_AREA_CODE = "+61";

    /**
     * Shared across all instances and volatile, so a write on one thread is seen by readers on
     * others. It is null only before the first init or after setAccountInfo clears it.
     */
    private static volatile AccountEntity sAccountInfo;

    @Override
    public AccountEntity getAccountInfo() {
        // A cleared account is rebuilt here on the next call; online, that reparses the blanked
        // preference and yields an empty entity.
        if (null == sAccountInfo) init(Utils.getContext());
        return sAccountInfo;
    }

    @Override
    public void setAccountInfo(AccountEntity accountEntity) {
        // An account without a token counts as a logout: the else branch drops the field and
        // blanks the stored value.
        if (EmptyUtils.isNotEmpty(accountEntity) && EmptyUtils.isNotEmpty(accountEntity.getToken())) {
            if (sAccountInfo == null)
                sAccountInfo = new AccountEntity();
            // Reuses the existing instance instead of replacing the reference, so the new values
            // are applied through that instance's own setAccountInfo.
            sAccountInfo.setAccountInfo(accountEntity);
            // init reads this value back with Gson, so the toString output must be JSON for the
            // account to survive a restart.
            SPUtils.put(Utils.getContext(), FIELD_ACCOUNT, accountEntity.toString());
            LogUtils.INSTANCE.d("AccountInfo", accountEntity.toString());

        } else {
            sAccountInfo = null;
            SPUtils.put(Utils.getContext(), FIELD_ACCOUNT, "");
        }

        String entityId = "";
        String userId = "";
        String shopCode = "";
        if (sAccountInfo != null) {
            entityId = sAccountInfo.getEntityId();
            userId = sAccountInfo.getUserId();
            shopCode = sAccountInfo.getShopCode();
        }
        // Runs on both branches; after a logout it passes three empty strings.
        MonitorHelper.updateUser(shopCode, entityId, userId);
    }

    @Override
    public void setIsLogin(boolean isLogin) {

    }

    @Override
    public boolean isLogin() {
        // Reads the field directly without calling init, so before anything loads the account this
        // returns false even when preferences hold a valid one.
        if (null == sAccountInfo || EmptyUtils.isEmpty(sAccountInfo.getEntityId())
                || EmptyUtils.isEmpty(sAccountInfo.getToken())
                || EmptyUtils.isEmpty(sAccountInfo.getUserId()))
            return false;
        else
            return true;
    }

    @Override
    public String getToken() {
        // getAccountInfo returns a non-null entity once init has run, so only a missing token
        // needs the empty-string default.
        AccountEntity accountInfo = getAccountInfo();
        return ConvertUtils.toString(accountInfo.getToken(), "");
    }

    @Override
    public AccountEntity transform(LoginResultEntity loginEntity) {
        AccountEntity accountInfo = new AccountEntity();

        accountInfo.setToken(loginEntity.getMemberToken());
        LoginResultEntity.MemberInfoVo memberInfoVo = loginEntity.getMemberInfoVo();
        if (memberInfoVo != null) {
            accountInfo.setMemberId(memberInfoVo.getMemberId());
            accountInfo.setMobile(memberInfoVo.getMobile());
            accountInfo.setStatus(memberInfoVo.getStatus());
            accountInfo.setPicFullPath(memberInfoVo.getIconUrl());
            accountInfo.setName(memberInfoVo.getName());
            LoginResultEntity.MemberInfoVo.WorkShopVo workShopVo = memberInfoVo.getWorkShopVo();
            if (workShopVo != null) {
                accountInfo.setShopCode(workShopVo.getShopCode());
                accountInfo.setMemberUserId(workShopVo.getMemberUserId());
                accountInfo.setEntityId(workShopVo.getEntityId());
                accountInfo.setUserId(workShopVo.getUserId());
                // Overwrites the member id taken from memberInfoVo above whenever a work shop is
                // present.
                accountInfo.setMemberId(workShopVo.getMemberId());
            }
        }
        LoginResultEntity.UserShopVo userShopVo = loginEntity.getUserShopVo();
        if (userShopVo != null) {
            LoginResultEntity.UserShopVo.Shop shop = userShopVo.getShop();
            if (shop != null) {
                accountInfo.setShopName(shop.getName());
                accountInfo.setCountryCode(shop.getCountryCode());
            }
        }
        return accountInfo;
    }

    @Override
    public void setLastLoginPhone(String s) {
        SPUtils.put(Utils.getContext(), FIELD_LAST_LOGIN_PHONE, s);
    }

    @Override
    public String getLastLoginPhone() {
        Object phone = SPUtils.get(Utils.getContext(), FIELD_LAST_LOGIN_PHONE, "");
        return (String) phone;
    }

    @Override
    public AccountEntity transform(LoginEntity loginEntity) {
        AccountEntity accountInfo = new AccountEntity();

        accountInfo.setToken(loginEntity.getToken());
        accountInfo.setStatus(loginEntity.getStatus());
        LoginEntity.LoginMemberInfoVO loginMemberInfoVo = loginEntity.getMemberInfo();
        if (loginMemberInfoVo != null) {
            accountInfo.setMemberId(loginMemberInfoVo.getMemberId());
            accountInfo.setMobile(loginMemberInfoVo.getMobile());
            accountInfo.setPicFullPath(loginMemberInfoVo.getIcon());
            accountInfo.setName(loginMemberInfoVo.getNickName());
        }
        LoginEntity.LoginEmployInfoVO employInfoVO = loginEntity.getEmployInfo();
        if (employInfoVO != null) {
            accountInfo.setUserId(employInfoVO.getUserId());
            accountInfo.setUserName(employInfoVO.getName());
            accountInfo.setRoleName(employInfoVO.getRoleName());
        }

        LoginEntity.LoginShopInfoVO loginShopInfoVO = loginEntity.getShopInfo();
        if (loginShopInfoVO != null) {
            accountInfo.setShopName(loginShopInfoVO.getName());
            accountInfo.setEntityId(loginShopInfoVO.getEntityId());
            accountInfo.setShopCode(loginShopInfoVO.getCode());
        }

        return accountInfo;
    }

    @Override
    public void init(Context context) {
        if (KdsServiceManager.getOfflineService().isOffline()) {
            if (KdsServiceManager.getOfflineService().getKDSClientService().getServer() != null) {
                sAccountInfo = KdsServiceManager.getOfflineService().getKDSClientService().getServer().getAccountInfo();
            }
        } else {
            // Defaults to "{}" so a first run parses to an empty entity. A blanked value from a
            // logout makes Gson return null, which the check below replaces.
            Object account = SPUtils.get(Utils.getContext(), FIELD_ACCOUNT, "{}");
            sAccountInfo = GsonUtils.gson().fromJson((String) account, AccountEntity.class);
        }
        // Guarantees callers a non-null entity, including offline with no server available.
        if (null == sAccountInfo) sAccountInfo = new AccountEntity();
    }

}
