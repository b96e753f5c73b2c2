/*
 * Shows an available update with its version and notes. The download button hands the URL to
 * CashUpdateManager and swaps the buttons for a progress bar driven by its callbacks. When the
 * update property equals 1, the dialog cannot be cancelled and the later option is hidden.
 * Otherwise the user may dismiss it, and the optional listener hears about the later choice.
 * ButterKnife binds the views in onCreate, so none may be touched before the dialog is created.
 */
package com.elnolin.kds.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ralsalor.mobile.cashupdate.CashUpdateManager;
import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.cashupdate.service.CashUpdateDialogService;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;

public class UpgradeDialog extends Dialog {

    /**
     * The annotations use R2 ids because they need compile-time constants; the binding uses the
     * matching R ids at runtime.
     */
    @BindView(R2.id.tvVersionUpgradeDialog)
    TextView tvVersionUpgradeDialog;
    @BindView(R2.id.tvMsgUpgradeDialog)
    TextView tvMsgUpgradeDialog;
    @BindView(R2.id.btnDownUpgradeDialog)
    Button btnDownUpgradeDialog;
    @BindView(R2.id.viewNextTimeUpgradeDialog)
    TextView viewNextTimeUpgradeDialog;
    @BindView(R2.id.rpProgressDownUpgrade)
    RoundCornerProgressBar rpProgressDownUpgrade;
    @BindView(R2.id.viewOperateUpgradeDialog)
    LinearLayout viewOperateUpgradeDialog;
    private CashUpdateInfoDO cashUpdateInfoDO;
    private Activity activity;
    private UpgradeDialogListener listener;

    public UpgradeDialog(Activity activity, CashUpdateInfoDO cashUpdateInfoDO) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.cashUpdateInfoDO = cashUpdateInfoDO;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout_upgrade);
        // Must come after setContentView, because the binding looks the views up in the dialog
        // window's content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvVersionUpgradeDialog.setText("V" + cashUpdateInfoDO.getVersion());
        tvMsgUpgradeDialog.setText(cashUpdateInfoDO.getContent());
        dealForceUpdata();
        // INVISIBLE rather than GONE keeps the bar's space in the layout until the download
        // starts.
        rpProgressDownUpgrade.setVisibility(View.INVISIBLE);
    }

    /**
     * 强制更新处理
     */
    private void dealForceUpdata() {
        // A property of 1 hides the later option and blocks dismissal by back key and by outside
        // touch; any other value allows all three.
        viewNextTimeUpgradeDialog.setVisibility(cashUpdateInfoDO.getProperty() == 1 ? View.GONE : View.VISIBLE);
        setCancelable(cashUpdateInfoDO.getProperty() == 1 ? false : true);
        setCanceledOnTouchOutside(cashUpdateInfoDO.getProperty() == 1 ? false : true);

    }


    @OnClick(R2.id.btnDownUpgradeDialog)
    public void onViewClickedBtnDownUpgrade(View view) {
        // Making the operation row INVISIBLE means its buttons can no longer be tapped while the
        // download runs.
        viewOperateUpgradeDialog.setVisibility(View.INVISIBLE);
        rpProgressDownUpgrade.setVisibility(View.VISIBLE);

        CashUpdateManager.getInstance().startDialogUpdate(activity, cashUpdateInfoDO.getUrl(), new CashUpdateDialogService.OnUpdateDialogListener() {
            @Override
            public void show() {
                rpProgressDownUpgrade.setProgress(0);
            }

            @Override
            public void update(int percent) {
                rpProgressDownUpgrade.setProgress(percent);
            }

            @Override
            public void hide() {
            }

            @Override
            public void success(Intent intent) {
                // Dismisses first, so the dialog is not left over the activity that the update
                // Intent starts.
                dismiss();
                getContext().startActivity(intent);
            }
        });

    }


    public void setListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.viewNextTimeUpgradeDialog)
    public void onViewClickedNextTimeUpgrade(View view) {
        dismiss();
        if (listener != null) {
            listener.onClickNextTimeUpgrade();
        }
    }

    public interface UpgradeDialogListener {
        void onClickNextTimeUpgrade();
    }

}
