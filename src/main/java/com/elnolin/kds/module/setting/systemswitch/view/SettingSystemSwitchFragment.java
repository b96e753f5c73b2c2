/*
 * Renders and edits the kitchen display system's switch and timeout settings, keeping a local copy
 * of each value in fields that mirror the config service. Setup reads every value from
 * KdsServiceManager's config service (initConfig), then pushes those fields into the switches and
 * labels (initSwitch). Every user change updates its field and the view at once, then sends
 * ConfigEntity batches through the presenter under a key. The presenter reports back through
 * saveSuc, which writes the entities into the config service, or through saveFail, which uses the
 * same key to reload that value from the config service and undo the local change. The timeout
 * section is the most involved: a mode label, three thresholds and an optional per-area breakdown
 * decide which rows are visible and which config keys are written.
 */
package com.elnolin.kds.module.setting.systemswitch.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.SetAreaTimeEvent;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.common.AreaBean;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.ImagePreviewDialog;
import com.elnolin.kds.lib.widget.MultiSelectDialog;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.systemswitch.SettingSystemSwitchContract;
import com.elnolin.kds.module.setting.systemswitch.presenter.SettingSystemSwitchPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP view for the system switch settings page. It is its own click and checked-change listener,
 * so onClick and onCheckedChanged dispatch by view id and by switch identity.
 */
