/*
 * Settings screen where the user picks how goods are laid out (order style, goods style or merge)
 * and the sub-options each layout exposes, then saves them as config entries. initVariables copies
 * current values from the config service into fields. initViews binds the views and calls
 * initView, which shows or hides rows according to the work mode and the chosen style. The pickers
 * wired in initEvents change only those fields, and nothing is stored until the save button calls
 * saveConfig, which hands the entries to the presenter. EventBus round trips bring back goods-mode
 * and per-screen plan choices, and the presenter supplies the plan lists used to check them.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.GoodsModeEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.ShowRecieveEvent;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsShowStyleContract;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 商品显示样式
 */
public class SettingGoodsShowStyleFragment extends BaseMvpFragment<SettingGoodsShowStylePresenter> implements SettingGoodsShowStyleContract.View, View.OnClickListener {
    /**
     * Keys passed to DataPickerDialog.setData; the selection callbacks compare the returned title
     * against them to tell pickers apart. GOODS_NUM, GOODS_NAME_SIZE and GOODS_UNIT_SIZE are also
     * reused as config codes in saveConfig.
     */
    private static final String GOODS_STYLE = "GOODS_STYLE";
    private static final String GOODS_NUM = "GOODS_NUM";
    private static final String ORDER_SORT = "ORDER_SORT";
    /**
     * Codes held in goodsStyle and saved under LIST_MODE. "1" is the order style, "2" the goods
     * style and "3" merge; both initView and saveConfig switch on these texts.
     */
    private static final String GOODS_STYLE_ORDER = "1";
    private static final String GOODS_STYLE_GOODS = "2";
    private static final String GOODS_STYLE_MERGE = "3";

    private static final String GOODS_SPLIT_SCREEN = "GOODS_SPLIT_SCREEN";
    /**
     * Codes held in goodsNum, each paired with one setting_goods_show_* label. The last code is
     * "4_6", not a digit, so goodsNum is only ever compared as text and never parsed as a number.
     */
    private static final String GOODS_NUM_3_4 = "1";
    private static final String GOODS_NUM_2_3 = "2";
    private static final String GOODS_NUM_5_7 = "3";
    private static final String GOODS_NUM_6_8 = "4";
    private static final String GOODS_NUM_4_6 = "4_6";
    private static final String GOODS_NAME_SIZE = "GOODS_NAME_SIZE";
    private static final String GOODS_UNIT_SIZE = "GOODS_UNIT_SIZE";

    /**
     * Codes held in orderNum and saved as COOK_ORDER_DISPLAY_TYPE. Any value other than "1" to "4"
     * is displayed, preselected and mapped back as the 1_8 label.
     */
    private static final String ORDER_NUM_1_3 = "1";
    private static final String ORDER_NUM_1_6 = "2";
    private static final String ORDER_NUM_1_4 = "3";
    private static final String ORDER_NUM_1_6_1 = "4";
    private static final String ORDER_NUM_1_8 = "5";

    private static final String MERGE = "MERGE";
    private static final String MERGE_NUM = "MERGE_NUM";
    private static final String MERGE_TIME = "MERGE_TIME";

    /**
     * Resolved once, when the class is initialised, through the application context. It is the
     * localised label of the count merge mode. Because mergeValue stores labels, this is what
     * saveConfig and initView compare against to decide that merging is by count.
     */
    private static final String DEFAULT_MERGE_MODE = Utils.getContext().getString(R.string.setting_system_merge_mode_num);

    private View rlGoodsShowStyle;
    private View rlShowGoodsStyleContainer;
    private View rlOrderSort;
    private View rlGoodsNum;
    private View rlGoodsModeCon;
    private View rlGoodsNameCon;
    private View rlGoodsUnitCon;
    private View rlMerge;
    private View rlMergeNum;
    private View rlMergeTime;

    private TextView tvGoodsShowStyle;
    private TextView tvOrderSort;
    private TextView tvGoodsNum;
    private TextView tvGoodsName;
    private TextView tvGoodsUnit;
    private TextView tvMergeValue;
    private TextView tvMergeNum;
    private TextView tvMergeTime;

    private List<String> goodsNameSizeList;
    private ArrayList<String> goodsUnitSizeList;
    private SwitchButton sbMatchToBottom;
    private SwitchButton sbShowWaitGoods;
    private SwitchButton sbSwipeToBottom;
    private View rlMatchToBottom;
    private View rlSwipeToBottom;

    /**
     * "1"/"0" texts saved as MATCH_TO_BOTTOM in make mode and as SWIPE_TO_BOTTOM otherwise; each
     * switch listener rewrites its field.
     */
    private String isMatchToBottom;
    private String isSwipeToBottom;
    private boolean showWaitGoods;
    private boolean onlyShowWaitGoodsInSwipe;

    private View rlShowWaitGoods;
    private View rlSeparateGoods;
    private View rlGoodsInOrderSortStyle;
    private TextView tvSortStyleInOeder;
    /**
     * "1" sorts goods inside an order by order time and any other value sorts by menu time. The
     * picker only ever writes "1" or "2".
     */
    private String sortStyleInOrder;
    private String goodsStyle;
    /**
     * Holds the localised merge-mode label, not a code. setMergeMode, initView and saveConfig all
     * decide the mode by comparing it with the count-mode label.
     */
    private String mergeValue;
    private String orderNum;
    private String goodsNum;
    private double goodsNameSize;
    private double goodsUnitSize;
    private SwitchButton switchBtnSeparateGoods;
    private boolean isMerge;

    private View btnSave;

    private ImageView ivGoodsMode;
    private TextView tvGoodsMode;

    /**
     * showGoodsMode sets status to 2 and showScreen sets type to 2. Nothing in this class resets
     * them, so once either event arrives, onHiddenChanged stops reloading from config and the
     * picks from those events survive hiding and re-showing.
     */
    private int status = 1;
    private int type = 1;

    private View goodsScreenCon;

    private TextView tvScreenNum;
    private String goodsSplitScreen;
    private List<String> goodsSplitScreenList;

    private View screenOneCon;
    /**
     * Plan ids of one split screen joined with "|", for example "3|7". An empty or null value
     * makes the row show the select-plan prompt.
     */
    private String screenOne;
    private TextView screenOneNum;
    private String screenTwo;
    private View screenTwoCon;
    private TextView screenTwoNum;
    private String screenThree;
    private View screenThreeCon;
    private TextView screenThreeNum;
    private String screenFour;
    private View screenFourCon;
    private TextView screenFourNum;
    private String screenNo;
    private SwitchButton sbShowGoodsStyle;

    /**
     * Group codes that name each split screen in ShowRecieveEvent, in presenter calls and in
     * getKdsPlanSuccess; saveConfig also uses them as config codes. The texts are the stored keys,
     * so changing one changes which config entry is read back.
     */
    private static final String SCREEN_ONE="SCREEN_ONE";
    private static final String SCREEN_TWO="SCREEN_TWO";
    private static final String SCREEN_THREE="SCREEN_THEER";
    private static final String SCREEN_FOUR="SCREEN_FOUR";

    /**
     * Picker choices rebuilt by initList: merge counts, merge-mode labels and merge times.
     */
    private List<String> mNums;
    private List<String> mMerges;
    private List<String> mTimes;
    private String mergeNum;
    private String mergeOrderTime;

