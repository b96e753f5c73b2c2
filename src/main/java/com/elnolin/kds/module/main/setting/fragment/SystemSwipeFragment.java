/*
 * Shows three switches for swipe-type settings and saves each toggle to the server as a single
 * KdsConfig. onCreateView builds a SystemSwipePresenter. onActivityCreated binds the switches and
 * loads their states from IConfigService through refreshView, which also runs each time the
 * fragment is shown again. A toggle builds a config for the account's entity and the presenter
 * posts it. The presenter then calls saveSuc, which pushes the configs to IConfigService, or
 * saveFail, which flips the switch for that code back. While the first switch is on, the row
 * holding the second switch is hidden.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.contract.SystemSwipeContract;
import com.elnolin.kds.module.main.setting.presenter.SystemSwipePresenter;
import com.elnolin.library.comm.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class SystemSwipeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, SystemSwipeContract.View {

    private SwitchButton sbShow;
    private SwitchButton sbTop;
    private SwitchButton sbRepeated;
    private RelativeLayout rlTopContainer;
    /**
     * Root inflated in onCreateView; onActivityCreated looks the switches up in it, so it must
     * already be set.
     */
    private View view;
    private SystemSwipePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout params on the XML root are not resolved against
        // container.
        view = inflater.inflate(R.layout.main_fragment_system_config_list_view, null);
        presenter = new SystemSwipePresenter(this);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sbShow = (SwitchButton) view.findViewById(R.id.sb_show);
        sbTop = (SwitchButton) view.findViewById(R.id.sb_top);
        sbRepeated = (SwitchButton) view.findViewById(R.id.sb_repeated_blip);

        rlTopContainer = (RelativeLayout) view.findViewById(R.id.rl_top_container);
        sbShow.setOnCheckedChangeListener(this);
        sbTop.setOnCheckedChangeListener(this);
        sbRepeated.setOnCheckedChangeListener(this);
        // refreshView uses the switch and container fields found above, so it has to run after
        // these lookups.
        refreshView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Stays null when the event comes from any other button, which makes the save below be
        // skipped.
        String key = null;
        String strValue;
        List<KdsConfig> list = new ArrayList<>();
        if (buttonView == sbShow) {
            key = "MARK_NEED_COOKED_FLAG";
            // On means "1" and hides the top switch's row; off means "0" and shows it. refreshView
            // and saveFail use the same mapping.
            if (isChecked) {
                strValue = "1";
                rlTopContainer.setVisibility(View.GONE);
            } else {
                strValue = "0";
                rlTopContainer.setVisibility(View.VISIBLE);
            }
            list.add(createConfig(key, strValue));

        } else if (buttonView == sbTop) {
            key = "SORT_SETTING_MARK";
            // Checked stores "2" and unchecked "1", matching refreshView, which checks this switch
            // only for "2".
            if (isChecked) {
                strValue = "2";
            } else {
                strValue = "1";
            }
            list.add(createConfig(key, strValue));

        } else if (buttonView == sbRepeated) {
            key = "MARK_PART_MARK_FLAG";
            if (isChecked) {
                strValue = "1";
            } else {
                strValue = "0";
            }
            list.add(createConfig(key, strValue));
        }
        if(key != null){
            // The key goes along so that a failed save tells saveFail which switch to flip back.
            presenter.saveConfig(list, key);
        }
    }

    /**
     * Builds one swipe-type config for the logged-in account's entity; e.g.
     * ("MARK_PART_MARK_FLAG", "1") gives type WORK_TYPE_SWIPE, code MARK_PART_MARK_FLAG, val "1".
     */
    private KdsConfig createConfig(String key, String strValue) {
        KdsConfig kdsConfig = new KdsConfig();
        kdsConfig.setType(IConfigService.WORK_TYPE_SWIPE);
        AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
        kdsConfig.setEntityId(accountInfo.getEntityId());
        kdsConfig.setCode(key);
        kdsConfig.setVal(strValue);
        return kdsConfig;
    }


    @Override
    public void saveSuc(List<KdsConfig> configs) {
        hideProgressDialog();
        // The saved list goes to upConfigs on the same IConfigService that refreshView reads with
        // getConfig.
        ServiceManager.service(IConfigService.class).upConfigs(configs);
    }

    @Override
    public void saveFail(String code) {
        // The switch for the failed code is inverted from its current state. E.g. if turning
        // sbShow on failed, it is unchecked and the top row is shown again.
        if (code.equals("MARK_NEED_COOKED_FLAG")) {
            if (sbShow.isChecked()) {
                sbShow.setChecked(false, false);
                rlTopContainer.setVisibility(View.VISIBLE);
            } else {
                sbShow.setChecked(true, false);
                rlTopContainer.setVisibility(View.GONE);
            }
        } else if (code.equals("SORT_SETTING_MARK")) {
            if (sbTop.isChecked()) {
                sbTop.setChecked(false, false);
            } else {
                sbTop.setChecked(true, false);
            }
        } else if (code.equals("MARK_PART_MARK_FLAG")) {
            if (sbRepeated.isChecked()) {
                sbRepeated.setChecked(false, false);
            } else {
                sbRepeated.setChecked(true, false);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible, so the switches match the values IConfigService holds each
        // time the fragment is shown.
        if (!hidden) {
            refreshView();
        }
    }

    private void refreshView() {
        // Missing entries fall back to show off, top "1" (unchecked) and repeated off.
        String show = (String) ServiceManager.service(IConfigService.class).getConfig("MARK_NEED_COOKED_FLAG", "0");
        String top = (String) ServiceManager.service(IConfigService.class).getConfig("SORT_SETTING_MARK", "1");
        String repeated = (String) ServiceManager.service(IConfigService.class).getConfig("MARK_PART_MARK_FLAG", "0");

        if (show.equals("1")) {
            sbShow.setChecked(true, false);
            rlTopContainer.setVisibility(View.GONE);
        } else {
            sbShow.setChecked(false, false);
            rlTopContainer.setVisibility(View.VISIBLE);
            // sbTop is set from config only when the show flag is not "1"; otherwise its row is
            // hidden and its state left unchanged.
            sbTop.setChecked(top.equals("2"), false);
        }
        sbRepeated.setChecked(repeated.equals("1"), false);
    }


}