public class SettingSystemSwitchFragment extends BaseMvpFragment<SettingSystemSwitchPresenter> implements SettingSystemSwitchContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Label of the minute-based timeout mode, resolved once when the class loads through the
     * app-wide context. calculationVal is compared against it everywhere to choose between minute
     * thresholds and the percentage mode.
     */
    private static final String DEFAULT_COMPUTER_MODE = Utils.getContext().getString(R.string.setting_system_time_out_time);
    /**
     * One switch per boolean setting. All of them are routed to onCheckedChanged, which finds the
     * sender by reference comparison.
     */
    private SwitchButton sbMatchTop, sbMatchAll, sbHurryTop, sbTimeOut,sbTimeOutByArea,sbShowTipsView, sbShow,sbOverTimeTop,
            sbRepeated, sbCall, sbCallPlay, sbSwipeToMatch,sbAllMatchOrMake,sbAutoServerAllOrder;
    private LinearLayout llAreaListContainer;
    private LinearLayout llRetailContainer;
    /**
     * Local mirrors of the switch states. They are loaded by initConfig, updated in
     * onCheckedChanged, and restored from the config service in saveFail.
     */
    private boolean isMakeTop, isMatchAll, isHurryTop, isTimeOut, isShow, isRepeated, isCall, isPlay,isSwipeChgMatch,isAllMatchOrMake,isOverTimeTop,isShowTipsView,isAutoServerALlOrder;
    private TextView tvChooseModelsView, tvShowTimesView;
    /**
     * Comma-joined mode codes chosen for the tips view, for example "0,2", or "-1" when nothing is
     * selected.
     */
    private String selectShowTipsViewModel;
    private int selectShowTimes;
    /**
     * "1" means the voice plays once. Any other value is shown as the follow-the-message-loop
     * choice.
     */
    private String selectPlayTimes;
    private View rlChooseModelContainer, rlShowTimesContainer, rlPlayTimesContainer, rlOverTimeTop;
    private TextView tvPlayTimesView,tvChooseAutoServerGoodsModel;
    private View llChooseAutoServerGoodsModel;
    private View llTimeOutByAreaContainer;
    /**
     * True when timeouts are configured per area, which is stored as timeout condition "3".
     * initConfig sets it to true and never to false; the by-area switch and saveFail can set it
     * either way.
     */
    private boolean timeOutByArea = false;

    /**
     * Auto-serve mode code: "1", "2" or "4", or empty for none. getAutoServerModelStr maps it to a
     * label.
     */
    private String selectAutoServerModel;

    /**
     * Turns the comma-joined code string into readable labels joined by "、". It first removes
     * "-1", so the no-selection value becomes an empty token and the label ends up empty. Example:
     * "0,2" gives the match label, then "、", then the swipe label.
     */
    private void updateChooseModelsText() {
        // After the "-1" tokens are removed, split can leave empty entries. The equals check below
        // skips them so they produce no label.
        String[] val = selectShowTipsViewModel.replace("-1", "").split(",");
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < val.length; i++) {
            if (!TextUtils.equals("", val[i])) {
                if (TextUtils.equals(val[i], "0")) {
                    contentBuilder.append(getString(R.string.match_match_dish));
                }
                if (TextUtils.equals(val[i], "1")) {
                    contentBuilder.append(getString(R.string.make_make_dish));
                }
                if (TextUtils.equals(val[i], "2")) {
                    contentBuilder.append(getString(R.string.swipe_swipe_dish));
                }
                if (TextUtils.equals(val[i], "3")) {
                    contentBuilder.append(getString(R.string.head_chef_dish));
                }
                // The separator depends only on the position in the array, not on whether a later
                // token is empty or known. It is added after every entry except the last.
                if (i != val.length - 1) {
                    contentBuilder.append("、");
                }
            }
        }
        tvChooseModelsView.setText(contentBuilder.toString());
    }

    /**
     * Maps selectAutoServerModel to its display label: "1" to match, "2" to swipe, "4" to make. An
     * empty value gives the no-choice label and also writes that label straight into the text
     * view. Any other code gives "".
     */
    private String getAutoServerModelStr(){
        if(TextUtils.isEmpty(selectAutoServerModel)){
            tvChooseAutoServerGoodsModel.setText(getString(R.string.setting_system_style_no_choice));
            return getString(R.string.setting_system_style_no_choice);
        }else{
            if(TextUtils.equals(selectAutoServerModel,"1")){
                return getString(R.string.match_match_dish);
            }else if(TextUtils.equals(selectAutoServerModel,"2")){
                return getString(R.string.swipe_swipe_dish);
            }else if(TextUtils.equals(selectAutoServerModel,"4")){
                return getString(R.string.make_make_dish);
            }
        }
        return "";
    }

    /**
     * Copies the mirrored fields into the switches and value labels. It must run after initConfig
     * has filled those fields. setOutView follows the timeout switch and setCallView follows the
     * call switch because both read the booleans just applied.
     */
    private void initSwitch() {
        sbMatchTop.setChecked(isMakeTop, false);
        sbMatchAll.setChecked(isMatchAll, false);
        sbHurryTop.setChecked(isHurryTop, false);
        sbTimeOut.setChecked(isTimeOut, false);
        sbOverTimeTop.setChecked(isOverTimeTop,false);
        sbShowTipsView.setChecked(isShowTipsView,false);
        setOutView();
        sbShow.setChecked(isShow, false);
        sbRepeated.setChecked(isRepeated, false);
        sbCall.setChecked(isCall, false);
        setCallView();
        sbCallPlay.setChecked(isPlay, false);
        sbSwipeToMatch.setChecked(isSwipeChgMatch);
        sbAllMatchOrMake.setChecked(isAllMatchOrMake,false);
        sbAutoServerAllOrder.setChecked(isAutoServerALlOrder,false);
        // Shows the count followed by the unit string. For example, 3 shows as "3" plus the unit.
        tvShowTimesView.setText(selectShowTimes + getString(R.string.setting_system_play_voice_unit));

        // Play-times label: "1" maps to the play-once string, and anything else maps to the
        // literal fallback text.
        String playTime = "1".equals(selectPlayTimes) ? getString(R.string.setting_system_play_voice_one) : "跟随弹幕循环次数";
        tvPlayTimesView.setText(playTime);
        tvChooseAutoServerGoodsModel.setText(getAutoServerModelStr());
        sbTimeOutByArea.setChecked(timeOutByArea,false);
        // Rebuilt last because it needs selectShowTipsViewModel, which initConfig has already
        // loaded.
        updateChooseModelsText();
    }

    /**
     * Connects every switch to onCheckedChanged and every clickable row to onClick. It needs the
     * views found in initViews.
     */
    @Override
    public void initEvents() {
        sbMatchAll.setOnCheckedChangeListener(this);
        sbAutoServerAllOrder.setOnCheckedChangeListener(this);
        sbMatchTop.setOnCheckedChangeListener(this);
        sbHurryTop.setOnCheckedChangeListener(this);
        sbTimeOut.setOnCheckedChangeListener(this);
        sbTimeOutByArea.setOnCheckedChangeListener(this);
        sbOverTimeTop.setOnCheckedChangeListener(this);
        sbShowTipsView.setOnCheckedChangeListener(this);
        sbShow.setOnCheckedChangeListener(this);
        sbRepeated.setOnCheckedChangeListener(this);
        sbCall.setOnCheckedChangeListener(this);
        sbCallPlay.setOnCheckedChangeListener(this);
        sbSwipeToMatch.setOnCheckedChangeListener(this);
        sbAllMatchOrMake.setOnCheckedChangeListener(this);
        rlcalculation.setOnClickListener(this);
        rlOneOut.setOnClickListener(this);
        rlTwoOut.setOnClickListener(this);
        rlThreeOut.setOnClickListener(this);

        rlChooseModelContainer.setOnClickListener(this);
        rlShowTimesContainer.setOnClickListener(this);
        rlPlayTimesContainer.setOnClickListener(this);
        llChooseAutoServerGoodsModel.setOnClickListener(this);
        // The image preview button has no field and is looked up here by id only to attach the
        // click handler.
        getRootView().findViewById(R.id.btn_view_img).setOnClickListener(this);
    }

    /**
     * Shows or hides the whole timeout block from isTimeOut. When it is on, the mode label is
     * shown and setOutMode decides the rows below it. When it is off, every row, the by-area
     * toggle and both list containers are hidden, whatever the mode.
     */
    private void setOutView() {
        if (isTimeOut) {
            rlcalculation.setVisibility(View.VISIBLE);
            tvcalculationValue.setText(calculationVal);
            setOutMode();
            rlOverTimeTop.setVisibility(View.VISIBLE);
        } else {
            rlcalculation.setVisibility(View.GONE);
            rlOneOut.setVisibility(View.GONE);
            rlTwoOut.setVisibility(View.GONE);
            rlThreeOut.setVisibility(View.GONE);
            llTimeOutByAreaContainer.setVisibility(View.GONE);
            llAreaListContainer.setVisibility(View.GONE);
            llRetailContainer.setVisibility(View.GONE);
            rlOverTimeTop.setVisibility(View.GONE);
        }
    }


    //计算方式
    private void setOutMode() {
        // All three rows start visible. The branches below hide rows that do not apply, so the
        // percentage mode is left with only row three showing.
        rlOneOut.setVisibility(View.VISIBLE);
        rlTwoOut.setVisibility(View.VISIBLE);
        rlThreeOut.setVisibility(View.VISIBLE);
        // getComputerInfo also writes currentTip. After these three calls, currentTip is
        // COMPUTER_THREE.
        tvOneTitle.setText(getComputerInfo(COMPUTER_ONE));
        tvTwoTitle.setText(getComputerInfo(COMPUTER_TWO));
        tvThreeTitle.setText(getComputerInfo(COMPUTER_THREE));

        // Minute mode: the percentage tip is hidden, the minute values are shown, and the by-area
        // toggle appears. The percentage field is reset to the not-required label, so a later
        // switch to percentage mode saves "0".
        if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
            tvcalculationTip.setVisibility(View.GONE);
            rlOneOut.setVisibility(View.VISIBLE);
            rlTwoOut.setVisibility(View.VISIBLE);
            tvOneValue.setText(calculationTimeOne);
            tvTwoValue.setText(calculationTimeTwo);
            tvThreeValue.setText(calculationTimeThree);
            computerPercentageThree = getString(R.string.setting_not_required);
            llTimeOutByAreaContainer.setVisibility(View.VISIBLE);
            // In by-area mode the three global rows give way to the per-area list and the
            // retail/takeout list, and both lists are rebuilt from the current config.
            if(timeOutByArea){
                rlOneOut.setVisibility(View.GONE);
                rlTwoOut.setVisibility(View.GONE);
                rlThreeOut.setVisibility(View.GONE);
                llAreaListContainer.setVisibility(View.VISIBLE);
                llRetailContainer.setVisibility(View.VISIBLE);
                createAreaTimeOutView();
                createRetailAndOutingTimeOutView();
            }else{
                llAreaListContainer.setVisibility(View.GONE);
                llRetailContainer.setVisibility(View.GONE);
            }
        } else {
            tvcalculationTip.setVisibility(View.VISIBLE);
            calculationTimeOne = getString(R.string.setting_not_required);
            calculationTimeTwo = getString(R.string.setting_not_required);
            calculationTimeThree = getString(R.string.setting_not_required);
            rlOneOut.setVisibility(View.GONE);
            rlTwoOut.setVisibility(View.GONE);
            tvThreeValue.setText(computerPercentageThree);
            llTimeOutByAreaContainer.setVisibility(View.GONE);
            llAreaListContainer.setVisibility(View.GONE);
            llRetailContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Builds one row per entry in areaList. A row shows the unset label in one color when all
     * three area times are "0", and the set label in another color otherwise. With an empty list
     * it returns before clearing, so any rows already in the container stay.
     */
    private void createAreaTimeOutView(){
        if(areaList.isEmpty()){
            return;
        }
        llAreaListContainer.removeAllViews();
        for(AreaBean areaBean: areaList){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_area_time_out_view,null);
            TextView tvAreaName = view.findViewById(R.id.tv_area_name);
            TextView tvAreaStatus = view.findViewById(R.id.tv_area_status);
            // The three area times come from the config service keyed by area id and are compared
            // as strings against "0".
            String timeOne = KdsServiceManager.getConfigService().getAreaOneTimeoutTipTimeSystem(areaBean.id);
            String timeTwo = KdsServiceManager.getConfigService().getAreaTwoTimeoutTipTimeSystem(areaBean.id);
            String timeOut = KdsServiceManager.getConfigService().getAreaTimeOutTipTimeSystem(areaBean.id);
            if(TextUtils.equals("0",timeOut)&&TextUtils.equals("0",timeOne)&&TextUtils.equals("0",timeTwo)){
                tvAreaStatus.setText("未设置");
                tvAreaStatus.setTextColor(mContext.getResources().getColor(R.color.btn_selected_bg_color));
            }else{
                tvAreaStatus.setText("已设置");
                tvAreaStatus.setTextColor(mContext.getResources().getColor(R.color.common_button_blue));
            }
           // Clicking a row does not edit here. It posts a SetAreaTimeEvent carrying the three
           // config keys built from the area id. For example, id 7 gives TIMEOUT_TIME_7,
           // TIMEOUT_TIME_T_1_7 and TIMEOUT_TIME_T_2_7.
           view.setOnClickListener(new OnSingleClickListener() {
               @Override
               protected void onSingleClick(View v) {
                   String keyTime = "TIMEOUT_TIME_"+areaBean.id;
                   String keyOne = "TIMEOUT_TIME_T_1_"+areaBean.id;
                   String keyTwo = "TIMEOUT_TIME_T_2_"+areaBean.id;
                   EventBus.getDefault().post(new SetAreaTimeEvent(1,keyTime,keyOne,keyTwo,areaBean.name));
               }
           });
            tvAreaName.setText(areaBean.name);
            llAreaListContainer.addView(view);
        }
    }

    /**
     * Rebuilds the retail section: a header row with its arrow made invisible, then two detail
     * rows for the retail and takeout order keys. Clearing first keeps repeated setOutMode calls
     * from stacking duplicate rows.
     */
    private void createRetailAndOutingTimeOutView(){
        llRetailContainer.removeAllViews();
        View retailView = LayoutInflater.from(getContext()).inflate(R.layout.item_area_time_out_view,null);
        TextView tvName = retailView.findViewById(R.id.tv_area_name);
        View ivRightArrow = retailView.findViewById(R.id.iv_right_arrow);
        tvName.setText(getString(R.string.head_chef_lingshou));
        ivRightArrow.setVisibility(View.INVISIBLE);
        llRetailContainer.addView(retailView);
        llRetailContainer.addView(getDetailView("RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD","RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_1","RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_2","到店零售单"));
        //外带
        llRetailContainer.addView(getDetailView("OUTING_TIMEOUT_TIME_THRESHOLD","OUTING_TIMEOUT_TIME_THRESHOLD_1","OUTING_TIMEOUT_TIME_THRESHOLD_2",getString(R.string.setting_takeout_order)));
    }

    /**
     * Inflates a detail row whose status comes from three system config keys, each read with
     * default "0". The status is unset only when all three equal "0". A click posts
     * SetAreaTimeEvent with the same keys and the title.
     */
    private View getDetailView(String key,String keyOne,String keyTwo,String title){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_outing_time_out_view,null);
        TextView tvAreaName = view.findViewById(R.id.tv_area_name);
        TextView tvAreaStatus = view.findViewById(R.id.tv_area_status);
        String timeOnevel =  KdsServiceManager.getConfigService().getSystemConfig(keyOne,"0").toString();
        String timeTwoVel =  KdsServiceManager.getConfigService().getSystemConfig(keyTwo,"0").toString();
        String timeTotalVel = KdsServiceManager.getConfigService().getSystemConfig(key,"0").toString();
        if(TextUtils.equals(timeTotalVel,"0")&&TextUtils.equals(timeOnevel,"0")&&TextUtils.equals(timeTwoVel,"0")){
            tvAreaStatus.setText("未设置");
            tvAreaStatus.setTextColor(mContext.getResources().getColor(R.color.btn_selected_bg_color));
        }else{
            tvAreaStatus.setText("已设置");
            tvAreaStatus.setTextColor(mContext.getResources().getColor(R.color.common_button_blue));
        }
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
               EventBus.getDefault().post(new SetAreaTimeEvent(1,key,keyOne,keyTwo,title));
            }
        });
        tvAreaName.setText(title);
        return view;
    }

    /**
     * Fills the mode picker list with the minute label and the percentage label. It also fills the
     * percentage options: the not-required label followed by "10" through "100" in steps of 10,
     * eleven entries in all.
     */
    private void initList() {
        mComputers = new ArrayList<>();
        mComputers.add(getString(R.string.setting_system_time_out_time));
        mComputers.add(getString(R.string.setting_system_time_out_percentage));
        cPercentages = new ArrayList<>();
        cPercentages.add(getString(R.string.setting_not_required));
        for (int i=1;i <= 10;i++) {
            cPercentages.add(String.valueOf(i * 10));
        }
    }

    /**
     * Loads every setting from the config service into the fields. Some value labels and container
     * visibilities are also set here, so the views must already be found. Threshold values of "0"
     * are turned into the not-required label for display.
     */
    private void initConfig() {

        isTimeOut =KdsServiceManager.getConfigService().isOutTimeTipSystem();
        isOverTimeTop = KdsServiceManager.getConfigService().isOverTimeTop();
        // Condition codes: "2" selects the percentage mode. Any other value selects minutes, and
        // "3" also turns on per-area timeouts.
        String conditionSystem = KdsServiceManager.getConfigService().getTimeoutTipConditionSystem();
        calculationTimeOne = "0".equals(KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
        calculationTimeTwo = "0".equals(KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
        calculationTimeThree = "0".equals(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
        tvOneValue.setText(calculationTimeOne);
        tvTwoValue.setText(calculationTimeTwo);
        // The third threshold feeds both the minute field and the percentage field, and the mode
        // decides which one is shown.
        computerPercentageThree = "0".equals(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem()) ? getString(R.string.setting_not_required) : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
        if ("2".equals(conditionSystem)) {
            tvThreeValue.setText(computerPercentageThree);
            calculationVal = getString(R.string.setting_system_time_out_percentage);
        }else {
            calculationVal = getString(R.string.setting_system_time_out_time);
            tvThreeValue.setText(calculationTimeThree);
            if("3".equals(conditionSystem)){
                timeOutByArea = true;
            }
        }
        isMakeTop = KdsServiceManager.getConfigService().isMakeTopSystem();
        isMatchAll = KdsServiceManager.getConfigService().isMatchAllSystem();
        isHurryTop = KdsServiceManager.getConfigService().isHurryTopSystem();
        isShow = KdsServiceManager.getConfigService().isMakeBySwipeSystem();
        isRepeated = KdsServiceManager.getConfigService().isMoreSwipeSystem();
        isCall = KdsServiceManager.getConfigService().isCallOrderSystem();
        isPlay = KdsServiceManager.getConfigService().isPlayVoiceSystem();
        isSwipeChgMatch = KdsServiceManager.getConfigService().isSwipeChangeMake();
        isAllMatchOrMake = KdsServiceManager.getConfigService().isAllMatchOrMake();
        isShowTipsView = KdsServiceManager.getConfigService().isShowTipsView();

        // The model, show-times and play-times rows are shown only while the tips view switch is
        // on.
        rlChooseModelContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
        rlShowTimesContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
        rlPlayTimesContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
        selectShowTipsViewModel = KdsServiceManager.getConfigService().getShowTipsViewInModels();
        selectShowTimes = KdsServiceManager.getConfigService().getShowTipsTimes();
        selectPlayTimes = KdsServiceManager.getConfigService().getTipsPlayTimes();

        selectAutoServerModel = KdsServiceManager.getConfigService().getAutoServerModels();
        isAutoServerALlOrder = KdsServiceManager.getConfigService().isAutoServerAllOrder();
        rlOverTimeTop.setVisibility(!(isTimeOut) ? View.GONE : View.VISIBLE);
    }
    public SettingSystemSwitchFragment() {
    }
    @Override
    public int getContentLayoutID() {
        return R.layout.setting_systemswitch_fragment;
    }
    /**
     * Builds only the static option lists, which need no views.
     */
    @Override
    public void initVariables() {
        initList();
    }

    /**
     * Looks up every view, then calls initConfig and initSwitch in that order. initConfig writes
     * into several of these views, and initSwitch reads the fields that initConfig fills.
     */
    @Override
    public void initViews() {
        sbMatchAll = (SwitchButton) getRootView().findViewById(R.id.sb_match_all);
        sbMatchTop = (SwitchButton) getRootView().findViewById(R.id.sb_add_by_top);
        sbHurryTop = (SwitchButton) getRootView().findViewById(R.id.sb_hurry_top);
        sbTimeOut = (SwitchButton) getRootView().findViewById(R.id.sb_more_time);
        sbShowTipsView = (SwitchButton) getRootView().findViewById(R.id.sb_tips);
        sbShow = (SwitchButton) getRootView().findViewById(R.id.sb_show);
        sbRepeated = (SwitchButton) getRootView().findViewById(R.id.sb_repeated_blip);
        llAreaListContainer = getRootView().findViewById(R.id.ll_area_list);
        llRetailContainer = getRootView().findViewById(R.id.ll_retail_list);
        sbCall = (SwitchButton) getRootView().findViewById(R.id.sb_call);
        sbCallPlay = (SwitchButton) getRootView().findViewById(R.id.sb_call_play);
        sbSwipeToMatch = (SwitchButton) getRootView().findViewById(R.id.sb_swipe_to_make);
        // 选择模式
        rlChooseModelContainer = getRootView().findViewById(R.id.rl_choose_model_container);
        rlShowTimesContainer = getRootView().findViewById(R.id.rl_show_times_container);
        rlPlayTimesContainer = getRootView().findViewById(R.id.rl_play_times_container);
        tvChooseModelsView = (TextView) getRootView().findViewById(R.id.tv_choose_model_value);
        tvShowTimesView = (TextView) getRootView().findViewById(R.id.tv_show_times_value);
        tvPlayTimesView = (TextView) getRootView().findViewById(R.id.tv_play_times_value);
        sbAutoServerAllOrder = (SwitchButton)getRootView().findViewById(R.id.sb_auto_server_order);

        rlOverTimeTop = getRootView().findViewById(R.id.rl_over_time_top);
        sbOverTimeTop = (SwitchButton)getRootView().findViewById(R.id.sb_over_time_top);
        llChooseAutoServerGoodsModel =  getRootView().findViewById(R.id.ll_choose_auto_server_goods_model_contain);
        tvChooseAutoServerGoodsModel = (TextView)getRootView().findViewById(R.id.tv_choose_auto_server_goods_model);
        llTimeOutByAreaContainer = getRootView().findViewById(R.id.ll_area_time_out);
        sbTimeOutByArea = (SwitchButton)getRootView().findViewById(R.id.sb_time_out_by_area);

        sbAllMatchOrMake = (SwitchButton) getRootView().findViewById(R.id.sb_all_match_or_make);
        tvcalculationValue = (TextView) getRootView().findViewById(R.id.tv_computer_mode_value);
        tvOneTitle = (TextView) getRootView().findViewById(R.id.tv_one_title);
        tvTwoTitle = (TextView) getRootView().findViewById(R.id.tv_two_title);
        tvThreeTitle = (TextView) getRootView().findViewById(R.id.tv_three_title);
        tvOneValue = (TextView) getRootView().findViewById(R.id.tv_one_value);
        tvTwoValue = (TextView) getRootView().findViewById(R.id.tv_two_value);
        tvThreeValue = (TextView) getRootView().findViewById(R.id.tv_three_value);
        tvcalculationTip = (TextView) getRootView().findViewById(R.id.tv_computer_percentage_tip);
        rlcalculation = getRootView().findViewById(R.id.rl_compute_mode_container);
        rlOneOut = getRootView().findViewById(R.id.rl_one_time_tip_container);
        rlTwoOut = getRootView().findViewById(R.id.rl_two_time_tip_container);
        rlThreeOut = getRootView().findViewById(R.id.rl_three_time_tip_container);
        rlPlanCon = getRootView().findViewById(R.id.rl_call_play);
        initConfig();
        initSwitch();
    }

    /**
     * When the fragment becomes visible again it reloads from the config service and reapplies the
     * switches, picking up values changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden==false){
            initConfig();
            initSwitch();
        }
    }

    /**
     * Builds the setting Dagger component on top of the shared API component and injects this
     * fragment's dependencies.
     */
    @Override
    public void initInject() {
        DaggerSettingComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    /**
     * Asks the presenter for the account's areas. The list arrives in queryAreaListSuccess and is
     * used for the per-area timeout rows.
     */
    @Override
    public void initData() {
        AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
        mPresenter.queryAreaList(accountInfo.getEntityId());
    }


    @Override
    public int getWorkType() {
        return KdsServiceManager.getConfigService().getModeType();
    }

    /**
     * Writes the saved entities into the config service, so later reads from saveFail, initConfig
     * or the pickers see the new values.
     */
    @Override
    public void saveSuc(List<ConfigEntity> configEntities) {
        KdsServiceManager.getConfigService().upConfigs(configEntities);
    }

    /**
     * Rolls back one setting after a failed save. The key is the one passed to the presenter,
     * either the saveConfig code or the batch keys TIMEOUT_MARK_FLAG, TIMEOUT_CONDITION and
     * "TIMEOUT_TIME_". Each branch reloads the field from the config service and reapplies it to
     * its view. Keys without a branch change nothing here.
     */
    @Override
    public void saveFail(String key) {
        if (key.equals("SORT_SETTING")) {
            isMakeTop =KdsServiceManager.getConfigService().isMakeTopSystem();
            sbMatchTop.setChecked(isMakeTop, false);
        } else if (key.equals("COOK_CONFIG_MATCH_ALL_SETTING")) {
            isMatchAll = KdsServiceManager.getConfigService().isMatchAllSystem();
            sbMatchAll.setChecked(isMatchAll, false);
        } else if (key.equals("HURRY_CONFIG_CODE_SORT_SETTING")) {
            isHurryTop =KdsServiceManager.getConfigService().isHurryTopSystem();
            sbHurryTop.setChecked(isHurryTop, false);
        } else if (key.equals("TIMEOUT_MARK_FLAG")) {
            isTimeOut =KdsServiceManager.getConfigService().isOutTimeTipSystem();
            sbTimeOut.setChecked(isTimeOut, false);
            setOutView();
        }else if (key.equals("KDS_OVER_TIME_TOP")) {
            isOverTimeTop =KdsServiceManager.getConfigService().isOverTimeTop();
            sbOverTimeTop.setChecked(isOverTimeTop, false);
        }else if(key.equals("TIMEOUT_TIME_")){
            timeOutByArea = TextUtils.equals(KdsServiceManager.getConfigService().getTimeoutTipConditionSystem(),"3");
            sbTimeOutByArea.setChecked(timeOutByArea,false);
            setOutView();
        } else if (key.equals("TIMEOUT_CONDITION")) {
            // The mode is rebuilt from the stored condition: "2" means percentage, and anything
            // else means minutes. setOutMode then resets the fields that do not apply to that
            // mode.
            calculationVal = getString(TextUtils.equals("2", KdsServiceManager.getConfigService().getTimeoutTipConditionSystem()) ? R.string.setting_system_time_out_percentage : R.string.setting_system_time_out_time);
            tvcalculationValue.setText(calculationVal);
            setOutMode();
        } else if (key.equals("TIMEOUT_TIME_THRESHOLD_1")) {
            calculationTimeOne = KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
            tvOneValue.setText(calculationTimeOne);
        } else if (key.equals("TIMEOUT_TIME_THRESHOLD_2")) {
            calculationTimeTwo = KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
            tvTwoValue.setText(calculationTimeTwo);
        } else if (key.equals("TIMEOUT_TIME")) {
            // The third threshold is restored into the field for the current mode, as decided by
            // calculationVal.
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                calculationTimeThree = KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
                tvThreeValue.setText(calculationTimeThree);
            } else {
                computerPercentageThree = KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();
                tvThreeValue.setText(computerPercentageThree);
            }
        } else if (key.equals("MARK_NEED_COOKED_FLAG")) {
            isShow =KdsServiceManager.getConfigService().isMakeBySwipeSystem();
            sbShow.setChecked(isShow, false);
        } else if (key.equals("MARK_PART_MARK_FLAG")) {
            isRepeated =KdsServiceManager.getConfigService().isMoreSwipeSystem();
            sbRepeated.setChecked(isRepeated, false);
        } else if (key.equals("MARK_TO_CALLING_FLAG")) {
            isCall =KdsServiceManager.getConfigService().isCallOrderSystem();
            setCallView();
            sbCall.setChecked(isCall, false);
        } else if (key.equals("MARK_TO_CALLING_PLAY_FLAG")) {
            isPlay =KdsServiceManager.getConfigService().isPlayVoiceSystem();
            sbCallPlay.setChecked(isPlay, false);
        } else if (key.equals("SWIPED_AND_MEAKED_FLAG")) {
            isSwipeChgMatch = KdsServiceManager.getConfigService().isSwipeChangeMake();
            sbSwipeToMatch.setChecked(isSwipeChgMatch, false);
        }else if(key.equals("ALL_MATCH_OR_MAKE")){
            isAllMatchOrMake = KdsServiceManager.getConfigService().isAllMatchOrMake();
            sbAllMatchOrMake.setChecked(isAllMatchOrMake,false);
        } else if(key.equals("IS_SHOW_TIPS_VIEW")){
            isShowTipsView = KdsServiceManager.getConfigService().isShowTipsView();
            sbShowTipsView.setChecked(isShowTipsView,false);
            rlChooseModelContainer.setVisibility(isShowTipsView?View.VISIBLE:View.GONE);
            rlShowTimesContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
            rlPlayTimesContainer.setVisibility(isShowTipsView? View.VISIBLE : View.GONE);
        } else if (key.equals("TIPS_VIEW_SHOW_MODEL")){
            selectShowTipsViewModel = KdsServiceManager.getConfigService().getShowTipsViewInModels();
            updateChooseModelsText();

        }else if(key.equals("AUTO_SERVE")){
            selectAutoServerModel = KdsServiceManager.getConfigService().getAutoServerModels();
            tvChooseAutoServerGoodsModel.setText(getAutoServerModelStr());
        }
        else if(key.equals("SERVE_ALL_REL_MARK_PLAN")){
            isAutoServerALlOrder = KdsServiceManager.getConfigService().isAutoServerAllOrder();
            sbAutoServerAllOrder.setChecked(isAutoServerALlOrder,false);
        }
    }
    /**
     * Areas shown in the per-area timeout list. The field holds one list whose contents are
     * replaced; it is never reassigned.
     */
    private List<AreaBean> areaList = new ArrayList<>();
    /**
     * Ignores a null or empty result, so the last non-empty list stays. Otherwise it replaces the
     * contents and calls setOutView, which rebuilds the area rows if by-area mode is showing.
     */
    @Override
    public void queryAreaListSuccess(List<AreaBean> areaList) {
        if(areaList==null||areaList.isEmpty()){
            return;
        }
        this.areaList.clear();
        this.areaList.addAll(areaList);
        setOutView();
    }

    /**
     * Sends a single setting as a one-entry batch for the account's entity, using the code as the
     * presenter key. That key is what saveFail matches on.
     */
    private void saveConfig(String key,String val,int typeFlag){
        List<ConfigEntity> configEntities = new ArrayList<>();
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.setType(typeFlag);
        configEntity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        configEntity.setCode(key);
        configEntity.setVal(val);
        configEntities.add(configEntity);
        mPresenter.saveConfigs(key,configEntities,typeFlag);
    }

    /**
     * Values of currentTip that identify which threshold row a picker edits.
     */
    private static final String COMPUTER_ONE = "COMPUTER_ONE";
    private static final String COMPUTER_TWO = "COMPUTER_TWO";
    private static final String COMPUTER_THREE = "COMPUTER_THREE";
    /**
     * Tags passed as the second argument of DataPickerDialog.setData for the mode, percentage and
     * minute pickers.
     */
    private static final String COMPUTER = "COMPUTER";
    private static final String COMPUTER_PERCENTAGE = "COMPUTER_PERCENTAGE";
    private static final String COMPUTER_TIME = "COMPUTER_TIME";
    /**
     * calculationVal holds the label of the current mode. The threshold fields hold either a
     * number string or the not-required label, and the label is turned back into "0" before every
     * save.
     */
    private String calculationVal = "",calculationTimeOne,calculationTimeTwo,calculationTimeThree, computerPercentageThree;
    /**
     * Which threshold row the open picker edits. getComputerInfo also overwrites it as a side
     * effect.
     */
    private String currentTip;
    private TextView tvcalculationValue, tvOneTitle, tvTwoTitle, tvThreeTitle, tvOneValue, tvTwoValue, tvThreeValue, tvcalculationTip;
    private View rlcalculation,rlOneOut,rlTwoOut,rlThreeOut,rlPlanCon;
    private List<String> mComputers, cTimes, cPercentages;

    /**
     * Sends each click to its picker by view id. The three threshold rows go through
     * showComputerDialog with their row constant.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_compute_mode_container) {
            showComputerMode();
        } else if (id == R.id.rl_one_time_tip_container) {
            showComputerDialog(COMPUTER_ONE);
        } else if (id == R.id.rl_two_time_tip_container) {
            showComputerDialog(COMPUTER_TWO);
        } else if (id == R.id.rl_three_time_tip_container) {
            showComputerDialog(COMPUTER_THREE);
        } else if (id == R.id.rl_choose_model_container) {
            showSelectModelDialog();
        } else if (id == R.id.rl_show_times_container) {
            showSelectShowTimesDialog();
        } else if (id == R.id.rl_play_times_container) {
            showSelectPlayTimesDialog();
        } else if(id == R.id.btn_view_img){
           // A new dialog instance is created on each click and shown under the tag "dialog".
           ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
           if(imagePreviewDialog.isAdded()){
               getFragmentManager().beginTransaction().remove(imagePreviewDialog).commit();
           }
           imagePreviewDialog.show(getFragmentManager(),"dialog");
        }else if(id == R.id.ll_choose_auto_server_goods_model_contain){
            showSelectServerGoodsModelDialog();
        }
    }
    /**
     * Opens a multi-select for the tips-view modes, preselected from the current comma string. On
     * confirm, the selected values are joined with commas, or "-1" if none, then saved under
     * TIPS_VIEW_SHOW_MODEL and rendered.
     */
    private void showSelectModelDialog() {
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
        multiSelectDialog.setTitile(mContext.getString(R.string.profile_choose_model)).setListener(selectedList -> {
            StringBuilder contentBuilder = new StringBuilder();
            if (selectedList.size() == 0) {
                contentBuilder.append("-1");
            } else {
                for (int i = 0; i < selectedList.size(); i++) {
                    contentBuilder.append(selectedList.get(i));
                    if (i != selectedList.size() - 1) {
                        contentBuilder.append(",");
                    }
                }
            }
            selectShowTipsViewModel = contentBuilder.toString();
            saveConfig("TIPS_VIEW_SHOW_MODEL",selectShowTipsViewModel,1);
            updateChooseModelsText();
        });
        // Splitting "-1" gives a single "-1" entry, so that is what setPosition receives when
        // nothing is selected.
        String[] val = selectShowTipsViewModel.split(",");
        List<String> selectedList = new ArrayList<>();
        if (val.length >= 0) {
            for (String value : val) {
                selectedList.add(value);
            }
        }
        multiSelectDialog.setPosition(selectedList);
        // The order of these four literal labels matches codes 0 to 3 in updateChooseModelsText.
        List<String> modelList = new ArrayList<>();
        modelList.add("配菜模式");
        modelList.add("制作模式");
        modelList.add("划菜模式");
        modelList.add("总厨模式");
        multiSelectDialog.setDatas(modelList);
        if (multiSelectDialog.isAdded()) {
            getFragmentManager().beginTransaction().remove(multiSelectDialog).commit();
        }
        multiSelectDialog.show(getFragmentManager(),"dialog");

    }

    /**
     * Picker for the auto-serve mode. The chosen literal label is mapped back to code "1", "2" or
     * "4", and anything else, including the first entry, becomes "". The code is saved under
     * AUTO_SERVE with type flag 0, then shown.
     */
    private void showSelectServerGoodsModelDialog(){
        List<String> list = new ArrayList<>();
        list.add("无");
        list.add("配菜");
        list.add("制作");
        list.add("划菜");
        DataPickerDialog timesPicker = new DataPickerDialog(getActivity());
        timesPicker.setTitle("选择模式");
        // The current selection is passed as the label from getAutoServerModelStr. When the code
        // is empty, that call also sets the text view.
        timesPicker.setData(list, "models", getAutoServerModelStr());
        timesPicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                if(TextUtils.equals(value,"配菜")){
                    selectAutoServerModel = "1";
                }else if(TextUtils.equals(value,"划菜")){
                    selectAutoServerModel = "2";
                }else if(TextUtils.equals(value,"制作")){
                    selectAutoServerModel = "4";
                }else{
                    selectAutoServerModel = "";
                }
                saveConfig("AUTO_SERVE",selectAutoServerModel,0);
                tvChooseAutoServerGoodsModel.setText(getAutoServerModelStr());
            }
        });
        timesPicker.show();
    }

    /**
     * Picker for how many times the tips message loops, from 2 to 5. The chosen string is parsed
     * to an int, saved under CHEF_CONFIG_TIPS_VIEW_SHOW_TIMES and shown.
     */
    private void showSelectShowTimesDialog() {
        List<String> list = new ArrayList<>();
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        DataPickerDialog timesPicker = new DataPickerDialog(getActivity());
        timesPicker.setTitle("消息循环次数");
        timesPicker.setData(list, "times", "" + selectShowTimes);
        timesPicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                selectShowTimes = Integer.parseInt(value);
                saveConfig("CHEF_CONFIG_TIPS_VIEW_SHOW_TIMES",selectShowTimes+"",1);
                tvShowTimesView.setText(selectShowTimes + "次");
            }
        });
        timesPicker.show();

    }

    /**
     * Two-option picker. Position 0 (play once) stores "1" and position 1 stores "0", which
     * initSwitch and this dialog display as the follow-the-message choice.
     */
    private void showSelectPlayTimesDialog() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.setting_system_play_voice_one));
        list.add(getString(R.string.setting_system_play_voice_by_msg));
        DataPickerDialog timesPicker = new DataPickerDialog(getActivity());
        timesPicker.setTitle(getString(R.string.setting_system_msg_show_and_play_voice));
        timesPicker.setData(list, "times", getString("1".equals(selectPlayTimes) ? R.string.setting_system_play_voice_one : R.string.setting_system_play_voice_by_msg));
        timesPicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                selectPlayTimes = position == 0 ? "1" : "0";
                saveConfig("CHEF_CONFIG_TIPS_PLAY_TIMES",selectPlayTimes+"",1);
                String playTime = "1".equals(selectPlayTimes) ? getString(R.string.setting_system_play_voice_one) : getString(R.string.setting_system_play_voice_by_msg);
                tvPlayTimesView.setText(playTime);
            }
        });
        timesPicker.show();
    }


    /**
     * 计算方式
     */
    private void showComputerMode() {
        // Opens the mode picker. Choosing the mode that is already active does nothing. A
        // different mode first asks for confirmation, and only the first button of the options
        // array, position 0, applies it. Both the attempt and the answer are sent to
        // MonitorHelper.
        DataPickerDialog comTimePicker = new DataPickerDialog(getActivity());
        comTimePicker.setTitle(getString(R.string.setting_system_calculation_method));
        comTimePicker.setData(mComputers, COMPUTER, calculationVal);
        comTimePicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                if (!TextUtils.equals(calculationVal, value)) {
                    MonitorHelper.uploadCustomData("changeComputerMode",calculationVal);
                    MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(), getString(R.string.tip), "更改计算方式后，需重新设置超时时间，确认更改吗？",
                            mContext.getString(R.string.cancel), new String[]{mContext.getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object tag, int position) {
                                    MonitorHelper.uploadCustomData("changeComputerModeEnsure",position==0?"确认":"取消");
                                    if (position == 0) {
                                        selectComputerMode(valueName, value, position);
                                    }
                                }
                            });
                    mpAlertDialog.show();
                }
            }
        });
        comTimePicker.show();
    }

    /**
     * Applies a confirmed mode change. setOutMode runs first and resets the fields that no longer
     * apply. The batch then carries the new condition: "1", or "3" in by-area mode, for minutes
     * and "2" for percentage. It adds the thresholds that setOutMode just reset. For example,
     * switching to percentage from minutes saves TIMEOUT_TIME "0", because the minute branch of
     * setOutMode set the percentage field to the not-required label.
     */
    private void selectComputerMode(String valueName, String value, int position) {
        calculationVal = value;
        tvcalculationValue.setText(calculationVal);
        setOutMode();

        List<ConfigEntity> config = new ArrayList<>();
        boolean equals = TextUtils.equals(calculationVal, DEFAULT_COMPUTER_MODE);
        config.add(creatConfig("TIMEOUT_CONDITION", equals ? (timeOutByArea?"3":"1") : "2", 1));
       if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
           // In by-area mode, only the condition is saved. The per-area keys are left as they are.
           if(!timeOutByArea){
               config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1));
               config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1));
               config.add(creatConfig("TIMEOUT_TIME", calculationTimeThree.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeThree, 1));
           }
        } else {
            config.add(creatConfig("TIMEOUT_TIME", computerPercentageThree.equals(getString(R.string.setting_not_required)) ? "0" : computerPercentageThree, 1));
        }
       mPresenter.saveConfigs("TIMEOUT_CONDITION", config, 1);
    }


    /**
     * 具体时间（分钟）
     */
    private void showComputerTime() {
        DataPickerDialog comTimePicker = new DataPickerDialog(getActivity());
        comTimePicker.setTitle(getComputerInfo(currentTip));
        String currentVal = getString(R.string.setting_not_required);
        String notRequired = getString(R.string.setting_not_required);
        int min = 0;
        int max = 61;
        // A stored value equal to the not-required label is parsed as 0. A threshold of 0 counts
        // as unset and does not bound the range.
        int thresholdOne = Integer.parseInt(KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem().equals(notRequired) ? "0" : KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem());
        int thresholdTwo = Integer.parseInt(KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem().equals(notRequired) ? "0" : KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem());
        int thresholdThree = Integer.parseInt(KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem().equals(notRequired) ? "0" : KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem());
        // Bounds are chosen so the thresholds stay in order. Example: with saved thresholds 5, 10
        // and 20, row one offers 1 to 9, row two offers 6 to 19, and row three offers 11 to 60.
        if (currentTip.equals(COMPUTER_ONE)) {

            currentVal = calculationTimeOne;
            if (thresholdTwo != 0) {
                max = thresholdTwo;
            } else if(thresholdThree != 0) {
                max = thresholdThree;
            }
        } else if (currentTip.equals(COMPUTER_TWO)) {
            currentVal = calculationTimeTwo;
            min = thresholdOne != 0 ? thresholdOne : thresholdOne;
            if (thresholdThree != 0) {
                max = thresholdThree;
            }
        } else if (currentTip.equals(COMPUTER_THREE)) {
            currentVal = calculationTimeThree;
            if (thresholdTwo != 0) {
                min = thresholdTwo;
            } else if (thresholdOne != 0) {
                min = thresholdOne;
            }
        }
        if (cTimes == null) {
            cTimes = new ArrayList<>();
        } else {
            cTimes.clear();
        }
        cTimes.add(getString(R.string.setting_not_required));
        // Produces min+1 through max-1, after the not-required label. With the defaults 0 and 61,
        // that is "1" to "60".
        for (int i = min; i < max - 1; ) {
            cTimes.add(String.valueOf(++i));
        }
        comTimePicker.setData(cTimes, COMPUTER_TIME, currentVal);
        // The callback reads currentTip when the item is chosen, not when the dialog opened. The
        // chosen value is shown, converted to "0" if it is the label, and saved under the matching
        // threshold key.
        comTimePicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                if (currentTip.equals(COMPUTER_ONE)) {
                    calculationTimeOne = value;
                    tvOneValue.setText(calculationTimeOne);
                    saveConfig("TIMEOUT_TIME_THRESHOLD_1", calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1);
                } else if (currentTip.equals(COMPUTER_TWO)) {
                    calculationTimeTwo = value;
                    tvTwoValue.setText(calculationTimeTwo);
                    saveConfig("TIMEOUT_TIME_THRESHOLD_2", calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1);
                } else if (currentTip.equals(COMPUTER_THREE)) {
                    calculationTimeThree = value;
                    tvThreeValue.setText(calculationTimeThree);
                    saveConfig("TIMEOUT_TIME", calculationTimeThree.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeThree, 1);
                }
            }
        });
        comTimePicker.show();
    }

    /**
     * 出餐时间百分比
     */
    private void showComputerPercentage() {
        DataPickerDialog comTimePicker = new DataPickerDialog(getActivity());
        comTimePicker.setTitle(getComputerInfo(currentTip));
        comTimePicker.setData(cPercentages, COMPUTER_PERCENTAGE, computerPercentageThree);
        comTimePicker.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value, int position) {
                computerPercentageThree = value;
                tvThreeValue.setText(computerPercentageThree);
                saveConfig("TIMEOUT_TIME", computerPercentageThree.equals(getString(R.string.setting_not_required)) ? "0" : computerPercentageThree, 1);
            }
        });
        comTimePicker.show();
    }

    /**
     * Records which row is being edited, then opens the minute or percentage picker depending on
     * calculationVal.
     */
    private void showComputerDialog(String key) {
        currentTip = key;
        if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
            showComputerTime();
        } else {
            showComputerPercentage();
        }
    }

    /**
     * Returns the title for a threshold row: a separate title per row in minute mode, and one
     * shared title in percentage mode. It returns "" before any mode is loaded. It also sets
     * currentTip to its argument.
     */
    private String getComputerInfo(String computer) {
        this.currentTip = computer;
        if (EmptyUtils.isNotEmpty(calculationVal)) {
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                if (computer.equals(COMPUTER_ONE)) {
                    return getString(R.string.setting_system_tome_one_yellow);
                } else if (computer.equals(COMPUTER_TWO)) {
                    return getString(R.string.setting_system_time_out_two);
                } else if (computer.equals(COMPUTER_THREE)) {
                    return getString(R.string.setting_system_time_out_three);
                }
            } else {
                return getString(R.string.setting_system_percentage_time_out);
            }
        }
        return "";
    }


    /**
     * Same entity as saveConfig builds, but returned so callers can batch several codes into one
     * presenter call.
     */
    private ConfigEntity creatConfig(String key, String val, int type) {
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.setType(type);
        configEntity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        configEntity.setCode(key);
        configEntity.setVal(val);
        return configEntity;
    }

    /**
     * The voice-play row appears only while calling is on. When shown, its switch is resynced from
     * isPlay.
     */
    private void setCallView() {
        if (isCall) {
            rlPlanCon.setVisibility(View.VISIBLE);
            sbCallPlay.setChecked(isPlay, false);
        } else {
            rlPlanCon.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the mirror field for the switch that changed and saves it. Most switches save one
     * code as "1" or "0". The mark switches use type flag 2, auto-serve uses 0, and the rest use
     * 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == sbMatchTop) {
            // Putting orders on top is refused while the merge setting is on. The switch is turned
            // back off, a notice is shown, and nothing is saved.
            if (isChecked && KdsServiceManager.getConfigService().isMergeSystem()) {
                sbMatchTop.setChecked(false, false);
                showMergeAndTopHanvOneDialog(getString(R.string.merge_inst_not_top));
            } else {
                isMakeTop = isChecked;
                saveConfig("SORT_SETTING", isMakeTop ? "1" : "0", 1);
            }
        } else if (buttonView == sbHurryTop) {
            if (isChecked && KdsServiceManager.getConfigService().isMergeSystem()) {
                sbHurryTop.setChecked(false, false);
                showMergeAndTopHanvOneDialog(getString(R.string.hurry_inst_not_top));
            } else {
                isHurryTop = isChecked;
                saveConfig("HURRY_CONFIG_CODE_SORT_SETTING", isHurryTop ? "1" : "0", 1);
            }
        } else if (buttonView == sbTimeOut) {
            isTimeOut = isChecked;
            setOutView();
            List<ConfigEntity> config = new ArrayList<>();
            config.add(creatConfig("TIMEOUT_MARK_FLAG", isTimeOut ? "1" : "0", 1));
            if (calculationVal.equals(DEFAULT_COMPUTER_MODE)) {
                config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1));
                config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1));
                config.add(creatConfig("TIMEOUT_TIME", calculationTimeThree.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeThree, 1));
            } else {
                config.add(creatConfig("TIMEOUT_TIME", computerPercentageThree.equals(getString(R.string.setting_not_required)) ? "0" : computerPercentageThree, 1));
            }
            mPresenter.saveConfigs("TIMEOUT_MARK_FLAG", config, 1);
        }else if(buttonView == sbOverTimeTop) {
            isOverTimeTop = isChecked;
            List<ConfigEntity> config = new ArrayList<>();
            config.add(creatConfig("KDS_OVER_TIME_TOP", isOverTimeTop ? "1" : "0", 1));
            mPresenter.saveConfigs("KDS_OVER_TIME_TOP",config, 1);
        }else if(buttonView == sbTimeOutByArea){
            timeOutByArea = isChecked;
            setOutView();
            List<ConfigEntity> config = new ArrayList<>();
            config.add(creatConfig("TIMEOUT_CONDITION",timeOutByArea?"3":"1",1));

            if(timeOutByArea==false){
                config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_1", calculationTimeOne.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeOne, 1));
                config.add(creatConfig("TIMEOUT_TIME_THRESHOLD_2", calculationTimeTwo.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeTwo, 1));
                config.add(creatConfig("TIMEOUT_TIME", calculationTimeThree.equals(getString(R.string.setting_not_required)) ? "0" : calculationTimeThree, 1));
            }
            mPresenter.saveConfigs("TIMEOUT_TIME_", config, 1);
        } else if (buttonView == sbShow) {
            isShow = isChecked;
            saveConfig("MARK_NEED_COOKED_FLAG", isShow ? "1" : "0", 2);
        } else if (buttonView == sbRepeated) {
            isRepeated = isChecked;
            saveConfig("MARK_PART_MARK_FLAG", isRepeated ? "1" : "0", 2);
        } else if (buttonView == sbCall) {
            isCall = isChecked;
            setCallView();
            saveConfig("MARK_TO_CALLING_FLAG", isCall ? "1" : "0", 2);
        } else if (buttonView == sbCallPlay) {
            isPlay = isChecked;
            saveConfig("MARK_TO_CALLING_PLAY_FLAG", isPlay ? "1" : "0", 2);
        } else if (buttonView == sbSwipeToMatch) {
            isSwipeChgMatch = isChecked;
            saveConfig("SWIPED_AND_MEAKED_FLAG", isSwipeChgMatch ? "1" : "0", 1);
        }else if(buttonView == sbAllMatchOrMake){
            isAllMatchOrMake = isChecked;
            saveConfig("ALL_MATCH_OR_MAKE",isAllMatchOrMake?"1":"0", 1);
        }else if(buttonView == sbMatchAll){
            isMatchAll = isChecked;
            saveConfig("COOK_CONFIG_MATCH_ALL_SETTING",isMatchAll?"1":"0",1);
        }else if(buttonView == sbShowTipsView){
            isShowTipsView = isChecked;
            saveConfig("IS_SHOW_TIPS_VIEW",isShowTipsView?"1":"0",1);
            rlChooseModelContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
            rlShowTimesContainer.setVisibility(isShowTipsView ? View.VISIBLE : View.GONE);
            rlPlayTimesContainer.setVisibility(isShowTipsView? View.VISIBLE : View.GONE);
        }else if(buttonView == sbAutoServerAllOrder){
            isAutoServerALlOrder = isChecked;
            saveConfig("SERVE_ALL_REL_MARK_PLAN",isAutoServerALlOrder?"1":"0",0);
        }
    }
    /**
     * 提示不能置顶
     */
    private void showMergeAndTopHanvOneDialog(String msg) {
        MPAlertDialog mpAlertDialog = new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                msg,
                getString(R.string.i_know),
                null,
                null,
                MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object tag, int position) {

                    }
                });
        mpAlertDialog.show();
    }
}
