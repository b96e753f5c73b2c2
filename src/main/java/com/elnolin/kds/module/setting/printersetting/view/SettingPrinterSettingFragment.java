/*
 * Drives the printer settings screen: it reads the current print options from the config service,
 * shows them as switches and rows, and writes each change back as a single config entry through
 * the presenter. Every switch or picker change goes through saveConfig, which passes the entry and
 * its code to mPresenter.saveConfigs. On success saveSuc pushes the entries into the config
 * service; on failure saveFail reloads the stored value for that code and resets the field and its
 * widget. A second path lets the user pick which dishes print: the kind list leads to a menu list,
 * per-dish print flags are counted back into the kind, and the whole kind list is saved when
 * leaving the kind list. initViews reads the fields filled in initVariables, so initVariables has
 * to run first.
 */
package com.elnolin.kds.module.setting.printersetting.view;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalor.embed.device.CashTerminal;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.EditIpDialog;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.printersetting.SettingPrinterSettingContract;
import com.elnolin.kds.module.setting.printersetting.adapter.KindCategoryAdapter;
import com.elnolin.kds.module.setting.printersetting.adapter.PrintKindMenuDetailAdapter;
import com.elnolin.kds.module.setting.printersetting.presenter.SettingPrinterSettingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：打印设置界面
 */

public class SettingPrinterSettingFragment extends BaseMvpFragment<SettingPrinterSettingPresenter> implements SettingPrinterSettingContract.View, EditIpDialog.TextInfoListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, DataPickerDialog.IOnItemSelect {

