/*
 * Lets the user preview and choose a pickup board layout made of a mode (1 or 2), a number value
 * (1 or 2) and a code color (1 yellow, 2 green, anything else orange). Each choice updates the
 * highlight of its button group and calls requestUI, which resizes the preview container and
 * reconfigures the two preview grids. Both grids are fed the same static sample list. Layout
 * choices stay in fields until Save writes them to the config service cache and closes the screen.
 * The link-mark switch and the call-count picker instead go to the server at once through
 * saveConfigs, and on start getConfigs fetches the server list and refreshes those two controls.
 */
package com.elnolin.kds.module.takegoods.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.takegoods.setting.adapter.LeftAdapter;
import com.elnolin.kds.module.takegoods.setting.adapter.UISettingAdapter;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UISettingActivity extends KdsBaseMvpActivity {

    /**
     * mode, num and color_2 are compared against these values.
     */
    private final static int ONE = 1;
    private final static int TWO = 2;
    private final static int THREE = 3;


    private TextView tvGreen;
    private TextView tvYellow;
    private TextView tvOrange;
    private TextView tvOne;
    private TextView tvTwo;
    private LinearLayout tvBack;
    private TextView tvSave;
    private RecyclerView rvLeft;
    private RecyclerView recyclerView;

    private FrameLayout flLeft;
    private FrameLayout flRight;
    private LinearLayout ivPick;
    private ImageView ivLeft;
    private LinearLayout llLeft;
    private GridLayoutManager manager;
    private SwitchButton switchBtn;
    private TextView tvCallCount;

    /**
     * mode, num and color_2 hold the on-screen choices; defaultView loads them from the config
     * service and only saveData writes them back.
     */
    private int mode;
    private int num;
    private int color_2;
    private LeftAdapter leftAdapter;

    private UISettingAdapter adapter;
    /**
     * Sample codes for both previews: 23 entries of "B234" followed by 10 of "A133", 33 in all.
     * Both adapters receive this same list instance.
     */
    static final List<String> data = new ArrayList<>();

    static {
        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");

        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");

        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");

        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("B234");

        data.add("B234");
        data.add("B234");
        data.add("B234");
        data.add("A133");

        data.add("A133");
        data.add("A133");
        data.add("A133");
        data.add("A133");
        data.add("A133");

        data.add("A133");
        data.add("A133");
        data.add("A133");
        data.add("A133");
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.take_activity_ui_setting_view;
    }

    @Override
    public void initViews() {
        tvSave = findViewById(R.id.tv_confirm_save);
        tvBack = findViewById(R.id.ll_back_container);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvYellow = findViewById(R.id.tv_yellow);
        tvGreen = findViewById(R.id.tv_green);
        tvOrange = findViewById(R.id.tv_orange);
        rvLeft = findViewById(R.id.rv_left_container);
        recyclerView = findViewById(R.id.rv_info);
        flLeft = findViewById(R.id.fl_left_container);
        flRight = findViewById(R.id.fl_right_container);
        ivPick = findViewById(R.id.iv_pick);
        ivLeft = findViewById(R.id.iv_left);
        llLeft = findViewById(R.id.ll_left_container);

        // initRecycler creates manager, adapter and leftAdapter, which setCount and requestUI use.
        initRecycler();
        switchBtn = findViewById(R.id.switchBtn);
        // The switch starts from the locally cached config value; getConfigs below replaces it
        // when the server list arrives.
        switchBtn.setChecked(KdsServiceManager.getConfigService().isPickupLinkMarkPlan(), false);
        tvCallCount = findViewById(R.id.tv_call_count);
        getConfigs();
    }

    private void initRecycler() {

        // In horizontal orientation spanCount is the number of rows, so this preview lays items
        // out five per column. Scrolling is disabled so the preview stays fixed.
        GridLayoutManager rvLeftManager = new GridLayoutManager(this, 5, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {//如果要禁止横向滚动，则返回false
                return false;
            }
        };
        rvLeft.setLayoutManager(rvLeftManager);
        leftAdapter = new LeftAdapter(this, data);
        rvLeft.setAdapter(leftAdapter);

        // 20 row spans; setCount gives every item the same span size, so a column holds 20 / 4 = 5
        // items in mode 1 and 20 / 5 = 4 items otherwise.
        manager = new GridLayoutManager(this, 20, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {//如果要禁止横向滚动，则返回false
                return false;
            }
        };
        adapter = new UISettingAdapter(this, data);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every layout handler follows the same order: set the field, refresh its button
                // group, then redraw the preview. Nothing is persisted until Save.
                num = 1;
                setNum();
                requestUI();
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                setNum();
                requestUI();
            }
        });

        tvYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_2 = 1;
                setCodeColor();
                requestUI();
            }
        });

        tvGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_2 = 2;
                setCodeColor();
                requestUI();
            }
        });

        tvOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_2 = 3;
                setCodeColor();
                requestUI();
            }
        });

        // The two frames choose mode 1 or 2, which switches between the single image and the left
        // list layouts in requestUI.
        flLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 1;
                setMode();
                requestUI();
            }
        });

        flRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 2;
                setMode();
                requestUI();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        // Unlike the layout choices, toggling the switch saves to the server straight away.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                saveConfig(checked);
            }
        });

        // Opens the call-count picker; a selection is saved to the server at once.
        findViewById(R.id.rl_call_count).setOnClickListener(view -> {
            chooseCount();
        });
    }

    private void chooseCount() {
        DataPickerDialog dialog = new DataPickerDialog(this);
        dialog.setTitle("呼叫语音循环次数");
        List<String> list = new ArrayList<>();
        // Options are the strings "1" through "5".
        for (int i = 1; i <= 5; i++) {
            list.add(i + "");
        }
        dialog.setData(list, "", tvCallCount.getText().toString());

        dialog.setIOnItemSelect(new DataPickerDialog.IOnItemSelect() {
            @Override
            public void onItemSelected(String code, String content, int index) {
                // The label changes before the request is sent, so it shows the chosen count
                // whatever the server answers.
                tvCallCount.setText(content);
                saveConfig(content);
            }
        });

        dialog.show();
    }

    /**
     * Wraps the switch state in a one-entry config list under code PICKUP_LINK_MARK_PLAN, with
     * value "1" when checked and "0" otherwise. getAccountInfo() is dereferenced, so a null
     * account info would throw here.
     */
    private void saveConfig(boolean isChecked) {
        List<ConfigEntity> list = new ArrayList<>();
        ConfigEntity entity = new ConfigEntity();
        entity.setType(ConfigConstant.WORK_TYPE_TAKE);
        entity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        entity.setUserId("0");
        entity.setCode("PICKUP_LINK_MARK_PLAN");
        entity.setVal(isChecked ? "1" : "0");
        list.add(entity);
        saveConfigs(list);
    }

    /**
     * Same shape as the boolean overload, but under code KDS_PICKUP_UP_CALL_COUNT with the picked
     * text as the value.
     */
    private void saveConfig(String count) {
        List<ConfigEntity> list = new ArrayList<>();
        ConfigEntity entity = new ConfigEntity();
        entity.setType(ConfigConstant.WORK_TYPE_TAKE);
        entity.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
        entity.setUserId("0");
        entity.setCode("KDS_PICKUP_UP_CALL_COUNT");
        entity.setVal(count);
        list.add(entity);
        saveConfigs(list);
    }


    /**
     * Layout choices are stored only locally: three integers under fixed keys, then save status 1,
     * then the screen closes. No server request is made.
     */
    private void saveData() {
        Map<String, Integer> map = new HashMap<>();
        map.put("PICK_SETTING_MODE", mode);
        map.put("PICK_SETTING_NUM", num);
        map.put("PICK_SETTING_COLOR", color_2);
        KdsServiceManager.getConfigService().saveCache(map);
        KdsServiceManager.getConfigService().setSaveStatus(1);
        finish();
    }

    /**
     * Any mode other than 1, including 0, highlights the right frame.
     */
    private void setMode() {
        if (mode == ONE) {
            setSelect(flLeft, true);
            setSelect(flRight, false);
        } else {
            setSelect(flLeft, false);
            setSelect(flRight, true);
        }
    }

    /**
     * Any value other than 1 or 2 falls to the orange case, which matches the orange default color
     * in requestUI.
     */
    private void setCodeColor() {
        switch (color_2) {
            case ONE:
                setSelect(tvYellow, true);
                setSelect(tvGreen, false);
                setSelect(tvOrange, false);
                break;
            case TWO:
                setSelect(tvYellow, false);
                setSelect(tvGreen, true);
                setSelect(tvOrange, false);
                break;
            case THREE:
            default:
                setSelect(tvYellow, false);
                setSelect(tvGreen, false);
                setSelect(tvOrange, true);
                break;
        }
    }

    /**
     * Any num other than 1 highlights tvTwo.
     */
    private void setNum() {
        if (num == ONE) {
            setSelect(tvOne, true);
            setSelect(tvTwo, false);
        } else {
            setSelect(tvOne, false);
            setSelect(tvTwo, true);
        }
    }

    /**
     * Every view gets its selected state, but only TextViews also change text color (blue when
     * selected, white otherwise). The two FrameLayouts change only their selected state.
     */
    private void setSelect(View v, boolean select) {
        v.setSelected(select);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(select ? getResources().getColor(R.color.pick_select_blue) : getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initData() {
        defaultView();
    }

    /**
     * Loads the stored choices, applies all three highlights, and draws the preview once so the
     * screen opens in its saved state.
     */
    private void defaultView() {
        mode = KdsServiceManager.getConfigService().getPickMode();
        num = KdsServiceManager.getConfigService().getPickNum();
        color_2 = KdsServiceManager.getConfigService().getPickColor();
        setMode();
        setNum();
        setCodeColor();
        requestUI();
    }

    /**
     * Replaces the span lookup with one that returns the same size for every position, then
     * refreshes the grid so the new column height applies.
     */
    private void setCount(int count) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return count;
            }
        });
        adapter.notifyDataSetChanged();
    }


    /**
     * Sizes are fixed pixel values. In mode 1 the container is 270 wide and items are either 270
     * wide at size 36 (num 1) or 125 wide at size 24, with span 4. Otherwise the left list is
     * shown, item size is 36 and span is 5. left stays 0 in mode 1.
     */
    private void requestUI() {
        int left = 0;
        int count;

        if (mode == 1) {
            //写死
            ivLeft.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPick.getLayoutParams();
            params.width = 270;

            ivPick.setLayoutParams(params);
            if (num == ONE) {
                adapter.setWidth(270);
                adapter.setSize(36);
            } else {
                adapter.setWidth(125);
                adapter.setSize(24);
            }
            count = 4;

        } else {
            //写死
            ivLeft.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPick.getLayoutParams();

            if (num == ONE) {
                params.width = 270;
                adapter.setWidth(270);
                left = 240;
            } else {
                // 270 * 1.5 = 405.0, so the floor gives 405. Items get 405 / 2 = 202 because of
                // integer division.
                double d = 270 * 1.5;
                params.width = (int) Math.floor(d);

                adapter.setWidth(params.width / 2);
                left = 200;
            }
            adapter.setSize(36);
            ivPick.setLayoutParams(params);
            count = 5;
        }

        setCount(count);

        // The color starts as orange and is replaced only for color_2 values 1 and 2.
        int data = getResources().getColor(R.color.out_time_orange);
        if (color_2 == ONE) {
            data = getResources().getColor(R.color.out_time_yellow);
        } else if (color_2 == TWO) {
            data = getResources().getColor(R.color.common_front_green);
        }

        adapter.setColor(data);
        adapter.notifyDataSetChanged();

        // getVisibility reads rvLeft's own flag, not that of llLeft set above. The left adapter
        // gets the color and the left width (240, 200, or 0 in mode 1) only when that flag is
        // VISIBLE.
        if (rvLeft.getVisibility() == View.VISIBLE) {
            leftAdapter.setColor(data);
            leftAdapter.setWidth(left);
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存
     */
    public void saveConfigs(final List<ConfigEntity> configEntities) {
        // Both saveConfig overloads lead here. A loading indicator is shown, and the callback's
        // onComplete hides it again.
        showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // The local config service takes the entries only after the server accepts them.
                KdsServiceManager.getConfigService().upConfigs(configEntities);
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

        // The list is serialized to JSON with Gson and sent with "0" and the account's entity id,
        // the same values each entity already carries.
        ApiDI.getInstance().getApiComponent().takeGoodsApi().saveShopConfigList(GsonUtils.gson().toJson(configEntities), "0", KdsServiceManager.getAccountService().getAccountInfo().getEntityId()).compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(subscriber);
    }

    /**
     * 查询
     */
    public void getConfigs() {
        // The request is keyed by the config service's current mode type.
        showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ConfigEntity>> data) {
                // The server list is merged into the config service first, so the switch and the
                // count label below read the fresh values.
                KdsServiceManager.getConfigService().upConfigs(data.getData());
                switchBtn.setChecked(KdsServiceManager.getConfigService().isPickupLinkMarkPlan(), false);
                // The call count is an int turned into text for the label; chooseCount later
                // passes this text as the picker's current value.
                tvCallCount.setText(KdsServiceManager.getConfigService().getPickupCallCount() + "");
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

        ApiDI.getInstance().getApiComponent().takeGoodsApi().getShopConfigList(KdsServiceManager.getConfigService().getModeType()).compose(ApiTransfomer.<List<ConfigEntity>>norTransformer()).subscribe(subscriber);
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initVariables() {
    }

}
