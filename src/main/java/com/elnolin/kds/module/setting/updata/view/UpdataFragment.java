/*
 * Settings screen with two tappable containers that start data jobs through UpdataPresenter and
 * show the outcome as a toast. The pull container calls upLoad(false), which uploads and then
 * refreshes. The push container calls upLoad(true), which only uploads. Results come back through
 * suc and onError, which build the message on the calling thread and then post the loading hide
 * and the toast to the UI thread with runOnUiThread.
 */
package com.elnolin.kds.module.setting.updata.view;

import android.view.View;
import android.widget.FrameLayout;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.updata.UpdataContract;
import com.elnolin.kds.module.setting.updata.presenter.UpdataPresenter;

public class UpdataFragment extends BaseMvpFragment<UpdataPresenter> implements UpdataContract.View, View.OnClickListener {

    private FrameLayout flPull;
    private FrameLayout flPush;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_updata_fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Both containers must exist in setting_updata_fragment, since the results are used
        // without a null check.
        flPull = (FrameLayout) getRootView().findViewById(R.id.fl_pull_data_container);
        flPush = (FrameLayout) getRootView().findViewById(R.id.fl_push_data_container);

        flPull.setOnClickListener(this);
        flPush.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        // mPresenter stays unset until this runs. It builds the setting component on the shared
        // API component and injects this fragment.
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The pull button passes false, so the result arrives as type 1 after the refresh. The
        // push button passes true and gets type 2.
        if (i == R.id.fl_pull_data_container) {
            mPresenter.upLoad(false);

        } else if (i == R.id.fl_push_data_container) {
            mPresenter.upLoad(true);

        }
    }

    @Override
    public void suc(int type) {
        // Checked first because getString needs an attached fragment, and the callback may come
        // after detachment.
        if (getActivity() != null) {
            // Type 1 picks the refresh text, and any other type picks the upload text.
            final String mes = type == 1 ? getString(R.string.setting_up_data_suc) : getString(R.string.setting_up_load_data_suc);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShortSafeSuc(mes);
                }
            });
        }
    }

    @Override
    public void onError(int type, String msg) {
        if (getActivity() != null) {
            // The exception message is joined straight onto the failure text with no separator.
            final String mes = type == 1 ? getString(R.string.setting_up_data_fail) + msg
                    : getString(R.string.setting_up_load_data_fail) + msg;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtils.showShortSafeError(mes);
                }
            });
        }

    }
}
