/*
 * Turns a phone number and password into a login request, stores the returned account and tells
 * the view on success. The credentials go into a LoginInfo and the device data into a map. Both
 * are serialized to JSON strings for LoginRepository.login, which runs on the IO scheduler and
 * delivers its result on the main thread.
 */
package com.elnolin.kds.module.main.login.fragment;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.bussiness.account.AccountService;
import com.elnolin.kds.library.core.framework.net.api.HttpResultFun;
import com.elnolin.kds.library.core.framework.net.api.RequestCallback;
import com.elnolin.kds.library.core.framework.net.api.RetrofitService;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.account.LoginResult;
import com.elnolin.kds.library.sdk.android.utils.UserUtils;
import com.elnolin.kds.library.sdk.bean.LoginInfo;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.main.login.LoginContract;
import com.elnolin.kds.module.main.login.LoginRepository;
import com.elnolin.library.comm.utils.MD5Utils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAccountPresenter implements LoginContract.AccountPresenter {

    private LoginContract.AccountView view;

    public LoginAccountPresenter(LoginContract.AccountView view) {
        this.view = view;
    }

    @Override
    public void login(String phoneNumber, String password) {
        // Login type 1 and the fixed +86 country code go with every request, and the password is
        // sent only as the output of MD5Utils.encode.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setLoginType(1);
        loginInfo.setMobile(phoneNumber);
        loginInfo.setPassword(MD5Utils.encode(password));
        loginInfo.setCountryCode("+86");
        // base_param describes the device: its id from the platform service, the OS name, an app
        // key and the device model from Build.MODEL.
        HashMap<String, Object> baseParamMap = new HashMap<>();
        baseParamMap.put("deviceId", ServiceManager.platform.getDeviceID());
        baseParamMap.put("sOS", "android");
        baseParamMap.put("appKey", "YOUR_APP_KEY");
        baseParamMap.put("sBR", android.os.Build.MODEL);
        // The progress dialog opens before subscribing, and onSuccess hides it whether or not the
        // result passes the check.
        view.showProgressDialog();
        RetrofitService.getService(LoginRepository.class).login(JSON.toJSONString(loginInfo), JSON.toJSONString(baseParamMap))
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFun<>())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallback<LoginResult>(view) {
            @Override
            protected void onSuccess(LoginResult data) {
                Log.e("TAG", "onSuccess" + data);
                // Only a non-null result that passes UserUtils.checkLoginInfo is stored. The
                // account reaches the account service before USER_PHONE is written and before the
                // view is told, so the screens opened by onPhoneLoginSuccess see the new login.
                if (data != null) {
                    if (UserUtils.checkLoginInfo(data)) { //检查是否有错误提示，比如密码错误
                        AccountInfo accountInfo = AccountService.transform(data);
                        ServiceManager.service(IAccountService.class).setAccountInfo(accountInfo);
                        ServiceManager.service(IUserService.class).put("USER_PHONE", accountInfo.getMobile());
                        LoginAccountPresenter.this.view.onPhoneLoginSuccess();
                    }
                }
                LoginAccountPresenter.this.view.hideProgressDialog();
            }
        });
    }
}
