/*
 * Lets the user view and change system-wide display settings: merging of items (on/off, by count
 * or by order time, with a count or time limit), adding new items at the top, and timeout
 * reminders (on/off, by time or by percentage, with up to three thresholds). initConfig reads the
 * current values from KdsServiceManager's config service and turns stored codes into display
 * labels, and setMergeView/setOutView show or hide the rows to match. Every user change goes
 * through the presenter's saveConfigs, keyed by a config code. saveSuc writes the saved entities
 * back into the config service, while saveFail reloads only the fields for the failed code from
 * that service and redraws them.
 */
package com.elnolin.kds.module.phone.system.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.system.PhoneSystemSettingContract;
import com.elnolin.kds.module.phone.system.presenter.PhoneSystemSettingPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the view of the settings contract and handles both switch changes and row clicks itself.
 * Each field that mirrors a setting holds the display label, not the stored code, so labels are
 * mapped back to codes ("1"/"2", "0") at save time.
 */
public class PhoneSystemSettingActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneSystemSettingPresenter>,
        PhoneSystemSettingContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private NavigationBar navigationBar;
    private SwitchButton sbMarge;
    private SwitchButton sbMatchTop;
    private SwitchButton sbTimeOut;
    /**
     * Resolved when the object is built, through the application context. It equals the "by count"
     * merge label, so comparing mergeValue with it picks the stored merge code.
     */
    private String DEFAULT_MERGE_MODE = Utils.getContext().getResources().getString(R.string.setting_system_merge_mode_num);
    /**
     * Equals the "by time" timeout label; every time-versus-percentage decision in this class
     * compares calculationVal against it.
     */
    private String DEFAULT_COMPUTER_MODE = Utils.getContext().getResources().getString(R.string.setting_system_time_out_time);
    private static final String MERGE = "MERGE";
    /**
     * Merge state as last shown; the three fields below hold the mode label, the count and the
     * order-time window.
     */
    private boolean isMerge;
    private String mergeValue;
    private String mergeNum;
    private String mergeOrderTime;
    private List<String> mMerges; // 合并模式
    private List<String> mNums; // 合并数量选择
    private List<String> mTimes; // 合并时间选择
    private static final String MERGE_NUM = "MERGE_NUM";
    private static final String MERGE_TIME = "MERGE_TIME";
    private TextView tvMargeValue;
    private TextView tvMargeNum;
    private TextView tvMargeTime;
    private boolean isMakeTop;
    private boolean isTimeOut;
    private TextView tvcalculationValue;
    /**
     * The two timeout-condition labels, time first, then percentage.
     */
    private List<String> mComputers;
    /**
     * Threshold options for the time picker, rebuilt each time that picker opens because the
     * allowed range depends on the neighbouring thresholds.
     */
    private List<String> cTimes;
    private static final String COMPUTER = "COMPUTER";
    private static final String COMPUTER_ONE = "COMPUTER_ONE";
    private static final String COMPUTER_TWO = "COMPUTER_TWO";
    private static final String COMPUTER_THREE = "COMPUTER_THREE";
    private static final String COMPUTER_PERCENTAGE = "COMPUTER_PERCENTAGE";
    private static final String COMPUTER_TIME = "COMPUTER_TIME";
    private TextView tvOneTitle;
    private TextView tvTwoTitle;
    private TextView tvThreeTitle;
    private TextView tvOneValue;
    private TextView tvTwoValue;
    private TextView tvThreeValue;
    private TextView tvcalculationTip;
    /**
     * The three time thresholds as shown, where the not-required label stands for a stored "0".
     */
    private String calculationTimeOne;
    private String calculationTimeTwo;
    private String calculationTimeThree;
    private View rlMarge;
    private View rlMargeNum;
    private View rlMargeTime;
    private View rlcalculation;
    private View rlOneOut;
    private View rlTwoOut;
    private View rlThreeOut;
    private RelativeLayout editMatchPlanCon;
    private RelativeLayout editSwipePlanCon;
    /**
     * Percentage options: not-required, then "10" to "100" in steps of ten.
     */
    private List<String> cPercentages;
    /**
     * The percentage used by the third row in percentage mode. It is read from the same stored
     * value as calculationTimeThree, and only one of the two is active at a time.
     */
    private String computerPercentageThree;
    /**
     * Which threshold row (one, two or three) a picker is editing. showComputerDialog sets it, and
     * getComputerInfo also overwrites it on each call.
     */
    private String currentTip;
    /**
     * Starts empty so equals() checks are safe before initConfig runs; getComputerInfo returns an
     * empty title while it is empty.
     */
    private String calculationVal = "";

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_system_setting_activity;
    }

    @Override
    public void initVariables() {
        // Only builds the picker option lists; nothing here needs views.
        initList();
    }

    @Override
    public void initViews() {
        navigationBar = findViewById(R.id.titleBarSystemSetting);
        navigationBar.setCenterTitle(getString(R.string.system_setting));
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
        editMatchPlanCon = findViewById(R.id.rl_menu_plan_container);
        editSwipePlanCon = findViewById(R.id.rl_swipe_plan_container);
        sbMarge = findViewById(R.id.sb_same_goods_merge);
        sbMatchTop = findViewById(R.id.sb_add_by_top);
        sbTimeOut = findViewById(R.id.sb_more_time);

        tvMargeValue = findViewById(R.id.tv_merge_mode);
        tvMargeNum = findViewById(R.id.tv_merge_num_value);
        tvMargeTime = findViewById(R.id.tv_merge_time_value);

        tvcalculationValue = findViewById(R.id.tv_computer_mode_value);
        tvOneTitle = findViewById(R.id.tv_one_title);
        tvTwoTitle = findViewById(R.id.tv_two_title);
        tvThreeTitle = findViewById(R.id.tv_three_title);

        tvOneValue = findViewById(R.id.tv_one_value);
        tvTwoValue = findViewById(R.id.tv_two_value);
        tvThreeValue = findViewById(R.id.tv_three_value);
        tvcalculationTip = findViewById(R.id.tv_computer_percentage_tip);

        rlMarge = findViewById(R.id.rl_merge_mode_container);
        rlMargeNum = findViewById(R.id.rl_merge_order_num_container);
        rlMargeTime = findViewById(R.id.rl_merge_time_container);
        rlcalculation = findViewById(R.id.rl_compute_mode_container);
        rlOneOut = findViewById(R.id.rl_one_time_tip_container);
        rlTwoOut = findViewById(R.id.rl_two_time_tip_container);
        rlThreeOut = findViewById(R.id.rl_three_time_tip_container);

        // initConfig writes into tvOneValue, tvTwoValue and tvThreeValue, so it has to run after
        // every findViewById above. initSwitch then uses the values that initConfig loaded.
        initConfig();
        initSwitch();
    }

    @Override
    public void initEvents() {
        // A single listener handles all three switches and all clickable rows; the handlers tell
        // them apart by reference or by view id.
        sbMarge.setOnCheckedChangeListener(this);
        sbMatchTop.setOnCheckedChangeListener(this);
        sbTimeOut.setOnCheckedChangeListener(this);
        rlMarge.setOnClickListener(this);
        rlMargeNum.setOnClickListener(this);
        rlMargeTime.setOnClickListener(this);
        rlcalculation.setOnClickListener(this);
        rlOneOut.setOnClickListener(this);
        rlTwoOut.setOnClickListener(this);
        rlThreeOut.setOnClickListener(this);
        editMatchPlanCon.setOnClickListener(this);
        editSwipePlanCon.setOnClickListener(this);
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                // The left navigation button just closes the screen. Settings are saved as each
                // one changes, so nothing is left pending here.
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    /**
     * Fills the fixed picker lists. mNums gets "2" to "10" (nine entries) and mTimes gets "3", "5"
     * and "10". The order of mMerges and mComputers matters, because the first label in each is
     * the default that the code checks against.
     */
    private void initList() {
        mMerges = new ArrayList<>();
        mMerges.add(getString(R.string.setting_system_merge_mode_num));
        mMerges.add(getString(R.string.setting_system_merge_mode_order_time));

        mNums = new ArrayList<>();
        for (int i = 2; i <= 10; i++) {
            mNums.add(String.valueOf(i));
        }

        mTimes = new ArrayList<>();
        mTimes.add("3");
        mTimes.add("5");
        mTimes.add("10");

        mComputers = new ArrayList<>();
        mComputers.add(getString(R.string.setting_system_time_out_time));
        mComputers.add(getString(R.string.setting_system_time_out_percentage));

        cPercentages = new ArrayList<>();
        cPercentages.add(getString(R.string.setting_not_required));
        for (int i = 1; i <= 10; i++) {
            cPercentages.add(String.valueOf(i * 10));
        }
    }

    /**
     * Maps the stored configuration to display labels. For the merge mode, "1" gives the count
     * label and any other value gives the order-time label. A threshold of "0" becomes the
     * not-required label and any other value is shown as is, so a stored "15" displays "15".
     */
    private void initConfig() {
        // 合并设置
        isMerge = KdsServiceManager.getConfigService().isMergeSystem();
        mergeValue = "1".equals(KdsServiceManager.getConfigService().getMergeModeSystem()) ? getString(R.string.setting_system_merge_mode_num) : getString(R.string.setting_system_merge_mode_order_time);
        mergeNum = KdsServiceManager.getConfigService().getMergeNumSystem();
        mergeOrderTime = KdsServiceManager.getConfigService().getMergeTimeSystem();
        // 超时提醒
        isTimeOut = KdsServiceManager.getConfigService().isOutTimeTipSystem();
        String timeoutTipConditionSystem = KdsServiceManager.getConfigService().getTimeoutTipConditionSystem();
        calculationTimeOne = "0".equals(KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
        calculationTimeTwo = "0".equals(KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
        calculationTimeThree = "0".equals(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();

        tvOneValue.setText(calculationTimeOne);
        tvTwoValue.setText(calculationTimeTwo);
        // The third stored threshold doubles as the percentage; both copies are filled, and which
        // one is shown depends on the condition below.
        computerPercentageThree = "0".equals(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) :
                KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
        // A condition of "1" means time-based; any other value, including an unexpected one, falls
        // back to percentage.
        if ("1".equals(timeoutTipConditionSystem)) {
            calculationVal = getString(R.string.setting_system_time_out_time);
            tvThreeValue.setText(calculationTimeThree);
        } else {
            calculationVal = getString(R.string.setting_system_time_out_percentage);
            tvThreeValue.setText(computerPercentageThree);
        }
        // 新增在最前面
        isMakeTop = KdsServiceManager.getConfigService().isMakeTopSystem();
    }

    /**
     * Sets each switch from the loaded state before any listener is attached in initEvents, then
     * redraws the dependent rows. Every place in this class that sets a switch from code uses the
     * same two-argument setChecked form.
     */
    private void initSwitch() {
        sbMarge.setChecked(isMerge, false);
        setMergeView();

        sbMatchTop.setChecked(isMakeTop, false);

        sbTimeOut.setChecked(isTimeOut, false);
        setOutView();
    }

    /**
     * When merging is off, all three merge rows are hidden. When it is on, the mode row is shown
     * and setMergeMode picks between the count row and the time row.
     */
    private void setMergeView(){
        if (isMerge) {
            rlMarge.setVisibility(View.VISIBLE);
            tvMargeValue.setText(mergeValue);
            setMergeMode();
        }else{
            rlMarge.setVisibility(View.GONE);
            rlMargeNum.setVisibility(View.GONE);
            rlMargeTime.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one of the count and time rows, chosen by comparing the mode label with the
     * count label.
     */
    private void setMergeMode() {
        if (mergeValue.equals(getString(R.string.setting_system_merge_mode_num))) {
            rlMargeNum.setVisibility(View.VISIBLE);
            rlMargeTime.setVisibility(View.GONE);
            tvMargeNum.setText(mergeNum);
        } else {
            rlMargeNum.setVisibility(View.GONE);
            rlMargeTime.setVisibility(View.VISIBLE);
            tvMargeTime.setText(mergeOrderTime);
        }
    }

    /**
     * Hides the condition row and all three threshold rows when the reminder is off; otherwise
     * shows the condition and hands off to setOutMode.
     */
    private void setOutView() {
        if (isTimeOut) {
            rlcalculation.setVisibility(View.VISIBLE);
            tvcalculationValue.setText(calculationVal);
            setOutMode();
        } else {
            rlcalculation.setVisibility(View.GONE);
            rlOneOut.setVisibility(View.GONE);
            rlTwoOut.setVisibility(View.GONE);
            rlThreeOut.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the threshold rows for the current condition and clears the values of the inactive
     * mode. In time mode the percentage resets to not-required. In percentage mode all three times
     * reset to not-required and only the third row stays visible, showing the percentage.
     */
    private void setOutMode() {
        rlOneOut.setVisibility(View.VISIBLE);
        rlTwoOut.setVisibility(View.VISIBLE);
        rlThreeOut.setVisibility(View.VISIBLE);

        // Each call also sets currentTip as a side effect, so after these three lines currentTip
        // is COMPUTER_THREE.
        tvOneTitle.setText(getComputerInfo(COMPUTER_ONE));
        tvTwoTitle.setText(getComputerInfo(COMPUTER_TWO));
        tvThreeTitle.setText(getComputerInfo(COMPUTER_THREE));

        // Example: after switching to percentage, calculationTimeOne becomes the not-required
        // label, so switching back to time shows "not required" in rows one and two until the user
        // picks new values.
        if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
            tvcalculationTip.setVisibility(View.GONE);
            rlOneOut.setVisibility(View.VISIBLE);
            rlTwoOut.setVisibility(View.VISIBLE);
            tvOneValue.setText(calculationTimeOne);
            tvTwoValue.setText(calculationTimeTwo);
            tvThreeValue.setText(calculationTimeThree);
            computerPercentageThree = getString(R.string.setting_not_required);
        } else {
            tvcalculationTip.setVisibility(View.VISIBLE);
            calculationTimeOne = getString(R.string.setting_not_required);
            calculationTimeTwo = getString(R.string.setting_not_required);
            calculationTimeThree = getString(R.string.setting_not_required);

            rlOneOut.setVisibility(View.GONE);
            rlTwoOut.setVisibility(View.GONE);
            tvThreeValue.setText(computerPercentageThree);
        }
    }

    /**
     * Returns the title for a threshold row. In time mode each of the three rows has its own
     * title. In percentage mode every row gets the same percentage title. It returns an empty
     * string when no condition is set yet or when the key is not one of the three.
     */
    private String getComputerInfo(String currentTip) {
        this.currentTip = currentTip;
        if (EmptyUtils.isNotEmpty(calculationVal)) {
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                if (currentTip.equals(COMPUTER_ONE)) {
                    return getString(R.string.phone_setting_system_tome_one_yellow);
                } else if (currentTip.equals(COMPUTER_TWO)) {
                    return getString(R.string.phone_setting_system_time_out_two);
                } else if (currentTip.equals(COMPUTER_THREE)) {
                    return getString(R.string.phone_setting_system_time_out_three);
                }
            } else {
                return getString(R.string.phone_setting_system_percentage_time_out);
            }
        }

        return "";
    }

    /**
     * Builds the component from ApiDI's shared API component and injects mPresenter. Every save
     * goes through that presenter, so this must run before any save.
     */
    @Override
    public void initInject() {
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }


    @Inject
    PhoneSystemSettingPresenter mPresenter;

    @Override
    public PhoneSystemSettingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initData() {

    }


    /**
     * Merging and add-at-top cannot both be on. Turning one on while the other is on flips it
     * straight back and shows an explanation. Any other merge change, turning it on or off, goes
     * through a confirmation dialog. An add-at-top change is saved at once under SORT_SETTING.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == sbMarge) {
            if (isChecked && sbMatchTop.isChecked()) {
                sbMarge.setChecked(!isChecked, false);
                showMergeAndTopHanvOneDialog();
            } else {
                showConfirmMergeDialog();
            }

        } else if (buttonView == sbMatchTop) {
            if (isChecked && sbMarge.isChecked()) {
                sbMatchTop.setChecked(!isChecked, false);
                showMergeAndTopHanvOneDialog();
            } else {
                isMakeTop = isChecked;
                saveConfig("SORT_SETTING", !isMakeTop ? "0" : "1", 1);
            }
        } else if (buttonView == sbTimeOut) {
            // setOutView runs before the list is built. When the reminder is on, setOutMode first
            // clears the inactive mode's values, so the batch below sends consistent values.
            this.isTimeOut = isChecked;
            setOutView();
            List<ConfigEntity> list = new ArrayList<>();
            list.add(creatConfig("TIMEOUT_MARK_FLAG", !isTimeOut ? "0" : "1", 1));
            // In time mode each not-required label is sent as "0". In percentage mode thresholds
            // one and two are forced to "0" and the percentage goes out as TIMEOUT_TIME.
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1));
                list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1));
                list.add(creatConfig("TIMEOUT_TIME", !calculationTimeThree.equals(getString(R.string.setting_not_required)) ? calculationTimeThree : "0", 1));
            } else {
                list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", "0", 1));
                list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", "0", 1));
                list.add(creatConfig("TIMEOUT_TIME", !computerPercentageThree.equals(getString(R.string.setting_not_required)) ? computerPercentageThree : "0", 1));
            }
            // The whole batch is sent under TIMEOUT_MARK_FLAG, so if it fails, saveFail restores
            // only the switch and its rows.
            mPresenter.saveConfigs("TIMEOUT_MARK_FLAG", list, 1);
        }
    }

    /**
     * Only an acknowledge button is shown and its handler does nothing; the switch has already
     * been reverted by the caller.
     */
    private void showMergeAndTopHanvOneDialog() {
        new MPAlertDialog(this, getString(R.string.tip), getString(R.string.setting_system_merge_top_have_one), getString(R.string.i_know),
                null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
            }
        }).show();
    }

    private void showConfirmMergeDialog() {
        new MPAlertDialog(this, getString(R.string.tip),
                getString(R.string.setting_system_merge_tip),
                getString(R.string.cancel), new String[]{getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int index) {
                 // Index 0 keeps the switch at its new position, redraws the merge rows and saves
                 // COMBINE_FLAG. Any other index flips the switch back and redraws without saving.
                 if (index == 0) {
                    isMerge = sbMarge.isChecked();
                    setMergeView();
                    saveConfig("COMBINE_FLAG", isMerge ? "1" : "0", 1);
                } else {
                    isMerge = !sbMarge.isChecked();
                    sbMarge.setChecked(isMerge,false);
                    setMergeView();
                }
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Routes each clicked row to its picker. The two plan rows open the same route and differ
        // only in the currentType they pass.
        int i = v.getId();
        if (i == R.id.rl_merge_mode_container) {
            showMergeMode();
        } else if (i == R.id.rl_merge_order_num_container) {
            showMergeNum();
        } else if (i == R.id.rl_merge_time_container) {
            showMergeTime();
        } else if (i == R.id.rl_compute_mode_container) {
            showComputerMode();
        } else if (i == R.id.rl_one_time_tip_container) {
            showComputerDialog(COMPUTER_ONE);
        } else if (i == R.id.rl_two_time_tip_container) {
            showComputerDialog(COMPUTER_TWO);
        } else if (i == R.id.rl_three_time_tip_container) {
            showComputerDialog(COMPUTER_THREE);
        } else if (i == R.id.rl_menu_plan_container) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("currentType", ConfigConstant.WORK_TYPE_MAKE);
            RouterHelper.navigation(this, "/phone/set/match/plan", map);
        } else if (i == R.id.rl_swipe_plan_container) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("currentType", ConfigConstant.WORK_TYPE_SWIPE);
            RouterHelper.navigation(this, "/phone/set/match/plan", map);
        }
    }


    // 合并模式
    private void showMergeMode() {
        // The picker callback checks for the MERGE key before acting. The count label is saved as
        // "1" and the order-time label as "2", and the count or time row is swapped to match.
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getString(R.string.setting_system_merge_mode));
        dialog.setData(mMerges, MERGE, mergeValue);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                if (key.equals(MERGE)) {
                    mergeValue = value;
                    tvMargeValue.setText(mergeValue);
                    setMergeMode();
                    saveConfig("COMBINE_TYPE", mergeValue.equals(DEFAULT_MERGE_MODE) ? "1" : "2", 1);
                }
            }
        });
        dialog.show();
    }

    //执行合并方式-数量选择
    private void showMergeNum() {
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getString(R.string.setting_system_merge_mode_num));
        // Preselects the current count; the chosen value is saved as COMBINE_LIMIT without any
        // conversion.
        dialog.setData(mNums, MERGE_NUM, mergeNum);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                mergeNum = value;
                tvMargeNum.setText(mergeNum);
                saveConfig("COMBINE_LIMIT", mergeNum, 1);
            }
        });
        dialog.show();
    }

    //执行合并方式-时间选择
    private void showMergeTime() {
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getString(R.string.setting_system_merge_mode_order_time));
        // Offers only the fixed 3, 5 and 10 options and saves the choice as COMBINE_TIME_RANGE.
        dialog.setData(mTimes, MERGE_TIME, mergeOrderTime);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                mergeOrderTime = value;
                tvMargeTime.setText(mergeOrderTime);
                saveConfig("COMBINE_TIME_RANGE", mergeOrderTime, 1);
            }
        });
        dialog.show();
    }

    //计算方式-方式选择
    private void showComputerMode() {
        // Changing the condition calls setOutMode first, so the other mode's values are cleared
        // before the batch is built.
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getString(R.string.setting_system_calculation_method));
        dialog.setData(mComputers, COMPUTER, calculationVal);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                calculationVal = value;
                tvcalculationValue.setText(calculationVal);
                setOutMode();
                List<ConfigEntity> list = new ArrayList<>();
                list.add(creatConfig("TIMEOUT_CONDITION", calculationVal.equals(DEFAULT_COMPUTER_MODE) ? "1" : "2", 1));
                // In time mode the batch holds only the condition and TIMEOUT_TIME, so stored
                // thresholds one and two stay as they were. In percentage mode those two are
                // explicitly zeroed.
                if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                    list.add(creatConfig("TIMEOUT_TIME", !calculationTimeThree.equals(getString(R.string.setting_not_required)) ? calculationTimeThree : "0", 1));
                } else {
                    list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", "0", 1));
                    list.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", "0", 1));
                    list.add(creatConfig("TIMEOUT_TIME", !computerPercentageThree.equals(getString(R.string.setting_not_required)) ? computerPercentageThree : "0", 1));
                }
                // The batch is keyed by TIMEOUT_CONDITION, so a failure makes saveFail reload the
                // condition and all threshold fields together.
                mPresenter.saveConfigs("TIMEOUT_CONDITION", list, 1);
            }
        });
        dialog.show();
    }

    /**
     * Opens the time picker for the row in currentTip. The allowed range sits strictly between the
     * neighbouring stored thresholds, and a neighbour of 0 leaves that side open. The bounds come
     * from the config service, not from the values on screen.
     */
    private void showComputerTime() {
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getComputerInfo(currentTip));
        String currentValue = getString(R.string.setting_not_required);
        // With no upper neighbour the list runs to 60, because the loop stops before maxTime.
        int maxTime = 61;
        int minTime = 0;
        // A stored value equal to the not-required label counts as 0; any other value must be
        // numeric, or parseInt throws.
        int maxOne = Integer.parseInt(KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem().equals(currentValue) ? "0" : KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem());
        int maxTwo = Integer.parseInt(KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem().equals(currentValue) ? "0" : KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem());
        int maxThree = Integer.parseInt(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem().equals(currentValue) ? "0" : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem());
        // 可选时间限定在相邻的已设置阈值之间
        if (currentTip.equals(COMPUTER_ONE)) {
            currentValue = calculationTimeOne;
            // Row one looks for its upper bound at threshold two first and falls back to threshold
            // three. Example: with two stored as 0 and three as 20, the options are 1 to 19.
            if (maxTwo != 0) {
                maxTime = maxTwo;
            } else if (maxThree != 0) {
                maxTime = maxThree;
            }
        } else if (currentTip.equals(COMPUTER_TWO)) {
            currentValue = calculationTimeTwo;
            // Row two is bounded on both sides. Example: with one stored as 5 and three as 20, the
            // options are 6 to 19.
            if (maxOne != 0) {
                minTime = maxOne;
            }
            if (maxThree != 0) {
                maxTime = maxThree;
            }
        } else if (currentTip.equals(COMPUTER_THREE)) {
            currentValue = calculationTimeThree;
            // Row three takes its lower bound from threshold two, or from threshold one if two is
            // 0. Example: with two stored as 10, the options are 11 to 60.
            if ((maxTwo != 0)) {
                minTime = maxTwo;
            } else if ((maxOne != 0)) {
                minTime = maxOne;
            }
        }

        // The same list is reused and cleared, and not-required is always offered first, so any
        // row can be switched off.
        if (cTimes == null) {
            cTimes = new ArrayList<>();
        } else {
            cTimes.clear();
        }

        cTimes.add(getString(R.string.setting_not_required));
        for (int i = minTime+1; i < maxTime; i++) {
            cTimes.add(String.valueOf(i));
        }


        dialog.setData(cTimes, COMPUTER_TIME, currentValue);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                // Checks currentTip when the selection is made, so the value goes to the row that
                // opened the picker. The not-required label is saved as "0".
                if (currentTip.equals(COMPUTER_ONE)) {
                    calculationTimeOne = value;
                    tvOneValue.setText(calculationTimeOne);
                    saveConfig("TIMEOUT_TIME_THRESHOLD_1", !calculationTimeOne.equals(getString(R.string.setting_not_required)) ? calculationTimeOne : "0", 1);
                } else if (currentTip.equals(COMPUTER_TWO)) {
                    calculationTimeTwo = value;
                    tvTwoValue.setText(calculationTimeTwo);
                    saveConfig("TIMEOUT_TIME_THRESHOLD_2", !calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? calculationTimeTwo : "0", 1);
                } else if (currentTip.equals(COMPUTER_THREE)) {
                    calculationTimeThree = value;
                    tvThreeValue.setText(calculationTimeThree);
                    saveConfig("TIMEOUT_TIME", !calculationTimeThree.equals(getString(R.string.setting_not_required)) ? calculationTimeThree : "0", 1);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a single config entity for the current account without sending it; the timeout
     * handlers collect several of these into one batch.
     */
    private ConfigEntity creatConfig(String code, String val, int type) {
        ConfigEntity entity = new ConfigEntity();
        entity.setType(type);
        entity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        entity.setCode(code);
        entity.setVal(val);
        return entity;
    }


    /**
     * Percentage picker for the third row, preselecting the current percentage. A selection zeroes
     * thresholds one and two and sends the percentage as TIMEOUT_TIME, each as its own request
     * under its own code.
     */
    private void showComputerPercentage() {
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle(getComputerInfo(currentTip));
        dialog.setData(cPercentages, COMPUTER_PERCENTAGE, computerPercentageThree);
        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String key, String value, int position) {
                computerPercentageThree = value;
                tvThreeValue.setText(computerPercentageThree);
                saveConfig("TIMEOUT_TIME_THRESHOLD_1", "0", 1);
                saveConfig("TIMEOUT_TIME_THRESHOLD_2", "0", 1);
                saveConfig("TIMEOUT_TIME", !computerPercentageThree.equals(getString(R.string.setting_not_required)) ? computerPercentageThree : "0", 1);
            }
        });
        dialog.show();
    }

    /**
     * Records the row being edited, then opens the time picker or the percentage picker depending
     * on the current condition.
     */
    private void showComputerDialog(String currentTip) {
        this.currentTip = currentTip;
        if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
            showComputerTime();
        } else {
            showComputerPercentage();
        }
    }

    /**
     * Wraps one code and value in a one-entry list and sends it immediately; the code also becomes
     * the key that saveFail receives if the save fails.
     */
    private void saveConfig(String code, String val, int type) {
        List<ConfigEntity> list = new ArrayList<>();
        ConfigEntity entity = new ConfigEntity();
        entity.setType(type);
        entity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        entity.setCode(code);
        entity.setVal(val);
        list.add(entity);
        mPresenter.saveConfigs(code, list, type);
    }

    @Override
    public void saveSuc(List<ConfigEntity> list) {
        // Copies the saved entities into the local config service. Later bound checks in
        // showComputerTime and rollbacks in saveFail read from there, so they see the new values.
        KdsServiceManager.getConfigService().upConfigs(list);
    }

    /**
     * Reverts the fields for the failed code to the values held in the config service and redraws
     * them. The two batch codes, TIMEOUT_MARK_FLAG and TIMEOUT_CONDITION, each cover every field
     * their batch sent.
     */
    @Override
    public void saveFail(String code) {
        if (code.equals("COMBINE_FLAG")) {
            isMerge = KdsServiceManager.getConfigService().isMergeSystem();
            sbMarge.setChecked(isMerge,false);
            setMergeView();
        } else if (code.equals("COMBINE_TYPE")) {
            mergeValue = "1".equals(KdsServiceManager.getConfigService().getMergeModeSystem()) ? getString(R.string.setting_system_merge_mode_num) : getString(R.string.setting_system_merge_mode_order_time);
            tvMargeValue.setText(mergeValue);
            setMergeMode();
        } else if (code.equals("COMBINE_LIMIT")) {
            mergeNum = KdsServiceManager.getConfigService().getMergeNumSystem();
            tvMargeNum.setText(mergeNum);
        } else if (code.equals("COMBINE_TIME_RANGE")) {
            mergeOrderTime = KdsServiceManager.getConfigService().getMergeTimeSystem();
            tvMargeTime.setText(mergeOrderTime);
        } else if (code.equals("SORT_SETTING")) {
            isMakeTop = KdsServiceManager.getConfigService().isMakeTopSystem();
            sbMatchTop.setChecked(isMakeTop, false);
        } else if (code.equals("TIMEOUT_MARK_FLAG")) {
            isTimeOut = KdsServiceManager.getConfigService().isOutTimeTipSystem();
            sbTimeOut.setChecked(isTimeOut, false);
            setOutView();
        } else if (code.equals("TIMEOUT_CONDITION")) {
            calculationVal = "1".equals(KdsServiceManager.getConfigService().getTimeoutTipConditionSystem()) ? getString(R.string.setting_system_time_out_time) : getString(R.string.setting_system_time_out_percentage);
            calculationTimeOne = "0".equals(KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
            calculationTimeTwo = "0".equals(KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
            calculationTimeThree = "0".equals(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
            // Both fields come from the same stored value, so the percentage copy is restored from
            // the time copy just loaded; setOutMode then clears whichever one is inactive.
            computerPercentageThree = calculationTimeThree;
            tvcalculationValue.setText(calculationVal);
            setOutMode();
        } else if (code.equals("TIMEOUT_TIME_THRESHOLD_1")) {
            calculationTimeOne = KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
            tvOneValue.setText(calculationTimeOne);
        } else if (code.equals("TIMEOUT_TIME_THRESHOLD_2")) {
            calculationTimeTwo = KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
            tvTwoValue.setText(calculationTimeTwo);
        } else if (code.equals("TIMEOUT_TIME")) {

            // Which field gets the stored value depends on the condition currently selected,
            // because TIMEOUT_TIME holds either the third time or the percentage.
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                calculationTimeThree = KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
                tvThreeValue.setText(calculationTimeThree);
            } else {
                computerPercentageThree = KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
                tvThreeValue.setText(computerPercentageThree);
            }
        }
    }

}
