/*
 * Lets a user view and change per-user print settings: whether printing is on, the connection type
 * (network or Bluetooth), the printer IP, characters per line, copies, and the refund and bar-code
 * print flags. initVariables loads the stored values from the config service into fields, and
 * initViews reads those fields, so it must run after initVariables. Each user change first updates
 * a field and the screen, then saveConfigs sends it to the injected presenter under a config code.
 * The presenter answers with saveSuc, which stores the entries in the config service, or saveFail,
 * which reloads that code's value from the config service and resets its widget.
 */
package com.elnolin.kds.module.phone.profile.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.print.printer.callback.PrinterConnectCall;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.profile.PhoneProfileSettingContract;
import com.elnolin.kds.module.phone.profile.presenter.PhoneProfileSettingPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneProfileSettingActivity extends KdsBaseMvpActivity implements
        IBaseMvpActivity<PhoneProfileSettingPresenter>,
        PhoneProfileSettingContract.View, DataPickerDialog.IOnItemSelect {

    /**
     * The three value names tag which picker opened the shared dialog; onItemSelected compares
     * against them to route the chosen value.
     */
    private static final String VALUE_NAME_PRINT_TYPE = "print_type";

    private static final String VALUE_NAME_CHAR_NUM = "char_num";

    private static final String VALUE_NAME_COPY_NUM = "copy_num";

    private NavigationBar navigationBar;

    /**
     * Display labels for the type picker, with the LAN label first and the Bluetooth label second;
     * onItemSelected maps the chosen label back to a code.
     */
    private List<String> types;

    private List<String> chars;

    private List<String> copys;

    /**
     * A single dialog serves all three pickers, and each show method calls setData again to
     * replace its items, tag and preselected value.
     */
    private DataPickerDialog dataPickerDialog;

    @Inject
    PhoneProfileSettingPresenter mPresenter;

    TextView tvShow;

    RelativeLayout viewShowSwitch;
    LinearLayout rlSetPrintType;

    RelativeLayout tlMenuPlanContainer;
    TextView tvMenuPlan;
    TextView tvMenuPlanSelectedNum;
    TextView tvMenuPlanDescri;

    TextView tvShowTip;
    /**
     * 打印开关
     */
    SwitchButton switchBtnShow;
    /**
     * 打印机类型
     */
    TextView tvPrintType;
    /**
     * printIP容器
     */
    RelativeLayout rlPrintIpContainer;
    /**
     * 打印机ip
     */
    EditText editIp;
    TextView phoneTextview;
    ImageView ivGetPrint;
    /**
     * 连接蓝牙打印机容器
     */
    RelativeLayout rlSelectBluetoothPrint;
    ImageView imageArrowRight;
    /**
     * 打印机一行字符数
     */
    TextView tvPrintCharValue;
    RelativeLayout rlCharNumContainer;
    ImageView imageArrowRight3;
    /**
     * 打印机打印份数
     */
    TextView tvCopyNumValue;
    RelativeLayout rlCopyNumContainer;
    Button btnPrintTest;
    TextView tvBlueName;

    /**
     * Connection type code: "3" drives the Bluetooth rows and label, while any other non-empty
     * value drives the LAN rows; onItemSelected only ever writes "1" or "3".
     */
    private String mPrintConnectType;
    /**
     * Kept in step with the IP field on every keystroke, but only saved when the field loses focus
     * holding a valid IP.
     */
    private String mIp;
    private String mCharNum;
    private String mCopyNum;
    /**
     * The bar-code row is shown only when this make-mode flag and the print flag are both true
     * (see setView).
     */
    private boolean isShowCode;
    private boolean mPrintFlag;
    ImageView ivArrowRight;
    /**
     * Receiver returned by connectBLE for a pending Bluetooth connection. It is kept so it can be
     * unregistered before a new attempt or in onDestroy, and the connect callbacks set it back to
     * null.
     */
    private BroadcastReceiver receiver;
    /**
     * Stored Bluetooth printer name, shown only when the connection type is "3".
     */
    private String name;
    private boolean mRefoundFlag;
    private SwitchButton sbQuit;
    private LinearLayout rlCodeContainer;
    private boolean mCodeFlag;
    private SwitchButton sbCode;
    private View viewCodeLine;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_profile_setting_activity;
    }

    @Override
    public void initVariables() {
        // The lists must exist before initList fills them below.
        types = new ArrayList<>();
        chars = new ArrayList<>();
        copys = new ArrayList<>();
        dataPickerDialog = new DataPickerDialog(this);
        isShowCode = KdsServiceManager.getConfigService().isMakeMode();
        mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
        mPrintConnectType = KdsServiceManager.getConfigService().getPrintTypeUser();
        mRefoundFlag = KdsServiceManager.getConfigService().isPrintRefoundUser();
        mIp = KdsServiceManager.getConfigService().getPrintIPUser();
        mCharNum = KdsServiceManager.getConfigService().getPrintCharUser();
        mCopyNum = KdsServiceManager.getConfigService().getPrintCopyUser();
        mPrintFlag = KdsServiceManager.getConfigService().isPrintUser();
        // Falls back to an empty name when no Bluetooth printer name has been stored.
        name = SharedPreferences.BluePrint.get("BLUE_PRINT_NAME", "");
        initList();
    }

    @Override
    public void initViews() {

        navigationBar = (NavigationBar) findViewById(R.id.titleBarUserSetting);
        navigationBar.setCenterTitle(getString(R.string.setting_profile_settings));
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
        tlMenuPlanContainer = (RelativeLayout) findViewById(R.id.tl_menu_plan_container);
        tvMenuPlan = (TextView) findViewById(R.id.tv_menu_plan);
        tvMenuPlanSelectedNum = (TextView) findViewById(R.id.tv_menu_plan_selected_num);
        switchBtnShow = (SwitchButton) findViewById(R.id.switchBtn_show);
        tvMenuPlanDescri = (TextView) findViewById(R.id.tv_menu_plan_descri);
        tvShowTip = (TextView) findViewById(R.id.tv_show_tip);
        tvShow = (TextView) findViewById(R.id.tv_show);
        viewShowSwitch = (RelativeLayout) findViewById(R.id.view_show_switch);
        ivArrowRight = (ImageView) findViewById(R.id.iv_arrow_right);

        tvPrintType = (TextView) findViewById(R.id.tv_print_type);
        rlSetPrintType = (LinearLayout) findViewById(R.id.rl_set_print_type);
        editIp = (EditText) findViewById(R.id.edit_ip);
        rlPrintIpContainer = (RelativeLayout) findViewById(R.id.rl_print_ip_container);
        phoneTextview = (TextView) findViewById(R.id.phone_textview);
        ivGetPrint = (ImageView) findViewById(R.id.iv_get_print);
        rlSelectBluetoothPrint = (RelativeLayout) findViewById(R.id.rl_select_bluetooth_print);
        imageArrowRight = (ImageView) findViewById(R.id.image_arrow_right);
        tvPrintCharValue = (TextView) findViewById(R.id.tv_print_char_value);
        rlCharNumContainer = (RelativeLayout) findViewById(R.id.rl_char_num_container);
        imageArrowRight3 = (ImageView) findViewById(R.id.image_arrow_right3);
        tvCopyNumValue = (TextView) findViewById(R.id.tv_copy_num_value);
        rlCopyNumContainer = (RelativeLayout) findViewById(R.id.rl_copy_num_container);
        btnPrintTest = (Button) findViewById(R.id.btn_print_test);
        tvBlueName = (TextView) findViewById(R.id.tv_blue_name);
        rlCodeContainer = (LinearLayout) findViewById(R.id.rl_code_container);
        viewCodeLine = findViewById(R.id.view_code_line);

        switchBtnShow.setChecked(mPrintFlag, false);
        sbQuit = (SwitchButton) findViewById(R.id.switchBtn_quit_print);
        sbCode = (SwitchButton) findViewById(R.id.sb_code);
        sbQuit.setChecked(mRefoundFlag, false);
        // setView decides whether the bar-code row is shown; byPrintType fills in the type, IP or
        // Bluetooth name, chars and copies rows.
        setView(mPrintFlag);
        byPrintType();
    }

    @Override
    public void initEvents() {
        dataPickerDialog.setIOnItemSelect(this);
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
            }
        });

        switchBtnShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field changes before the save is sent; if the save fails, saveFail puts back
                // the stored value and unchecks or rechecks the switch.
                mPrintFlag = isChecked;
                setView(isChecked);
                saveConfigs("PRINT_FLAG", mPrintFlag ? "1" : "0");
            }
        });

        editIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, so mIp always holds the full current text.
                mIp = editIp.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editIp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation only runs on focus loss. An invalid IP shows a toast and nothing is
                // saved, but mIp still holds the invalid text.
                if (!hasFocus) {
                    if (!ValidateUtil.isValidIP(mIp)) {
                        ToastUtils.showShortSafeError(R.string.login_please_input_right_ip);
                        return;
                    }
                    saveConfigs("PRINTER_IP", mIp);
                }
            }
        });

        rlSetPrintType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrintDialog();
            }
        });

        rlSelectBluetoothPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any earlier pending receiver so only the newest connection attempt is
                // listening.
                if (receiver != null) {
                    unregisterReceiver(receiver);
                }
                receiver = KdsServiceManager.getPrinterService().connectBLE(PhoneProfileSettingActivity.this, new PrinterConnectCall() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success() {
                        // Cleared after the callback so that a later click or onDestroy does not
                        // unregister this receiver again.
                        receiver = null;
                        // Reads the name from the same SharedPreferences key that initVariables
                        // uses.
                        String printName = SharedPreferences.BluePrint.get("BLUE_PRINT_NAME", "");
                        tvBlueName.setText(printName);
                    }

                    @Override
                    public void error(Object msg) {
                        receiver = null;
                    }
                });

            }
        });

        rlCharNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCharNum();
            }
        });

        rlCopyNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyNum();
            }
        });

        btnPrintTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KdsServiceManager.getPrinterService().printTest();
            }
        });
        tlMenuPlanContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // Opens the routed screen with the extra type=2.
                map.put("type", 2);
                RouterHelper.navigation(PhoneProfileSettingActivity.this, "/phone/recieve/goods", map);
            }
        });

        sbCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mCodeFlag is not updated here. On failure, saveFail reloads it from the config
                // service and resets the switch.
                saveConfigs("PRINT_BAR_CODE_FLAG", isChecked ? "1" : "0");
            }
        });

        sbQuit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mRefoundFlag is not updated here either; saveFail restores it on failure.
                saveConfigs("PRINT_REFUND_FLAG", isChecked ? "1" : "0");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters a still-pending Bluetooth receiver so it does not outlive the activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void initList() {
        types.add(getString(R.string.setting_lan_printer));
        types.add(getString(R.string.phone_bluetooth_printer));
        // Character and copy options are plain strings, shown and saved exactly as listed.
        chars.add("32");
        chars.add("33");
        chars.add("38");
        chars.add("40");
        chars.add("42");
        chars.add("48");
        chars.add("64");
        copys.add("1");
        copys.add("2");
        copys.add("3");
        copys.add("4");
        copys.add("5");
    }

    /**
     * Wraps one code/value pair in a single ConfigEntity with the make work type and the current
     * account's entity and user ids. The code is also passed separately so the presenter can name
     * it in saveFail. For example, turning printing on sends code PRINT_FLAG with value "1".
     */
    private void saveConfigs(String configCode, String configVal) {
        List<ConfigEntity> configParams = new ArrayList<>();
        ConfigEntity configParam = new ConfigEntity();
        configParam.setType(ConfigConstant.WORK_TYPE_MAKE);
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        configParam.setEntityId(accountEntity.getEntityId());
        configParam.setUserId(accountEntity.getUserId());
        configParam.setCode(configCode);
        configParam.setVal(configVal);
        configParams.add(configParam);
        mPresenter.saveConfigs(configCode, configParams);
    }

    /**
     * Shows the bar-code row only in make mode with printing on, and otherwise hides the row and
     * its divider.
     */
    private void setView(boolean isChecked) {
        if (isShowCode && isChecked) {
            rlCodeContainer.setVisibility(View.VISIBLE);
            viewCodeLine.setVisibility(View.VISIBLE);
            // Reloads the stored flag each time the row is shown, so the switch reflects the
            // config service rather than the last toggle.
            mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
            sbCode.setChecked(mCodeFlag, false);
        } else {
            rlCodeContainer.setVisibility(View.GONE);
            viewCodeLine.setVisibility(View.GONE);
        }
    }


    /***
     * 根据哪一种打印选择显示UI
     * 也就是蓝牙和网络打印
     * */
    private void byPrintType() {
        // The type, chars, copies and test-print rows are always shown; only the IP and Bluetooth
        // rows depend on the type.
        rlSetPrintType.setVisibility(View.VISIBLE);
        rlCharNumContainer.setVisibility(View.VISIBLE);
        rlCopyNumContainer.setVisibility(View.VISIBLE);
        btnPrintTest.setVisibility(View.VISIBLE);
        // With an empty type, the labels and values keep their layout defaults, and neither the IP
        // row nor the Bluetooth row is toggled.
        if (EmptyUtils.isNotEmpty(mPrintConnectType)) {
            tvPrintType.setText(getString(mPrintConnectType.equals("3") ? R.string.phone_bluetooth_printer : R.string.setting_lan_printer));
            if (mPrintConnectType.equals("3")) {
                rlPrintIpContainer.setVisibility(View.GONE);
                rlSelectBluetoothPrint.setVisibility(View.VISIBLE);
                tvBlueName.setText(name);
            } else {
                rlPrintIpContainer.setVisibility(View.VISIBLE);
                rlSelectBluetoothPrint.setVisibility(View.GONE);
                editIp.setText(mIp);
            }
            tvPrintCharValue.setText(mCharNum);
            tvCopyNumValue.setText(mCopyNum);
        }
    }

    @Override
    public void initInject() {
        //注入dagger组件
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }


    @Override
    public void initData() {
        // Asks the presenter for the user's config. getUserConfigSuc only stores the result in the
        // config service and does not redraw this screen.
        mPresenter.getUserConfig(1);
    }

    @Override
    public PhoneProfileSettingPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 展示打印机类型选择
     */
    private void showPrintDialog() {
        // Preselects the label that matches the current type code.
        dataPickerDialog.setData(types, VALUE_NAME_PRINT_TYPE, getString(mPrintConnectType.equals("3") ? R.string.phone_bluetooth_printer : R.string.setting_lan_printer));
        dataPickerDialog.setTitle(getString(R.string.setting_print_printer_type));
        dataPickerDialog.show();
    }

    private void showCharNum() {
        dataPickerDialog.setData(chars, VALUE_NAME_CHAR_NUM, mCharNum);
        dataPickerDialog.setTitle(getString(R.string.setting_print_char_num));
        dataPickerDialog.show();
    }

    private void showCopyNum() {
        dataPickerDialog.setTitle(getString(R.string.setting_print_copy_num));
        dataPickerDialog.setData(copys, VALUE_NAME_COPY_NUM, mCopyNum);
        dataPickerDialog.show();
    }

    @Override
    public void saveSuc(List<ConfigEntity> configs) {
        // Storing the saved entries means that later reads, such as in saveFail or setView, return
        // the new values.
        KdsServiceManager.getConfigService().upConfigs(configs);
    }

    @Override
    public void saveFail(String name) {
        // Each known code restores its field from the config service and resets its widget, and
        // unknown codes are ignored. For example, if PRINT_COPIES fails after picking "3" while
        // "1" is stored, mCopyNum and the label go back to "1".
        if (name.equals("PRINTER_CONNECT")) {
            mPrintConnectType = KdsServiceManager.getConfigService().getPrintTypeUser();
            setPrintType();
        } else if (name.equals("PRINT_CHARS_PER_LINE")) {
            mCharNum = KdsServiceManager.getConfigService().getPrintCharUser();
            tvPrintCharValue.setText(mCharNum);
        } else if (name.equals("PRINT_COPIES")) {
            mCopyNum = KdsServiceManager.getConfigService().getPrintCopyUser();
            tvCopyNumValue.setText(mCopyNum);
        } else if (name.equals("PRINT_FLAG")) {
            mPrintFlag = KdsServiceManager.getConfigService().isPrintUser();
            switchBtnShow.setChecked(mPrintFlag, false);
            setView(mPrintFlag);
        } else if (name.equals("PRINTER_IP")) {
            mIp = KdsServiceManager.getConfigService().getPrintIPUser();
            editIp.setText(mIp);
        } else if (name.equals("PRINT_REFUND_FLAG")) {
            mRefoundFlag = KdsServiceManager.getConfigService().isPrintRefoundUser();
            sbQuit.setChecked(mRefoundFlag, false);
        } else if (name.equals("PRINT_BAR_CODE_FLAG")) {
            mCodeFlag = KdsServiceManager.getConfigService().isPrintCode(false);
            sbCode.setChecked(mCodeFlag, false);
        }
    }

    @Override
    public void getUserConfigSuc(List<ConfigEntity> configs) {
        KdsServiceManager.getConfigService().upConfigs(configs);
    }

    @Override
    public void onItemSelected(String valueName, String valueText, int valueIndex) {
        if (valueName.equals(VALUE_NAME_PRINT_TYPE)) {
            // Matches by label: the LAN label gives "1", and any other label gives "3".
            mPrintConnectType = valueText.equals(getString(R.string.setting_lan_printer)) ? "1" : "3";
            // The label and rows are updated first, then the new code is saved under
            // PRINTER_CONNECT.
            setPrintType();
            byPrintType();
            saveConfigs("PRINTER_CONNECT", mPrintConnectType);
        } else if (valueName.equals(VALUE_NAME_CHAR_NUM)) {
            mCharNum = valueText;
            tvPrintCharValue.setText(mCharNum);
            saveConfigs("PRINT_CHARS_PER_LINE", mCharNum);
        } else if (valueName.equals(VALUE_NAME_COPY_NUM)) {
            mCopyNum = valueText;
            tvCopyNumValue.setText(mCopyNum);
            saveConfigs("PRINT_COPIES", mCopyNum);
        }
    }

    /**
     * Updates only the type label and, for LAN, refills the IP field from mIp; it does not toggle
     * the rows.
     */
    private void setPrintType() {
        if (mPrintConnectType.equals("3")) {
            tvPrintType.setText(getString(R.string.phone_bluetooth_printer));
        } else {
            tvPrintType.setText(getString(R.string.setting_lan_printer));
            editIp.setText(mIp);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on touch down, so a drag that starts inside the field keeps the keyboard
        // open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Clearing focus triggers editIp's focus listener, which validates and saves the
                // IP.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }
        // The event is still passed on, so the touched view reacts as usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch is outside its window
     * bounds. The comparisons are strict, so with left 100 and width 200, a touch at x 300 counts
     * as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null or non-EditText focus never hides the keyboard.
        return false;
    }

}
