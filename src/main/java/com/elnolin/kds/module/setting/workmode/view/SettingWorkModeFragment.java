/*
 * Shows four work-mode tiles and lets the user switch the mode stored in IConfigService. initViews
 * binds the tiles, reads the current mode and paints one tile as current, and initEvents gives
 * each tile a confirm dialog whose confirm button calls a select method. Each select method saves
 * the new mode type, calls chooseMode on the offline client when offline, repaints the tiles and
 * posts NeedInitDataEvent on the default EventBus. initVariables has to run before initViews,
 * which reads the config service, and initViews before initEvents and initData, which use the
 * bound views.
 */
package com.elnolin.kds.module.setting.workmode.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.workmode.SettingWorkModeContract;
import com.elnolin.kds.module.setting.workmode.presenter.SettingWorkModePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 模式设置
 */
public class SettingWorkModeFragment extends BaseMvpFragment<SettingWorkModePresenter>
        implements SettingWorkModeContract.View {

    /**
     * Shared by initViews, which reads the mode, and the select methods, which write it. It stays
     * null until initVariables runs.
     */
    private IConfigService mConfigService;
    private View llMatchCon;
    private View llMake;
    private View llSwipeCon;
    /**
     * Outer frame of the take tile. It carries the take click listener and is what initData hides,
     * while llTake inside it only receives the enabled state from the paint methods.
     */
    private FrameLayout flTake;
    private ImageView ivMatchIcon;
    private ImageView ivMake;
    private ImageView ivSwipeIcon;
    private ImageView ivTake;
    private TextView tvMatch;
    private TextView tvMake;
    private TextView tvSwipe;
    private TextView tvTake;
    private View llTake;
    private View tvMatchSelected;
    private View tvMakeSelected;
    private View tvSwipeSelected;
    private View tvTakeSelected;
    /**
     * Read once in initViews and used there only for the take check. The select methods never
     * update it, so after a switch it still holds the mode from when the screen opened.
     */
    private int workMode;

    @Override
    public void checkShopConfigPermission() {

    }

    @Override
    public void getShopConfigList() {

    }

    @Override
    public void getUserConfigList() {

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_workmode_fragment;
    }

    @Override
    public void initVariables() {
        // Fetched from the service manager rather than injected, so it is available before
        // initViews calls getModeType, isMakeMode and isSwipeMode on it.
        mConfigService = KdsServiceManager.getConfigService();
    }

    @Override
    public void initViews() {
        // Each lookup expects the id in setting_workmode_fragment. A missing id leaves its field
        // null, and the paint methods would then throw NullPointerException on the first call that
        // touches it.
        llMatchCon = getRootView().findViewById(R.id.ll_match_container);
        llSwipeCon = getRootView().findViewById(R.id.ll_swipe_container);
        tvMatchSelected = getRootView().findViewById(R.id.tv_match_make);
        tvSwipeSelected = getRootView().findViewById(R.id.tv_select_swipe);
        ivMatchIcon = (ImageView) getRootView().findViewById(R.id.iv_setting_work_mode_make_mode);
        ivSwipeIcon = (ImageView) getRootView().findViewById(R.id.iv_swipe);
        tvMatch = (TextView) getRootView().findViewById(R.id.tv_setting_work_mode_make_mode);
        tvSwipe = (TextView) getRootView().findViewById(R.id.tv_swipe);
        llMake = getRootView().findViewById(R.id.ll_make_container);
        ivMake = (ImageView) getRootView().findViewById(R.id.iv_make);
        tvMake = (TextView) getRootView().findViewById(R.id.tv_make);
        tvMakeSelected = getRootView().findViewById(R.id.tv_select_make);
        flTake = (FrameLayout) getRootView().findViewById(R.id.fl_pick_container);
        llTake = getRootView().findViewById(R.id.ll_pick_container);
        ivTake = (ImageView) getRootView().findViewById(R.id.iv_pick);
        tvTake = (TextView) getRootView().findViewById(R.id.tv_pick);
        tvTakeSelected = getRootView().findViewById(R.id.tv_select_pick);

        tvMatchSelected.setVisibility(View.GONE);
        tvSwipeSelected.setVisibility(View.GONE);

        // Cached only for the WORK_TYPE_TAKE comparison below. The make and swipe branches ask the
        // service directly and ignore this value.
        workMode = mConfigService.getModeType();

        // isMakeMode() paints the match tile. Take mode (3) paints the take tile, and anything
        // else that is neither make nor swipe falls back to the make tile.
        if (mConfigService.isMakeMode()) {
            matchMode();
        } else if (mConfigService.isSwipeMode()) {
            swipeMode();
        } else if (workMode == ConfigConstant.WORK_TYPE_TAKE) {
            takeMode();
        } else {
            makeMode();
        }

    }

    /**
     * Paints the make tile as current. Its container and icon are disabled, its label is
     * common_button_blue and only its marker is visible, while the other three tiles are enabled,
     * gray and unmarked. Each paint method sets all four tiles, so the outcome never depends on
     * which tile was painted before.
     */
    private void makeMode() {
        llMatchCon.setEnabled(true);
        // A disabled view does not deliver clicks, so tapping the current make tile does nothing
        // until another mode is painted.
        llMake.setEnabled(false);
        llSwipeCon.setEnabled(true);
        llTake.setEnabled(true);
        ivMatchIcon.setEnabled(true);
        ivMake.setEnabled(false);
        ivSwipeIcon.setEnabled(true);
        ivTake.setEnabled(true);

        // Colours are looked up through getActivity() on every call, so the fragment must be
        // attached to an activity whenever a paint method runs.
        tvMatch.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvMake.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));
        tvSwipe.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvTake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));

        tvMatchSelected.setVisibility(View.GONE);
        tvMakeSelected.setVisibility(View.VISIBLE);
        tvSwipeSelected.setVisibility(View.GONE);
        tvTakeSelected.setVisibility(View.GONE);
    }

    /**
     * Same pattern as makeMode, with the take tile as current.
     */
    private void takeMode() {
        llMatchCon.setEnabled(true);
        llMake.setEnabled(true);
        llSwipeCon.setEnabled(true);
        llTake.setEnabled(false);
        ivMatchIcon.setEnabled(true);
        ivMake.setEnabled(true);
        ivSwipeIcon.setEnabled(true);
        ivTake.setEnabled(false);

        tvMatch.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvMake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvSwipe.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvTake.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));

        tvMatchSelected.setVisibility(View.GONE);
        tvMakeSelected.setVisibility(View.GONE);
        tvSwipeSelected.setVisibility(View.GONE);
        tvTakeSelected.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvents() {
        // All four tiles open the same dialog: tip as the title, setting_is_chg_workmode as the
        // message, a cancel label and a one-entry button array holding confirm. Only position 0,
        // the first entry of that array, leads to a mode change; for example, confirming here
        // calls selectMatchMode, and any other position does nothing.
        llMatchCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MPAlertDialog(getActivity(),
                        getString(R.string.tip),
                        getString(R.string.setting_is_chg_workmode),
                        getString(R.string.cancel),
                        null,
                        new String[]{getString(R.string.confirm)},
                        MPAlertDialog.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            selectMatchMode();
                        }
                    }
                }).show();
            }
        });
        llMake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MPAlertDialog(getActivity(),
                        getString(R.string.tip),
                        getString(R.string.setting_is_chg_workmode),
                        getString(R.string.cancel),
                        null,
                        new String[]{getString(R.string.confirm)},
                        MPAlertDialog.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            selectMakeMode();
                        }
                    }
                }).show();
            }
        });
        llSwipeCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MPAlertDialog(getActivity(),
                        getString(R.string.tip),
                        getString(R.string.setting_is_chg_workmode),
                        getString(R.string.cancel),
                        null,
                        new String[]{getString(R.string.confirm)},
                        MPAlertDialog.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            selectSwipeMode();
                        }
                    }
                }).show();
            }
        });
        // The take listener sits on flTake, not llTake. takeMode disables only llTake, so tapping
        // the take tile still opens the dialog even when take is already current, and confirming
        // just saves and repaints the same mode again.
        flTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MPAlertDialog(getActivity(),
                        getString(R.string.tip),
                        getString(R.string.setting_is_chg_workmode),
                        getString(R.string.cancel),
                        null,
                        new String[]{getString(R.string.confirm)},
                        MPAlertDialog.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            selectTakeMode();
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * 清除打印规则数据
     */
    private void clearPrintSetting() {
        // 厨打
        KdsServiceManager.getConfigService().removeUserConfigByCode("PRINT_FLAG");
        // 退菜打印
        KdsServiceManager.getConfigService().removeUserConfigByCode("PRINT_REFUND_FLAG");
        // 条形码打印
        KdsServiceManager.getConfigService().removeUserConfigByCode("PRINT_BAR_CODE_FLAG");
        // 催单/开始出餐
        KdsServiceManager.getConfigService().removeUserConfigByCode("PRINT_HURRY_AND_START_FLAG");
        // 全单催单/开始出餐
        KdsServiceManager.getConfigService().removeUserConfigByCode("PRINT_HURRY_AND_START_ALL_ORDER_FLAG");
    }

    /**
     * Removes the print rules, saves WORK_TYPE_MAKE and repaints with matchMode, the same tile
     * initViews paints when isMakeMode is true.
     */
    private void selectMatchMode() {
        clearPrintSetting();
        mConfigService.setModeType(ConfigConstant.WORK_TYPE_MAKE);
        // Offline, the client is told through chooseMode. That call takes no argument, so the mode
        // is saved before it. Online, saving to the config service is the only persistence step.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
        }
        matchMode();
        // Posted last, after the tiles are repainted. The event is built with no arguments, so the
        // new mode does not travel with it.
        EventBus.getDefault().post(new NeedInitDataEvent());
    }


    /**
     * Saves WORK_TYPE_MANUF, not WORK_TYPE_MAKE, and paints makeMode. initViews has no separate
     * check for this value, so on reopening it reaches makeMode only through its final else
     * branch.
     */
    private void selectMakeMode() {
        clearPrintSetting();
        mConfigService.setModeType(ConfigConstant.WORK_TYPE_MANUF);
        if (KdsServiceManager.getOfflineService().isOffline()) {
            KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
        }
        makeMode();
        EventBus.getDefault().post(new NeedInitDataEvent());
    }

    /**
     * Removes the print rules, saves WORK_TYPE_SWIPE and repaints with swipeMode, the tile
     * initViews paints when isSwipeMode is true.
     */
    private void selectSwipeMode() {
        clearPrintSetting();
        mConfigService.setModeType(ConfigConstant.WORK_TYPE_SWIPE);
        if (KdsServiceManager.getOfflineService().isOffline()) {
            KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
        }
        swipeMode();
        EventBus.getDefault().post(new NeedInitDataEvent());
    }

    /**
     * Unlike the other selectors, this keeps the print rules. It stores 3, notifies an offline
     * client, paints the take tile and posts the event.
     */
    private void selectTakeMode() {
        mConfigService.setModeType(ConfigConstant.WORK_TYPE_TAKE);
        if (KdsServiceManager.getOfflineService().isOffline()) {
            KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
        }
        takeMode();
        EventBus.getDefault().post(new NeedInitDataEvent());
    }

    /**
     * Paints the match tile as current: match container and icon disabled, match label blue and
     * only the match marker shown. The make, swipe and take tiles are enabled, gray and unmarked.
     */
    private void matchMode() {
        llMatchCon.setEnabled(false);
        llMake.setEnabled(true);
        llSwipeCon.setEnabled(true);
        llTake.setEnabled(true);
        ivMatchIcon.setEnabled(false);
        ivSwipeIcon.setEnabled(true);
        ivMake.setEnabled(true);
        ivTake.setEnabled(true);
        tvMatch.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));
        tvMake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvSwipe.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvTake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvMatchSelected.setVisibility(View.VISIBLE);
        tvMakeSelected.setVisibility(View.GONE);
        tvSwipeSelected.setVisibility(View.GONE);
        tvTakeSelected.setVisibility(View.GONE);
    }

    /**
     * Paints the swipe tile as current: swipe container and icon disabled, swipe label blue and
     * only the swipe marker shown. The other three tiles are enabled, gray and unmarked.
     */
    private void swipeMode() {
        llMatchCon.setEnabled(true);
        llMake.setEnabled(true);
        llSwipeCon.setEnabled(false);
        llTake.setEnabled(true);
        ivMatchIcon.setEnabled(true);
        ivMake.setEnabled(true);
        ivSwipeIcon.setEnabled(false);
        ivTake.setEnabled(true);

        tvMatch.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvMake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvSwipe.setTextColor(getActivity().getResources().getColor(R.color.common_button_blue));
        tvTake.setTextColor(getActivity().getResources().getColor(R.color.common_gray));
        tvMatchSelected.setVisibility(View.GONE);
        tvMakeSelected.setVisibility(View.GONE);
        tvSwipeSelected.setVisibility(View.VISIBLE);
        tvTakeSelected.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initInject() {
        // Builds the setting component on top of the shared ApiComponent and injects this
        // fragment, which is how it receives its SettingWorkModePresenter.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
        // Take mode can be chosen only online. When offline, flTake and its click listener are
        // hidden. Visibility is set both ways on every call, so a change in offline state shows
        // the next time initData runs.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            flTake.setVisibility(View.GONE);
        } else {
            flTake.setVisibility(View.VISIBLE);
        }
    }

}
