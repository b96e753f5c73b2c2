/*
 * Shows a numeric keypad dialog where staff enter a remaining quantity for one dish or for a batch
 * of dishes, and sends it to the backend. The host picks the target with setMenu or
 * setCurrentMenuIdList, may prefill with setGoodsNum, and calls show. Both setters use views found
 * in onCreate, so the dialog must already be created. Key presses build the text in tvNum through
 * input. Save validates and rounds that text, then saveNum calls the single or batch API and
 * records the dish ids under the menuVos preference. On success it posts a RefreshCleanEvent,
 * dismisses and notifies the DialogCallBack.
 */
package com.elnolin.kds.module.setting.cleangoods;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanDialogContract;
import com.elnolin.kds.module.setting.cleangoods.event.RefreshCleanEvent;
import com.elnolin.kds.module.setting.di.component.DaggerCleanGoodsComponent;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CleanGoodsDialog extends Dialog implements View.OnClickListener, CleanDialogContract.View {
    private TextView tvMenu;
    private TextView tvNum;
    private Button btnSave;
    private Button btnCancel;
    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    private Button btn_4;
    private Button btn_5;
    private Button btn_6;
    private Button btn_7;
    private Button btn_8;
    private Button btn_9;
    private Button btn_clear;

    private Button btn_0;
    private Button btn_point;
    private View view;
    /**
     * False until the first keypad press after each show. While false, the pressed key replaces
     * the displayed text, such as a prefilled "2.5", instead of appending to it.
     */
    private boolean hasClicked = false;
    private LinearLayout llNum;
    private LinearLayout llFirst;
    private LinearLayout llSecond;
    private DialogCallBack mDialogCallBack;
    /**
     * Filled by the Dagger component in onCreate. It is package-private so the members injector
     * can assign it directly.
     */
    @Inject
    CleanGoodsApi cleanGoodsApi;

    /**
     * Target of a single clean; used only while batchClean is false.
     */
    private String currentMenuId;
    /**
     * Ids sent together as one JSON array string while batchClean is true.
     */
    private List<String> currentMenuIdList;
    /**
     * Host activity, cast from the constructor context; the loading indicators are delegated to
     * it.
     */
    private BaseMvpActivity activity;
    /**
     * 是否是批量估清  true 是
     */
    private boolean batchClean = false;

    public CleanGoodsDialog(Context context) {
        super(context, R.style.setting_dialog);

        // The cast throws ClassCastException unless the dialog is built with a BaseMvpActivity
        // context.
        this.activity = (BaseMvpActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dialog_clean_goods_view);

        // Injection must happen before any save, since saveNum calls cleanGoodsApi.
        DaggerCleanGoodsComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
        initView();
        initButton();
    }

    private void initButton() {
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Each digit, point and clear key gets its own listener, which reads the key value from
        // the button's tag.
        btn_1.setOnClickListener(new NumBtnClickListener());
        btn_2.setOnClickListener(new NumBtnClickListener());
        btn_3.setOnClickListener(new NumBtnClickListener());
        btn_4.setOnClickListener(new NumBtnClickListener());
        btn_5.setOnClickListener(new NumBtnClickListener());
        btn_6.setOnClickListener(new NumBtnClickListener());
        btn_7.setOnClickListener(new NumBtnClickListener());
        btn_8.setOnClickListener(new NumBtnClickListener());
        btn_9.setOnClickListener(new NumBtnClickListener());
        btn_0.setOnClickListener(new NumBtnClickListener());
        btn_point.setOnClickListener(new NumBtnClickListener());
        btn_clear.setOnClickListener(new NumBtnClickListener());
    }

    private void initView() {
        tvMenu = (TextView) this.findViewById(R.id.tv_menu_name_dialog);
        tvNum = (TextView) this.findViewById(R.id.tv_menu_num);

        btnSave = (Button) this.findViewById(R.id.btn_save);
        btnCancel = (Button) this.findViewById(R.id.btn_cancel);
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        btn_4 = findViewById(R.id.btn_4);
        btn_5 = findViewById(R.id.btn_5);
        btn_6 = findViewById(R.id.btn_6);
        btn_7 = findViewById(R.id.btn_7);
        btn_8 = findViewById(R.id.btn_8);
        btn_9 = findViewById(R.id.btn_9);
        btn_0 = findViewById(R.id.btn_0);
        btn_point = findViewById(R.id.btn_point);
        btn_clear = findViewById(R.id.btn_clear);
        llNum = findViewById(R.id.ll_menu_num_container);
        llFirst = findViewById(R.id.ll_first_key_container);
        llSecond = findViewById(R.id.ll_second_key_container);
        view = findViewById(R.id.view_num_line);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save path: empty text and a lone point are rejected, values above 1000 are refused, and
        // the rest is rounded to two decimals before saving.
        if (id == R.id.btn_save) {
            String num = tvNum.getText().toString();
            if (EmptyUtils.isNotEmpty(num)) {
                if (".".equals(num)) {
                    ToastUtils.showShortSafeError(R.string.setting_please_rightful_num);
                } else {
                    // input() drops a second point, so the text has at most one point; a trailing
                    // point such as "12." still parses to 12.0.
                    Double menuNum = Double.parseDouble(num);
                    // 1000 itself passes; 1000.001 is refused.
                    if (menuNum > 1000) {
                        ToastUtils.showShortSafeError(R.string.setting_num_mast);
                        return;
                    }
                    // Rounds half up to two decimals, e.g. 12.3456 gives floor(1234.56 + 0.5) /
                    // 100 = 1235 / 100 = 12.35.
                    double roundNum = Math.floor(menuNum * 100 + 0.5) / 100;
                    saveNum(roundNum);
                }
            } else {
                ToastUtils.showShortSafeError(R.string.setting_input_num);
            }
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void save(Integer result) {
        if (EmptyUtils.isNotEmpty(result)&&result == 1) {
            EventBus.getDefault().post(new RefreshCleanEvent(false));
            dismiss();
        } else {
            ToastUtils.showShortSafeInfo(getContext().getString(R.string.setting_save_fail));
        }
    }

    @Override
    public void showLoading() {
        showLoading(getContext().getString(com.solvavex.frame.lib.base.R.string.hud_loading));
    }

    @Override
    public void show() {
        // The window is shown non-focusable while the navigation bar flags are applied, and is
        // made focusable only afterwards. hasClicked is reset so the first key replaces any
        // prefilled value.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hideNavigationBar(getWindow());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        hasClicked = false;
    }

    public void hideNavigationBar(final Window window) {
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // API 19 and later get sticky immersive mode; older versions fall back to low-profile
        // mode.
        final int uiOptions = Build.VERSION.SDK_INT >= 19
                ? uiOption | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : uiOption | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // At first only the navigation bar is hidden. The listener applies the full uiOptions set
        // each time the system UI visibility changes, for example when the bars are swiped back
        // in.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.showLoading();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.hideLoading();
            }
        }
    }

    private class NumBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String keyVlaue = (String) ((Button) v).getTag();
            input(keyVlaue);
        }
    }

    /**
     * Builds the quantity string. "clear" empties the text without resetting hasClicked, so the
     * next key appends to an empty string. Example after show with a prefilled "2.5": "3" replaces
     * it with "3", "." gives "3.", a second "." adds nothing, and "5" gives "3.5".
     */
    private void input(String keyVlaue) {
        if ("clear".equals(keyVlaue)) {
            tvNum.setText("");
            return;
        }

        if (!hasClicked) {
            hasClicked = true;
            tvNum.setText(keyVlaue);
        } else {
            String num = tvNum.getText().toString();
            // A displayed "0.0", the prefill for zero, is dropped so keys append to an empty
            // string rather than producing "0.05".
            if (num.equals("0.0")) {
                num = "";
            }

            // A second point is discarded, which keeps at most one point in the text.
            if (".".equals(keyVlaue) && num.contains(".")){
                keyVlaue = "";
            }

            tvNum.setText(num + keyVlaue);
        }
    }

    private void saveNum(double num) {
        showLoading();
        // One subscriber serves both the batch and the single request; onComplete hides the
        // loading started above.
        RalsalorSubscriber<ApiResponse<Integer>> cleanSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Integer>>() {

            @Override
            public void onSuccess(ApiResponse<Integer> model) {
                // Only a response code of 1 counts as saved. It then posts
                // RefreshCleanEvent(true), clears the input, dismisses the dialog and calls the
                // optional DialogCallBack.
                if (EmptyUtils.isNotEmpty(model) && model.getCode() == 1) {
                    EventBus.getDefault().post(new RefreshCleanEvent(true));
                    tvNum.setText("");
                    dismiss();
                    if (mDialogCallBack != null) {
                        mDialogCallBack.confirmCallback();
                    }
                } else {
                    ToastUtils.showShortSafeError(getContext().getText(R.string.setting_save_fail));
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });

        String entityId;
        String userId;
        // In offline mode the entity and user ids come from the master service's server record;
        // otherwise they come from the logged-in account.
        if (KdsServiceManager.getOfflineService().isOffline()) {//离线模式
            MasterService kdsMasterService = KdsServiceManager.getOfflineService().getKDSMasterService();
            entityId = kdsMasterService.getServer().getEntityId();
            userId = kdsMasterService.getServer().getUserId();
        } else {
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
            userId = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
        }

        // Batch mode needs a non-empty id list and the batch flag. Since the flags exclude each
        // other, at most one of the two request branches runs.
        if (EmptyUtils.isNotEmpty(currentMenuIdList) && batchClean) {
            //批量估清
            String list = GsonUtils.gson().toJson(currentMenuIdList);
            cleanGoodsApi.batchClean(entityId, list, num, userId).compose(ApiTransfomer.norTransformer()).subscribe(cleanSubscriber);

            // The preference is updated right after subscribing, without waiting for the result.
            // The ids are merged into the JSON set stored under menuVos; an empty preference makes
            // fromJson return null, so only the current list is stored.
            Set<String> menuIdSet = new HashSet<>();
            String menuSet = (String) SPUtils.get(Utils.getContext(), "menuVos", "");
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            menuIdSet.clear();
            Set<String> menu = GsonUtils.gson().fromJson(menuSet, type);
            if (menu != null) {
                menuIdSet.addAll(menu);
                menuIdSet.addAll(currentMenuIdList);
                SPUtils.put(Utils.getContext(), "menuVos", GsonUtils.gson().toJson(menuIdSet));
            } else {
                SPUtils.put(Utils.getContext(), "menuVos", GsonUtils.gson().toJson(currentMenuIdList));
            }
        }
        // Single mode needs a non-empty menu id and batchClean false.
        if (EmptyUtils.isNotEmpty(currentMenuId) && !batchClean) {
            //单一估清
            cleanGoodsApi.upGoodsBalance(entityId, currentMenuId, num, userId).compose(ApiTransfomer.norTransformer()).subscribe(cleanSubscriber);

            Set<String> menuIdSet = new HashSet<>();
            String menuSet = (String) SPUtils.get(Utils.getContext(), "menuVos", "");
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            menuIdSet.clear();
            Set<String> menu = GsonUtils.gson().fromJson(menuSet, type);
            // Merging through a set drops duplicates, so an id already in menuVos is stored once.
            menuIdSet.add(currentMenuId);
            if (menu != null) {
                menuIdSet.addAll(menu);
                SPUtils.put(Utils.getContext(), "menuVos", GsonUtils.gson().toJson(menuIdSet));
            } else {
                SPUtils.put(Utils.getContext(), "menuVos", GsonUtils.gson().toJson(menuIdSet));
            }
        }
    }

    /**
     * Switches to batch mode and shows the bulk title. tvMenu must already exist, so this must be
     * called after the dialog is created.
     */
    public void setCurrentMenuIdList(List<String> currentMenuIdList) {
        this.currentMenuIdList = currentMenuIdList;
        batchClean = true;
        tvMenu.setText(R.string.setting_bulk_selling);
    }

    /**
     * Switches back to single mode. A previously set id list is kept but ignored while batchClean
     * is false; tvMenu must already exist here too.
     */
    public void setMenu(String currentMenuId, String menuName) {
        tvMenu.setText(menuName);
        batchClean = false;
        this.currentMenuId = currentMenuId;
    }

    public void setGoodsNum(Double goodsNum) {
        // This formats to one decimal with a dot separator, so 2.5 shows as "2.5" and 0 as "0.0".
        tvNum.setText(String.format(Locale.US, "%.1f", goodsNum));
    }

    /**
     * This callback runs only after a successful save in saveNum, not after the contract's
     * save(Integer).
     */
    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    public interface DialogCallBack {
        void confirmCallback();
    }

}