    /**
     * Switch for PRINT_FLAG; through setCodePrint its state decides whether the wait, print-all,
     * partial-print and code rows are visible.
     */
    private SwitchButton sbPrint;
    private SwitchButton sbPrintAll;
    private SwitchButton sbPrintAllWait;
    private SwitchButton sbQuit;
    private SwitchButton sbHurryOrStartPrint;
    private SwitchButton sbHurryOrStartAllOrderPrint;
    private SwitchButton sbTransOrderPrint;
    private SwitchButton sbCode;
    private SwitchButton sbPrintWait;
    private TextView tvPrintTips;
    private TextView tvMakePrintCodeTips;
    private View viewCodeLine;
    private View viewWaitLine;
    private RelativeLayout rlCodeContainer;
    private RelativeLayout rlPrintWaitContainer;
    private TextView tvIp;
    private TextView tvChar;
    private TextView tvCopy;
    private TextView tvPrintTitle;
    private TextView tvPrintTip;
    private TextView tvLabelType;
    private TextView tvLabelDirection;
    private Button btnTest;
    private RelativeLayout rlTypeContainer;
    private RelativeLayout rlIPContainer;
    private RelativeLayout rlCharNumContainer;
    private RelativeLayout rlCopyNumCOntainer;
    private RelativeLayout rlLabelDirection;
    private RelativeLayout rlLabelType;
    /**
     * These flags start as config service values read in initVariables, and saveFail reloads them
     * from the same service when a save is rejected.
     */
    private boolean mPrintFlag;
    private boolean isPrintAll;
    private boolean mRefoundFlag;
    private boolean mHurryAndStartFlag;
    private boolean mHurryAndStartAllOrderFlag;
    private boolean mTransOrderFlag;
    private boolean mCodeFlag;
    private boolean mWaitPrintFlag;
    /**
     * mIp and mLabelIp share tvIp and the IP dialog; mPrintConnectType decides which one is shown,
     * edited and saved.
     */
    private String mIp;
    private String mLabelIp;
    private String mCharNum;
    private String mCopyNum;
    /**
     * Connection type code as stored in config; setPrintType, getPrintName and
     * transformConnectType give "2", "4" and "5" their own branches, and any other value takes the
     * network-printer branch.
     */
    private String mPrintConnectType;
    private EditIpDialog editIpDialog;
    /**
     * One picker dialog serves all four choices (type, chars, copies, direction); the VALUE_NAME
     * key passed to setData comes back in onItemSelected to tell them apart.
     */
    private DataPickerDialog dataPickerDialog;
    private List<String> mCopyNumList;
    private List<String> mCharNumList;
    private List<String> mDirectionList;
    /**
     * Keys passed to the picker as its type, not config codes; the config codes are set separately
     * in onItemSelected.
     */
    private static final String VALUE_NAME_PRINT_TYPE = "print_type";
    private static final String VALUE_NAME_PRINT_DIRECTION = "print_direction";
    private List<String> mPrintTypeList;
    private boolean isShowCode; //是否显示二维码
    private int currentMode; //当前模式
    private String mLabelType;
    private String mLabelDirection;
    private static final String VALUE_NAME_CHAR_NUM = "char_num";
    private static final String VALUE_NAME_COPY_NUM = "copy_num";
    /**
     * Backing list handed to kindCategoryAdapter at construction, so it is cleared and refilled in
     * place rather than replaced; it is also what back() sends to savePrintMenus.
     */
    private List<KdsKindMenuDo> kindMenuVoList = new ArrayList<>();
    private View rlPrintAllContainer;
    private View rlPrintPartContainer;
    private View scrollView;
    private View slKindContainer;
    private View slMenuContainer;
    private View ivBack;
    private TextView tvTitle;
    private TextView tvPrintPartStatus;
    private RecyclerView kindRecyclerView;
    private RecyclerView menuRecyclerView;
    private PrintKindMenuDetailAdapter menuDetailAdapter;
    private KindCategoryAdapter kindCategoryAdapter;
    /**
     * Index in kindMenuVoList of the kind whose menus are open; -1 means none, and the menu-select
     * callback and back() skip count refreshes in that case.
     */
    private int currentPosition = -1;
    private boolean mPrintAllWaitFlag;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_printersetting_fragment;
    }

    @Override
    public void initVariables() {
        // True only in make or manuF mode; setCodePrint shows the code row only when this and the
        // print switch are both on.
        isShowCode = KdsServiceManager.getConfigService().isMakeMode() || KdsServiceManager.getConfigService().isManuFMode();
        currentMode = KdsServiceManager.getConfigService().getModeType();
        isPrintAll = KdsServiceManager.getConfigService().isPrintAll();
        mPrintFlag = KdsServiceManager.getConfigService().isPrintUser();
        mHurryAndStartFlag = KdsServiceManager.getConfigService().isPrintHurryAndStart();
        mHurryAndStartAllOrderFlag = KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder();
        mTransOrderFlag = KdsServiceManager.getConfigService().isPrintTransOrder();
        mRefoundFlag = KdsServiceManager.getConfigService().isPrintRefoundUser();
        mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
        mWaitPrintFlag = KdsServiceManager.getConfigService().isPrintWait();
        mPrintConnectType = KdsServiceManager.getConfigService().getPrintTypeUser();
        mIp = KdsServiceManager.getConfigService().getPrintIPUser();
        mLabelIp = KdsServiceManager.getConfigService().getPrintLabelIP();
        mCharNum = KdsServiceManager.getConfigService().getPrintCharUser();
        mCopyNum = KdsServiceManager.getConfigService().getPrintCopyUser();
        // Both dialogs are built once here; initEvents later attaches this fragment as the
        // picker's selection listener.
        editIpDialog = new EditIpDialog(getActivity(), this);
        dataPickerDialog = new DataPickerDialog(getActivity());
        // Starts empty so showPrintType builds the type names on first open.
        mPrintTypeList = new ArrayList<>();
        mLabelType = KdsServiceManager.getConfigService().getPrintLabelType();
        // The config stores the direction as a key, while mLabelDirection holds the display text
        // that getDirection turns it into, so it can match a picker entry.
        mLabelDirection = getDirection(KdsServiceManager.getConfigService().getPrintLabelDirection());
        mPrintAllWaitFlag = KdsServiceManager.getConfigService().isPrintAllWaitDish();
    }

    @Override
    public void initViews() {
        this.sbPrint = this.getRootView().findViewById(R.id.switchBtn_print);
        this.sbPrintAll = this.getRootView().findViewById(R.id.sb_print_all);
        this.sbQuit = this.getRootView().findViewById(R.id.switchBtn_quit_print);
        this.sbHurryOrStartPrint = this.getRootView().findViewById(R.id.switchBtn_hurry_start_print);
        this.sbHurryOrStartAllOrderPrint = this.getRootView().findViewById(R.id.switchBtn_hurry_start_all_order_print);
        this.sbTransOrderPrint = this.getRootView().findViewById(R.id.switchBtn_trans_order_print);
        this.sbCode = this.getRootView().findViewById(R.id.sb_code);

        rlPrintAllContainer = this.getRootView().findViewById(R.id.rl_print_all_container);
        rlPrintPartContainer = this.getRootView().findViewById(R.id.rl_print_part_container);
        // tvType is declared next to setPrintType below, and this lookup must happen before
        // setPrintType runs later in this method.
        this.tvType = this.getRootView().findViewById(R.id.tv_print_type);
        tvPrintPartStatus = this.getRootView().findViewById(R.id.tv_print_part_status);

        this.tvPrintTips = this.getRootView().findViewById(R.id.tv_top);
        this.tvMakePrintCodeTips = this.getRootView().findViewById(R.id.tv_make_print_code_tips);
        this.tvIp = this.getRootView().findViewById(R.id.tv_print_ip);
        this.tvChar = this.getRootView().findViewById(R.id.tv_char_num);
        this.tvCopy = this.getRootView().findViewById(R.id.tv_copy_num);
        this.tvPrintTitle = getRootView().findViewById(R.id.tv_print_title);
        this.tvPrintTip = getRootView().findViewById(R.id.tv_print_tip);
        tvTitle = getRootView().findViewById(R.id.tv_title);
        ivBack = getRootView().findViewById(R.id.iv_back);
        this.tvLabelType = getRootView().findViewById(R.id.tv_label_type_value);
        this.tvLabelDirection = getRootView().findViewById(R.id.tv_label_direction);
        this.btnTest = getRootView().findViewById(R.id.btn_print_test);
        this.rlCodeContainer = getRootView().findViewById(R.id.rl_code_container);
        this.rlPrintWaitContainer = getRootView().findViewById(R.id.rl_print_wait);
        this.sbPrintWait = this.getRootView().findViewById(R.id.sb_print_wait);
        this.rlTypeContainer = getRootView().findViewById(R.id.rl_set_print_type_container);
        this.rlIPContainer = getRootView().findViewById(R.id.rl_print_ip_container);
        this.rlCharNumContainer = getRootView().findViewById(R.id.rl_char_num_container);
        this.rlCopyNumCOntainer = getRootView().findViewById(R.id.rl_copy_num_container);
        this.rlLabelDirection = getRootView().findViewById(R.id.rl_label_direction_container);
        this.rlLabelType = getRootView().findViewById(R.id.rl_label_type_container);

        scrollView = getRootView().findViewById(R.id.scrollView);
        slKindContainer = getRootView().findViewById(R.id.sl_kind_container);
        slMenuContainer = getRootView().findViewById(R.id.sl_menu_container);
        menuRecyclerView = getRootView().findViewById(R.id.lv_menu_list_container);
        kindRecyclerView = getRootView().findViewById(R.id.lv_kind_list_container);
        // The adapter receives kindMenuVoList itself, so later changes to that list show up after
        // a notify call.
        kindCategoryAdapter = new KindCategoryAdapter(getActivity(), R.layout.item_port_category_view, kindMenuVoList, new KindCategoryAdapter.OnItemClickListener() {
            @Override
            public void selectKind(KdsKindMenuDo kkmd, int position) {
                // Kinds with no menus ignore the tap; otherwise the menu list replaces the kind
                // list, and the position is stored for count updates and for back().
                if (!kkmd.getMenuList().isEmpty()) {
                    menuDetailAdapter.reLoadData(kkmd.getMenuList());
                    slMenuContainer.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    tvTitle.setText(kkmd.getName());
                    scrollView.setVisibility(View.GONE);
                    slKindContainer.setVisibility(View.GONE);
                    currentPosition = position;
                }
            }
        });
        kindRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        kindRecyclerView.setAdapter(kindCategoryAdapter);
        // The kind click callback only reads menuDetailAdapter when a kind is tapped, and by then
        // this assignment has run.
        menuDetailAdapter = new PrintKindMenuDetailAdapter(getActivity(), R.layout.item_kind_menu_view, new PrintKindMenuDetailAdapter.SelectGoodsListener() {
            @Override
            public void select(KdsMenuVo vo, boolean isSelect, int index) {
                // Sets the dish's print flag, then recounts rather than increments, so repeated
                // toggles give the right total; e.g. a kind with three menus, two marked to print,
                // gets chosenCount 2.
                vo.setPrint(isSelect);
                menuDetailAdapter.notifyItemChanged(index);
                if (currentPosition != -1) {
                    KdsKindMenuDo kkmd = kindMenuVoList.get(currentPosition);
                    int count = 0;
                    for (KdsMenuVo kdsMenuVo : kkmd.getMenuList()) {
                        if (kdsMenuVo.getPrint()) {
                            count++;
                        }
                    }
                    kkmd.setChosenCount(count);
                    kindCategoryAdapter.notifyItemChanged(currentPosition);
                }
            }
        });
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuRecyclerView.setAdapter(menuDetailAdapter);

        this.viewCodeLine = getRootView().findViewById(R.id.view_code_line);
        this.viewWaitLine = getRootView().findViewById(R.id.view_wait_line);
        // Switch states come from the fields loaded in initVariables.
        sbPrint.setChecked(mPrintFlag, false);
        sbPrintAll.setChecked(isPrintAll, false);
        sbQuit.setChecked(mRefoundFlag, false);
        sbHurryOrStartPrint.setChecked(mHurryAndStartFlag, false);
        sbHurryOrStartAllOrderPrint.setChecked(mHurryAndStartAllOrderFlag, false);
        sbTransOrderPrint.setChecked(mTransOrderFlag, false);
        // Sets the visibility of the wait, print-all, partial-print and code rows from the stored
        // print flag before the user touches anything.
        setCodePrint(mPrintFlag);
        setPrintType();
        tvChar.setText(mCharNum);
        tvCopy.setText(mCopyNum);
        this.tvLabelType.setText(mLabelType);
        this.tvLabelDirection.setText(mLabelDirection);

        // sbPrintAllWait is looked up last, but before initEvents attaches its listener.
        this.sbPrintAllWait = this.getRootView().findViewById(R.id.switchBtn_print_wait_swipe);
        this.sbPrintAllWait.setChecked(mPrintAllWaitFlag, false);
    }

    /**
     * Label showing the current connection type name; it is filled by setPrintType.
     */
    private TextView tvType;

    /**
     * Shows only the rows that fit the connection type. "2" shows char and copy rows with no IP or
     * label rows; "4" shows IP plus label type and direction and puts mLabelIp in tvIp; "5" shows
     * the label rows without IP; anything else shows IP, char and copy and puts mIp in tvIp.
     * mPrintConnectType must be non-null because equals is called on it.
     */
    private void setPrintType() {
        if (mPrintConnectType.equals("2")) {
            tvType.setText(getString(R.string.setting_usb_printer));
            rlIPContainer.setVisibility(View.GONE);
            rlLabelType.setVisibility(View.GONE);
            rlLabelDirection.setVisibility(View.GONE);
            rlCharNumContainer.setVisibility(View.VISIBLE);
            rlCopyNumCOntainer.setVisibility(View.VISIBLE);
        } else if (mPrintConnectType.equals("4")) {
            tvType.setText(getString(R.string.setting_label_ip_printer));
            rlIPContainer.setVisibility(View.VISIBLE);
            rlLabelType.setVisibility(View.VISIBLE);
            rlLabelDirection.setVisibility(View.VISIBLE);
            rlCharNumContainer.setVisibility(View.GONE);
            rlCopyNumCOntainer.setVisibility(View.GONE);
            tvIp.setText(mLabelIp);
        } else if (mPrintConnectType.equals("5")) {
            tvType.setText(getString(R.string.setting_label_usb_printer));
            rlIPContainer.setVisibility(View.GONE);
            rlLabelType.setVisibility(View.VISIBLE);
            rlLabelDirection.setVisibility(View.VISIBLE);
            rlCharNumContainer.setVisibility(View.GONE);
            rlCopyNumCOntainer.setVisibility(View.GONE);
        } else {
            tvType.setText(getString(R.string.setting_lan_printer));
            rlLabelType.setVisibility(View.GONE);
            rlLabelDirection.setVisibility(View.GONE);
            rlIPContainer.setVisibility(View.VISIBLE);
            rlCharNumContainer.setVisibility(View.VISIBLE);
            rlCopyNumCOntainer.setVisibility(View.VISIBLE);
            tvIp.setText(mIp);
        }
    }

    @Override
    public void initEvents() {
        // All switches share onCheckedChanged and all clickable rows share onClick, which tell
        // sources apart by identity or view id.
        sbPrint.setOnCheckedChangeListener(this);
        sbPrintAll.setOnCheckedChangeListener(this);
        sbQuit.setOnCheckedChangeListener(this);
        sbHurryOrStartPrint.setOnCheckedChangeListener(this);
        sbHurryOrStartAllOrderPrint.setOnCheckedChangeListener(this);
        sbTransOrderPrint.setOnCheckedChangeListener(this);
        sbCode.setOnCheckedChangeListener(this);
        sbPrintWait.setOnCheckedChangeListener(this);
        rlTypeContainer.setOnClickListener(this);
        rlIPContainer.setOnClickListener(this);
        dataPickerDialog.setIOnItemSelect(this);
        rlCharNumContainer.setOnClickListener(this);
        rlCopyNumCOntainer.setOnClickListener(this);
        rlPrintPartContainer.setOnClickListener(this);
        btnTest.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlLabelDirection.setOnClickListener(this);
        this.sbPrintAllWait.setOnCheckedChangeListener(this);
    }

    @Override
    public void initInject() {
        // Injection supplies mPresenter, which initData, saveConfig and back() depend on.
        DaggerSettingComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        // Titles and tips are chosen per work mode; a mode other than these three keeps the
        // layout's own texts. The menu load below runs in every mode, and its result arrives in
        // printMenusSuccess.
        if (currentMode == ConfigConstant.WORK_TYPE_MAKE) {
            tvPrintTitle.setText(R.string.setting_print_switch_tip);
            tvPrintTip.setText(R.string.setting_print_switch_descri);
            tvPrintTips.setText(R.string.setting_print_scan_code);
            tvMakePrintCodeTips.setVisibility(View.GONE);
        } else if (currentMode == ConfigConstant.WORK_TYPE_SWIPE) {
            tvPrintTitle.setText(R.string.setting_retreat_print_switch_tip);
            tvPrintTip.setText(R.string.setting_retreat_print_switch_descri);
            tvMakePrintCodeTips.setVisibility(View.GONE);
        } else if (currentMode == ConfigConstant.WORK_TYPE_MANUF) {
            tvPrintTitle.setText(R.string.setting_retreat_make_print_switch_tip);
            tvPrintTip.setText(R.string.setting_retreat_make_print_switch_descri);
            tvPrintTips.setText(R.string.setting_print_make_scan_code);
            tvMakePrintCodeTips.setVisibility(View.VISIBLE);
        }
        mPresenter.getPrintMenus(currentMode);
    }

    @Override
    public void getInfo(String ip) {
        if (ValidateUtil.isValidIP(ip)) {
            tvIp.setText(ip);
            if ("1".equals(mPrintConnectType)) {
                mIp = ip;
                saveConfig("PRINTER_IP", mIp);
            } else {
                mLabelIp = ip;
                saveConfig("PRINTER_LABEL_IP", mLabelIp);
            }

        } else {
            ToastUtils.showShortSafeError(R.string.login_please_input_right_ip);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == sbPrint) {
            this.saveConfig("PRINT_FLAG", isChecked ? "1" : "0");
            setCodePrint(isChecked);
        } else if (compoundButton == sbPrintAll) {
            this.saveConfig("PRINT_ALL_FLAG", isChecked ? "1" : "0");
            setPrintAll(isChecked);
        } else if (compoundButton == sbQuit) {
            this.saveConfig("PRINT_REFUND_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbCode) {
            this.saveConfig("PRINT_BAR_CODE_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbPrintWait) {
            this.saveConfig("KDS_CONFIG_WAIT_PRINT_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbHurryOrStartPrint) {
            this.saveConfig("PRINT_HURRY_AND_START_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbHurryOrStartAllOrderPrint) {
            this.saveConfig("PRINT_HURRY_AND_START_ALL_ORDER_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbTransOrderPrint) {
            this.saveConfig("PRINT_TRANS_ORDER_FLAG", isChecked ? "1" : "0");
        } else if (compoundButton == sbPrintAllWait) {
            this.saveConfig("CHEF_CONFIG_CODE_PRINT_ALL_WAIT_SWIPE_DISH_FLAG", isChecked ? "1" : "0");
        }
    }


    /**
     * When printing is on, it shows the wait and print-all rows, reloads the wait switch from
     * config and lets setPrintAll choose whether the partial-print row shows. When off, it hides
     * all four rows. The code row additionally needs isShowCode, and its switch is reloaded from
     * config each time it appears.
     */
    private void setCodePrint(boolean isChecked) {
        if (isChecked) {
            rlPrintWaitContainer.setVisibility(View.VISIBLE);
            viewWaitLine.setVisibility(View.VISIBLE);
            this.mWaitPrintFlag = KdsServiceManager.getConfigService().isPrintWait();
            sbPrintWait.setChecked(this.mWaitPrintFlag, false);
            rlPrintAllContainer.setVisibility(View.VISIBLE);
            setPrintAll(isPrintAll);
        } else {
            rlPrintWaitContainer.setVisibility(View.GONE);
            viewWaitLine.setVisibility(View.GONE);
            rlPrintAllContainer.setVisibility(View.GONE);
            rlPrintPartContainer.setVisibility(View.GONE);
        }

        if (isShowCode && isChecked) {
            this.rlCodeContainer.setVisibility(View.VISIBLE);
            viewCodeLine.setVisibility(View.VISIBLE);
            this.mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
            sbCode.setChecked(this.mCodeFlag, false);
        } else {
            this.rlCodeContainer.setVisibility(View.GONE);
            viewCodeLine.setVisibility(View.GONE);
        }
    }

    /**
     * The partial-print row is offered only while print-all is off.
     */
    private void setPrintAll(boolean isChecked) {
        if (isChecked) {
            rlPrintPartContainer.setVisibility(View.GONE);
        } else {
            rlPrintPartContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_set_print_type_container) {
            showPrintType();
        } else if (view.getId() == R.id.rl_print_ip_container) {
            showIp();
        } else if (view.getId() == R.id.rl_char_num_container) {
            showCharNum();
        } else if (view.getId() == R.id.rl_copy_num_container) {
            showCopyNum();
        } else if (view.getId() == R.id.btn_print_test) {
            printTest();
        } else if (view.getId() == R.id.rl_label_direction_container) {
            showDirection();
        } else if (view.getId() == R.id.rl_print_part_container) {
            slKindContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            tvTitle.setText(R.string.setting_print_part);
            ivBack.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_back) {
            back();
        }
    }

    /**
     * Two-level navigation. From the menu list the second branch runs: it restores the kind list
     * and refreshes that kind's count row. From the kind list the first branch runs: it returns to
     * the main view, saves the whole kind list through the presenter and clears currentPosition.
     * Only one branch fires per tap, because selectKind hides the kind list while menus show and
     * the first branch leaves the menu list hidden.
     */
    private void back() {
        if (slKindContainer.getVisibility() == View.VISIBLE) {
            slKindContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            tvTitle.setText(R.string.setting_printer);
            mPresenter.savePrintMenus(kindMenuVoList);
            currentPosition = -1;
        }
        if (slMenuContainer.getVisibility() == View.VISIBLE) {
            slKindContainer.setVisibility(View.VISIBLE);
            slMenuContainer.setVisibility(View.GONE);
            tvTitle.setText(R.string.setting_print_part);
            if (currentPosition != -1) {
                kindCategoryAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    private void printTest() {
        KdsServiceManager.getPrinterService().printTest();

    }

    /**
     * The prefill uses the same "1" check as getInfo, so the dialog opens with the address that
     * will be overwritten.
     */
    private void showIp() {
        editIpDialog.show();
        editIpDialog.setEditText("1".equals(mPrintConnectType) ? this.mIp : this.mLabelIp);
    }

    /**
     * The names are built once, in the order network, USB, label USB, label IP. The current type
     * is passed as its display name so the picker can mark it.
     */
    private void showPrintType() {
        if (EmptyUtils.isEmpty(this.mPrintTypeList)) {
            mPrintTypeList = new ArrayList<>();
            this.mPrintTypeList.add(getString(R.string.setting_lan_printer));
            this.mPrintTypeList.add(getString(R.string.setting_usb_printer));
            this.mPrintTypeList.add(getString(R.string.setting_label_usb_printer));
            mPrintTypeList.add(getString(R.string.setting_label_ip_printer));
        }
        dataPickerDialog.setTitle(getString(R.string.setting_print_type));
        dataPickerDialog.setData(mPrintTypeList, VALUE_NAME_PRINT_TYPE, getPrintName());
        dataPickerDialog.show();
    }


    /**
     * Maps the type code to its display name, the reverse of transformConnectType; any code other
     * than "2", "4" or "5" gets the network printer name.
     */
    private String getPrintName() {
        if (this.mPrintConnectType.equals("2")) {
            return getString(R.string.setting_usb_printer);
        } else if (this.mPrintConnectType.equals("4")) {
            return getString(R.string.setting_label_ip_printer);
        } else if (this.mPrintConnectType.equals("5")) {
            return getString(R.string.setting_label_usb_printer);
        } else {
            return getString(R.string.setting_lan_printer);
        }
    }

    /**
     * Copy options are the strings "1" to "5", built on first use; the current mCopyNum is passed
     * so the picker can mark it.
     */
    private void showCopyNum() {
        if (mCopyNumList == null) {
            mCopyNumList = new ArrayList<>();
            mCopyNumList.add("1");
            mCopyNumList.add("2");
            mCopyNumList.add("3");
            mCopyNumList.add("4");
            mCopyNumList.add("5");
        }
        dataPickerDialog.setTitle(getString(R.string.setting_print_copy_num));
        dataPickerDialog.setData(mCopyNumList, VALUE_NAME_COPY_NUM, this.mCopyNum);
        dataPickerDialog.show();
    }

    /**
     * Characters-per-line options are fixed strings built on first use, and the picked string is
     * saved as-is in onItemSelected.
     */
    private void showCharNum() {
        if (mCharNumList == null) {
            mCharNumList = new ArrayList<>();
            mCharNumList.add("32");
            mCharNumList.add("33");
            mCharNumList.add("38");
            mCharNumList.add("40");
            mCharNumList.add("42");
            mCharNumList.add("48");
            mCharNumList.add("64");
        }
        dataPickerDialog.setTitle(getString(R.string.setting_print_char_num));
        dataPickerDialog.setData(mCharNumList, VALUE_NAME_CHAR_NUM, this.mCharNum);
        dataPickerDialog.show();
    }

    /**
     * Entries are display texts, matching what mLabelDirection holds; onItemSelected converts the
     * picked text back to a key before saving.
     */
    private void showDirection() {
        if (mDirectionList == null) {
            mDirectionList = new ArrayList<>();
            mDirectionList.add(getString(R.string.setting_forward_print));
            mDirectionList.add(getString(R.string.setting_reverse_print));
        }
        dataPickerDialog.setTitle(getString(R.string.setting_print_char_num));
        dataPickerDialog.setData(mDirectionList, VALUE_NAME_PRINT_DIRECTION, mLabelDirection);
        dataPickerDialog.show();
    }

    /**
     * Wraps one code/value pair in a single-entry list tagged with the current mode and the
     * logged-in account's entity and user ids. Toggling sbQuit on, for example, sends code
     * PRINT_REFUND_FLAG with val "1". The code goes to the presenter with the list, and saveFail
     * switches on these same code strings to roll back.
     */
    private void saveConfig(String code, String val) {
        List<ConfigEntity> list = new ArrayList<>();
        ConfigEntity config = new ConfigEntity();
        config.setType(currentMode);
        AccountEntity account = KdsServiceManager.getAccountService().getAccountInfo();
        config.setEntityId(account.getEntityId());
        config.setUserId(account.getUserId());
        config.setCode(code);
        config.setVal(val);
        list.add(config);
        mPresenter.saveConfigs(code, list);
    }

    @Override
    public void saveSuc(List<ConfigEntity> list) {
        KdsServiceManager.getConfigService().upConfigs(list);

    }

    @Override
    public void printMenusSuccess(List<KdsKindMenuDo> menuList) {
        kindMenuVoList.clear();

        if (menuList == null || menuList.isEmpty()) {
            return;
        }

        kindMenuVoList.addAll(menuList);
        kindCategoryAdapter.notifyDataSetChanged();

    }

    @Override
    public void saveFail(String code) {
        if (code.equals("PRINTER_CONNECT")) {
            this.mPrintConnectType = KdsServiceManager.getConfigService().getPrintTypeUser();
            setPrintType();
        } else if (code.equals("PRINT_CHARS_PER_LINE")) {
            this.mCharNum = KdsServiceManager.getConfigService().getPrintCharUser();
            this.tvChar.setText(mCharNum);
        } else if (code.equals("PRINT_COPIES")) {
            this.mCopyNum = KdsServiceManager.getConfigService().getPrintCopyUser();
            this.tvCopy.setText(mCopyNum);
        } else if (code.equals("PRINT_FLAG")) {
            this.mPrintFlag = KdsServiceManager.getConfigService().isPrintUser();
            sbPrint.setChecked(mPrintFlag, false);
            setCodePrint(mPrintFlag);
        } else if (code.equals("PRINT_ALL_FLAG")) {
            this.isPrintAll = KdsServiceManager.getConfigService().isPrintAll();
            sbPrintAll.setChecked(isPrintAll, false);
            setPrintAll(isPrintAll);
        } else if (code.equals("PRINT_REFUND_FLAG")) {
            this.mRefoundFlag = KdsServiceManager.getConfigService().isPrintRefoundUser();
            sbQuit.setChecked(mRefoundFlag, false);
        } else if (code.equals("PRINT_HURRY_AND_START_FLAG")) {
            this.mHurryAndStartFlag = KdsServiceManager.getConfigService().isPrintHurryAndStart();
            sbHurryOrStartPrint.setChecked(mHurryAndStartFlag, false);
        } else if (code.equals("PRINT_HURRY_AND_START_ALL_ORDER_FLAG")) {
            this.mHurryAndStartAllOrderFlag = KdsServiceManager.getConfigService().isPrintHurryAndStartAllOrder();
            sbHurryOrStartAllOrderPrint.setChecked(mHurryAndStartAllOrderFlag, false);
        } else if (code.equals("PRINT_TRANS_ORDER_FLAG")) {
            this.mTransOrderFlag = KdsServiceManager.getConfigService().isPrintTransOrder();
            sbTransOrderPrint.setChecked(mTransOrderFlag, false);
        } else if (code.equals("PRINTER_IP")) {
            this.mIp = KdsServiceManager.getConfigService().getPrintIPUser();
            this.tvIp.setText(mIp);
        } else if (code.equals("PRINT_BAR_CODE_FLAG")) {
            this.mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
            sbCode.setChecked(this.mCodeFlag, false);
        } else if (code.equals("KDS_CONFIG_WAIT_PRINT_FLAG")) {
            this.mWaitPrintFlag = KdsServiceManager.getConfigService().isPrintWait();
            sbPrintWait.setChecked(this.mWaitPrintFlag, false);
        } else if (code.equals("PRINTER_DIRECTION")) {
            this.mLabelDirection = getDirection(KdsServiceManager.getConfigService().getPrintLabelDirection());
            this.tvLabelDirection.setText(mLabelDirection);
        } else if (code.equals("PRINTER_LABEL_IP")) {
            this.mLabelIp = KdsServiceManager.getConfigService().getPrintLabelIP();
            this.tvIp.setText(mLabelIp);
        } else if (code.equals("CHEF_CONFIG_CODE_PRINT_ALL_WAIT_SWIPE_DISH_FLAG")) {
            this.mPrintAllWaitFlag = KdsServiceManager.getConfigService().isPrintAllWaitDish();
            sbPrintAllWait.setChecked(mPrintAllWaitFlag, false);
        }
    }

    /**
     * Converts both ways: "1" or "2" becomes the forward or reverse text, and either text becomes
     * "1" or "2"; anything else gives "". For example, picking the reverse text saves "2", and
     * loading "2" shows the reverse text. key must be non-null.
     */
    private String getDirection(String key) {
        if (key.equals("1")) {
            return getString(R.string.setting_forward_print);
        } else if (key.equals("2")) {
            return getString(R.string.setting_reverse_print);
        } else if (key.equals(getString(R.string.setting_forward_print))) {
            return "1";
        } else if (key.equals(getString(R.string.setting_reverse_print))) {
            return "2";
        }
        return "";
    }

    /**
     * Maps a display name back to a type code; any name that matches none of the three checked
     * names, including the network printer name, gives "1".
     */
    private String transformConnectType(String printName) {
        if (getString(R.string.setting_usb_printer).equals(printName)) {
            return "2";
        } else if (getString(R.string.setting_label_usb_printer).equals(printName)) {
            return "5";
        } else if (getString(R.string.setting_label_ip_printer).equals(printName)) {
            return "4";
        }
        return "1";
    }

    @Override
    public void onItemSelected(String type, String value, int index) {
        if (type.equals(VALUE_NAME_PRINT_TYPE)) {
            this.mPrintConnectType = transformConnectType(value);
            if (this.mPrintConnectType.equals("2")) {
                CashTerminal.getInstance(getActivity()).requestPermissionForPrinters();
            }
            setPrintType();
            this.saveConfig("PRINTER_CONNECT", mPrintConnectType);
        } else if (type.equals(VALUE_NAME_CHAR_NUM)) {
            this.mCharNum = value;
            tvChar.setText(mCharNum);
            this.saveConfig("PRINT_CHARS_PER_LINE", mCharNum);
        } else if (type.equals(VALUE_NAME_COPY_NUM)) {
            this.mCopyNum = value;
            this.tvCopy.setText(mCopyNum);
            this.saveConfig("PRINT_COPIES", mCopyNum);
        } else if (type.equals(VALUE_NAME_PRINT_DIRECTION)) {
            this.mLabelDirection = value;
            this.tvLabelDirection.setText(mLabelDirection);
            this.saveConfig("PRINTER_DIRECTION", getDirection(value));
        }
    }
}
