/*
 * Shows the personal settings list: a list-mode choice stored under "LIST_MODE" ("1" for single
 * bill, the default, and "2" for goods) and entries whose text depends on whether the mode is make
 * mode. Changing the radio group saves the new mode through the presenter. suc stores the result
 * and refreshes the view, while fail restores the saved mode. The isSelect flag, set from outside
 * through setSelect, makes initView highlight a child row and show the host activity's right side.
 * The next mode change clears that flag instead of resetting the highlight.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.personsetting.UserActivity;
import com.elnolin.kds.module.main.personsetting.contract.UserConfigListContract;
import com.elnolin.kds.module.main.personsetting.presenter.UserConfigListPresenter;
import com.elnolin.kds.module.main.setting.widget.SettingCommonItem;

import java.util.ArrayList;
import java.util.List;

public class UserConfigListFragment extends BaseFragment implements UserConfigListContract.View{

    @BindView(R.id.rgp_mode)
    RadioGroup rgpMode;
    @BindView(R.id.rbtn_single_bill)
    RadioButton rbtnSingleBill;
    @BindView(R.id.rbtn_goods)
    RadioButton rbtnGoods;
    @BindView(R.id.tv_menu_plan_selected_num)
    TextView tvMenuPlanSelectedNum;
    @BindView(R.id.item_menu_plan)
    RelativeLayout itemMenuPlan;
    @BindView(R.id.tv_menu_plan_descri)
    TextView tvMenuPlanDescri;
    @BindView(R.id.sci_arrangement)
    SettingCommonItem sciArrangement;
    @BindView(R.id.sci_print_config)
    SettingCommonItem sciPrintConfig;
    @BindView(R.id.tv_menu_plan)
    TextView tvMenuPlan;
    private LinearLayout mRootView;
    /**
     * Set by setSelect before the view is built. It is read by initView and by the first mode
     * change that follows.
     */
    private boolean isSelect = false;
    private int currentMode;
    /**
     * The current list mode, either "1" or "2"; setView decides which button is checked from it.
     */
    private String val;
    private UserActivity activity;
    private UserConfigListPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = (LinearLayout) inflater.inflate(R.layout.main_fragment_config_list_view, container, false);
        ButterKnife.bind(this, mRootView);
        // The cast assumes the host is a UserActivity; any other host throws ClassCastException.
        activity = (UserActivity) getActivity();
        presenter = new UserConfigListPresenter(this);
        initView();
        return mRootView;
    }



    private void initView() {
        currentMode = ServiceManager.service(IConfigService.class).getModeType();
        //默认为单据模式
        val = (String) ServiceManager.service(IConfigService.class).getConfig("LIST_MODE", "1");
        // Runs before the listener is attached, so checking the saved mode here does not trigger a
        // save or clear the highlight.
        setView();
        rgpMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // When the flag is set, the first change only consumes the flag and leaves the
                // highlight and right side as they are. Any later change hides the right side and
                // clears all row highlights.
                if (isSelect) {
                    isSelect = false;
                }else {
                    activity.setRightStatus(View.INVISIBLE);
                    resetItems();
                }
                // Any checked id other than the single-bill button is saved as mode "2".
                if (checkedId == R.id.rbtn_single_bill) {
                    val = "1";
                } else {
                    val = "2";
                }
                List<KdsConfig> kdsConfig = new ArrayList<>();
                KdsConfig config  = new KdsConfig();
                AccountInfo info  = ServiceManager.service(IAccountService.class).getAccountInfo();
                config.setEntityId(info.getEntityId());
                config.setUserId(info.getUserId());
                config.setType(currentMode);
                config.setCode("LIST_MODE");
                config.setVal(val);
                kdsConfig.add(config);
                presenter.saveConfig(kdsConfig,"LIST_MODE");
            }
        });
        if (currentMode == IConfigService.WORK_TYPE_MAKE) {
            tvMenuPlanDescri.setText("注：接收的商品由此处的配菜档口决定，配菜档口请在首页-设置-配菜设置中添加。");
            sciPrintConfig.setName("打印配菜联");
        } else {
            tvMenuPlanDescri.setText("注：接收的商品由此处的划菜档口决定，划菜档口请在首页-设置-划菜设置中添加。");
            sciPrintConfig.setName("打印划菜联");
        }
        // Applies the highlight requested through setSelect to the root child at index 4 and shows
        // the activity's right side.
        if (isSelect) {
            View v = mRootView.getChildAt(4);
            v.setSelected(true);
            activity.setRightStatus(View.VISIBLE);
        }

    }

    /**
     * The arrangement item is visible only in single-bill mode ("1"); any other value checks the
     * goods button and hides that item.
     */
    private void setView() {
       if (val.equals("1")) {
           rbtnSingleBill.setChecked(true);
           sciArrangement.setVisibility(View.VISIBLE);
       } else {
           rbtnGoods.setChecked(true);
           sciArrangement.setVisibility(View.GONE);
       }
    }

    /**
     * Clears the selected state on every direct child of the root; it does nothing before the view
     * is created.
     */
    public void resetItems() {
        if (mRootView != null) {
            int size = mRootView.getChildCount();
            for (int i = 0; i < size; ++i) {
                mRootView.getChildAt(i).setSelected(false);
            }
        }

    }

    public void setSelect() {
        isSelect = true;
    }

    /**
     * setView runs after saving so the arrangement item's visibility follows the confirmed mode.
     * The matching button is already checked, so no new change event fires.
     */
    @Override
    public void suc(List<KdsConfig> kdsConfigs) {
        hideProgressDialog();
        ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
        setView();
    }

    @Override
    public void fail(String tag) {
        hideProgressDialog();
        //保存失败，恢复已保存的列表模式
        val = (String) ServiceManager.service(IConfigService.class).getConfig("LIST_MODE", "1");
        setView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
