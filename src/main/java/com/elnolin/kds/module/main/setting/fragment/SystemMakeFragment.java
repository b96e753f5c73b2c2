/*
 * Shows and edits the system preparation settings: merging of identical goods, a switch that puts
 * added dishes on top, and overtime reminders. When the activity is created, refreshView reads the
 * stored values from the config service and fills the rows and switches, and only then are the
 * listeners attached. A row click opens one shared picker dialog, tagged with a key such as
 * MERGE_NUM. The picked value comes back through onItemSelected, and byModeSetView updates the row
 * and sends KdsConfig batches to the presenter. The presenter answers with sucConfig or
 * failConfig, and failConfig rolls the affected switch or value back to the stored config.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.SettingDialogInCenter;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.contract.SystemMakeContract;
import com.elnolin.kds.module.main.setting.presenter.SystemMakePresenter;
import com.elnolin.library.comm.widget.SwitchButton;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 系统做法设置
 */

public class SystemMakeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingDialogInCenter.IOnItemSelect, SystemMakeContract.View {

    /**
     * Keys given to the picker dialog as valueName. The dialog hands the same key back in
     * onItemSelected, and byModeSetView uses it to pick its branch.
     */
    private static final String MERGE = "MERGE";
    private static final String MERGE_NUM = "MERGE_NUM";
    private static final String MERGE_TIME = "MERGE_TIME";
    private static final String COMPUTER = "COMPUTER";
    private static final String COMPUTER_TIME = "COMPUTER_TIME";
    private static final String COMPUTER_PERCENTAGE = "COMPUTER_PERCENTAGE";

    /**
     * Compared against the merge-mode label shown on screen, not a stored code, to choose between
     * the quantity rule and the finish-time rule.
     */
    private static final String DEFAULT_MERGE_MODE = "按数量合并";
    private static final String DEFAULT_COMPUTER_MODE = "按固定时间提醒";

    /**
     * One dialog instance shared by all six pickers; each show method replaces its title, list,
     * key and current value before showing it.
     */
    private SettingDialogInCenter mSettingDialogInCenter;
    private RelativeLayout rlMerge, rlMergeNum, rlMergeTime;
    private RelativeLayout rlComputer, rlTime, rlPercentage;
    private TextView tvMergeValue, tvMergeNum, tvMergeTime;
    private TextView tvComputerValue, tvComputerTime, tvComputerPercentage;
    /**
     * Option lists built in initData: merge counts "2" to "10", merge times "3", "5", "10",
     * reminder times "1" to "60" and percentages "10" to "100" in steps of ten.
     */
    private List<String> mMerges, mNums, mTimes;//合并时间/单数
    private List<String> mComputers, cTimes, cPercentages;//计算时间/百分比

    private AlertDialog alertDialog;

    private String mergeValue, mergeNum, mergeTime;
    /**
     * Only one of computerTime and computerPercentage is loaded in refreshView, depending on
     * TIMEOUT_CONDITION, so the other keeps its initial value here ("30" or "100") until the user
     * picks one.
     */
    private String computerValue, computerTime = "30", computerPercentage = "100";

    private SwitchButton sbMerge, sbTop, sbMore;

    private View view;
    private SystemMakePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills tvComputerPercentageTip through the generated binding. It must
        // run before refreshView, whose COMPUTER branch changes that view's visibility.
        view = inflater.inflate(R.layout.main_fragment_make_dish_system_view, null);
        ButterKnife.bind(this, view);
        // The presenter gets this fragment as its view, so save results come back through
        // sucConfig and failConfig.
        presenter = new SystemMakePresenter(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before initData, because refreshView, which initData calls, already
        // sets switches and row visibility.
        tvMergeValue = view.findViewById(R.id.tv_same_goods_merge);
        tvMergeNum = view.findViewById(R.id.tv_merge_num_value);
        tvMergeTime = view.findViewById(R.id.tv_merge_time_value);
        tvComputerValue = view.findViewById(R.id.tv_computer_mode_value);
        tvComputerTime = view.findViewById(R.id.tv_time_tip_value);
        tvComputerPercentage = view.findViewById(R.id.tv_percentage_tip_value);
        sbMerge = view.findViewById(R.id.sb_same_goods_merge);
        sbTop = view.findViewById(R.id.sb_add_by_top);
        sbMore = view.findViewById(R.id.sb_more_time);
        rlMerge = view.findViewById(R.id.rl_merge_mode_container);
        rlMergeNum = view.findViewById(R.id.rl_merge_order_num_container);
        rlMergeTime = view.findViewById(R.id.rl_merge_time_container);
        rlComputer = view.findViewById(R.id.rl_compute_mode_container);
        rlTime = view.findViewById(R.id.rl_time_tip_container);
        rlPercentage = view.findViewById(R.id.rl_percentage_container);
        // Listeners are attached only after the first refresh, so setting the switches from stored
        // config here cannot reach onCheckedChanged or save anything.
        initData();
        inButton();
    }

