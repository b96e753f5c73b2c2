/*
 * Edits one kitchen-display plan: its name, a dine-in area and seat filter, a takeaway order-kind
 * filter, dish categories with their menus, a link-type setting and, for one work type, the ranks
 * of make users. setView must hand in the plan and work type before initData draws them through
 * finishSearchPort; click handlers and adapter callbacks then change that same kdsPlanVo in place.
 * Most changes end in getKindMenuStaus, whose presenter reply comes back through
 * finishKindMenuStatus to refresh the category list. The slPort container is the main page and
 * slArea, slKind and slRank are detail pages that back returns from. Save and delete go to the
 * presenter, which answers through finishSave, savePlanError or deleteSuc.
 */
package com.elnolin.kds.module.setting.editstall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.EditStallEvent;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.RankVo;
import com.elnolin.kds.lib.entity.login.ShopUserEntity;
import com.elnolin.kds.lib.widget.DataPickerDialog;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.editstall.SettingEditStallContract;
import com.elnolin.kds.module.setting.editstall.adapter.AreaSeatDetailAdapter;
import com.elnolin.kds.module.setting.editstall.adapter.KindMenuDetailAdapter;
import com.elnolin.kds.module.setting.editstall.adapter.PortAreaAdapter;
import com.elnolin.kds.module.setting.editstall.adapter.PortCategoryAdapter;
import com.elnolin.kds.module.setting.editstall.adapter.RankAdapter;
import com.elnolin.kds.module.setting.editstall.adapter.UserAdapter;
import com.elnolin.kds.module.setting.editstall.presenter.SettingEditStallPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：编辑岗位的view层
 */