    //现在商品样式
    private String mGoodsShowMode;
    /**
     * Merge display style, used only while merging. It is "" outside make mode, which makes
     * setMergeGoodsMode return before touching the mode label.
     */
    private String mMergeShowMode;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_goodsshowstyle_fragment;
    }

    /**
     * Reloads every editable field from the config service, discarding unsaved picks. initViews
     * relies on it having run first, and onHiddenChanged calls it again before initView.
     */
    @Override
    public void initVariables() {
        onlyShowWaitGoodsInSwipe = KdsServiceManager.getConfigService().isOnlyShowWaitGoodsInSwipe();
        goodsStyle = KdsServiceManager.getConfigService().getOrderModeUser();
        isMerge = KdsServiceManager.getConfigService().isMergeSystem();
        // Converts the stored code into a label: "1" gives the count-mode label and anything else,
        // null included, gives the order-time label.
        mergeValue =getString("1".equals(KdsServiceManager.getConfigService().getMergeModeSystem()) ? R.string.setting_system_merge_mode_num : R.string.setting_system_merge_mode_order_time);
        sortStyleInOrder = KdsServiceManager.getConfigService().getSortStyleInOrder();
        mergeNum = KdsServiceManager.getConfigService().getMergeNumSystem();
        mergeOrderTime = KdsServiceManager.getConfigService().getMergeTimeSystem();
        showWaitGoods = KdsServiceManager.getConfigService().getShowWaitGoods();
        orderNum = KdsServiceManager.getConfigService().getOrderNumUser();
        goodsNum = KdsServiceManager.getConfigService().getGoodsNum();
        isMatchToBottom = KdsServiceManager.getConfigService().isMatchToBottom();
        isSwipeToBottom = KdsServiceManager.getConfigService().isSwipeToBottom();

        // Make mode has separate goods and merge display modes. Other modes reuse the order show
        // mode and blank the merge style, which setMergeGoodsMode treats as nothing to show.
        if(KdsServiceManager.getConfigService().isMakeMode()){
            mGoodsShowMode = KdsServiceManager.getConfigService().getGoodsShowMode();
            mMergeShowMode = KdsServiceManager.getConfigService().getMergeDisPlayStyle();
        }else{
            mGoodsShowMode = KdsServiceManager.getConfigService().getOrderShowMode();
            mMergeShowMode = "";
        }

        goodsNameSize = KdsServiceManager.getConfigService().getGoodsNameSize();
        goodsUnitSize = KdsServiceManager.getConfigService().getGoodsUnitSize();
        goodsSplitScreen = KdsServiceManager.getConfigService().getGoodsSplitScreen();

        screenOne = KdsServiceManager.getConfigService().getScreenOne();
        screenTwo = KdsServiceManager.getConfigService().getScreenTwo();
        screenThree = KdsServiceManager.getConfigService().getScreenThree();
        screenFour = KdsServiceManager.getConfigService().getScreenFour();

        // Runs on every reload, so the lists are replaced rather than appended to.
        initList();
    }

    /**
     * Builds fresh option lists that the pickers use as their data; only the merge-mode labels
     * depend on resources.
     */
    private void initList() {
        goodsNameSizeList = new ArrayList<>();
        goodsUnitSizeList = new ArrayList<>();
        goodsSplitScreenList = new ArrayList<>();

        // Split-screen choices "1" to "4", the same values initScreenSet handles.
        for (int i = 1; i < 5; i++) {
            goodsSplitScreenList.add(String.valueOf(i));
        }
        // Produces "1.0", "1.5" … "5.0", nine entries. At i = 8 the value 5.0 is added and count
        // becomes 5.5, so the break and the loop bound end together. The texts match
        // String.valueOf of the saved double, which lets the size pickers preselect the current
        // value.
        double count = 1;
        for (int i = 0; i < 9; i++) {
            goodsNameSizeList.add(String.valueOf(count));
            goodsUnitSizeList.add(String.valueOf(count));
            count += 0.5;
            if (count > 5) {
                break;
            }
        }

        //合并方式
        mMerges = new ArrayList<>();
        mMerges.add(getString(R.string.setting_system_merge_mode_num));
        mMerges.add(getString(R.string.setting_system_merge_mode_order_time));

        // Merge-count choices "2" through "10" inclusive, nine entries.
        mNums = new ArrayList<>();
        for (int i = 2; i <= 10; i++) {
            mNums.add(String.valueOf(i));
        }

        // Merge-time choices, stored as text in mergeOrderTime and saved as COMBINE_TIME_RANGE.
        mTimes = new ArrayList<>();
        mTimes.add("3");
        mTimes.add("5");
        mTimes.add("10");
    }

    /**
     * On becoming visible, reloads config and redraws unless a goods-mode or screen-plan event has
     * already arrived; otherwise those picks would be overwritten by stored values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && status != 2 && type != 2) {
            initVariables();
            initView();
        }
    }

    /**
     * Registers for GoodsModeEvent and ShowRecieveEvent. The guard matters because EventBus throws
     * if the same subscriber registers twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters in onDestroy to pair with the registration in onCreate, so the bus holds no
     * reference after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Looks up every row and value view from the root layout and ends with initView. initVariables
     * must already have filled the fields, because initView reads them directly.
     */
    @Override
    public void initViews() {
        rlMatchToBottom = getRootView().findViewById(R.id.rl_match_to_bottom_container);
        sbMatchToBottom = getRootView().findViewById(R.id.sb_match_to_bottom);

        rlShowWaitGoods = getRootView().findViewById(R.id.rl_show_wait_goods_container);
        sbShowWaitGoods = getRootView().findViewById(R.id.sb_show_wait_goods);

        rlSwipeToBottom = getRootView().findViewById(R.id.rl_swipe_to_bottom_container);
        sbSwipeToBottom = getRootView().findViewById(R.id.sb_swipe_to_bottom);

        rlGoodsShowStyle = getRootView().findViewById(R.id.rl_goods_style_container);
        rlShowGoodsStyleContainer = getRootView().findViewById(R.id.rl_show_goods_style_container);
        sbShowGoodsStyle = getRootView().findViewById(R.id.sb_show_goods_style);

        tvGoodsShowStyle = getRootView().findViewById(R.id.tv_goods_style);

        rlOrderSort = getRootView().findViewById(R.id.rl_order_sort_container);
        tvOrderSort = getRootView().findViewById(R.id.tv_order_sort);

        rlGoodsNum = getRootView().findViewById(R.id.rl_goods_num_container);
        tvGoodsNum = getRootView().findViewById(R.id.tv_goods_num);

        rlGoodsModeCon = getRootView().findViewById(R.id.rl_goods_mode_container);
        tvGoodsMode = getRootView().findViewById(R.id.tv_goods_mode);
        ivGoodsMode = getRootView().findViewById(R.id.iv_current_goods_mode);


        btnSave = getRootView().findViewById(R.id.btn_save_mode);

        rlGoodsNameCon = getRootView().findViewById(R.id.rl_goods_name_container);
        tvGoodsName = getRootView().findViewById(R.id.tv_goods_name);

        rlGoodsUnitCon = getRootView().findViewById(R.id.rl_goods_unit_container);
        tvGoodsUnit = getRootView().findViewById(R.id.tv_goods_unit);

        goodsScreenCon = getRootView().findViewById(R.id.rl_goods_screen_container);
        tvScreenNum = getRootView().findViewById(R.id.tv_goods_screen_num);

        screenOneCon = getRootView().findViewById(R.id.rl_goods_screen_one);
        screenTwoCon = getRootView().findViewById(R.id.rl_goods_screen_two);
        screenThreeCon = getRootView().findViewById(R.id.rl_goods_screen_three);
        screenFourCon = getRootView().findViewById(R.id.rl_goods_screen_four);

        screenOneNum = getRootView().findViewById(R.id.tv_goods_screen_style_one);
        screenTwoNum = getRootView().findViewById(R.id.tv_goods_screen_style_two);
        screenThreeNum = getRootView().findViewById(R.id.tv_goods_screen_style_three);
        screenFourNum = getRootView().findViewById(R.id.tv_goods_screen_style_four);


        //合文
        rlMerge = getRootView().findViewById(R.id.rl_merge_mode_container);
        rlMergeNum = getRootView().findViewById(R.id.rl_merge_order_num_container);
        rlMergeTime = getRootView().findViewById(R.id.rl_merge_time_container);

        tvMergeValue = getRootView().findViewById(R.id.tv_merge_mode);
        tvMergeNum = getRootView().findViewById(R.id.tv_merge_num_value);
        tvMergeTime = getRootView().findViewById(R.id.tv_merge_time_value);
        rlSeparateGoods = getRootView().findViewById(R.id.rl_separate_goods);
        rlGoodsInOrderSortStyle = getRootView().findViewById(R.id.rl_goods_in_order_sort_style);
        tvSortStyleInOeder = getRootView().findViewById(R.id.tv_goods_in_order_sort);
        switchBtnSeparateGoods = getRootView().findViewById(R.id.switchBtn_separate_goods);
        // Read once here from user config, defaulting to "0", and not in initVariables, so
        // re-showing the fragment does not reset this switch.
        switchBtnSeparateGoods.setChecked("1".equals(KdsServiceManager.getConfigService().getUserConfig("KDS_MULTI_MODEL_SEPARATE_GOODS_CODE", "0")));

        initView();
    }

    /**
     * 根据当前样式刷新页面
     */
    private void initView() {
        // Hidden first on every refresh; only the swipe-mode goods-style branch shows it again.
        rlShowGoodsStyleContainer.setVisibility(View.GONE);
        // Make mode uses a code-to-number switch so that each style gets its own full set of row
        // visibilities.
        if (KdsServiceManager.getConfigService().isMakeMode()) {
            rlMatchToBottom.setVisibility(View.GONE);
            // Maps "1", "2" and "3" to 0, 1 and 2. Any other code leaves -1, and no case runs. A
            // null goodsStyle would throw, because switching on a null String raises
            // NullPointerException.
            int styleCon = -1;
            switch (goodsStyle) {
                case GOODS_STYLE_ORDER:
                    styleCon = 0;
                    break;
                case GOODS_STYLE_GOODS:
                    styleCon = 1;
                    break;
                case GOODS_STYLE_MERGE:
                    styleCon = 2;
                    break;
                default:
                    break;
            }

            switch (styleCon) {
                case 0:
                    //列表
                    rlGoodsInOrderSortStyle.setVisibility(View.VISIBLE);

                    rlGoodsNameCon.setVisibility(View.GONE);
                    rlGoodsUnitCon.setVisibility(View.GONE);
                    rlGoodsModeCon.setVisibility(View.GONE);
                    rlShowWaitGoods.setVisibility(View.GONE);

                    tvGoodsShowStyle.setText(getString(R.string.setting_order_style));

                    // The match-to-bottom row was hidden just above for every make-mode style and
                    // is shown again only for the order style.
                    rlMatchToBottom.setVisibility(View.VISIBLE);
                    sbMatchToBottom.setChecked("1".equals(isMatchToBottom));
                    rlGoodsNum.setVisibility(View.GONE);

                    String sortStyle = "";
                    // "1" shows the order-time label and every other value shows the menu-time
                    // label, mirroring the sort-style picker.
                    if ("1".equals(sortStyleInOrder)) {
                        sortStyle = getString(R.string.order_by_order_time);
                    } else {
                        sortStyle = getString(R.string.order_by_menu_time);
                    }
                    tvSortStyleInOeder.setText(sortStyle);

                    String style = "";
                    // Same code-to-label mapping as the order-sort picker; unknown codes fall to
                    // the 1_8 label.
                    if (orderNum.equals(ORDER_NUM_1_3)) {
                        style = getString(R.string.setting_goods_show_order_sort_1_3);
                    } else if (orderNum.equals(ORDER_NUM_1_4)) {
                        style = getString(R.string.setting_goods_show_order_sort_1_4);
                    } else if (orderNum.equals(ORDER_NUM_1_6)) {
                        style = getString(R.string.setting_goods_show_order_sort_1_6);
                    } else if (orderNum.equals(ORDER_NUM_1_6_1)) {
                        style = getString(R.string.setting_goods_show_order_sort_1_6_1);
                    } else {
                        style = getString(R.string.setting_goods_show_order_sort_1_8);
                    }
                    tvOrderSort.setText(style);
                    // Shows the split-screen rows and, for two to four screens, asks the presenter
                    // for plan lists after 500 ms. setGoodsShow inside it hides the order-sort row
                    // unless there is a single screen.
                    initScreenSet(goodsSplitScreen, 500);
                    break;
                case 1:
                    //大图
                    rlOrderSort.setVisibility(View.GONE);
                    rlGoodsInOrderSortStyle.setVisibility(View.GONE);
                    rlGoodsNameCon.setVisibility(View.VISIBLE);
                    // setting_double is filled with the double's text, for example 1.5 becomes
                    // "1.5", the same form the size pickers list.
                    tvGoodsName.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsNameSize)));
                    rlGoodsUnitCon.setVisibility(View.VISIBLE);
                    tvGoodsUnit.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsUnitSize)));

                    tvGoodsShowStyle.setText(getString(R.string.setting_goods_style));
                    initScreenSet(goodsSplitScreen,500);
                    // Runs after initScreenSet; the goods-num row is then hidden on the next line
                    // whatever initGoodsMode set, so only the mode row keeps initGoodsMode's
                    // visibility.
                    initGoodsMode();
                    rlGoodsNum.setVisibility(View.GONE);
                    rlShowWaitGoods.setVisibility(View.VISIBLE);
                    sbShowWaitGoods.setChecked(showWaitGoods);
                    break;
                case 2:
                    //合文
                    rlShowWaitGoods.setVisibility(View.VISIBLE);
                    sbShowWaitGoods.setChecked(showWaitGoods);
                    rlOrderSort.setVisibility(View.GONE);
                    rlGoodsInOrderSortStyle.setVisibility(View.GONE);
                    goodsScreenCon.setVisibility(View.GONE);
                    rlGoodsNameCon.setVisibility(View.VISIBLE);
                    tvGoodsShowStyle.setText(getString(R.string.merge_inst));
                    tvGoodsName.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsNameSize)));
                    rlGoodsUnitCon.setVisibility(View.VISIBLE);
                    tvGoodsUnit.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsUnitSize)));
                    // Merge has no split screens, so all four screen rows are hidden; the
                    // split-screen row itself was hidden above.
                    setScreenView(false, false, false, false);
                    // The goods-num label is refreshed only when the merge display style is "1"
                    // and merging is by count; this branch does not change the row's visibility.
                    if("1".equals(mMergeShowMode) && DEFAULT_MERGE_MODE.equals(mergeValue)){
                        if (goodsNum.equals("1")) {
                            tvGoodsNum.setText(getString(R.string.setting_goods_show_3_4));
                        } else if (goodsNum.equals("2")) {
                            tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                        } else if (goodsNum.equals("3")) {
                            tvGoodsNum.setText(getString(R.string.setting_goods_show_5_7));
                        } else if (goodsNum.equals("4")) {
                            tvGoodsNum.setText(getString(R.string.setting_goods_show_6_8));
                        } else if (goodsNum.equals("4_6")) {
                            tvGoodsNum.setText(getString(R.string.setting_goods_show_4_6));
                        }
                    }
                    break;
            }
        } else if (KdsServiceManager.getConfigService().isSwipeMode()) {
            // Swipe mode starts with every goods-size, count, mode and wait row hidden, then each
            // style re-shows what it needs.
            rlGoodsNum.setVisibility(View.GONE);
            rlGoodsNameCon.setVisibility(View.GONE);
            rlGoodsUnitCon.setVisibility(View.GONE);
            rlGoodsModeCon.setVisibility(View.GONE);
            rlSwipeToBottom.setVisibility(View.GONE);
            rlShowWaitGoods.setVisibility(View.GONE);
            // The order style shows sort, sort-in-order, mode and swipe-to-bottom rows. Any other
            // style except goods leaves them as they were.
            if (goodsStyle.equals(GOODS_STYLE_ORDER)) {
                String sortStyle = "";
                if ("1".equals(sortStyleInOrder)) {
                    sortStyle = getString(R.string.order_by_order_time);
                } else {
                    sortStyle = getString(R.string.order_by_menu_time);
                }
                tvSortStyleInOeder.setText(sortStyle);
                rlGoodsInOrderSortStyle.setVisibility(View.VISIBLE);
                rlOrderSort.setVisibility(View.VISIBLE);
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                rlSwipeToBottom.setVisibility(View.VISIBLE);
                sbSwipeToBottom.setChecked("1".equals(isSwipeToBottom));
                tvGoodsShowStyle.setText(getString(R.string.setting_order_style));

                String style = "";
                if (orderNum.equals(ORDER_NUM_1_3)) {
                    style = getString(R.string.setting_goods_show_order_sort_1_3);
                } else if (orderNum.equals(ORDER_NUM_1_4)) {
                    style = getString(R.string.setting_goods_show_order_sort_1_4);
                } else if (orderNum.equals(ORDER_NUM_1_6)) {
                    style = getString(R.string.setting_goods_show_order_sort_1_6);
                } else if (orderNum.equals(ORDER_NUM_1_6_1)) {
                    style = getString(R.string.setting_goods_show_order_sort_1_6_1);
                } else {
                    style = getString(R.string.setting_goods_show_order_sort_1_8);
                }
                tvOrderSort.setText(style);
                initGoodsMode();
            } else if (goodsStyle.equals(GOODS_STYLE_GOODS)) {
                // The goods style in swipe mode shows only the only-show-waiting-goods switch,
                // seeded from onlyShowWaitGoodsInSwipe.
                rlOrderSort.setVisibility(View.GONE);
                rlShowGoodsStyleContainer.setVisibility(View.VISIBLE);
                rlGoodsInOrderSortStyle.setVisibility(View.GONE);
                tvGoodsShowStyle.setText(getString(R.string.setting_goods_style));
                rlGoodsNum.setVisibility(View.GONE);
                sbShowGoodsStyle.setChecked(onlyShowWaitGoodsInSwipe,false);
            }
        } else {
            // Covers every other work mode. There is no case for the order style, so choosing it
            // here leaves the views as earlier calls set them.
            switch (goodsStyle) {
                case GOODS_STYLE_GOODS:
                    //大图
                    rlShowWaitGoods.setVisibility(View.VISIBLE);
                    sbShowWaitGoods.setChecked(showWaitGoods);
                    rlGoodsNum.setVisibility(View.VISIBLE);
                    rlGoodsNameCon.setVisibility(View.VISIBLE);
                    rlGoodsUnitCon.setVisibility(View.VISIBLE);
                    tvGoodsShowStyle.setText(getString(R.string.setting_goods_style));
                    rlGoodsModeCon.setVisibility(View.GONE);
                    rlOrderSort.setVisibility(View.GONE);
                    rlMerge.setVisibility(View.GONE);
                    rlSeparateGoods.setVisibility(View.GONE);
                    rlMergeTime.setVisibility(View.GONE);
                    rlMergeNum.setVisibility(View.GONE);

                    tvGoodsName.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsNameSize)));
                    tvGoodsUnit.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsUnitSize)));

                    if (goodsNum.equals("1")) {
                        tvGoodsNum.setText(getString(R.string.setting_goods_show_3_4));
                    } else if (goodsNum.equals("2")) {
                        tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                    } else if (goodsNum.equals("3")) {
                        tvGoodsNum.setText(getString(R.string.setting_goods_show_5_7));
                    } else if (goodsNum.equals("4")) {
                        tvGoodsNum.setText(getString(R.string.setting_goods_show_6_8));
                    } else if (goodsNum.equals("4_6")) {
                        tvGoodsNum.setText(getString(R.string.setting_goods_show_4_6));
                    }
                    break;
                case GOODS_STYLE_MERGE:
                    //收款台新合文
                    rlShowWaitGoods.setVisibility(View.VISIBLE);
                    sbShowWaitGoods.setChecked(showWaitGoods);
                    rlGoodsNum.setVisibility(View.GONE);
                    tvGoodsShowStyle.setText(getString(R.string.merge_inst));
                    rlGoodsModeCon.setVisibility(View.GONE);
                    rlMerge.setVisibility(View.VISIBLE);
                    rlSeparateGoods.setVisibility(View.VISIBLE);

                    tvMergeValue.setText(mergeValue);
                    rlOrderSort.setVisibility(View.GONE);

                    tvGoodsName.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsNameSize)));
                    tvGoodsUnit.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsUnitSize)));
                    // Forces merge display style "0", so setMergeGoodsMode shows the default merge
                    // icon and a save by count writes MERGE_DISPLAY_STYLE "0".
                    mMergeShowMode = "0";

                    tvMergeNum.setText(mergeNum);
                    tvMergeTime.setText(mergeOrderTime);

                    // Count merging shows the count row and time merging shows the time row;
                    // setMergeMode applies the same rule later.
                    if (mergeValue.equals(getString(R.string.setting_system_merge_mode_num))) {
                        rlMergeNum.setVisibility(View.VISIBLE);
                        rlMergeTime.setVisibility(View.GONE);
                    } else {
                        rlMergeNum.setVisibility(View.GONE);
                        rlMergeTime.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // Merge rows are finalised by setMergeView in every mode except ManuF, which keeps the
        // visibilities set in the branch above.
        if(!KdsServiceManager.getConfigService().isManuFMode()){
            setMergeView();
        }
    }

    /**
     * Sets the goods-mode label and icon from mGoodsShowMode. The make work type has four variants
     * and the others have two.
     */
    private void initGoodsMode() {
        // Modes "1", "2" and the default show the goods-num row and refresh its label via
        // initGoodsNum; mode "3" hides that row.
        if(KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE){
            String goodsMode = "";
            switch (mGoodsShowMode) {
                case "1":
                    rlGoodsNum.setVisibility(View.VISIBLE);
                    initGoodsNum();
                    tvGoodsMode.setText(R.string.setting_goods_show_mode_one);
                    ivGoodsMode.setImageResource(R.drawable.setting_icon_goods_mode_one);
                    break;
                case "2":
                    rlGoodsNum.setVisibility(View.VISIBLE);
                    initGoodsNum();
                    goodsMode = getString(R.string.setting_goods_show_mode_two);
                    tvGoodsMode.setText(goodsMode);
                    ivGoodsMode.setImageResource(R.drawable.setting_icon_goods_mode_two);
                    break;
                case "3":
                    rlGoodsNum.setVisibility(View.GONE);
                    goodsMode = getString(R.string.setting_goods_show_mode_three);
                    tvGoodsMode.setText(goodsMode);
                    ivGoodsMode.setImageResource(R.drawable.setting_icon_goods_mode_three);
                    break;
                default:
                    rlGoodsNum.setVisibility(View.VISIBLE);
                    initGoodsNum();
                    tvGoodsMode.setText(R.string.setting_goods_show_mode_default);
                    ivGoodsMode.setImageResource(R.drawable.setting_icon_goods_mode_default);
            }
        }else{
            // Outside the make work type, only "1" differs from the default; both use the
            // order-mode icons and leave the goods-num row alone.
            if (mGoodsShowMode.equals("1")) {
                tvGoodsMode.setText(R.string.setting_goods_show_mode_one);
                ivGoodsMode.setImageResource(R.drawable.ic_order_mode_two);
            } else {
                tvGoodsMode.setText(R.string.setting_goods_show_mode_default);
                ivGoodsMode.setImageResource(R.drawable.ic_order_mode_one);
            }
        }
    }


    /**
     * 设置合并
     */
    private void setMergeView() {
        // When merging is on, shows the merge and separate-goods rows and lets setMergeMode choose
        // between the count and time rows. When it is off, hides all four and makes the mode row
        // clickable again after setMergeMode disabled it.
        if (isMerge) {
            rlMerge.setVisibility(View.VISIBLE);
            rlSeparateGoods.setVisibility(View.VISIBLE);
            tvMergeValue.setText(mergeValue);
            setMergeMode();
        } else {
            rlGoodsModeCon.setClickable(true);
            rlMerge.setVisibility(View.GONE);
            rlSeparateGoods.setVisibility(View.GONE);
            rlMergeNum.setVisibility(View.GONE);
            rlMergeTime.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品显示样式
     */
    private void setMergeGoodsMode(){
        // Always shows the mode row, then updates the label only when a merge style is set. "0"
        // and unknown values show the default merge icon, and "1" shows the mode-one merge icon.
        rlGoodsModeCon.setVisibility(View.VISIBLE);
        if(EmptyUtils.isEmpty(mMergeShowMode)){
            return;
        }
        switch (mMergeShowMode){
            case "0":
                rlGoodsNum.setVisibility(View.GONE);
                tvGoodsMode.setText(R.string.setting_goods_show_mode_default);
                ivGoodsMode.setImageResource(R.drawable.setting_icon_merge_mode_default);

                break;
            // Refreshes the goods-num label through initGoodsNum but keeps the row hidden, as
            // every case here does.
            case "1":
                rlGoodsNum.setVisibility(View.GONE);
                initGoodsNum();
                tvGoodsMode.setText(R.string.setting_goods_show_mode_one);
                ivGoodsMode.setImageResource(R.drawable.setting_icon_merge_mode_two);
                break;

            default:
                rlGoodsNum.setVisibility(View.GONE);
                tvGoodsMode.setText(R.string.setting_goods_show_mode_default);
                ivGoodsMode.setImageResource(R.drawable.setting_icon_merge_mode_default);
        }
    }

    /**
     * 设置合并方式
     */
    private void setMergeMode(){
        // Picks rows by comparing the label with the count-mode text: count merging shows the
        // count row, and time merging shows the time row and forces display style "0". In both
        // cases the mode row is made not clickable.
        if (mergeValue.equals(getString(R.string.setting_system_merge_mode_num))) {
            rlMergeNum.setVisibility(View.VISIBLE);
            rlMergeTime.setVisibility(View.GONE);
            tvMergeNum.setText(mergeNum);
            if(!KdsServiceManager.getConfigService().isManuFMode()){
                setMergeGoodsMode();
            }
            rlGoodsModeCon.setClickable(false);
        } else {
            rlGoodsNum.setVisibility(View.GONE);
            rlMergeNum.setVisibility(View.GONE);
            rlMergeTime.setVisibility(View.VISIBLE);
            tvMergeTime.setText(mergeOrderTime);
            mMergeShowMode = "0";
            if(!KdsServiceManager.getConfigService().isManuFMode()){
                setMergeGoodsMode();
            }
            rlGoodsModeCon.setClickable(false);
        }
    }

    /**
     * 初始化大屏分屏显示
     */
    private void initScreenSet(String goodsSplitScreen,long delay) {
        // Shows the split-screen row and its count, lets setGoodsShow decide the single-screen
        // rows, then shows one plan row per screen. Values outside "1" to "4" leave the four
        // screen rows as they were.
        goodsScreenCon.setVisibility(View.VISIBLE);
        tvScreenNum.setText(goodsSplitScreen);
        setGoodsShow(goodsSplitScreen);
        switch (goodsSplitScreen) {
            case "1":
                setScreenView(false, false, false, false);
                break;
            case "2":
                setScreenView(true, true, false, false);
                setMultiScreen(SCREEN_ONE,screenOne,screenOneNum);
                setMultiScreen(SCREEN_TWO,screenTwo,screenTwoNum);
                // Only the shown screens are checked against fresh plan lists; the delay comes
                // from the caller, 500 ms on refresh and 0 after a picker change.
                getKdsPlanListDelay(delay, SCREEN_ONE,SCREEN_TWO);
                break;
            case "3":
                setScreenView(true, true, true, false);
                setMultiScreen(SCREEN_ONE,screenOne,screenOneNum);
                setMultiScreen(SCREEN_TWO,screenTwo,screenTwoNum);
                setMultiScreen(SCREEN_THREE,screenThree,screenThreeNum);
                getKdsPlanListDelay(delay, SCREEN_ONE, SCREEN_TWO, SCREEN_THREE);
                break;
            case "4":
                setScreenView(true, true, true, true);
                setMultiScreen(SCREEN_ONE,screenOne,screenOneNum);
                setMultiScreen(SCREEN_TWO,screenTwo,screenTwoNum);
                setMultiScreen(SCREEN_THREE,screenThree,screenThreeNum);
                setMultiScreen(SCREEN_FOUR,screenFour,screenFourNum);
                getKdsPlanListDelay(delay, SCREEN_ONE,SCREEN_TWO,SCREEN_THREE,SCREEN_FOUR);
                break;
        }
    }

    /**
     * 延时刷新数据
     */
    private void getKdsPlanListDelay(long delay,final String... groupCode){
        // postDelayed runs the request on the main thread after the delay. getKdsPlanSuccess
        // receives the same group codes, so each requested screen can be reconciled.
        goodsScreenCon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getKdsPlanList(groupCode);
            }
        }, delay);
    }

    /**
     * Shows "n selected" from the parsed id set, or the select-plan prompt when the stored string
     * is empty.
     */
    private void setMultiScreen(String groupCode,String planStr,TextView screenText){
        if(EmptyUtils.isNotEmpty(planStr)){
            setMultiScreen(groupCode, getScreenPlanIdSet(planStr), screenText);
        }else{
            screenText.setText(getString(R.string.setting_select_plan));
        }
    }

    /**
     * Counts distinct ids. For example, a set of {"3","7"} fills selected_plan with "2", and an
     * empty set shows the prompt.
     */
    private synchronized void setMultiScreen(String groupCode, Set<String> groupRecieveKdsPlans, TextView screenText){
        if (EmptyUtils.isNotEmpty(groupRecieveKdsPlans)) {
            screenText.setText(String.format(getString(R.string.selected_plan), String.valueOf(groupRecieveKdsPlans.size())));
        }else{
            screenText.setText(getString(R.string.setting_select_plan));
        }
    }

    /**
     * Splits on a literal "|" (escaped because split takes a regex) and drops empty segments, so
     * "3||7|" yields {"3","7"}. Duplicate ids collapse into one.
     */
    private Set<String> getScreenPlanIdSet(String planStr){
        Set<String> planIdSet = new HashSet<>();
        if(EmptyUtils.isNotEmpty(planStr)){
            String[] split = planStr.split("\\|");
            for(String str:split){
                if(EmptyUtils.isNotEmpty(str)){
                    planIdSet.add(str);
                }
            }
        }else{
            planIdSet.clear();
        }
        return planIdSet;
    }

    private void setGoodsShow(String goodsSplitScreen) {
        // For the order style, the sort row exists only with a single screen. For the goods style,
        // a single screen shows the mode row and, unless the mode is "3", the goods-num row; more
        // screens hide both.
        if(goodsStyle.equals(GOODS_STYLE_ORDER)){
            //列表
            if("1".equals(goodsSplitScreen)){
                rlOrderSort.setVisibility(View.VISIBLE);
            }else{
                rlOrderSort.setVisibility(View.GONE);
            }
        }else if(goodsStyle.equals(GOODS_STYLE_GOODS)){
            //大图
            if("1".equals(goodsSplitScreen)){
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                if(!TextUtils.equals(mGoodsShowMode,"3")){
                    rlGoodsNum.setVisibility(View.VISIBLE);
                }
            }else{
                rlGoodsModeCon.setVisibility(View.GONE);
                rlGoodsNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each flag to VISIBLE or GONE for the four screen plan rows, in order one to four.
     */
    private void setScreenView(boolean showOne, boolean showTwo, boolean showThree, boolean showFour){
        int one,two,three,four;
        one = showOne?View.VISIBLE:View.GONE;
        two = showTwo?View.VISIBLE:View.GONE;
        three = showThree?View.VISIBLE:View.GONE;
        four = showFour?View.VISIBLE:View.GONE;
        screenOneCon.setVisibility(one);
        screenTwoCon.setVisibility(two);
        screenThreeCon.setVisibility(three);
        screenFourCon.setVisibility(four);
    }

    /**
     * 初始化商品数量布局
     */
    private void initGoodsNum() {
        // For the merge style, every known code sets its label and shows the mode row. Unknown
        // codes change nothing.
        if (GOODS_STYLE_MERGE.equals(goodsStyle)) {       //合文
            if (goodsNum.equals("1")) {
                tvGoodsNum.setText(getString(R.string.setting_goods_show_3_4));
                rlGoodsModeCon.setVisibility(View.VISIBLE);
            } else if (goodsNum.equals("2")) {
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
            } else if (goodsNum.equals("3")) {
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                tvGoodsNum.setText(getString(R.string.setting_goods_show_5_7));
            } else if (goodsNum.equals("4")) {
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                tvGoodsNum.setText(getString(R.string.setting_goods_show_6_8));
            } else if (goodsNum.equals("4_6")) {
                rlGoodsModeCon.setVisibility(View.VISIBLE);
                tvGoodsNum.setText(getString(R.string.setting_goods_show_4_6));
            }
        } else if (GOODS_STYLE_GOODS.equals(goodsStyle)) {
            // Goods mode "1" accepts all five counts but shows the mode row only for 3_4, 2_3 and
            // 4_6.
            if(mGoodsShowMode.equals("1")){
                if (goodsNum.equals("1")) {
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_3_4));
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                } else if (goodsNum.equals("2")) {
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                } else if (goodsNum.equals("4_6")) {
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_4_6));
                } else if (goodsNum.equals("3")) {
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_5_7));
                } else if (goodsNum.equals("4")) {
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_6_8));
                }
            } else {
                // Other goods modes allow only 3_4, 2_3 and 4_6, matching their picker list. A
                // stored "3" or "4" is rewritten to "2" and labelled 2_3, so the next save stores
                // "2".
                if (goodsNum.equals("1")) {
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_3_4));
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                } else if (goodsNum.equals("2")) {
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                } else if (goodsNum.equals("4_6")) {
                    rlGoodsModeCon.setVisibility(View.VISIBLE);
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_4_6));
                } else if (goodsNum.equals("3")) {
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                    goodsNum = GOODS_NUM_2_3;
                } else if (goodsNum.equals("4")) {
                    goodsNum = GOODS_NUM_2_3;
                    tvGoodsNum.setText(getString(R.string.setting_goods_show_2_3));
                }
            }
        }
    }

    @Override
    public void initEvents() {
        // Opens the style picker, whose choices depend on the work type: the order style only in
        // make or swipe, the goods style always, and merge only in make or ManuF. A goodsStyle
        // other than "1" or "2" preselects the merge label.
        rlGoodsShowStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                List<String> list = new ArrayList<>();
                if (ConfigConstant.WORK_TYPE_MAKE == KdsServiceManager.getConfigService().getModeType()
                        || ConfigConstant.WORK_TYPE_SWIPE == KdsServiceManager.getConfigService().getModeType())
                    list.add(getString(R.string.setting_order_style));
                list.add(getString(R.string.setting_goods_style));
                if (ConfigConstant.WORK_TYPE_MAKE == KdsServiceManager.getConfigService().getModeType()
                        || ConfigConstant.WORK_TYPE_MANUF == KdsServiceManager.getConfigService().getModeType()) {
                    list.add(getString(R.string.merge_inst));
                }
                dataPickerDialog.setTitle(getString(R.string.setting_goods_show_syle));
                String checked = "";
                if (goodsStyle.equals(GOODS_STYLE_ORDER)) {
                    checked = getString(R.string.setting_order_style);
                } else if (goodsStyle.equals(GOODS_STYLE_GOODS)) {
                    checked = getString(R.string.setting_goods_style);
                } else {
                    checked = getString(R.string.merge_inst);
                }
                dataPickerDialog.setData(list, GOODS_STYLE, checked);
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        // Leaving merge for another style goes through a confirmation dialog and
                        // returns, so goodsStyle changes only if the user confirms. Otherwise it
                        // switches at once and clears isMerge.
                        if (title.equals(GOODS_STYLE)) {
                            if (value.equals(getString(R.string.setting_order_style))) {
                                if (GOODS_STYLE_MERGE.equals(goodsStyle)) {
                                    showConfirmMergeDialog(GOODS_STYLE_ORDER);
                                    return;
                                }
                                goodsStyle = GOODS_STYLE_ORDER;
                                isMerge = false;
                            } else if (value.equals(getString(R.string.setting_goods_style))) {
                                if (GOODS_STYLE_MERGE.equals(goodsStyle)) {
                                    showConfirmMergeDialog(GOODS_STYLE_GOODS);
                                    return;
                                }
                                goodsStyle = GOODS_STYLE_GOODS;
                                isMerge = false;
                            } else {
                                // Merge is refused with an information dialog while the make-top
                                // or hurry-top system setting is on, and the choice is dropped.
                                if(KdsServiceManager.getConfigService().isMakeTopSystem()){
                                    showMergeAndTopHanvOneDialog(getString(R.string.setting_merge_top_conflict));
                                    return;
                                }
                                if(KdsServiceManager.getConfigService().isHurryTopSystem()){
                                    showMergeAndTopHanvOneDialog(getString(R.string.setting_merge_top_hurry_conflict));
                                    return;
                                }
                                // Picking merge again just redraws. Switching to merge always
                                // needs confirmation, which sets isMerge inside
                                // showConfirmMergeDialog.
                                if (GOODS_STYLE_MERGE.equals(goodsStyle)) {
                                    initView();
                                    return;
                                }
                                showConfirmMergeDialog(GOODS_STYLE_MERGE);
                                return;
                            }
                            initView();
                        }
                    }
                });
                dataPickerDialog.show();
            }
        });

        // Toggles the switch by hand and stores the result as "1"/"0", the form saveConfig writes
        // as MATCH_TO_BOTTOM.
        sbMatchToBottom.setOnClickListener(v -> {
            sbMatchToBottom.setChecked(!sbMatchToBottom.isChecked());
            isMatchToBottom = sbMatchToBottom.isChecked() ? "1" : "0";
        });

        // Tracks the switch through a checked-change listener, so showWaitGoods always matches the
        // switch state that saveConfig writes as KDS_SHOW_WAIT_GOODS.
        sbShowWaitGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showWaitGoods = isChecked;
            }
        });

        sbSwipeToBottom.setOnClickListener(v -> {
            sbSwipeToBottom.setChecked(!sbSwipeToBottom.isChecked());
            isSwipeToBottom = sbSwipeToBottom.isChecked() ? "1" : "0";
        });

        // Offers 1_3, 1_4 and 1_6, adding 1_8 only when the account's country code is exactly
        // "+61". 1_6_1 is never offered but is still preselected when orderNum is "4".
        rlOrderSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.setting_goods_show_order_sort_1_3));
                list.add(getString(R.string.setting_goods_show_order_sort_1_4));
                list.add(getString(R.string.setting_goods_show_order_sort_1_6));
                if ("+61".equals(KdsServiceManager.getAccountService().getAccountInfo().getCountryCode())) {
                    list.add(getString(R.string.setting_goods_show_order_sort_1_8));
                }
                dataPickerDialog.setTitle(getString(R.string.setting_order_sort));
                String checked = "";
                if (orderNum.equals(ORDER_NUM_1_3)) {
                    checked = getString(R.string.setting_goods_show_order_sort_1_3);
                } else if (orderNum.equals(ORDER_NUM_1_4)) {
                    checked = getString(R.string.setting_goods_show_order_sort_1_4);
                } else if (orderNum.equals(ORDER_NUM_1_6)) {
                    checked = getString(R.string.setting_goods_show_order_sort_1_6);
                } else if (orderNum.equals(ORDER_NUM_1_6_1)) {
                    checked = getString(R.string.setting_goods_show_order_sort_1_6_1);
                } else {
                    checked = getString(R.string.setting_goods_show_order_sort_1_8);
                }
                dataPickerDialog.setData(list, ORDER_SORT, checked);
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        tvOrderSort.setText(value);
                        if (title.equals(ORDER_SORT)) {
                            // Maps the label back to a code, with 1_8 as the fallback. For
                            // example, choosing the 1_4 label sets orderNum to "3", and initView
                            // then relabels the row from that code.
                            orderNum = value.equals(getString(R.string.setting_goods_show_order_sort_1_3)) ? ORDER_NUM_1_3 : value.equals(getString(R.string.setting_goods_show_order_sort_1_4)) ? ORDER_NUM_1_4
                                    : value.equals(getString(R.string.setting_goods_show_order_sort_1_6)) ? ORDER_NUM_1_6 : value.equals(getString(R.string.setting_goods_show_order_sort_1_6_1)) ? ORDER_NUM_1_6_1 : ORDER_NUM_1_8;
                        }
                        initView();
                    }
                });
                dataPickerDialog.show();
            }
        });

        rlGoodsInOrderSortStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.order_by_order_time));
                list.add(getString(R.string.order_by_menu_time));
                dataPickerDialog.setTitle(getString(R.string.order_by_order_style));
                // The picker key here is the localised title; the callback ignores the title and
                // maps the order-time label to "1" and anything else to "2".
                dataPickerDialog.setData(list, getString(R.string.order_by_order_style), "1".equals(sortStyleInOrder) ? getString(R.string.order_by_order_time) : getString(R.string.order_by_menu_time));
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        sortStyleInOrder = value.equals(getString(R.string.order_by_order_time)) ? "1" : "2";
                        tvSortStyleInOeder.setText(value);
                    }
                });
                dataPickerDialog.show();
            }
        });

        rlGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                List<String> list = new ArrayList<>();
                // The choices follow the style: merge and goods mode "1" get all five counts,
                // other goods modes get three, and any other style gets an empty list.
                if (GOODS_STYLE_MERGE.equals(goodsStyle)) {       //合文
                    list.add(getString(R.string.setting_goods_show_2_3));
                    list.add(getString(R.string.setting_goods_show_3_4));
                    list.add(getString(R.string.setting_goods_show_4_6));
                    list.add(getString(R.string.setting_goods_show_5_7));
                    list.add(getString(R.string.setting_goods_show_6_8));
                } else if (GOODS_STYLE_GOODS.equals(goodsStyle)) {
                    if (mGoodsShowMode.equals("1")) {
                        list.add(getString(R.string.setting_goods_show_2_3));
                        list.add(getString(R.string.setting_goods_show_3_4));
                        list.add(getString(R.string.setting_goods_show_4_6));
                        list.add(getString(R.string.setting_goods_show_5_7));
                        list.add(getString(R.string.setting_goods_show_6_8));
                    } else {
                        list.add(getString(R.string.setting_goods_show_2_3));
                        list.add(getString(R.string.setting_goods_show_3_4));
                        list.add(getString(R.string.setting_goods_show_4_6));
                    }
                }
                dataPickerDialog.setTitle(getString(R.string.setting_goods_show_num));
                // Preselects from the code; anything not "1", "2", "4_6" or "3" preselects the 6_8
                // label.
                String itemTitle = goodsNum.equals(GOODS_NUM_3_4) ? getString(R.string.setting_goods_show_3_4) : goodsNum.equals(GOODS_NUM_2_3) ? getString(R.string.setting_goods_show_2_3)
                        : goodsNum.equals(GOODS_NUM_4_6) ? getString(R.string.setting_goods_show_4_6) : goodsNum.equals(GOODS_NUM_5_7) ? getString(R.string.setting_goods_show_5_7) : getString(R.string.setting_goods_show_6_8);
                dataPickerDialog.setData(list, GOODS_NUM, itemTitle);
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        tvGoodsNum.setText(value);
                        // Merge accepts all five labels and shows the mode row for each. The goods
                        // style additionally checks the picker key, and in ManuF mode it never
                        // shows the mode row.
                        if (GOODS_STYLE_MERGE.equals(goodsStyle)) {
                            if (value.equals(getString(R.string.setting_goods_show_3_4))) {
                                rlGoodsModeCon.setVisibility(View.VISIBLE);
                                goodsNum = GOODS_NUM_3_4;
                            } else if (value.equals(getString(R.string.setting_goods_show_2_3))) {
                                rlGoodsModeCon.setVisibility(View.VISIBLE);
                                goodsNum = GOODS_NUM_2_3;
                            } else if (value.equals(getString(R.string.setting_goods_show_4_6))) {
                                rlGoodsModeCon.setVisibility(View.VISIBLE);
                                goodsNum = GOODS_NUM_4_6;
                            } else if (value.equals(getString(R.string.setting_goods_show_5_7))) {
                                rlGoodsModeCon.setVisibility(View.VISIBLE);
                                goodsNum = GOODS_NUM_5_7;
                            } else if (value.equals(getString(R.string.setting_goods_show_6_8))) {
                                rlGoodsModeCon.setVisibility(View.VISIBLE);
                                goodsNum = GOODS_NUM_6_8;
                            }
                        } else if (GOODS_STYLE_GOODS.equals(goodsStyle)) {
                            if (title.equals(GOODS_NUM)) {
                                if (value.equals(getString(R.string.setting_goods_show_3_4))) {
                                    if(!KdsServiceManager.getConfigService().isManuFMode()){
                                        rlGoodsModeCon.setVisibility(View.VISIBLE);
                                    }
                                    goodsNum = GOODS_NUM_3_4;
                                } else if (value.equals(getString(R.string.setting_goods_show_2_3))) {
                                    if(!KdsServiceManager.getConfigService().isManuFMode()){
                                        rlGoodsModeCon.setVisibility(View.VISIBLE);
                                    }
                                    goodsNum = GOODS_NUM_2_3;
                                } else if (value.equals(getString(R.string.setting_goods_show_4_6))) {
                                    if(!KdsServiceManager.getConfigService().isManuFMode()){
                                        rlGoodsModeCon.setVisibility(View.VISIBLE);
                                    }
                                    goodsNum = GOODS_NUM_4_6;
                                } else if (value.equals(getString(R.string.setting_goods_show_5_7))) {
                                    // 5_7 and 6_8 set the code without touching the mode row.
                                    goodsNum = GOODS_NUM_5_7;
                                } else if (value.equals(getString(R.string.setting_goods_show_6_8))) {
                                    goodsNum = GOODS_NUM_6_8;
                                }
                            }
                        }
                    }
                });
                dataPickerDialog.show();
            }
        });

        rlGoodsNameCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                dataPickerDialog.setTitle(getString(R.string.setting_goode_name_size));
                dataPickerDialog.setData(goodsNameSizeList, GOODS_NAME_SIZE, String.valueOf(goodsNameSize));
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        // Parses the picked text, for example "2.5", back into the double that
                        // saveConfig writes with String.valueOf.
                        goodsNameSize = Double.valueOf(value);
                        tvGoodsName.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsNameSize)));
                    }
                });
                dataPickerDialog.show();
            }
        });

        rlGoodsUnitCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                dataPickerDialog.setTitle(getString(R.string.setting_goods_unit_size));
                dataPickerDialog.setData(goodsUnitSizeList, GOODS_UNIT_SIZE, String.valueOf(goodsUnitSize));
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        // Same parsing as the name size; the unit size is saved under
                        // GOODS_UNIT_SIZE.
                        goodsUnitSize = Double.valueOf(value);
                        tvGoodsUnit.setText(String.format(getString(R.string.setting_double), String.valueOf(goodsUnitSize)));
                    }
                });
                dataPickerDialog.show();
            }
        });

        rlGoodsModeCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsModeEvent event;
                // Asks another screen to choose a mode, sending the merge style while merging and
                // the goods mode otherwise, along with the current style. The answer returns
                // through showGoodsMode.
                if(isMerge){
                    event = new GoodsModeEvent(1,1,mMergeShowMode);
                }else{
                    event = new GoodsModeEvent(1,1,mGoodsShowMode);
                }
                event.setGoodsShowStyle(goodsStyle);
                EventBus.getDefault().post(event);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });

        goodsScreenCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
                dataPickerDialog.setTitle(getString(R.string.setting_split_screen_num));
                dataPickerDialog.setData(goodsSplitScreenList, GOODS_SPLIT_SCREEN, goodsSplitScreen);
                dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
                    @Override
                    public void onItemSelected(String title, String value, int position) {
                        // Stores the new screen count and rebuilds the rows with no delay,
                        // fetching plans at once for two or more screens.
                        tvScreenNum.setText(value);
                        goodsSplitScreen = value;
                        initScreenSet(value,0);
                    }
                });
                dataPickerDialog.show();
            }
        });

        screenOneCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each screen row posts its group code and current plan string with type 1; the
                // chosen plans come back in showScreen with type 2.
                showRecieveGoodsFragment(SCREEN_ONE,1,screenOne);
            }
        });

        screenTwoCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecieveGoodsFragment(SCREEN_TWO,1,screenTwo);
            }
        });

        screenThreeCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecieveGoodsFragment(SCREEN_THREE,1,screenThree);
            }
        });

        screenFourCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecieveGoodsFragment(SCREEN_FOUR,1,screenFour);
            }
        });

        // The merge rows share this fragment's onClick, which dispatches on view id.
        rlMerge.setOnClickListener(this);
        rlMergeNum.setOnClickListener(this);
        rlMergeTime.setOnClickListener(this);

        // Toggles by hand and keeps onlyShowWaitGoodsInSwipe in step for
        // SWIPE_ONLY_SHOW_WAIT_GOOD.
        sbShowGoodsStyle.setOnClickListener(v -> {
            sbShowGoodsStyle.setChecked(!sbShowGoodsStyle.isChecked());
            onlyShowWaitGoodsInSwipe = sbShowGoodsStyle.isChecked();
        });
    }

    /**
     * Wraps a screen's group code, request type and plan string in one event for whichever
     * subscriber chooses plans.
     */
    private void showRecieveGoodsFragment(String goodsSplitScreen,int type,String planStr) {
        EventBus.getDefault().post(new ShowRecieveEvent(goodsSplitScreen, type,planStr));
    }

    /**
     * Builds the entries from the fields alone, without re-reading the views, except the
     * separate-goods switch. LIST_MODE and NEW_MERGE_SETTING "1" are always sent. Split-screen
     * keys are sent only in make mode, and the rest depends on the style; an unknown style sends
     * only the common entries.
     */
    private void saveConfig() {
        List<ConfigEntity> configEntities = new ArrayList<>();
        configEntities.add(createConfigEntity("LIST_MODE", goodsStyle));
        configEntities.add(createConfigEntity("NEW_MERGE_SETTING", "1"));
        if (KdsServiceManager.getConfigService().isMakeMode()) {
            configEntities.add(createConfigEntity("GOODS_SPlit_SCREEN", goodsSplitScreen));
            configEntities.add(createConfigEntity(SCREEN_ONE, screenOne));
            configEntities.add(createConfigEntity(SCREEN_TWO, screenTwo));
            configEntities.add(createConfigEntity(SCREEN_THREE, screenThree));
            configEntities.add(createConfigEntity(SCREEN_FOUR, screenFour));
        }
        int styleCon = -1;
        switch (goodsStyle) {
            case GOODS_STYLE_ORDER:
                styleCon = 0;
                break;
            case GOODS_STYLE_GOODS:
                styleCon = 1;
                break;
            case GOODS_STYLE_MERGE:
                styleCon = 2;
                break;
            default:
                break;
        }
        switch (styleCon) {
            case 0:
                //列表
                configEntities.add(createConfigEntity("COOK_ORDER_DISPLAY_TYPE", orderNum));
                configEntities.add(createConfigEntity("ORDER_SHOW_MODE", this.mGoodsShowMode));
                configEntities.add(createConfigEntity("KDS_SORT_STYLE_IN_ORDER", sortStyleInOrder));
                if (KdsServiceManager.getConfigService().isMakeMode()) {
                    configEntities.add(createConfigEntity("MATCH_TO_BOTTOM", isMatchToBottom));
                }else{
                    configEntities.add(createConfigEntity("SWIPE_TO_BOTTOM", isSwipeToBottom));
                }
                break;
            case 1:
                // Goods style: count and sizes always. The goods mode is sent outside ManuF, wait
                // goods in make or ManuF, and the swipe-only flag in swipe mode.
                configEntities.add(createConfigEntity(GOODS_NUM, goodsNum));
                //大图
                configEntities.add(createConfigEntity(GOODS_NAME_SIZE, String.valueOf(goodsNameSize)));
                configEntities.add(createConfigEntity(GOODS_UNIT_SIZE, String.valueOf(goodsUnitSize)));
                if(!KdsServiceManager.getConfigService().isManuFMode()){
                    configEntities.add(createConfigEntity("GOODS_SHOW_MODE", this.mGoodsShowMode));
                }
                if (KdsServiceManager.getConfigService().isMakeMode() || KdsServiceManager.getConfigService().isManuFMode()) {
                    configEntities.add(createConfigEntity("KDS_SHOW_WAIT_GOODS", showWaitGoods ? "1" : "0"));
                }
                if(KdsServiceManager.getConfigService().isSwipeMode()){
                    configEntities.add(createConfigEntity("SWIPE_ONLY_SHOW_WAIT_GOOD", onlyShowWaitGoodsInSwipe ? "1" : "0"));
                }
                break;
            case 2:
                configEntities.add(createConfigEntity("KDS_MULTI_MODEL_SEPARATE_GOODS_CODE", switchBtnSeparateGoods.isChecked() ? "1" : "0"));
                configEntities.add(createConfigEntity(GOODS_NUM, String.valueOf(goodsNum)));
                //合文
                configEntities.add(createConfigEntity(GOODS_NAME_SIZE, String.valueOf(goodsNameSize)));
                configEntities.add(createConfigEntity(GOODS_UNIT_SIZE, String.valueOf(goodsUnitSize)));
                // "1" when mergeValue equals the count-mode label, else "2". By count, the limit
                // and display style are saved; by time, only the time range is saved.
                configEntities.add(createConfigEntity("COMBINE_TYPE", mergeValue.equals(DEFAULT_MERGE_MODE) ? "1" : "2"));
                if (mergeValue.equals(DEFAULT_MERGE_MODE)) {
                    configEntities.add(createConfigEntity("COMBINE_LIMIT", this.mergeNum));
                    //合文单品样式
                    configEntities.add(createConfigEntity("MERGE_DISPLAY_STYLE", this.mMergeShowMode));
                } else {
                    configEntities.add(createConfigEntity("COMBINE_TIME_RANGE", this.mergeOrderTime));
                }
                if(KdsServiceManager.getConfigService().isMakeMode() || KdsServiceManager.getConfigService().isManuFMode()){
                    configEntities.add(createConfigEntity("KDS_SHOW_WAIT_GOODS", showWaitGoods ? "1" : "0"));
                }
                break;
        }
        // The presenter performs the save; on success it calls saveConfigSuccess with the same
        // list.
        mPresenter.saveConfigs(configEntities);
    }


    /**
     * 商品显示样式改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGoodsMode(GoodsModeEvent event) {
        // Accepts only events whose currentype is 1 and status is 2. Recording status blocks
        // onHiddenChanged reloads, and the mode goes to the merge style or the goods mode
        // depending on isMerge.
        if (event.currentype == 1 && event.status == 2) {
            status = event.status;
            if(isMerge){
                mMergeShowMode = event.currenMode;
                setMergeGoodsMode();
            }else{
                mGoodsShowMode = event.currenMode;
                initGoodsMode();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showScreen(ShowRecieveEvent event) {
        // Accepts only type 2 replies. event.status carries the screen's group code, and the label
        // and stored plan string for that screen are both replaced.
        if (event.type == 2) {
            type = event.type;
            screenNo = event.status;
            switch (screenNo) {
                case SCREEN_ONE:
                    setMultiScreen(SCREEN_ONE,event.planStr, screenOneNum);
                    screenOne = event.planStr;
                    break;
                case SCREEN_TWO:
                    setMultiScreen(SCREEN_TWO,event.planStr, screenTwoNum);
                    screenTwo = event.planStr;
                    break;
                case SCREEN_THREE:
                    setMultiScreen(SCREEN_THREE,event.planStr, screenThreeNum);
                    screenThree = event.planStr;
                    break;
                case SCREEN_FOUR:
                    setMultiScreen(SCREEN_FOUR,event.planStr, screenFourNum);
                    screenFour = event.planStr;
                    break;
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        // Builds the Dagger component from the shared API component and injects this fragment's
        // dependencies.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the three merge rows, registered in initEvents, to their pickers.
        int id = v.getId();
        if (id == R.id.rl_merge_mode_container) {
            showMergeMode();
        } else if (id == R.id.rl_merge_order_num_container) {
            showMergeNum();
        } else if (id == R.id.rl_merge_time_container) {
            showMergeTime();
        }
    }

    @Override
    public void saveConfigSuccess(List<ConfigEntity> configEntities) {
        // Applies the saved entries to the local config, then posts NeedInitDataEvent so
        // subscribers can reload with the new settings.
        KdsServiceManager.getConfigService().upConfigs(configEntities);
        EventBus.getDefault().post(new NeedInitDataEvent());
    }

    @Override
    public void getKdsPlanSuccess(List<KdsPlanEntity> data, String... groupCode) {
        // For each requested screen, keeps only stored ids still present in the fresh plan list,
        // relabels the row and rewrites the stored string. For example, screenOne "3|9" with only
        // plan 3 available becomes "3".
        if(EmptyUtils.isNotEmpty(groupCode)){
            for(String str : groupCode){
                switch (str){
                    case SCREEN_ONE:
                        Set<String> set = syncScreenKdsPlan(data, screenOne);
                        setMultiScreen(str,set, screenOneNum);
                        screenOne = getPlanStr(set);
                        break;
                    case SCREEN_TWO:
                        Set<String> set2 = syncScreenKdsPlan(data, screenTwo);
                        setMultiScreen(str,set2, screenTwoNum);
                        screenTwo = getPlanStr(set2);
                        break;
                    case SCREEN_THREE:
                        Set<String> set3 = syncScreenKdsPlan(data, screenThree);
                        setMultiScreen(str,set3, screenThreeNum);
                        screenThree = getPlanStr(set3);
                        break;
                    case SCREEN_FOUR:
                        Set<String> set4 = syncScreenKdsPlan(data, screenFour);
                        setMultiScreen(str,set4, screenFourNum);
                        screenFour = getPlanStr(set4);
                        break;
                }
            }
        }
    }

    /**
     * Returns the ids from the filtered plan list that also appear in planStr. A null planStr
     * gives an empty set, and an empty string splits to [""], which matches nothing.
     */
    private Set<String> syncScreenKdsPlan(List<KdsPlanEntity> data,String planStr){
        List<KdsPlanEntity> planEntityList = distributePlan(data);
        List<String> planIdList = new ArrayList<>();
        if(planStr != null) {
            String[] split = planStr.split("\\|");
            planIdList.addAll(Arrays.asList(split));
        }
        Set<String> planIdSet = new HashSet<>();
        String planId;
        for(int i=0;i<planEntityList.size();i++){
            planId = String.valueOf(planEntityList.get(i).getKdsPlanId());
            if(planIdList.contains(planId)){
                planIdSet.add(String.valueOf(planEntityList.get(i).getKdsPlanId()));
            }
        }
        return planIdSet;
    }

    /**
     * Joins ids with "|" and deletes the final separator, so {"3","7"} gives "3|7" or "7|3",
     * because HashSet order is not fixed. An empty set gives "".
     */
    private String getPlanStr(Set<String> planStrSet){
        StringBuilder sb = new StringBuilder();
        for(String planId : planStrSet){
            sb.append(planId).append("|");
        }
        int index = sb.lastIndexOf("|");
        if(index > 0){
            sb.deleteCharAt(index);
        }
        return sb.toString().trim();
    }

    /**
     * 筛选
     */
    private List<KdsPlanEntity> distributePlan(List<KdsPlanEntity> data) {
        // Keeps each plan whose id text occurs inside any "|" segment of the user's plan list.
        // Empty data or an empty user list returns an empty list, which empties every checked
        // screen.
        List<KdsPlanEntity> planEntityList = new ArrayList<>();
        if(EmptyUtils.isNotEmpty(data)){
            String planListUser = KdsServiceManager.getConfigService().getPlanListUser();
            if (EmptyUtils.isNotEmpty(planListUser)) {
                String[] split = planListUser.split("\\|");
                String planStr;
                for(KdsPlanEntity entity : data){
                    planStr = String.valueOf(entity.getKdsPlanId());
                    for (String str : split) {
                        if (str.contains(planStr)) {
                            planEntityList.add(entity);
                            break;
                        }
                    }
                }
            }
        }
        return planEntityList;
    }

    private ConfigEntity createConfigEntity(String code, String val) {
        // Every entry is stamped with the current mode type and the account's entity and user ids.
        // This local type hides the field of the same name.
        int type = KdsServiceManager.getConfigService().getModeType();
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.setType(type);
        configEntity.setEntityId(accountEntity.getEntityId());
        configEntity.setUserId(accountEntity.getUserId());
        configEntity.setCode(code);
        configEntity.setVal(val);
        return configEntity;
    }

    private void showConfirmMergeDialog(String toGoodsMode) {
        // Confirms a style change that enters or leaves merge. Only position 0 applies it; isMerge
        // becomes true only for merge, and initView redraws.
        new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_change_merge_tip), getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    goodsStyle = toGoodsMode;
                    isMerge = GOODS_STYLE_MERGE.equals(goodsStyle);
                    initView();
                }
            }
        }).show();
    }

    /**
     * Stores the picked label, updates the row text and lets setMergeMode swap the count and time
     * rows. The rest of the view is not redrawn.
     */
    private void showMergeMode() {
        DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
        dataPickerDialog.setTitle(getString(R.string.setting_system_merge_mode));
        dataPickerDialog.setData(mMerges, MERGE, mergeValue);
        dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String title, String value, int position) {
                if (title.equals(MERGE)) {
                    mergeValue = value;

                    tvMergeValue.setText(mergeValue);
                    setMergeMode();
                }
            }
        });
        dataPickerDialog.show();
    }

    /**
     * Stores the picked count, "2" to "10", as text for COMBINE_LIMIT.
     */
    private void showMergeNum() {
        DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
        dataPickerDialog.setTitle(getString(R.string.setting_system_merge_mode_num));
        dataPickerDialog.setData(mNums, MERGE_NUM, mergeNum);
        dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String title, String value, int position) {
                mergeNum = value;
                tvMergeNum.setText(mergeNum);
            }
        });
        dataPickerDialog.show();
    }

    /**
     * Stores the picked time, "3", "5" or "10", as text for COMBINE_TIME_RANGE.
     */
    private void showMergeTime() {
        DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity());
        dataPickerDialog.setTitle(getString(R.string.setting_system_merge_mode_order_time));
        dataPickerDialog.setData(mTimes, MERGE_TIME, mergeOrderTime);
        dataPickerDialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String title, String value, int position) {
                mergeOrderTime = value;
                tvMergeTime.setText(mergeOrderTime);
            }
        });
        dataPickerDialog.show();
    }

    /**
     * 合文与置顶冲突时的提示
     * @param content 提示内容
     */
    private void showMergeAndTopHanvOneDialog(String content) {
        // Information-only dialog with a single acknowledge button and a listener that does
        // nothing; the merge choice has already been abandoned by the caller.
        new MPAlertDialog(getActivity(), getString(R.string.tip), content,
                getString(R.string.i_know),null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        }).show();
    }

}
