/*
 * Shows three ascending time-out thresholds for one area and lets the user change each one through
 * a picker dialog. The host supplies the three config codes and a title through setAreaInfo.
 * initViews binds the rows, and initData turns stored values into labels, showing 0 as the
 * not-required text. Tapping a row records which threshold is being edited and builds a range
 * bounded by the neighbouring saved thresholds. Picking an entry updates the label and saves that
 * single value through the presenter.
 */
package com.elnolin.kds.module.setting.systemswitch.areatimeout.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.SetAreaTimeEvent;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.SettingAreaTimeOutContract;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.presenter.SettingAreaTimeOutPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingAreaTimeOutFragment extends BaseMvpFragment<SettingAreaTimeOutPresenter> implements SettingAreaTimeOutContract.View, View.OnClickListener {

    /**
     * Tags for the three rows. currentTip holds one of them so the shared dialog callback knows
     * which threshold it is editing.
     */
    private static final String COMPUTER_ONE = "COMPUTER_ONE";
    private static final String COMPUTER_TWO = "COMPUTER_TWO";
    private static final String COMPUTER_THREE = "COMPUTER_THREE";

    /**
     * Config codes for the first, second and third threshold, in that order. Only setAreaInfo sets
     * them.
     */
    private String codeOne;
    private String codeTwo;
    private String code;
    /**
     * Label text for each threshold: the stored number, or the not-required string when the stored
     * value is 0.
     */
    private String calculationTimeOne;
    private String calculationTimeTwo;
    private String calculationTimeThree;
    private TextView tvOneValue;
    private TextView tvTwoValue;
    private TextView tvThreeValue;
    /**
     * Picker options, reused across dialogs by clearing the list instead of allocating a new one.
     */
    private List<String> cTimes;
    private String currentTip;
    private TextView tvTitle;
    private String title = "";
    private View rlOneOut;
    private View rlTwoOut;
    private View rlThreeOut;

    public SettingAreaTimeOutFragment() {
    }

    public void setAreaInfo(String code, String codeOne, String codeTwo, String title) {
        this.code = code;
        this.codeOne = codeOne;
        this.codeTwo = codeTwo;
        this.title = title;
        // Before initViews runs, tvTitle is null, so only the fields are stored and initViews sets
        // the title later. After that, a non-empty title refreshes the title and all three labels
        // at once.
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle.setText(title);
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_area_time_outl_fragment;
    }

    @Override
    public void initViews() {
        tvTitle = getRootView().findViewById(R.id.tv_title);
        tvOneValue = getRootView().findViewById(R.id.tv_one_value);
        tvTwoValue = getRootView().findViewById(R.id.tv_two_value);
        tvThreeValue = getRootView().findViewById(R.id.tv_three_value);
        rlOneOut = getRootView().findViewById(R.id.rl_one_time_tip_container);
        rlTwoOut = getRootView().findViewById(R.id.rl_two_time_tip_container);
        rlThreeOut = getRootView().findViewById(R.id.rl_three_time_tip_container);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void initEvents() {
        rlOneOut.setOnClickListener(this);
        rlTwoOut.setOnClickListener(this);
        rlThreeOut.setOnClickListener(this);
        getRootView().findViewById(R.id.iv_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Leaving the screen is left to whatever subscribes to SetAreaTimeEvent; this
                // screen does not close itself.
                EventBus.getDefault().post(new SetAreaTimeEvent(2, null, null, null, null));
            }
        });
    }

    @Override
    public void initInject() {
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        // Each read defaults to "0", so a missing code also shows the not-required text. For
        // example, a stored "12" shows 12.
        calculationTimeOne = "0".equals(KdsServiceManager.getConfigService().getSystemConfig(codeOne, "0")) ? getString(R.string.setting_not_required) : (String) KdsServiceManager.getConfigService().getSystemConfig(codeOne, "0");
        calculationTimeTwo = "0".equals(KdsServiceManager.getConfigService().getSystemConfig(codeTwo, "0")) ? getString(R.string.setting_not_required) : (String) KdsServiceManager.getConfigService().getSystemConfig(codeTwo, "0");
        calculationTimeThree = "0".equals(KdsServiceManager.getConfigService().getSystemConfig(code, "0")) ? getString(R.string.setting_not_required) : (String) KdsServiceManager.getConfigService().getSystemConfig(code, "0");
        tvOneValue.setText(calculationTimeOne);
        tvTwoValue.setText(calculationTimeTwo);
        tvThreeValue.setText(calculationTimeThree);
    }

    /**
     * Nothing is needed here, because the label was already updated when the item was picked.
     */
    @Override
    public void saveSuccess() {

    }

    @Override
    public void saveError(String msg) {
        // On failure only a toast appears, and the label keeps the picked value.
        ToastUtils.showShortSafeError(msg);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_one_time_tip_container) {
            showComputerDialog(COMPUTER_ONE);
        } else if (vId == R.id.rl_two_time_tip_container) {
            showComputerDialog(COMPUTER_TWO);
        } else if (vId == R.id.rl_three_time_tip_container) {
            showComputerDialog(COMPUTER_THREE);
        }
    }

    private void showComputerDialog(String type) {
        currentTip = type;
        showComputerTime();
    }

    private void showComputerTime() {
        DataPickerDialog dialog = new DataPickerDialog(getActivity());
        dialog.setTitle(getComputerInfo(currentTip));

        String defaultValue = getString(R.string.setting_not_required);
        int startValue;
        int endValue;
        // Stored values must parse as integers. The not-required label and missing codes both
        // become 0, which means unset. These values come from the config service, which changes
        // only after a successful save, not from the label fields.
        int oneValue = Integer.parseInt(KdsServiceManager.getConfigService().getSystemConfig(codeOne, "0").equals(defaultValue) ? "0" : KdsServiceManager.getConfigService().getSystemConfig(codeOne, "0").toString());
        int twoValue = Integer.parseInt(KdsServiceManager.getConfigService().getSystemConfig(codeTwo, "0").equals(defaultValue) ? "0" : KdsServiceManager.getConfigService().getSystemConfig(codeTwo, "0").toString());
        int threeValue = Integer.parseInt(KdsServiceManager.getConfigService().getSystemConfig(code, "0").equals(defaultValue) ? "0" : KdsServiceManager.getConfigService().getSystemConfig(code, "0").toString());
        // The selectable range of each threshold is bounded by the neighbouring thresholds already set
        if (TextUtils.equals(currentTip, COMPUTER_ONE)) {
            // Example: with two unset and three at 20, startValue is 0 and endValue is 20.
            startValue = 0;
            // defaultValue is reused from here on as the preselected entry, so the parsing above
            // must run first while it still holds the not-required text.
            defaultValue = calculationTimeOne;
            if (twoValue != 0) {
                endValue = twoValue;
            } else if (threeValue != 0) {
                endValue = threeValue;
            } else {
                // An end of 61 makes 60 the largest selectable value.
                endValue = 60 + 1;
            }
        } else if (TextUtils.equals(currentTip, COMPUTER_TWO)) {
            // The second threshold must be above the first; if the first is unset, the range
            // starts at 0.
            startValue = oneValue;
            defaultValue = calculationTimeTwo;
            if (threeValue != 0) {
                endValue = threeValue;
            } else {
                endValue = 60 + 1;
            }
        } else if (TextUtils.equals(currentTip, COMPUTER_THREE)) {
            // The third threshold starts above the highest lower threshold that is set.
            if (twoValue != 0) {
                startValue = twoValue;
            } else if (oneValue != 0) {
                startValue = oneValue;
            } else {
                startValue = 0;
            }
            defaultValue = calculationTimeThree;
            endValue = 60 + 1;
        } else {
            // Fallback range of 1 to 60 when currentTip matches no tag.
            startValue = 0;
            endValue = 60 + 1;
        }
        if (cTimes == null) {
            cTimes = new ArrayList<>();
        } else {
            cTimes.clear();
        }
        // Not-required always comes first. The pre-increment then adds startValue+1 through
        // endValue-1; for example, start 5 and end 20 give not-required, then 6 to 19, so a
        // threshold never equals a set neighbour.
        cTimes.add(getString(R.string.setting_not_required));
        while (++startValue < endValue) {
            cTimes.add(String.valueOf(startValue));
        }
        dialog.setData(cTimes, "", defaultValue);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String displayValue, String selectedValue, int position) {
                // currentTip is read when an item is picked, not when the dialog was built.
                if (TextUtils.equals(currentTip, COMPUTER_ONE)) {
                    calculationTimeOne = selectedValue;
                    tvOneValue.setText(calculationTimeOne);
                    // Picking not-required stores "0", the unset value that initData and the range
                    // logic expect. Every save from this screen uses kitchen type 1.
                    saveConfig(codeOne, calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1);
                } else if (TextUtils.equals(currentTip, COMPUTER_TWO)) {
                    calculationTimeTwo = selectedValue;
                    tvTwoValue.setText(calculationTimeTwo);
                    saveConfig(codeTwo, calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1);
                } else if (TextUtils.equals(currentTip, COMPUTER_THREE)) {
                    calculationTimeThree = selectedValue;
                    tvThreeValue.setText(calculationTimeThree);
                    saveConfig(code, calculationTimeThree.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeThree, 1);
                }
            }
        });
        dialog.show();
    }

    /**
     * Gives the dialog title for the row, or an empty title for an unknown tag.
     */
    private String getComputerInfo(String type) {
        currentTip = type;
        if (TextUtils.equals(COMPUTER_ONE, type)) {
            return getString(R.string.setting_system_tome_one_yellow);
        } else if (TextUtils.equals(COMPUTER_TWO, type)) {
            return getString(R.string.setting_system_time_out_two);
        } else if (TextUtils.equals(COMPUTER_THREE, type)) {
            return getString(R.string.setting_system_time_out_three);
        }
        return "";
    }

    /**
     * Wraps one code and value pair in a single-item list, tagged with the kitchen type and the
     * logged-in account's entity id. It then hands the list to the presenter, which shows loading
     * and updates the local config on success.
     */
    private void saveConfig(String code, String val, int kitchenType) {
        List<ConfigEntity> configEntityList = new ArrayList<>();
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.setType(kitchenType);
        configEntity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        configEntity.setCode(code);
        configEntity.setVal(val);
        configEntityList.add(configEntity);
        mPresenter.saveAreaTimeOutConfig(configEntityList, kitchenType);
    }
}