public class SettingEditStallFragment extends BaseMvpFragment<SettingEditStallPresenter>
        implements SettingEditStallContract.View, PortAreaAdapter.onItemClickListener,
        AreaSeatDetailAdapter.SelectSeatListener, PortCategoryAdapter.onItemClickListener,
        KindMenuDetailAdapter.SelectGoodsListener, RankAdapter.onItemClickListener, UserAdapter.SelectUserListener {

    /**
     * ivTS and ivWM switch between the select and unselected drawables to show whether the dine-in
     * and takeaway filters are on.
     */
    private ImageView ivTS, ivWM, ivBack;
    /**
     * Checked means specific areas are chosen (isAllArea 0) and the area list shows; unchecked
     * means all areas (isAllArea 1) and the list is hidden.
     */
    private SwitchButton sbAll;
    private EditText etName;
    private Button btnAdd, btnDelete;

    //标题TextView
    private TextView tvTitle;

    //制单人TextView
    private TextView tvMakeUser;
    private RecyclerView areaList, seatList, listView, kindListView;
    private RankAdapter rankAdapter;
    private KindMenuDetailAdapter kindMenuDetailAdapter;
    private PortAreaAdapter areaAdapter;
    private AreaSeatDetailAdapter areaSeatDetailAdapter;
    private PortCategoryAdapter adapter;
    private LinearLayout llTS, llWM, llTSArea;
    private View slArea, slKind;
    private ScrollView slPort;
    /**
     * The plan being edited, changed in place by every handler; setView must set it before
     * initData, because finishSearchPort reads it without a null check.
     */
    private KdsPlanEntity kdsPlanVo;
    private LinearLayout llBtn;
    /**
     * Given to PortCategoryAdapter at construction. finishSearchPort points it at the plan's own
     * category list, finishKindMenuStatus refills it in place, and savePlan writes it back into
     * the plan.
     */
    private List<KdsKindMenuDo> kindMenuVoList = new ArrayList<>();
    /**
     * The two order-kind codes added to the plan's order kinds when takeaway is turned on;
     * isCheckWM treats takeaway as on only when both are present.
     */
    private List<Integer> wm = new ArrayList<>();


    /**
     * When set, back and finishSave call it; when null, back leaves by posting an EditStallEvent
     * instead.
     */
    private BackListener listener;
    /**
     * Work type from setView. It decides whether the make-user ranks and the link row show and
     * which link options are offered, and savePlan stores it as the plan type.
     */
    private int currentType;
    /**
     * Passed unchanged as the first argument of every EditStallEvent this fragment posts.
     */
    private int viewType;
    /**
     * Updated from received EditStallEvents; when it equals 1, select(KdsMenuVo) lets menus in
     * status 3 be chosen.
     */
    private int mode;

    private RecyclerView rvUser, rvUserList;
    private UserAdapter userAdapter;

    //当前选中的区域
    private KdsAreaSeatVo currentSeatVo;
    //当前选中的职位
    private RankVo currentRanVo;
    //当前选中的菜品分类
    private KdsKindMenuDo currentKindVo;
    /**
     * Row that opens the link-type picker; finishSearchPort shows it only for the MANUF and SWIPE
     * work types.
     */
    private RelativeLayout rlRelevance;
    private TextView tv_choose_relevance_type;

    /**
     * 制单人的分割线
     */
    private View makeLine;
    /**
     * Detail page that lists the users of the rank chosen in selectRank.
     */
    private View slRank;

    public SettingEditStallFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_edit_stall_fragment;
    }

    /**
     * Builds the adapters before initViews attaches them, and fills wm with the two takeaway
     * codes.
     */
    @Override
    public void initVariables() {
        wm.add(4);
        wm.add(5);
        areaAdapter = new PortAreaAdapter(getActivity(), R.layout.item_area_view, this);
        areaSeatDetailAdapter = new AreaSeatDetailAdapter(getActivity(), R.layout.item_kind_menu_view, this);
        // The category adapter receives kindMenuVoList itself, so it sees edits made to that list.
        adapter = new PortCategoryAdapter(getActivity(), R.layout.item_port_category_view, kindMenuVoList, this, this);
        kindMenuDetailAdapter = new KindMenuDetailAdapter(getActivity(), R.layout.item_kind_menu_view, this, this);
        rankAdapter = new RankAdapter(getActivity(), new ArrayList<RankVo>(), this);
        userAdapter = new UserAdapter(getActivity(), new ArrayList<>(), this);
    }

    @Override
    public void initViews() {
        // Binds every widget from the root view and gives each RecyclerView a vertical
        // LinearLayoutManager with its matching adapter.
        ivTS = (ImageView) getRootView().findViewById(R.id.iv_ts);
        ivWM = (ImageView) getRootView().findViewById(R.id.iv_wm);
        ivBack = (ImageView) getRootView().findViewById(R.id.iv_back);
        sbAll = (SwitchButton) getRootView().findViewById(R.id.switchBtn_area);
        etName = (EditText) getRootView().findViewById(R.id.et_port_name);
        btnAdd = (Button) getRootView().findViewById(R.id.btn_save);
        btnDelete = (Button) getRootView().findViewById(R.id.btn_delete);
        tvTitle = (TextView) getRootView().findViewById(R.id.tv_title);
        tvMakeUser = (TextView) getRootView().findViewById(R.id.tv_make_user);

        //区域列表
        areaList = (RecyclerView) getRootView().findViewById(R.id.lv_area_list_container);
        areaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaList.setAdapter(areaAdapter);

        //区域下桌号menu列表
        seatList = (RecyclerView) getRootView().findViewById(R.id.lv_seat_list_container);
        seatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        seatList.setAdapter(areaSeatDetailAdapter);

        //菜品分类Menu列表
        listView = (RecyclerView) getRootView().findViewById(R.id.lv_kindMenu_list_container);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);

        //菜品分类下Menu列表
        kindListView = (RecyclerView) getRootView().findViewById(R.id.lv_menu_list_container);
        kindListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        kindListView.setAdapter(kindMenuDetailAdapter);

        //制单人
        rvUser = (RecyclerView) getRootView().findViewById(R.id.rc_make_user_container);
        rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUser.setAdapter(rankAdapter);
        rvUserList = (RecyclerView) getRootView().findViewById(R.id.lv_user_list_container);
        rvUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUserList.setAdapter(userAdapter);
        makeLine = getRootView().findViewById(R.id.view_make_user_line);

        slArea = getRootView().findViewById(R.id.sl_area_container);
        slKind = getRootView().findViewById(R.id.sl_kind_container);
        slPort = (ScrollView) getRootView().findViewById(R.id.sl_port_container);
        slRank = getRootView().findViewById(R.id.sl_rank_container);
        llTS = (LinearLayout) getRootView().findViewById(R.id.ll_ts_container);
        llWM = (LinearLayout) getRootView().findViewById(R.id.ll_wm_container);
        llTSArea = (LinearLayout) getRootView().findViewById(R.id.ll_ts_area_container);
        rlRelevance = (RelativeLayout) getRootView().findViewById(R.id.rl_relevance);
        tv_choose_relevance_type = (TextView) getRootView().findViewById(R.id.tv_choose_relevance_type);
        llBtn = (LinearLayout) getRootView().findViewById(R.id.ll_btn_container);
    }

    /**
     * When the fragment is shown again, finishSearchPort redraws the current plan and brings the
     * main page back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (EmptyUtils.isNotEmpty(kdsPlanVo)) {
                finishSearchPort(kdsPlanVo);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard stops a second registration if the view is created again while this fragment
        // still exists; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and keeps the event's currentype as mode for the menu selection
     * rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMode(EditStallEvent event) {
        mode = event.currentype;
    }

    @Override
    public void initEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePlan();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog();
            }
        });

        // setTSStatus flips the dine-in section first, so the check below reads the new state.
        // When it is now shown, the area scope follows sbAll and categories are requested again.
        // When it is now hidden, every category's selection status is cleared to 0, dealAreaList
        // clears area and seat choices, and the list is only redrawn, with no presenter call.
        llTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTSStatus(llTSArea.getVisibility() != View.VISIBLE);
                if (llTSArea.getVisibility() == View.VISIBLE) {
                    if (sbAll.isChecked()) {
                        areaList.setVisibility(View.VISIBLE);
                        kdsPlanVo.setIsAllArea(0);
                        getKindMenuStaus();
                    } else {
                        kdsPlanVo.setIsAllArea(1);
                        areaList.setVisibility(View.GONE);
                        areaAdapter.reLoadData(kdsPlanVo.getAreaSeatList());
                        getKindMenuStaus();
                    }
                } else {
                    for (int i = 0; i < kindMenuVoList.size(); i++) {
                        kindMenuVoList.get(i).setSelectStatus(0);
                    }

                    dealAreaList();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // A non-empty order-kind list counts as takeaway on, so this click clears the whole list.
        // An empty or null list gets the wm codes added. Both paths request categories again.
        llWM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())) {
                    kdsPlanVo.getOrderKindList().clear();
                    ivWM.setBackgroundResource(R.drawable.ic_unselected);
                } else {
                    ivWM.setBackgroundResource(R.drawable.ic_select);
                    if (null == kdsPlanVo.getOrderKindList()) {
                        kdsPlanVo.setOrderKindList(new ArrayList<>());
                    }
                    kdsPlanVo.getOrderKindList().addAll(wm);
                }
                getKindMenuStaus();
            }
        });

        // Keeps isAllArea and the area list's visibility in step with the switch, then requests
        // categories again for the new area scope.
        sbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    areaList.setVisibility(View.VISIBLE);
                    areaAdapter.reLoadData(kdsPlanVo.getAreaSeatList());
                    kdsPlanVo.setIsAllArea(0);
                    getKindMenuStaus();
                } else {
                    kdsPlanVo.setIsAllArea(1);
                    areaList.setVisibility(View.GONE);
                    getKindMenuStaus();
                }
            }
        });

        rlRelevance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });
    }


    /**
     * Offers two link options for MANUF and three for SWIPE. Stored value 0 shows as no link, 1 as
     * match, and any other value as make. A picked label maps back to 0, 1 or 4. For example,
     * picking the make label stores 4, and the next opening shows make again because 4 is neither
     * 0 nor 1.
     */
    private void showChooseDialog() {
        DataPickerDialog dialog = new DataPickerDialog(getActivity());
        List<String> data = new ArrayList<>();

        if (currentType == ConfigConstant.WORK_TYPE_MANUF) {
            data.add(getString(R.string.setting_no_relevance));
            data.add(getString(R.string.setting_relevance_match));
        } else if (currentType == ConfigConstant.WORK_TYPE_SWIPE) {
            data.add(getString(R.string.setting_no_relevance));
            data.add(getString(R.string.setting_relevance_match));
            data.add(getString(R.string.setting_relevance_make));
        }
        String current;
        int precondition_kds_type = kdsPlanVo.getPreconditionKdsType();
        if (precondition_kds_type == 0) {
            current = getString(R.string.setting_no_relevance);
        } else if (precondition_kds_type == 1) {
            current = getString(R.string.setting_relevance_match);
        } else {
            current = getString(R.string.setting_relevance_make);
        }
        dialog.setTitle(getString(R.string.setting_plan_choose_relevance));
        // The "PreconditionKdsType" key comes back as type in the callback, which the handler
        // checks before applying the value.
        dialog.setData(data, "PreconditionKdsType", current);
        dialog.setIOnItemSelect((type, value, nameKey) -> {
            if ("PreconditionKdsType".equals(type)) {
                tv_choose_relevance_type.setText(value);
                if (getString(R.string.setting_no_relevance).equals(value)) {
                    kdsPlanVo.setPreconditionKdsType(0);
                } else if (getString(R.string.setting_relevance_match).equals(value)) {
                    kdsPlanVo.setPreconditionKdsType(1);
                } else {
                    kdsPlanVo.setPreconditionKdsType(4);
                }
            }
        });
        dialog.show();
    }

    /**
     * 删除点击
     */
    private void showDelDialog() {
        new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_confirm_del_plan),
                getString(R.string.cancel), new String[]{getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mPresenter.deletePlan(kdsPlanVo.getKdsPlanId());
                }
            }
        }).show();
    }

    /**
     * On the main page, back leaves the screen: it calls the listener if one is set, otherwise it
     * hides the keyboard and posts an EditStallEvent. On a detail page it refreshes the list that
     * page edited, then brings the main page back. From the area page it also requests categories
     * again, because seat choices change which categories apply.
     */
    private void back() {
        if (slPort.getVisibility() == View.VISIBLE) {
            if (null != listener) {
                listener.back();
            } else {
                closeSoftKeyBoard();
                EventBus.getDefault().post(new EditStallEvent(viewType, 2, mode, null));
            }
        } else {
            if (slArea.getVisibility() == View.VISIBLE) {
                areaAdapter.reLoadData(kdsPlanVo.getAreaSeatList());
                getKindMenuStaus();
            } else if (slKind.getVisibility() == View.VISIBLE) {
                adapter.notifyDataSetChanged();
            } else {
                rankAdapter.notifyDataSetChanged();
            }

            // The make-user block returns only for MANUF; every other type keeps it hidden.
            if (currentType == ConfigConstant.WORK_TYPE_MANUF) {
                tvMakeUser.setVisibility(View.VISIBLE);
                rvUser.setVisibility(View.VISIBLE);
                makeLine.setVisibility(View.VISIBLE);
            } else {
                tvMakeUser.setVisibility(View.GONE);
                rvUser.setVisibility(View.GONE);
                makeLine.setVisibility(View.GONE);
            }
            slPort.setVisibility(View.VISIBLE);
            slArea.setVisibility(View.GONE);
            slKind.setVisibility(View.GONE);
            slRank.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
            // A plan id of 0 marks a new plan, so the title reads add rather than edit.
            tvTitle.setText(getString(kdsPlanVo.getKdsPlanId() == 0L ? R.string.setting_add_stall : R.string.setting_edit_stall));
        }
    }

    /**
     * Checks happen in order: a non-empty name first, then at least one seat or order kind and one
     * menu choice. Each failure shows a toast and returns without saving.
     */
    private void savePlan() {
        closeSoftKeyBoard();
        String planName = etName.getText().toString();

        if (EmptyUtils.isEmpty(planName)) {
            ToastUtils.showShortSafeError(R.string.setting_plan_name_no_null);
            return;
        }
        // Must come before isEmptyMenuList, which reads the categories from the plan rather than
        // from kindMenuVoList.
        kdsPlanVo.setKindMenuList(kindMenuVoList);
        if (isEmptySeatList() || isEmptyMenuList()) {
            ToastUtils.showShortSafeError(R.string.setting_please_choose_goods);
            return;
        }
        // After the checks pass, clears area choices if dine-in is off, fills in name, entity id
        // from the account service and type, and makes sure the order-kind list is not null. The
        // presenter then gets a flag that is true for a new plan (id 0).
        dealAreaList();
        kdsPlanVo.setName(planName);
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        kdsPlanVo.setEntityId(accountEntity.getEntityId());
        kdsPlanVo.setType(currentType);

        if (null == kdsPlanVo.getOrderKindList()) {
            kdsPlanVo.setOrderKindList(new ArrayList<>());
        }

        kdsPlanVo.initShopUser();
        mPresenter.savePlanInfo(kdsPlanVo, kdsPlanVo.getKdsPlanId() == 0L);
    }

    /**
     * 处理区域数据，全部取消选中并置为零
     */
    private void dealAreaList() {
        if (llTSArea.getVisibility() == View.GONE) {
            kdsPlanVo.setIsAllArea(0);
            List<KdsAreaSeatVo> areaSeatList = kdsPlanVo.getAreaSeatList();
            for (KdsAreaSeatVo kdsAreaSeatVo : areaSeatList) {
                kdsAreaSeatVo.setChosenCount(0);
                if (kdsAreaSeatVo.getSelectStatus() == 2) {
                    kdsAreaSeatVo.setSelectStatus(0);
                }
                List<KdsSeatVo> seatList = kdsAreaSeatVo.getSeatList();
                for (KdsSeatVo kdsSeatVo : seatList) {
                    if (kdsSeatVo.getSelectStatus() == 2) {
                        kdsSeatVo.setSelectStatus(0);
                    }
                }
            }
        }
    }

    /**
     * Ensures the order-kind list exists before the presenter reads the plan; the result arrives
     * in finishKindMenuStatus.
     */
    private void getKindMenuStaus() {
        if (null == kdsPlanVo.getOrderKindList()) {
            kdsPlanVo.setOrderKindList(new ArrayList<>());
        }

        mPresenter.getKindMenuStatus(kdsPlanVo, currentType);
    }

    /**
     * Builds the setting component on ApiDI's shared API component and injects this fragment.
     */
    @Override
    public void initInject() {
        DaggerSettingComponent.builder().
                apiComponent(ApiDI.getInstance().getApiComponent()).
                build().inject(this);
    }

    @Override
    public void initData() {
        finishSearchPort(kdsPlanVo);
    }

    /**
     * Reads both planDTO and the kdsPlanVo field, so it assumes they are the same plan, as they
     * are in both of this class's calls. It sets the dine-in and takeaway icons from the plan,
     * brings back the main page, and for a new plan (id 0) hides delete and forces all areas.
     */
    @Override
    public void finishSearchPort(KdsPlanEntity planDTO) {

        setTSStatus(isCheckTS());
        if (isCheckWM()) {
            ivWM.setBackgroundResource(R.drawable.ic_select);
        } else {
            ivWM.setBackgroundResource(R.drawable.ic_unselected);
        }

        slPort.setVisibility(View.VISIBLE);
        slKind.setVisibility(View.GONE);
        etName.setText(planDTO.getName());

        llBtn.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(planDTO.getKdsPlanId() == 0L ? R.string.setting_add_stall : R.string.setting_edit_stall));

        if (planDTO.getKdsPlanId() == 0L) {
            planDTO.setIsAllArea(1);
        }

        btnDelete.setVisibility(planDTO.getKdsPlanId() == 0L ? View.GONE : View.VISIBLE);

        // isAllArea 1 leaves the switch unchecked and the area list hidden; any other value checks
        // it and loads the areas.
        if (planDTO.getIsAllArea() == 1) {
            sbAll.setChecked(false, false);
            areaList.setVisibility(View.GONE);
        } else {
            sbAll.setChecked(true, false);
            areaList.setVisibility(View.VISIBLE);

            areaAdapter.reLoadData(planDTO.getAreaSeatList());
        }

        // From here kindMenuVoList is the plan's own list, so later in-place changes also change
        // the plan.
        kindMenuVoList = planDTO.getKindMenuList();
        adapter.reLoadData(kindMenuVoList);

        // The make-user ranks show only for MANUF and only when the plan has ranks.
        if (currentType == ConfigConstant.WORK_TYPE_MANUF && EmptyUtils.isNotEmpty(planDTO.getRankVos())) {
            rvUser.setVisibility(View.VISIBLE);
            tvMakeUser.setVisibility(View.VISIBLE);
            makeLine.setVisibility(View.VISIBLE);
            rankAdapter.reLoadData(planDTO.getRankVos());
        } else {
            rvUser.setVisibility(View.GONE);
            tvMakeUser.setVisibility(View.GONE);
            makeLine.setVisibility(View.GONE);
        }

        if (currentType == ConfigConstant.WORK_TYPE_MANUF || currentType == ConfigConstant.WORK_TYPE_SWIPE) {
            rlRelevance.setVisibility(View.VISIBLE);
        } else {
            rlRelevance.setVisibility(View.GONE);
        }

        String current;
        int precondition_kds_type = kdsPlanVo.getPreconditionKdsType();
        if (precondition_kds_type == 0) {
            current = getString(R.string.setting_no_relevance);
        } else if (precondition_kds_type == 1) {
            current = getString(R.string.setting_relevance_match);
        } else {
            current = getString(R.string.setting_relevance_make);
        }
        tv_choose_relevance_type.setText(current);

        //新增状态，需要将所有条件选中，并请求菜品分类的数据回来
        if (planDTO.getKdsPlanId() == 0L) {
            llTSArea.setVisibility(View.VISIBLE);
            ivTS.setBackgroundResource(R.drawable.ic_select);
            areaList.setVisibility(View.GONE);
            kdsPlanVo.setIsAllArea(1);
            ivWM.setBackgroundResource(R.drawable.ic_select);
            kdsPlanVo.getOrderKindList().addAll(wm);
            getKindMenuStaus();
        }
    }

    /**
     * Posts to the UI thread and adds a sync hint to the presenter's message.
     */
    @Override
    public void savePlanError(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortSafeError(msg + getString(R.string.setting_please_sync_data_first));
            }
        });
    }

    /**
     * Shows or hides the dine-in area section and sets its icon to match.
     */
    private void setTSStatus(boolean visible) {
        if (visible) {
            ivTS.setBackgroundResource(R.drawable.ic_select);
            llTSArea.setVisibility(View.VISIBLE);
        } else {
            llTSArea.setVisibility(View.GONE);
            ivTS.setBackgroundResource(R.drawable.ic_unselected);
        }
    }

    /**
     * True when the plan covers all areas, or when any area's status is above 1. For example,
     * isAllArea 0 with one area in status 2 returns true, so the dine-in section opens.
     */
    private boolean isCheckTS() {
        if (EmptyUtils.isNotEmpty(kdsPlanVo)) {
            if (kdsPlanVo.getIsAllArea() == 1) {
                return true;
            } else {
                List<KdsAreaSeatVo> vos = kdsPlanVo.getAreaSeatList();
                for (KdsAreaSeatVo kdsAreaSeatVo : vos) {
                    if (kdsAreaSeatVo.getSelectStatus() > 1) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * True only when the order-kind list contains both wm codes; a list holding just one of them
     * reads as takeaway off.
     */
    private boolean isCheckWM() {
        if (EmptyUtils.isNotEmpty(kdsPlanVo)) {
            if (EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())
                    && kdsPlanVo.getOrderKindList().containsAll(wm)) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Copies the result into the shared list instead of replacing it, so the adapter and the plan
     * keep pointing at the same list.
     */
    @Override
    public void finishKindMenuStatus(List<KdsKindMenuDo> vos) {
        this.kindMenuVoList.clear();
        this.kindMenuVoList.addAll(vos);
        adapter.reLoadData(vos);
    }

    /**
     * Runs on the UI thread. It calls the listener if one is set and posts the EditStallEvent
     * either way, unlike back, which does only one of the two.
     */
    @Override
    public void finishSave() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeSoftKeyBoard();
                if (null != listener) {
                    listener.back();
                }
                EventBus.getDefault().post(new EditStallEvent(viewType, 2, mode, null));
            }
        });
    }

    /**
     * Hides the keyboard and posts the same EditStallEvent as finishSave to leave the edit screen.
     */
    @Override
    public void deleteSuc() {
        closeSoftKeyBoard();
        EventBus.getDefault().post(new EditStallEvent(viewType, 2, mode, null));
    }

    /**
     * Returns true when nothing is chosen. All areas counts as 1. Otherwise it adds each area's
     * chosen count, plus 1 for an area whose id is the string "0" in status 2, and stops at the
     * first positive total. Any order kind adds 1. For example, isAllArea 0 with every count 0 but
     * takeaway on gives 1, so the check passes.
     */
    private boolean isEmptySeatList() {
        //未选任何区域桌号，且全部区域未选中
        int count = 0;

        if (kdsPlanVo.getIsAllArea() == 1) {
            count = 1;
        } else {
            List<KdsAreaSeatVo> vos = kdsPlanVo.getAreaSeatList();
            for (KdsAreaSeatVo kdsAreaSeatVo : vos) {
                count += kdsAreaSeatVo.getChosenCount();

                if ("0".equals(kdsAreaSeatVo.getAreaId()) && kdsAreaSeatVo.getSelectStatus() == 2) {
                    count += 1;
                }

                if (count > 0) {
                    break;
                }
            }
        }

        //选择了订单类型时也算作选中一项
        if (EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())) {
            count += 1;
        }

        return count <= 0;
    }

    /**
     * Same rule for categories: it adds each chosen count, plus 1 for a category with id "0" in
     * status 2. The plan's category list must be non-null; savePlan sets it just before this call.
     */
    private boolean isEmptyMenuList() {
        //未选任何菜单分类，且全部分类未选中
        int count = 0;
        List<KdsKindMenuDo> vos = kdsPlanVo.getKindMenuList();
        for (KdsKindMenuDo kdsKindMenuDo : vos) {
            count += kdsKindMenuDo.getChosenCount();

            if ("0".equals(kdsKindMenuDo.getKindMenuId()) && kdsKindMenuDo.getSelectStatus() == 2) {
                count += 1;
            }

            if (count > 0) {
                break;
            }
        }
        return count <= 0;
    }

    /**
     * Needs an attached activity and a created view, because both are used without checks.
     */
    public void closeSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    //区域点击的回调
    @Override
    public void selectArea(KdsAreaSeatVo vo) {
        tvTitle.setText(vo.getName());
        tvMakeUser.setVisibility(View.GONE);
        rvUser.setVisibility(View.GONE);
        makeLine.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        slPort.setVisibility(View.GONE);
        slArea.setVisibility(View.VISIBLE);
        slKind.setVisibility(View.GONE);
        slRank.setVisibility(View.GONE);
        currentSeatVo = vo;
        areaSeatDetailAdapter.reLoadData(vo.getSeatList());
    }

    /**
     * Copies the changed area's seats, count and status into the first plan area with the same id,
     * then requests categories again, because the available categories depend on the chosen seats.
     */
    @Override
    public void changeKindsMenu(KdsAreaSeatVo vo) {
        List<KdsAreaSeatVo> vos = kdsPlanVo.getAreaSeatList();
        for (KdsAreaSeatVo kdsAreaSeatVo : vos) {
            if (kdsAreaSeatVo.getAreaId().equals(vo.getAreaId())) {
                kdsAreaSeatVo.setSeatList(vo.getSeatList());
                kdsAreaSeatVo.setChosenCount(vo.getChosenCount());
                kdsAreaSeatVo.setSelectStatus(vo.getSelectStatus());
                break;
            }
        }

        kdsPlanVo.setAreaSeatList(vos);
        getKindMenuStaus();
    }

    /**
     * Opens the category detail page and remembers the category so select(KdsMenuVo) updates its
     * count.
     */
    @Override
    public void selectKind(KdsKindMenuDo planDTO) {
        tvTitle.setText(planDTO.getName());
        tvMakeUser.setVisibility(View.GONE);
        rvUser.setVisibility(View.GONE);
        makeLine.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        slPort.setVisibility(View.GONE);
        slArea.setVisibility(View.GONE);
        slKind.setVisibility(View.VISIBLE);
        slRank.setVisibility(View.GONE);
        this.currentKindVo = planDTO;
        kindMenuDetailAdapter.reLoadData(planDTO.getMenuList());
    }

    /**
     * Opens the rank detail page with that rank's users and remembers the rank so
     * select(ShopUserEntity) updates its count.
     */
    @Override
    public void selectRank(RankVo vo) {
        tvTitle.setText(vo.getRoleName());
        tvMakeUser.setVisibility(View.GONE);
        rvUser.setVisibility(View.GONE);
        makeLine.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        slPort.setVisibility(View.GONE);
        slArea.setVisibility(View.GONE);
        slKind.setVisibility(View.GONE);
        slRank.setVisibility(View.VISIBLE);
        currentRanVo = vo;
        userAdapter.reLoadData(vo.getEntityList());
    }

    @Override
    public void closeKeybord() {
        closeSoftKeyBoard();
    }

    //区域下的桌号menu
    @Override
    public void select(KdsSeatVo vo, boolean isSelect) {
        int status = vo.getSelectStatus();
        if (status != 3) {
            if (isSelect) {
                status = 2;
                currentSeatVo.setChosenCount(currentSeatVo.getChosenCount() + 1);
            } else {
                status = 1;
                currentSeatVo.setChosenCount(currentSeatVo.getChosenCount() - 1);
            }
        }
        vo.setSelectStatus(status);
        currentSeatVo.setSelectStatus(currentSeatVo.getChosenCount() > 0 ? 2 : 1);
        areaSeatDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 菜品分类下的菜单的选择图标
     */
    @Override
    public void select(KdsMenuVo vo, boolean isSelect) {
        int status = vo.getSelectStatus();

        if (mode == 1 && status == 3) {
            //状态不可选时，强制可以选
            status = 1;
        }

        if (status != 3) {
            if (isSelect) {
                status = 2;
                currentKindVo.setChosenCount(currentKindVo.getChosenCount() + 1);
            } else {
                status = 1;
                currentKindVo.setChosenCount(currentKindVo.getChosenCount() - 1);
            }
        }
        vo.setSelectStatus(status);
        currentKindVo.setSelectStatus(currentKindVo.getChosenCount() > 0 ? 2 : 1);
        kindMenuDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Setting a listener changes how back and finishSave leave the screen.
     */
    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Same counting rule for users, applied to the current rank's chosen count and status.
     */
    @Override
    public void select(ShopUserEntity entity, boolean isSelect) {
        int status = entity.getSelectStatus();
        if (status != 3) {
            if (isSelect) {
                status = 2;
                currentRanVo.setChosenCount(currentRanVo.getChosenCount() + 1);
            } else {
                status = 1;
                currentRanVo.setChosenCount(currentRanVo.getChosenCount() - 1);
            }
        }
        entity.setSelectStatus(status);
        currentRanVo.setSelectStatus(currentRanVo.getChosenCount() > 0 ? 2 : 1);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before initData; it stores the plan object itself, so every edit lands on the
     * caller's plan.
     */
    public void setView(KdsPlanEntity kdsPlanVo, int currentType) {
        this.currentType = currentType;
        this.kdsPlanVo = kdsPlanVo;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Lets a host handle leaving the screen in place of the EditStallEvent that back posts.
     */
    public interface BackListener {
        void back();
    }
}
