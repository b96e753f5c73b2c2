/*
 * Lets the user pick how goods or orders are laid out and keeps the choice in currentMode.
 * initVariables reads the starting mode from the config service, and initViews binds the rows and
 * calls setView. setView picks one of three layouts from the work type and showStyle and ticks the
 * selected row; it runs again each time the fragment is shown. Clicks only move the tick and
 * update currentMode, and nothing is saved here. The back button posts the current mode as a
 * GoodsModeEvent on the default EventBus.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.event.GoodsModeEvent;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsModeContract;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsModePresenter;

import org.greenrobot.eventbus.EventBus;

public class SettingGoodsModeFragment extends BaseMvpFragment<SettingGoodsModePresenter> implements View.OnClickListener, SettingGoodsModeContract.View {
    /**
     * Modes are strings compared with equals or a String switch. Goods mode uses "0" to "3", and
     * merge mode reuses "0" and "1" for its two rows, so "1" means a different row depending on
     * showStyle.
     */
    public final static String GOODS_SHOW_MODE_ONE = "1";
    private final static String GOODS_SHOW_MODE_TWO = "2";
    private final static String GOODS_SHOW_MODE_DEFAULT = "0";
    private final static String GOODS_SHOW_MODE_THREE = "3";
    public final static String MERGE_SHOW_MODE_DEFAULT_VALUE = "0";
    public final static String MERGE_SHOW_MODE_TWO_VALUE = "1";
    private View backBtn;
    private View llGoodsModeDefaule;
    private View llGoodsModeOne;
    private View llGoodsModeTwo;
    private View llGoodsModeThree;
    private ImageView ivGoodeModeDefault;
    private ImageView ivGoodsModeOne;
    private ImageView ivGoodsModeTwo;
    private ImageView ivGoodsModeThree;
    /**
     * Selected mode string. initVariables seeds it, clicks and setCurrentMode change it, and
     * setView and the back button read it, so a click survives hiding and showing the fragment.
     */
    private String currentMode;
    private ImageView ivDefBg;
    private ImageView ivOneBg;
    private TextView tvDefaultTip;
    private TextView tvOneTip;
    /**
     * Set from outside. "3" switches the make-mode layout to the two merge choices; any other
     * value, null included, keeps the four goods rows.
     */
    private String showStyle;

    @Override
    public int getContentLayoutID() {
        return R.layout.ssetting_goods_mode_fragment;
    }

    @Override
    public void initInject() {

    }

    /**
     * setView, called from initViews, reads currentMode, so it must already be set when the views
     * are built. Make mode reads getGoodsShowMode; every other work type reads getOrderShowMode.
     */
    @Override
    public void initVariables() {
        currentMode = KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE
                ? KdsServiceManager.getConfigService().getGoodsShowMode()
                : KdsServiceManager.getConfigService().getOrderShowMode();
    }


    @Override
    public void initViews() {
        llGoodsModeDefaule = getRootView().findViewById(R.id.ll_goods_mode_default);
        llGoodsModeOne = getRootView().findViewById(R.id.ll_goods_mode_one);
        llGoodsModeTwo = getRootView().findViewById(R.id.ll_goods_mode_two);
        llGoodsModeThree = getRootView().findViewById(R.id.ll_goods_mode_three);
        ivGoodeModeDefault = (ImageView) getRootView().findViewById(R.id.iv_goods_mode_default);
        ivGoodsModeOne = (ImageView) getRootView().findViewById(R.id.iv_goods_mode_one);
        ivGoodsModeTwo = (ImageView) getRootView().findViewById(R.id.iv_goods_mode_two);
        ivGoodsModeThree = (ImageView) getRootView().findViewById(R.id.iv_goods_mode_three);
        backBtn = getRootView().findViewById(R.id.iv_back);
        ivDefBg = (ImageView) getRootView().findViewById(R.id.iv_default);
        ivOneBg = (ImageView) getRootView().findViewById(R.id.iv_one);
        tvDefaultTip = (TextView) getRootView().findViewById(R.id.tv_default_tip);
        tvOneTip = (TextView) getRootView().findViewById(R.id.tv_one_tip);
        setView();
    }

    /**
     * Chooses among three layouts. Make mode with showStyle "3" shows the merge choices, make mode
     * otherwise shows four goods rows, and any other work type shows two order rows. Rows two and
     * three are set to GONE in the merge and order layouts, so their clicks cannot fire there.
     */
    private void setView() {
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE) {
            if ("3".equals(getShowStyle())) {
                llGoodsModeTwo.setVisibility(View.GONE);
                llGoodsModeThree.setVisibility(View.GONE);
                ivDefBg.setImageResource(R.drawable.setting_icon_merge_mode_default);
                ivOneBg.setImageResource(R.drawable.setting_icon_merge_mode_two);
                tvDefaultTip.setText(getString(R.string.setting_merge_display_style_default));
                tvOneTip.setText(getString(R.string.setting_merge_display_style_large));

                // A String switch throws NullPointerException on null, so currentMode must be
                // non-null here. An unknown value falls back to ticking the default row. For
                // example, "1" clears all ticks and ticks ivGoodsModeOne.
                switch (getCurrentMode()) {
                    case MERGE_SHOW_MODE_DEFAULT_VALUE:
                        initGoodsModeIcon();
                        ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
                        break;
                    case MERGE_SHOW_MODE_TWO_VALUE:
                        initGoodsModeIcon();
                        ivGoodsModeOne.setImageResource(R.drawable.ic_select);
                        break;
                    default:
                        initGoodsModeIcon();
                        ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
                        break;
                }
            } else {
                llGoodsModeTwo.setVisibility(View.VISIBLE);
                llGoodsModeThree.setVisibility(View.VISIBLE);
                ivDefBg.setImageResource(R.drawable.setting_icon_goods_mode_default);
                ivOneBg.setImageResource(R.drawable.setting_icon_goods_mode_one);
                tvDefaultTip.setText(getString(R.string.setting_goods_default_tip));
                tvOneTip.setText(getString(R.string.setting_goods_one_tip));

                // For example, "2" clears all four ticks and ticks ivGoodsModeTwo, while "0" or
                // any unknown value reaches the default case.
                switch (getCurrentMode()) {
                    case GOODS_SHOW_MODE_ONE:
                        initGoodsModeIcon();
                        ivGoodsModeOne.setImageResource(R.drawable.ic_select);
                        break;
                    case GOODS_SHOW_MODE_TWO:
                        initGoodsModeIcon();
                        ivGoodsModeTwo.setImageResource(R.drawable.ic_select);
                        break;
                    case GOODS_SHOW_MODE_THREE:
                        initGoodsModeIcon();
                        ivGoodsModeThree.setImageResource(R.drawable.ic_select);
                        break;
                    default:
                        ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
                        break;
                }
            }
            return;
        }
        llGoodsModeTwo.setVisibility(View.GONE);
        llGoodsModeThree.setVisibility(View.GONE);
        ivDefBg.setImageResource(R.drawable.ic_order_mode_one);
        ivOneBg.setImageResource(R.drawable.ic_order_mode_two);
        tvDefaultTip.setText(getString(R.string.setting_order_default_tip));
        tvOneTip.setText(getString(R.string.setting_order_one_tip));
        KdsServiceManager.getConfigService().getOrderShowMode();

        // Only "1" selects the first row. Any other value, null included, ticks the default row,
        // because equals is called on the constant. Both icons are set explicitly here, so no
        // reset is needed first.
        if (GOODS_SHOW_MODE_ONE.equals(currentMode)) {
            ivGoodsModeOne.setImageResource(R.drawable.ic_select);
            ivGoodeModeDefault.setImageResource(R.drawable.ic_unselected);
        } else {
            ivGoodsModeOne.setImageResource(R.drawable.ic_unselected);
            ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
        }
    }

    /**
     * Clears the tick on all four rows, hidden ones included, so the caller can then tick exactly
     * one.
     */
    private void initGoodsModeIcon() {
        ivGoodeModeDefault.setImageResource(R.drawable.ic_unselected);
        ivGoodsModeOne.setImageResource(R.drawable.ic_unselected);
        ivGoodsModeTwo.setImageResource(R.drawable.ic_unselected);
        ivGoodsModeThree.setImageResource(R.drawable.ic_unselected);
    }

    @Override
    public void initEvents() {
        llGoodsModeDefaule.setOnClickListener(this);
        llGoodsModeOne.setOnClickListener(this);
        llGoodsModeTwo.setOnClickListener(this);
        llGoodsModeThree.setOnClickListener(this);
        // Back posts a GoodsModeEvent built from the fixed arguments 2 and 1 plus the current mode
        // string; this handler does no navigation itself.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通过 EventBus 发出当前选中的模式
                EventBus.getDefault().post(new GoodsModeEvent(2, 1, getCurrentMode()));
            }
        });
    }

    @Override
    public void initData() {

    }


    /**
     * Changing the mode from outside does not redraw the ticks. They change on the next setView,
     * such as when the fragment is shown again.
     */
    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    public String getCurrentMode() {
        return currentMode;
    }

    public String getShowStyle() {
        return showStyle;
    }

    /**
     * Set this before the views are built or before the fragment is shown again, because only
     * setView and onClick read it.
     */
    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    /**
     * Re-runs setView whenever the fragment becomes visible, so changes to showStyle or
     * currentMode made while it was hidden appear. currentMode is not re-read from the config
     * service here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setView();
        }
    }

    /**
     * Clears every tick, then ticks the clicked row and maps it to a mode string according to
     * showStyle. For example, with showStyle "3", clicking ll_goods_mode_one sets "1"; without it,
     * ll_goods_mode_three sets "3". In the order layout either branch yields "0" or "1", which
     * matches the "1" test in setView.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        initGoodsModeIcon();
        if ("3".equals(getShowStyle())) {
            if (id == R.id.ll_goods_mode_default) {
                ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
                currentMode = MERGE_SHOW_MODE_DEFAULT_VALUE;
            } else if (id == R.id.ll_goods_mode_one) {
                ivGoodsModeOne.setImageResource(R.drawable.ic_select);
                currentMode = MERGE_SHOW_MODE_TWO_VALUE;
            }
        } else {
            if (id == R.id.ll_goods_mode_default) {
                ivGoodeModeDefault.setImageResource(R.drawable.ic_select);
                currentMode = GOODS_SHOW_MODE_DEFAULT;
            } else if (id == R.id.ll_goods_mode_one) {
                ivGoodsModeOne.setImageResource(R.drawable.ic_select);
                currentMode = GOODS_SHOW_MODE_ONE;
            } else if (id == R.id.ll_goods_mode_two) {
                ivGoodsModeTwo.setImageResource(R.drawable.ic_select);
                currentMode = GOODS_SHOW_MODE_TWO;
            } else if (id == R.id.ll_goods_mode_three) {
                ivGoodsModeThree.setImageResource(R.drawable.ic_select);
                currentMode = GOODS_SHOW_MODE_THREE;
            }
        }

    }
}
