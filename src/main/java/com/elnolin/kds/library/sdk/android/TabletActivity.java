/*
 * Base activity for tablet screens that disables the back button and adds a forced re-login
 * dialog.
 */
package com.elnolin.kds.library.sdk.android;

import android.view.View;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.push.IPushService;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.library.comm.utils.RouterUtils;

import zhangphil.iosdialog.widget.AlertDialog;

public abstract class TabletActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    /**
     * Works like BaseFragment.forceLogin but also destroys the push service and finishes this
     * activity. The config, account and push services must all be registered in ServiceManager.
     */
    public void forceLogin() {
        AlertDialog alertDialog=new AlertDialog(getContext());
        // The dialog is non-cancelable, so the positive button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("提示");
        alertDialog.setMsg("检测到您的账户已经在另一台设备上登录本应用，如非本人操作，请尽快修改密码");
        alertDialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login route opens before stored state is cleared and the push service is
                // torn down.
                RouterUtils.toView("/main/login");
                ServiceManager.service(IConfigService.class).clear();
                final IAccountService accountService=ServiceManager.service(IAccountService.class);
                accountService.clear();
                final IPushService pushService=ServiceManager.service(IPushService.class);
                pushService.destroy();
                finish();
            }
        });
        alertDialog.show();
    }

}