    private void initData() {
        mSettingDialogInCenter = new SettingDialogInCenter(getActivity());
        mMerges = new ArrayList<>();
        mMerges.add(getActivity().getString(R.string.mode_num_merge));
        mMerges.add(getActivity().getString(R.string.mode_finish_order_time));
        mNums = new ArrayList<>();
        for (int i = 2; i <= 10; i++) {
            mNums.add(String.valueOf(i));
        }
        mTimes = new ArrayList<>();
        mTimes.add("3");
        mTimes.add("5");
        mTimes.add("10");
        mComputers = new ArrayList<>();
        mComputers.add(getActivity().getString(R.string.mode_time_tip));
        mComputers.add(getActivity().getString(R.string.mode_percentage_tip));
        cTimes = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            cTimes.add(String.valueOf(i));
        }
        cPercentages = new ArrayList<>();
        // i*10 gives "10" for i=1 up to "100" for i=10.
        for (int i = 1; i <= 10; i++) {
            cPercentages.add(String.valueOf(i * 10));
        }
        // Loads the stored config into the fields and views. This needs the views found in
        // onActivityCreated.
        refreshView();
    }

    private void inButton() {
        mSettingDialogInCenter.setIOnItemSelect(this);
        sbMerge.setOnCheckedChangeListener(this);
        sbTop.setOnCheckedChangeListener(this);
        sbMore.setOnCheckedChangeListener(this);
        rlMerge.setOnClickListener(this);
        rlMergeNum.setOnClickListener(this);
        rlMergeTime.setOnClickListener(this);
        rlComputer.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        rlPercentage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_merge_mode_container) {
            this.showMergeMode();
        } else if (id == R.id.rl_compute_mode_container) {
            this.showComputerMode();
        } else if (id == R.id.rl_merge_order_num_container) {
            this.showMergeNum();
        } else if (id == R.id.rl_merge_time_container) {
            this.showMergeTime();
        } else if (id == R.id.rl_time_tip_container) {
            this.showComputerTime();
        } else if (id == R.id.rl_percentage_container) {
            this.showComputerPercentage();
        }
    }

    @Override
    public void onItemSelected(String valueName, String value) { //点击选中按钮
        // Picked values are always saved, and isAdd is true. For MERGE or COMPUTER that also adds
        // the section flag set to "1" to the same batch.
        byModeSetView(valueName, value, true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == sbMerge) {
            // Merge and add-on-top cannot both be on. Turning one on while the other is on sets it
            // back off, without saving, and shows the clash dialog.
            if (isChecked && sbTop.isChecked()) {//开关互斥
                sbMerge.setChecked(false, false);
                this.showClashTip();
            } else {
                // Both turning merge on and turning it off go through a confirmation. The save or
                // rollback happens in that dialog's buttons.
                this.showConfirmTip();
            }
        } else if (buttonView == sbTop) {
            if (isChecked && sbMerge.isChecked()) {//开关互斥
                sbTop.setChecked(false, false);
                this.showClashTip();
            } else {
                List<KdsConfig> configs = new LinkedList<>();
                configs.add(createConfig("SORT_SETTING", isChecked ? "1" : "0"));
                // The switch state is saved as "1" or "0". If the save fails, failConfig flips the
                // switch back.
                presenter.saveConfigs(configs, "SORT_SETTING");
            }
        } else if (buttonView == sbMore) {
            if (isChecked) {
                // All three rows are shown first. byModeSetView then hides whichever of the time
                // or percentage rows does not match the current mode, and saves
                // TIMEOUT_MARK_FLAG=1 with the condition and value.
                rlComputer.setVisibility(View.VISIBLE);
                rlTime.setVisibility(View.VISIBLE);
                rlPercentage.setVisibility(View.VISIBLE);
                byModeSetView("COMPUTER", computerValue, true, true);
            } else {
                rlComputer.setVisibility(View.GONE);
                rlTime.setVisibility(View.GONE);
                rlPercentage.setVisibility(View.GONE);
                // Turning the reminder off saves only the flag. The condition and time values stay
                // as stored.
                List<KdsConfig> configs = new LinkedList<>();
                configs.add(createConfig("TIMEOUT_MARK_FLAG", "0"));
                presenter.saveConfigs(configs, "TIMEOUT_MARK_FLAG");
            }
        }
    }

    /**
     * Bound by ButterKnife rather than findViewById. It is shown only in percentage reminder mode.
     */
    @BindView(R.id.tv_computer_percentage_tip)
    TextView tvComputerPercentageTip;

    private void showClashTip() {
        alertDialog = new AlertDialog(getActivity());
        alertDialog.setTitle("提示");
        alertDialog.setMsg("合并展示与加菜是否置顶这两个开关无法同时打开！");
        alertDialog.setPositiveButton("我知道了");
        alertDialog.show();
        alertDialog.setCancelable(false);
    }

    private void showConfirmTip() {
        alertDialog = new AlertDialog(getActivity());
        alertDialog.setTitle("提示");
        alertDialog.setMsg("请在确保当前无未配商品的情况下修改此开关状态！如仍有未配商品，修改状态后会导致数据错乱。");
        alertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch already holds the new state when the dialog appears, so this reads
                // the user's choice. Turning on saves mode, limit or range, and COMBINE_FLAG=1 in
                // one batch; turning off saves only COMBINE_FLAG=0.
                if (sbMerge.isChecked()) {
                    rlMerge.setVisibility(View.VISIBLE);
                    byModeSetView(MERGE, mergeValue, true, true);
                } else {
                    List<KdsConfig> configs = new LinkedList<>();
                    configs.add(createConfig("COMBINE_FLAG", "0"));
                    presenter.saveConfigs(configs, "COMBINE_FLAG");
                    rlMerge.setVisibility(View.GONE);
                    rlMergeNum.setVisibility(View.GONE);
                    rlMergeTime.setVisibility(View.GONE);
                }
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel puts the switch back to its earlier state without saving. setChecked(…,
                // false) is used here as in the other code-driven switch changes in this file, and
                // the rows are redrawn from the current fields.
                if (sbMerge.isChecked()) {
                    sbMerge.setChecked(false, false);
                    rlMerge.setVisibility(View.GONE);
                    rlMergeNum.setVisibility(View.GONE);
                    rlMergeTime.setVisibility(View.GONE);
                } else {
                    sbMerge.setChecked(true, false);
                    rlMerge.setVisibility(View.VISIBLE);
                    byModeSetView(MERGE, mergeValue, true, false);
                }
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void showMergeMode() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.merge_mode));
        mSettingDialogInCenter.setData(mMerges, MERGE, mergeValue);
        mSettingDialogInCenter.show();
    }

    private void showMergeNum() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.mode_num_merge));
        mSettingDialogInCenter.setData(mNums, MERGE_NUM, mergeNum);
        mSettingDialogInCenter.show();
    }

    private void showMergeTime() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.mode_finish_order_time));
        mSettingDialogInCenter.setData(mTimes, MERGE_TIME, mergeTime);
        mSettingDialogInCenter.show();
    }

    private void showComputerMode() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.compute_mode));
        mSettingDialogInCenter.setData(mComputers, COMPUTER, computerValue);
        mSettingDialogInCenter.show();
    }

    private void showComputerTime() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.remind_time));
        mSettingDialogInCenter.setData(cTimes, COMPUTER_TIME, computerTime);
        mSettingDialogInCenter.show();
    }

    private void showComputerPercentage() {
        mSettingDialogInCenter.setTitle(getActivity().getString(R.string.remind_percentage));
        mSettingDialogInCenter.setData(cPercentages, COMPUTER_PERCENTAGE, computerPercentage);
        mSettingDialogInCenter.show();
    }

    /**
     * Routes one setting change by key, updates the matching rows and, when isSave is true, sends
     * a batch to the presenter. isAdd matters only for MERGE and COMPUTER: if true, the section
     * flag "1" is added and the batch is reported under the flag code; otherwise it is reported
     * under the type or condition code. With isSave false the method only redraws, which is how
     * refresh and rollback use it.
     */
    private void byModeSetView(String valueName, String value, boolean isAdd, boolean isSave) {
        if (valueName.equals(MERGE)) {
            List<KdsConfig> configs = new LinkedList<>();
            mergeValue = value;
            tvMergeValue.setText(mergeValue);

            // In quantity mode the batch is COMBINE_TYPE=1 with COMBINE_LIMIT=mergeNum; in time
            // mode it is COMBINE_TYPE=2 with COMBINE_TIME_RANGE=mergeTime. Only the row for the
            // active rule is shown.
            if (DEFAULT_MERGE_MODE.equals(mergeValue)) {//保存合并模式
                configs.add(createConfig("COMBINE_TYPE", "1"));
                rlMergeNum.setVisibility(View.VISIBLE);//数量合并展示数量
                rlMergeTime.setVisibility(View.GONE);
                tvMergeNum.setText(mergeNum);
                configs.add(createConfig("COMBINE_LIMIT", mergeNum));
            } else {
                configs.add(createConfig("COMBINE_TYPE", "2"));
                rlMergeNum.setVisibility(View.GONE);
                rlMergeTime.setVisibility(View.VISIBLE);//时间合并展示时间
                tvMergeTime.setText(mergeTime);
                configs.add(createConfig("COMBINE_TIME_RANGE", mergeTime));
            }
            if (isSave) {
                String code;
                if (isAdd) {
                    configs.add(createConfig("COMBINE_FLAG", "1"));
                    code = "COMBINE_FLAG";
                } else {
                    code = "COMBINE_TYPE";
                }
                presenter.saveConfigs(configs, code);
            }
        } else if (valueName.equals(MERGE_NUM)) {
            // Picking the value already held does nothing. For example, mergeNum "3" and a pick of
            // "5" updates the text and saves COMBINE_LIMIT=5, while a second pick of "5" neither
            // redraws nor saves.
            if (!mergeNum.equals(value)) {
                tvMergeNum.setText(value);
                mergeNum = value;
                if (isSave) {
                    List<KdsConfig> configs = new LinkedList<>();
                    configs.add(createConfig("COMBINE_LIMIT", mergeNum));
                    presenter.saveConfigs(configs, "COMBINE_LIMIT");
                }
            }
        } else if (valueName.equals(MERGE_TIME)) {
            // Unlike the count branch there is no equality check, so picking the current time
            // again still saves it.
            tvMergeTime.setText(value);
            mergeTime = value;
            if (isSave) {
                List<KdsConfig> configs = new LinkedList<>();
                configs.add(createConfig("COMBINE_TIME_RANGE", mergeTime));
                presenter.saveConfigs(configs, "COMBINE_TIME_RANGE");
            }
        } else if (valueName.equals(COMPUTER)) {
            List<KdsConfig> kdsConfigs = new LinkedList<>();
            computerValue = value;
            if (computerValue.equals(DEFAULT_COMPUTER_MODE)) {
                rlTime.setVisibility(View.VISIBLE);
                rlPercentage.setVisibility(View.GONE);
                tvComputerTime.setText(computerTime);
                tvComputerValue.setText(getActivity().getString(R.string.mode_time_tip));
                tvComputerPercentageTip.setVisibility(View.GONE);
                // TIMEOUT_TIME holds either the minutes count or the percentage, depending on
                // TIMEOUT_CONDITION (1 = fixed time, 2 = percentage).
                kdsConfigs.add(createConfig("TIMEOUT_CONDITION", "1"));
                kdsConfigs.add(createConfig("TIMEOUT_TIME", computerTime));
            } else {
                rlTime.setVisibility(View.GONE);
                rlPercentage.setVisibility(View.VISIBLE);
                tvComputerPercentage.setText(computerPercentage);
                tvComputerValue.setText(getActivity().getString(R.string.mode_percentage_tip));
                tvComputerPercentageTip.setVisibility(View.VISIBLE);
                kdsConfigs.add(createConfig("TIMEOUT_CONDITION", "2"));
                kdsConfigs.add(createConfig("TIMEOUT_TIME", computerPercentage));
            }
            if (isSave) {
                String code;
                if (isAdd) {
                    kdsConfigs.add(createConfig("TIMEOUT_MARK_FLAG", "1"));
                    code = "TIMEOUT_MARK_FLAG";
                } else {
                    code = "TIMEOUT_CONDITION";
                }
                presenter.saveConfigs(kdsConfigs, code);
            }
        } else if (valueName.equals(COMPUTER_TIME)) {
            // The value is saved under the TIMEOUT_TIME key but reported with the code
            // "COMPUTER_TIME", so failConfig can tell which field to restore; the percentage
            // branch below does the same with "COMPUTER_PERCENTAGE".
            if (!computerTime.equals(value)) {
                tvComputerTime.setText(value);
                computerTime = value;
                if (isSave) {
                    List<KdsConfig> configs = new LinkedList<>();
                    configs.add(createConfig("TIMEOUT_TIME", computerTime));
                    presenter.saveConfigs(configs, "COMPUTER_TIME");
                }
            }
        } else {
            if (valueName.equals(COMPUTER_PERCENTAGE)) {
                if (!computerPercentage.equals(value)) {
                    tvComputerPercentage.setText(value);
                    computerPercentage = value;
                    if (isSave) {
                        List<KdsConfig> configs = new LinkedList<>();
                        configs.add(createConfig("TIMEOUT_TIME", computerPercentage));
                        presenter.saveConfigs(configs, "COMPUTER_PERCENTAGE");
                    }
                }
            }
        }
    }

    /**
     * Every entry gets the WORK_TYPE_MAKE type and the entity id of the current account. The
     * account is looked up again on each call.
     */
    private KdsConfig createConfig(String code, String val) {
        KdsConfig kdsConfig = new KdsConfig();
        kdsConfig.setType(IConfigService.WORK_TYPE_MAKE);
        AccountInfo info = ServiceManager.service(IAccountService.class).getAccountInfo();
        kdsConfig.setEntityId(info.getEntityId());
        kdsConfig.setCode(code);
        kdsConfig.setVal(val);
        return kdsConfig;
    }

    @Override
    public void sucConfig(List<KdsConfig> configs) {
        // Hands the saved list to the config service, so later getConfig calls and refreshView
        // read the new values.
        ServiceManager.service(IConfigService.class).upConfigs(configs);
    }

    @Override
    public void failConfig(String code) {
        // Each code matches the one passed to saveConfigs. Flag failures flip their switch back
        // and redraw its rows; value failures reload the field from stored config and redraw
        // without saving, so the screen returns to the last saved state.
        if (code.equals("COMBINE_FLAG")) {
            if (sbMerge.isChecked()) {
                sbMerge.setChecked(false, false);
                rlMerge.setVisibility(View.GONE);
                rlMergeNum.setVisibility(View.GONE);
                rlMergeTime.setVisibility(View.GONE);
            } else {
                sbMerge.setChecked(true, false);
                rlMerge.setVisibility(View.VISIBLE);
                byModeSetView(MERGE, mergeValue, false, false);
            }
        } else if (code.equals("COMBINE_TYPE")) {
            // The stored value is passed straight to byModeSetView, which compares it against
            // DEFAULT_MERGE_MODE to choose the row and label.
            mergeValue = (String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_TYPE", DEFAULT_MERGE_MODE);
            byModeSetView(MERGE, mergeValue, false, false);
        } else if (code.equals("COMBINE_LIMIT")) {
            mergeNum = (String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_LIMIT", "3");
            byModeSetView(MERGE_NUM, mergeNum, false, false);
        } else if (code.equals("COMBINE_TIME_RANGE")) {
            mergeTime = (String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_TIME_RANGE", "3");
            byModeSetView(MERGE_TIME, mergeTime, false, false);
        } else if (code.equals("TIMEOUT_MARK_FLAG")) {
            if (sbMore.isChecked()) {
                sbMore.setChecked(false, false);
                rlComputer.setVisibility(View.GONE);
                rlTime.setVisibility(View.GONE);
                rlPercentage.setVisibility(View.GONE);
            } else {
                sbMore.setChecked(true, false);
                rlComputer.setVisibility(View.VISIBLE);
                byModeSetView(COMPUTER, computerValue, false, false);
            }
        } else if (code.equals("COMPUTER_TIME")) {
            computerTime = (String) ServiceManager.service(IConfigService.class).getConfig("TIMEOUT_TIME", "30");
            byModeSetView(COMPUTER_TIME, computerTime, false, false);
        } else if (code.equals("COMPUTER_PERCENTAGE")) {
            computerPercentage = (String) ServiceManager.service(IConfigService.class).getConfig("TIMEOUT_TIME", "100");
            byModeSetView(COMPUTER_PERCENTAGE, computerPercentage, false, false);
        } else if (code.equals("SORT_SETTING")) {
            if (sbTop.isChecked()) {//保存失败，恢复开关
                sbTop.setChecked(false, false);
            } else {
                sbTop.setChecked(true, false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the settings when the fragment is shown again, so changes saved elsewhere are
        // reflected.
        if (!hidden) {
            this.refreshView();
        }
    }

    private void refreshView() {
        boolean isMerge = ServiceManager.service(IConfigService.class).isMerge();
        // COMBINE_TYPE "1" gives the quantity label; any other stored value, or the default, gives
        // the finish-time label.
        if (((String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_TYPE", DEFAULT_MERGE_MODE)).equals("1")) {
            mergeValue = getString(R.string.mode_num_merge);
        } else {
            mergeValue = getString(R.string.mode_finish_order_time);
        }
        mergeNum = (String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_LIMIT", "3");
        mergeTime = (String) ServiceManager.service(IConfigService.class).getConfig("COMBINE_TIME_RANGE", "3");

        // The switch is set without a listener call, and its rows are drawn without saving,
        // because this only reflects what is stored.
        sbMerge.setChecked(isMerge, false);
        if (sbMerge.isChecked()) {
            rlMerge.setVisibility(View.VISIBLE);
            byModeSetView(MERGE, mergeValue, false, false);
        } else {
            rlMerge.setVisibility(View.GONE);
            rlMergeNum.setVisibility(View.GONE);
            rlMergeTime.setVisibility(View.GONE);
        }
        boolean isMore = ServiceManager.service(IConfigService.class).isOutTimeTip();
        // Only the field for the stored condition is reloaded. For example, condition "1" with
        // TIMEOUT_TIME "20" sets computerTime to "20" and leaves computerPercentage as it was.
        if (((String) ServiceManager.service(IConfigService.class).getConfig("TIMEOUT_CONDITION", DEFAULT_COMPUTER_MODE)).equals("1")) {
            computerValue = getString(R.string.mode_time_tip);
            computerTime = (String) ServiceManager.service(IConfigService.class).getConfig("TIMEOUT_TIME", "30");
        } else {
            computerValue = getString(R.string.mode_percentage_tip);
            computerPercentage = (String) ServiceManager.service(IConfigService.class).getConfig("TIMEOUT_TIME", "100");
        }
        sbMore.setChecked(isMore, false);
        if (isMore) {
            rlComputer.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            rlPercentage.setVisibility(View.VISIBLE);
            byModeSetView(COMPUTER, computerValue, false, false);
        } else {
            rlComputer.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            rlPercentage.setVisibility(View.GONE);
        }
        // SORT_SETTING "1" turns add-on-top on; anything else, including a missing value (default
        // "0"), turns it off.
        if (((String) ServiceManager.service(IConfigService.class).getConfig("SORT_SETTING", "0")).equals("1")) {
            sbTop.setChecked(true, false);
        } else {
            sbTop.setChecked(false, false);
        }
    }

}
