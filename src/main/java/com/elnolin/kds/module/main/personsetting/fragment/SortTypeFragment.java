/*
 * Lets the user pick one of two order sort types, stored under "COOK_ORDER_DISPLAY_TYPE" as "1" or
 * "2", with "1" as the default. The saved value is loaded into mSortType, and the matching radio
 * button is checked. Each change in the radio group saves the new value through the presenter.
 * SucConfig stores a confirmed result in the config service, while failConfig and onHiddenChanged
 * reload the saved value and re-check its button.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.contract.SortTypeContract;
import com.elnolin.kds.module.main.personsetting.presenter.SortTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单排序方式设置
 */

public class SortTypeFragment extends BaseFragment implements SortTypeContract.View {

    @BindView(R.id.rgp_sort_type)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbtn_sort_type_one)
    RadioButton mTypeOneRadioBtn;
    @BindView(R.id.rbtn_sort_type_two)
    RadioButton mTypeTwoRadioBtn;

    /**
     * Holds "1" or "2", matching the two radio buttons.
     */
    private String mSortType;
    private SortTypePresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.main_frag_blip_dish_setting_sort_type, container, false);
        ButterKnife.bind(this, contentView);
        afterViews();
        return contentView;
    }


    /**
     * The initial value is loaded and its button checked before the listener is attached, so
     * showing the saved state does not trigger a save.
     */
    private void afterViews() {
        initData();
        selectStatus();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // If neither known id is checked, mSortType keeps its previous value, and that
                // value is saved again.
                if (checkedId == R.id.rbtn_sort_type_one) {
                    mSortType = "1";
                } else if (checkedId == R.id.rbtn_sort_type_two) {
                    mSortType = "2";
                }
                List<KdsConfig> kdsConfigs = new ArrayList<>();
                kdsConfigs.add(createConfig("COOK_ORDER_DISPLAY_TYPE", mSortType));
                presenter.saveConfig(kdsConfigs,"COOK_ORDER_DISPLAY_TYPE");
            }
        });
    }

    /**
     * A value other than "1" or "2" leaves both buttons as they are.
     */
    private void selectStatus() {
        if ("1".equals(mSortType)) {
            mTypeOneRadioBtn.setChecked(true);
        } else if ("2".equals(mSortType)) {
            mTypeTwoRadioBtn.setChecked(true);
        }
    }

    /**
     * The mode type is read from the config service on every call, not cached, and it is stamped
     * together with the account's entity id and user id.
     */
    private KdsConfig createConfig(String key, String value) {
        KdsConfig config = new KdsConfig();
        int oldType = ServiceManager.service(IConfigService.class).getModeType();
        config.setType(oldType);
        AccountInfo info = ServiceManager.service(IAccountService.class).getAccountInfo();
        config.setEntityId(info.getEntityId());
        config.setUserId(info.getUserId());
        config.setCode(key);
        config.setVal(value);
        return config;
    }

    private void initData() {
        presenter = new SortTypePresenter(this);
        mSortType = (String) ServiceManager.service(IConfigService.class).getConfig("COOK_ORDER_DISPLAY_TYPE", "1");
    }

    @Override
    public void SucConfig(List<KdsConfig> kdsConfigs) {
        ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
    }

    @Override
    public void failConfig(String tag) {
        // Only failures for this key are handled, by putting the saved choice back on screen.
        if (tag.equals("COOK_ORDER_DISPLAY_TYPE")) {
            mSortType = (String) ServiceManager.service(IConfigService.class).getConfig("COOK_ORDER_DISPLAY_TYPE", "1");
            selectStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again re-syncs the buttons with whatever value is currently saved.
        if (!hidden) {
            mSortType = (String) ServiceManager.service(IConfigService.class).getConfig("COOK_ORDER_DISPLAY_TYPE", "1");
            selectStatus();
        }
    }
}
