/*
 * Collects a swipe quantity from an on-screen number pad and marks that many units of one dish as
 * swiped across a list of dish entries. setData fills the dialog from a BatchVo after it has been
 * created, with the quantity prefilled to the total. Digit buttons go through input, which first
 * replaces the quantity, then appends to it and clamps it to the total. Save runs on a background
 * executor, where batchSwipe marks entries in list order and may notify the callback for each one;
 * it then posts InstanceRefreshEvent and dismisses. isSaving blocks repeated saves until the next
 * show.
 */
package com.elnolin.kds.module.swipedish.order.wait.view;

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

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.swipedish.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class BatchSwipeDialog extends Dialog implements View.OnClickListener {
    private TextView tvMenu;
    private TextView tvNum;
    private TextView tvOrderCode;
    private List<GoodsDishDO> data;

    private TextView tvTotalNum;//dialog里面的总个数显示

    /**
     * False until the first number-pad press after setData; while false, a key replaces the
     * prefilled total instead of appending to it.
     */
    private boolean hasClicked = false;

    /**
     * Set on the UI thread when a save starts and read or reset on the executor thread, hence
     * volatile; it is cleared by an empty-input save and by show(), so a successful save leaves it
     * set until the dialog is shown again.
     */
    private volatile boolean isSaving = false;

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
    private Button btn_0;
    private Button btn_point;
    private Button btn_clear;
    private View view;
    /**
     * Optional; when null, or when the config service reports no calling order system, no per-dish
     * notification is sent.
     */
    private OnCallbackListener onCallbackListener;
    private LinearLayout llFirst;
    private LinearLayout llSecond;
    private LinearLayout llNum;


    public BatchSwipeDialog(Context context, OnCallbackListener onCallbackListener) {
        super(context, R.style.swipe_scan_dialog);
        this.onCallbackListener = onCallbackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_bacth_swipe_dialog);
        // initView must run before setData, since setData writes into the views looked up there.
        initView();
    }

    private void initView() {
        this.tvMenu = (TextView) findViewById(R.id.tv_menu_name);
        this.tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        this.tvNum = (TextView) findViewById(R.id.tv_edit_num);
        this.tvOrderCode = (TextView) findViewById(R.id.tv_order_code);
        this.btnSave = (Button) findViewById(R.id.btn_save);
        this.btnCancel = (Button) findViewById(R.id.btn_cancel);
        this.btn_1 = (Button) findViewById(R.id.btn_1);
        this.btn_2 = (Button) findViewById(R.id.btn_2);
        this.btn_3 = (Button) findViewById(R.id.btn_3);
        this.btn_4 = (Button) findViewById(R.id.btn_4);
        this.btn_5 = (Button) findViewById(R.id.btn_5);
        this.btn_6 = (Button) findViewById(R.id.btn_6);
        this.btn_7 = (Button) findViewById(R.id.btn_7);
        this.btn_8 = (Button) findViewById(R.id.btn_8);
        this.btn_9 = (Button) findViewById(R.id.btn_9);
        this.btn_0 = (Button) findViewById(R.id.btn_0);
        this.btn_point = (Button) findViewById(R.id.btn_point);
        this.btn_clear = (Button) findViewById(R.id.btn_clear);
        initEvent();
    }

    /**
     * Save and cancel come back to this dialog's onClick; every pad key, including point and
     * clear, goes through NumBtnClickListener to input.
     */
    private void initEvent() {
        this.btnSave.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        this.btn_1.setOnClickListener(new NumBtnClickListener());
        this.btn_2.setOnClickListener(new NumBtnClickListener());
        this.btn_3.setOnClickListener(new NumBtnClickListener());
        this.btn_4.setOnClickListener(new NumBtnClickListener());
        this.btn_5.setOnClickListener(new NumBtnClickListener());
        this.btn_6.setOnClickListener(new NumBtnClickListener());
        this.btn_7.setOnClickListener(new NumBtnClickListener());
        this.btn_8.setOnClickListener(new NumBtnClickListener());
        this.btn_9.setOnClickListener(new NumBtnClickListener());
        this.btn_0.setOnClickListener(new NumBtnClickListener());
        this.btn_point.setOnClickListener(new NumBtnClickListener());
        this.btn_clear.setOnClickListener(new NumBtnClickListener());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            // Taps that arrive while a save is still running are ignored.
            if (isSaving) {
                return;
            }
            isSaving = true;
            MPThreadManager.handleExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // If either field is empty, the save stops with an error toast and isSaving is
                    // released so the user can try again.
                    if (EmptyUtils.isEmpty(tvNum.getText().toString())
                            || EmptyUtils.isEmpty(tvTotalNum.getText().toString())) {
                        ToastUtils.showShortSafeError("\u8bf7\u8f93\u5165\u5212\u83dc\u6570\u91cf");
                        isSaving = false;
                    } else {
                        // The refresh event is posted and the dialog dismissed only after every
                        // doSwiped call in batchSwipe has returned.
                        batchSwipe();
                        EventBus.getDefault().post(new InstanceRefreshEvent());
                        BatchSwipeDialog.this.dismiss();
                    }

                }
            });
        } else if (id == R.id.btn_cancel) {
            this.dismiss();
        }
    }

    /**
     * Marks dishes as swiped for the typed quantity. When the quantity reaches the displayed
     * total, every entry is swiped in full; otherwise entries are used up in list order, each
     * taking its remaining count (display number minus marked number). Example: remaining counts 2
     * and 3, total 5, input 3: the first is swiped fully leaving 1, the second gets a partial
     * swipe of ceil(1)=1, and the result -2 ends the loop. A fractional remainder rounds up, so
     * input 2.5 on the same list swipes 1 unit of the second entry.
     */
    private void batchSwipe() {
        double editNum = Double.valueOf(tvNum.getText().toString());
        // Iterates a copy, so changes to the data list during the pass do not affect it.
        List<GoodsDishDO> batchList = new ArrayList<>(data);

        // The total compared against is the text set from vo.totalCount, not a sum over the
        // entries.
        if (editNum >= Double.valueOf(tvTotalNum.getText().toString())) {
            //划菜数量等于或者大于当前菜品的总发送数量
            for (GoodsDishDO goodsDishDO : batchList) {
                KdsServiceManager.getSwipeDishService().doSwiped(goodsDishDO);
                if (onCallbackListener != null
                        && KdsServiceManager.getConfigService().isCallOrderSystem()) {
                    onCallbackListener.sendCallingNotifyMsg(goodsDishDO);
                }
            }
        } else {
            int countBatch = 0;
            while (editNum > 0) {
                GoodsDishDO goodsDishDO = batchList.get(countBatch);
                double diff = goodsDishDO.getDisplayNum() - goodsDishDO.getData().getMarkedNum();//该菜品剩余未划数量
                if (editNum >= diff) {
                    KdsServiceManager.getSwipeDishService().doSwiped(goodsDishDO);
                } else {
                    KdsServiceManager.getSwipeDishService().doSwiped(goodsDishDO, (int) Math.ceil(editNum));
                }

                if (onCallbackListener != null
                        && KdsServiceManager.getConfigService().isCallOrderSystem()) {
                    onCallbackListener.sendCallingNotifyMsg(goodsDishDO);
                }

                // The full remaining count is subtracted even after a partial swipe, which drives
                // editNum to zero or below and ends the loop.
                editNum -= diff;
                countBatch++;
            }
        }
    }

    /**
     * Reads the button's tag, set in the layout, as the key value passed to input.
     */
    private class NumBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Button button = (Button) v;
            String tag = (String) button.getTag();
            input(tag);
        }
    }

    /**
     * Edits the quantity text: clear empties it, delete drops the last character, and any other
     * tag is a digit or a point. The first key after setData replaces the prefilled total, and a
     * leading point shows as 0.; later keys append, and a value above the total is clamped to the
     * total, so with total 4, typing 1 then 5 shows 4. A string that fails to parse, such as one
     * with two points, leaves the text unchanged and shows the exception message.
     */
    private void input(String tag) {
        String cur = tvNum.getText().toString();
        if ("clear".equals(tag)) {
            tvNum.setText("");
        } else if ("delete".equals(tag)) {
            if (EmptyUtils.isNotEmpty(cur)) {
                tvNum.setText(cur.substring(0, cur.length() - 1));
            }

        } else {
            if (!hasClicked) {
                hasClicked = true;
                tvNum.setText(".".equals(tag) ? "0." : tag);//第一次就输入0就显示0
            } else {
                try {
                    if (Double.valueOf(cur + tag) > Double.valueOf(tvTotalNum.getText().toString())) {
                        tvNum.setText(tvTotalNum.getText().toString());
                    } else {
                        tvNum.setText(cur + tag);
                    }
                } catch (Exception e) {
                    ToastUtils.showShortSafeError(e.getMessage());
                }

            }
        }
    }

    /**
     * Fills the dialog for one batch and must be called after onCreate; vo.data must not be empty,
     * because the first entry's name is shown as the dish name. The quantity starts at the total,
     * and hasClicked is reset so the next key press replaces it.
     */
    public void setData(BatchVo vo) {
        this.data = vo.data;
        this.tvTotalNum.setText(String.valueOf(vo.totalCount));
        this.tvMenu.setText(data.get(0).getName());
        this.tvNum.setText(String.valueOf(vo.totalCount));
        // A blank order code clears the label rather than showing empty parentheses.
        if (StringUtils.isNotBlank(vo.orderCode)) {
            this.tvOrderCode.setText("(" + vo.orderCode + ")");
        } else {
            this.tvOrderCode.setText(null);
        }

        this.hasClicked = false;
    }

    @Override
    public void show() {
        // Resetting here allows a save again each time the dialog is reopened.
        isSaving = false;
        // The window is shown unfocusable and made focusable only after the navigation bar is
        // hidden, which keeps the dialog from changing the system bars as it appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hideNavigationBar(getWindow());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Hides the navigation bar now and registers a listener that reapplies a full-screen layout
     * with both bars hidden on every system UI visibility change; API 19 and later use sticky
     * immersive mode, while older versions fall back to low profile.
     */
    public void hideNavigationBar(final Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        if (android.os.Build.VERSION.SDK_INT >= 19) {
                            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        } else {
                            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        }
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
    }


    /**
     * Replaces the listener given to the constructor; passing null turns off the per-dish
     * notifications.
     */
    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    /**
     * Called once for each dish entry that batchSwipe passes to doSwiped, when the calling order
     * system is enabled.
     */
    public interface OnCallbackListener {
        /**
         * 划菜后的菜品通知
         * @param goodsDishDO
         */
        void sendCallingNotifyMsg(GoodsDishDO goodsDishDO);
    }

}
