/*
 * On click, shows an action sheet on the login activity that lists three server environments, with
 * the current one in its message; the chosen row goes to EnvItemClickListener, which reaches the
 * activity through this listener.
 */
package com.elnolin.kds.module.login.view;

import android.view.View;

import com.solvavex.widget.dialog.MPAlertDialog;
import com.elnolin.kds.lib.core.config.AppEnv;

class EnvClickListener implements View.OnClickListener {
        final LoginActivity activity;

        EnvClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View view) {
            new MPAlertDialog(this.activity, "切换环境", String.format("当前环境：%s", AppEnv.getSelectedEnv()), "关闭", null, new String[] { "日常环境", "预发环境", "线上环境" }, MPAlertDialog.Style.ActionSheet, new EnvItemClickListener(this)).show();
        }
    }
