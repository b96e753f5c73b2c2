/*
 * A settings screen for the kitchen display's printer: it reads the print options from the config
 * service into string fields, mirrors them into the views, and lets the user toggle printing,
 * choose an IP or USB connection, enter an IP, and pick characters per line and copies. The on/off
 * switch is saved at once, on its own. The other options are saved together, and only by the save
 * or test-print buttons. Both paths build KdsConfig entries and hand them to the presenter. The
 * presenter then calls back saveSuc, which stores the entries locally and reloads the screen, or
 * fail, which rolls the affected views back to stored values.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.widget.SettingDialogInCenter;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.personsetting.contract.PrintConfigContract;
import com.elnolin.kds.module.main.personsetting.presenter.PrintConfigPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.widget.SwitchButton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class PrintConfigFragment extends BaseFragment implements View.OnClickListener, PrintConfigContract.View {

    /**
     * Value names are passed to the shared picker dialog and returned in onItemSelected, which
     * uses them to tell which field a picked value belongs to.
     */
    private static final String VALUE_NAME_CHAR_NUM = "char_num";
    private static final String VALUE_NAME_COPY_NUM = "copy_num";
    /**
     * Failure code for the batch save of connection, IP, characters and copies; fail() compares
     * against it and treats any other code as the switch save.
     */
    private static final String ALL = "ALL";

    /**
     * Stored PRINT_FLAG values: exactly "0" hides all printer options, and any other value shows
     * them.
     */
    private static String FLAG_CLOSE = "0";
    private static String FLAG_OPEN = "1";

    @BindView(R2.id.switchBtn_print)
    SwitchButton mSwitchButton;
    @BindView(R2.id.rgp_print_connect_type)
    RadioGroup mPrintRadioGroup;
    @BindView(R2.id.rbtn_ip)
    RadioButton mIpRadioBtn;
    @BindView(R2.id.rbtn_usb)
    RadioButton mUsbRadioBtn;
    @BindView(R2.id.view_print_connect_type)
    View mViewPrintConnectType;
    @BindView(R2.id.view_print_ip)
    View mViewPrintIp;
    @BindView(R2.id.view_char_num)
    View mViewCharNum;
    @BindView(R2.id.view_copy_num)
    View mViewCopyNum;
    @BindView(R2.id.tv_print_char_value)
    TextView mTvCharNum;
    @BindView(R2.id.tv_copy_num_value)
    TextView mTvCopyNum;
    @BindView(R2.id.edit_ip)
    EditText mIpInputView;
    @BindView(R2.id.btn_print_test)
    Button mBtnPrintTest;
    @BindView(R2.id.tv_check_print_title)
    TextView tvCheckPrintTitle;
    @BindView(R2.id.tv_print_check_tip)
    TextView tvPrintCheckTip;
    @BindView(R2.id.btn_print_save)
    Button btnPrintSave;
    /**
     * Working copies of the stored config, all strings; mPrintConnectType is "1" for network (IP)
     * and "2" for USB. Edits change only these fields and their labels until a save succeeds.
     */
    private String mPrintFlag;
    private String mPrintConnectType;
    private String mIp;
    private String mCharNum;
    private String mCopyNum;
    /**
     * Work mode from the config service, refreshed by resetViews; it picks the tip texts and is
     * written as the type of every KdsConfig built here.
     */
    private int currentMode;

    /**
     * Picker option lists, built on first use and reused afterwards.
     */
    private List<String> mCharNumList;
    private List<String> mCopyNumList;

    private SettingDialogInCenter mSettingDialogInCenter;
    private PrintConfigPresenter presenter;

    public PrintConfigFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind finds PrintConfigFragment_ViewBinding for this class, so every
        // @BindView field is set before afterViews reads or writes them.
        View contentView = inflater.inflate(R.layout.main_frag_blip_dish_setting_print_config, container, false);
        ButterKnife.bind(this, contentView);
        this.afterViews();
        return contentView;
    }

    /**
     * Pushes the current field values into the views, so initData must have loaded the fields
     * first; a null mPrintFlag or mPrintConnectType would throw at equals.
     */
    private void resetViews() {
        mIpInputView.setText(mIp);
        mTvCharNum.setText(mCharNum);
        mTvCopyNum.setText(mCopyNum);

        // Read on each reset, so a mode change made elsewhere shows up when the screen is shown
        // again.
        currentMode = ServiceManager.service(IConfigService.class).getModeType();
        if (currentMode == IConfigService.WORK_TYPE_MAKE) {
            tvCheckPrintTitle.setText("将商品或订单标记为 “已配” 时，打印配菜联");
            tvPrintCheckTip.setText("打开此开关后，商品状态变为“已配”时，会打印配菜联");
        } else {
            tvCheckPrintTitle.setText("将商品或订单标记为 “已划” 时，打印划菜联");
            tvPrintCheckTip.setText("打开此开关后，商品状态变为“已划”时，会打印划菜联");
        }

        // Only the exact string "0" counts as off; any other stored value, including an empty one,
        // shows the options.
        if (mPrintFlag.equals(FLAG_CLOSE)) { //关闭
            hidePrintSettingView();
            mSwitchButton.setChecked(false);
        } else {
            // showPrintSettingView also sets the IP row from mPrintConnectType, which is already
            // loaded at this point.
            showPrintSettingView();
            mSwitchButton.setChecked(true);
        }

        // Any connect type other than "1" selects the USB button.
        if (mPrintConnectType.equals("1")) {
            mIpRadioBtn.setChecked(true);
        } else {
            mUsbRadioBtn.setChecked(true);
        }
    }

    /**
     * Reloads every field from the config service and redraws. The defaults differ from fail():
     * characters and copies fall back to empty here, not to "32" and "1".
     */
    private void initData() {
        mPrintFlag = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_FLAG", "0");
        mPrintConnectType = (String) ServiceManager.service(IConfigService.class).getConfig("PRINTER_CONNECT", "1");
        mIp = (String) ServiceManager.service(IConfigService.class).getConfig("PRINTER_IP", "");
        mCharNum = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_CHARS_PER_LINE", "");
        mCopyNum = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_COPIES", "");

        resetViews();
    }

    /**
     * initData runs before any listener is attached, so on first load the setChecked calls in
     * resetViews trigger neither a save nor the connection-type handler.
     */
    private void afterViews() {

        initData();

        presenter = new PrintConfigPresenter(this);
        mSettingDialogInCenter = new SettingDialogInCenter(getActivity());
        // One dialog serves both pickers, and the valueName given in setData decides which field
        // and label take the pick. Nothing is saved here.
        mSettingDialogInCenter.setIOnItemSelect(new SettingDialogInCenter.IOnItemSelect() {
            @Override
            public void onItemSelected(String valueName, String value) {
                switch (valueName) {
                    case VALUE_NAME_CHAR_NUM:
                        mCharNum = value;
                        mTvCharNum.setText(mCharNum);
                        break;
                    case VALUE_NAME_COPY_NUM:
                        mCopyNum = value;
                        mTvCopyNum.setText(mCopyNum);
                        break;
                }
            }
        });
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the visible section and at once saves only PRINT_FLAG with type 0, so no
                // test print follows. The code passed is "PRINT_FLAG", not ALL, so a failure
                // reported with it lands in fail()'s else branch.
                if (isChecked) {
                    mPrintFlag = FLAG_OPEN;
                    showPrintSettingView();
                } else {
                    mPrintFlag = FLAG_CLOSE;
                    hidePrintSettingView();
                }

                List<KdsConfig> kdsConfigs = new ArrayList<>();
                kdsConfigs.add(createConfig("PRINT_FLAG", mPrintFlag));
                presenter.saveConfigs(kdsConfigs, 0, "PRINT_FLAG");
            }
        });

        mPrintRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only updates the field and the IP row; the connection type is stored on the next
                // save or test print.
                if (checkedId == R.id.rbtn_ip) {
                    mPrintConnectType = "1";
                    showIpView();
                } else if (checkedId == R.id.rbtn_usb) {
                    mPrintConnectType = "2";
                    hideIpView();
                }
            }
        });
        setItemClickListener();
    }

    private void setItemClickListener() {
        mViewCharNum.setOnClickListener(this);
        mViewCopyNum.setOnClickListener(this);
        mBtnPrintTest.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, fields and views are reloaded from the
        // stored config, which drops any unsaved edits.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Connect-type values other than "1" and "2" leave the IP row's visibility unchanged.
     */
    private void showPrintSettingView() {
        mViewPrintConnectType.setVisibility(View.VISIBLE);
        mViewCharNum.setVisibility(View.VISIBLE);
        mViewCopyNum.setVisibility(View.VISIBLE);
        mBtnPrintTest.setVisibility(View.VISIBLE);
        btnPrintSave.setVisibility(View.VISIBLE);
        if (mPrintConnectType.equals("1")) {
            showIpView();
        } else if (mPrintConnectType.equals("2")) {
            hideIpView();
        }
    }

    /**
     * Also hides the IP row, so no printer option stays visible while printing is off.
     */
    private void hidePrintSettingView() {
        mViewPrintConnectType.setVisibility(View.GONE);
        mViewCharNum.setVisibility(View.GONE);
        mViewCopyNum.setVisibility(View.GONE);
        mBtnPrintTest.setVisibility(View.GONE);
        btnPrintSave.setVisibility(View.GONE);
        hideIpView();
    }

    private void showIpView() {
        mViewPrintIp.setVisibility(View.VISIBLE);
    }

    private void hideIpView() {
        mViewPrintIp.setVisibility(View.GONE);
    }

    /**
     * Opens the shared dialog with the allowed characters-per-line values, with mCharNum
     * preselected.
     */
    private void selectCharNum() {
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

        mSettingDialogInCenter.setTitle(getString(R.string.print_char_num));
        mSettingDialogInCenter.setData(mCharNumList, VALUE_NAME_CHAR_NUM, mCharNum);
        mSettingDialogInCenter.show();
    }

    /**
     * Same as selectCharNum, but for copies from 1 to 5.
     */
    private void selectCopyNum() {
        if (mCopyNumList == null) {
            mCopyNumList = new ArrayList<>();
            mCopyNumList.add("1");
            mCopyNumList.add("2");
            mCopyNumList.add("3");
            mCopyNumList.add("4");
            mCopyNumList.add("5");
        }

        mSettingDialogInCenter.setTitle(getString(R.string.copy_num));
        mSettingDialogInCenter.setData(mCopyNumList, VALUE_NAME_COPY_NUM, mCopyNum);
        mSettingDialogInCenter.show();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.view_char_num) {
            selectCharNum();

        } else if (i == R.id.view_copy_num) {
            selectCopyNum();

        } else if (i == R.id.btn_print_test) {
            // A test print first saves the current form with type 1; saveSuc prints only after
            // that save succeeds, so the test runs only once the form is stored.
            saveConfigs(1);

        }
    }

    private void printTest() {
        PrintUtils.printTest();
    }

    /**
     * Builds one config entry stamped with currentMode and the account's entity and user ids; if
     * getAccountInfo returned null, this would throw.
     */
    private KdsConfig createConfig(String code, String val) {
        KdsConfig kdsConfig = new KdsConfig();
        kdsConfig.setType(currentMode);
        AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
        kdsConfig.setEntityId(accountInfo.getEntityId());
        kdsConfig.setUserId(accountInfo.getUserId());
        kdsConfig.setCode(code);
        kdsConfig.setVal(val);
        return kdsConfig;
    }

    /**
     * Called after a successful save: it pushes the entries into the local config service, reloads
     * all fields from it, and runs the test print when type is 1.
     */
    @Override
    public void saveSuc(List<KdsConfig> kdsConfigs, int type) {
        ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
        initData();

        if (type == 1) {
            printTest();
        }
    }

    /**
     * Rolls views back to the stored config after a failed save. For ALL it restores characters
     * (default "32"), copies (default "1"), connection type and IP; for any other code it restores
     * only the print switch and the visible section.
     */
    @Override
    public void fail(String code) {
        if (code.equals(ALL)) {//全部失败的回退
            mCharNum = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_CHARS_PER_LINE", "32");
            mTvCharNum.setText(mCharNum);
            mCopyNum = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_COPIES", "1");
            mTvCopyNum.setText(mCopyNum);
            mPrintConnectType = (String) ServiceManager.service(IConfigService.class).getConfig("PRINTER_CONNECT", "1");
            if (mPrintConnectType.equals("1")) {
                mIpRadioBtn.setChecked(true);
            } else {
                mUsbRadioBtn.setChecked(true);
            }
            mIp = (String) ServiceManager.service(IConfigService.class).getConfig("PRINTER_IP", "");
            mIpInputView.setText(mIp);
        } else {//划配单失败的回退
            mPrintFlag = (String) ServiceManager.service(IConfigService.class).getConfig("PRINT_FLAG", "0");
            if (mPrintFlag.equals(FLAG_CLOSE)) { //关闭
                hidePrintSettingView();
                mSwitchButton.setChecked(false);
            } else {
                showPrintSettingView();
                mSwitchButton.setChecked(true);
            }
        }
    }


    @OnClick(R2.id.btn_print_save)
    public void onViewClicked() {
        saveConfigs(0);
    }

    /**
     * type is 0 from the save button and 1 from test print, and comes back in saveSuc. Example:
     * USB mode sends three entries (PRINTER_CONNECT, PRINT_CHARS_PER_LINE, PRINT_COPIES), while IP
     * mode sends four, with PRINTER_IP second.
     */
    private void saveConfigs(int type) {
        List<KdsConfig> kdsConfigs = new ArrayList<>();
        kdsConfigs.add(createConfig("PRINTER_CONNECT", mPrintConnectType));
        // The IP is read from the text box rather than mIp, so the typed text is what gets saved;
        // an empty box shows an error and nothing is sent.
        if (mPrintConnectType.equals("1")) {
            //网络打印
            String ip = mIpInputView.getText().toString();
            if (EmptyUtils.isEmpty(ip)) {
                Toasty.error(getContext(), "IP不能为空", Toast.LENGTH_SHORT, true).show();
                return;
            }
            kdsConfigs.add(createConfig("PRINTER_IP", ip));
        }
        kdsConfigs.add(createConfig("PRINT_CHARS_PER_LINE", mCharNum));
        kdsConfigs.add(createConfig("PRINT_COPIES", mCopyNum));
        presenter.saveConfigs(kdsConfigs, type, ALL);
    }
}
