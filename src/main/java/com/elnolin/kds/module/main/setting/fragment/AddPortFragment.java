/*
 * Edits one plan: its name, the kind/menu items it receives and the area seats it covers, for the
 * type the hosting SystemSettingActivity reports through getCurrentSet. The fragment is the view
 * of an AddGoodsPresenter. It asks the presenter for a plan with searchPort, fills its goods and
 * area lists in finishSearchPort, and on confirm serializes a new KdsPlanVo to JSON for
 * savePlanInfo. A plan id of 0 means a new plan, which picks the add titles and hides the delete
 * button. setPlan can switch plans at any time, and both save and delete success return to the
 * port list.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsAreaSeatVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.SystemSettingActivity;
import com.elnolin.kds.module.main.setting.adapter.AddAreaAdapter;
import com.elnolin.kds.module.main.setting.adapter.AddGoodsAdapter;
import com.elnolin.kds.module.main.setting.contract.AddGoodsContract;
import com.elnolin.kds.module.main.setting.presenter.AddGoodsPresenter;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.KeyBoardUtils;
import com.elnolin.library.comm.widget.SwitchButton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import zhangphil.iosdialog.widget.AlertDialog;

public class AddPortFragment extends BaseFragment implements AddGoodsContract.View, CompoundButton.OnCheckedChangeListener {
    public static final String TAG_ADD_MENU = "TAG_ADD_MENU";
    @BindView(R.id.st_add_port_title)
    SettingFragTitle stAddPortTitle;
    @BindView(R.id.tv_cancel_add)
    TextView tvCancelAdd;
    @BindView(R.id.tv_confirm_add)
    TextView tvConfirmAdd;
    @BindView(R.id.et_port_name)
    EditText etPortName;
    @BindView(R.id.tv_menu_plan)
    TextView tvMenuPlan;
    @BindView(R.id.sb_select_all)
    SwitchButton sbSelectAll;
    @BindView(R.id.btn_delete_port)
    Button btnDeletePort;
    private View view;

    private XRecyclerView rcvGoods, rcvAreas;

    private SystemSettingActivity settingActivity;
    private List<KdsKindMenuVo> kindMenuVoList = new ArrayList<>();

    private AddGoodsAdapter addGoodsAdapter;
    private AddAreaAdapter addAreaAdapter;

    private List<KdsAreaSeatVo> kdsAreaSeatVos;

    private AddGoodsPresenter addGoodsPresenter;
    /**
     * 0 marks an unsaved plan. setPlan may set a real id before the view exists, and initView
     * reads it when the view is built.
     */
    private long currentPlanId = 0;
    /**
     * Kept so that a name passed to setPlan before onCreateView can be shown once initView runs.
     */
    private String planName;
    /**
     * Copied from settingActivity.getCurrentSet(). The value 1 selects one set of title and label
     * texts, and any other value selects the other set.
     */
    private int currentMode;

    private AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_fragment_add_port_view, null);
        // Binding must come before initView, which reads the bound views, and the presenter must
        // exist before initView calls searchPort.
        ButterKnife.bind(this, view);
        settingActivity = (SystemSettingActivity) getActivity();
        addGoodsPresenter = new AddGoodsPresenter(this);
        initView();
        initButton();
        return view;
    }

    private void initButton() {
        sbSelectAll.setOnCheckedChangeListener(this);
    }


    private void initView() {
        // The title depends on both mode and id. For example, mode 1 with id 0 shows the add
        // title, and mode 1 with id 5 shows the edit title.
        currentMode = settingActivity.getCurrentSet();
        if (currentMode == 1) {
            if (currentPlanId == 0) {
                stAddPortTitle.setTitle("添加配菜档口");
            } else {
                stAddPortTitle.setTitle("编辑配菜档口");
            }
            tvMenuPlan.setText("配菜档口名称");
        } else {
            if (currentPlanId == 0) {
                stAddPortTitle.setTitle("添加划菜档口");
            } else {
                stAddPortTitle.setTitle("编辑划菜档口");
            }
            tvMenuPlan.setText("划菜档口名称");
        }

        if (currentPlanId == 0) {
            btnDeletePort.setVisibility(View.GONE);
        } else {
            btnDeletePort.setVisibility(View.VISIBLE);
        }

        if (EmptyUtils.isNotEmpty(planName)) {
            etPortName.setText(planName);
        }


        rcvGoods = (XRecyclerView) view.findViewById(R.id.rcv_goods_add_port);
        rcvGoods.setLayoutManager(new LinearLayoutManager(getContext()));

        addGoodsAdapter = new AddGoodsAdapter(kindMenuVoList, getActivity());
        rcvGoods.setAdapter(addGoodsAdapter);
        addGoodsAdapter.notifyDataSetChanged();
        rcvAreas = (XRecyclerView) view.findViewById(R.id.rcv_area_add_port);
        rcvAreas.setLayoutManager(new LinearLayoutManager(getContext()));
        // The area list is created here and handed to the adapter. finishSearchPort refills this
        // same list object instead of assigning a new one.
        kdsAreaSeatVos = new ArrayList<>();
        addAreaAdapter = new AddAreaAdapter(kdsAreaSeatVos, getActivity());
        rcvAreas.setAdapter(addAreaAdapter);
        // Requests the plan for the current id and mode; the result is applied in
        // finishSearchPort.
        addGoodsPresenter.searchPort(currentPlanId,currentMode);
    }

    @Override
    public void finishSearchPort(KdsPlanVo kdsPlanVo) {
        // A null plan leaves both lists and the switch untouched. A null sub-list likewise leaves
        // its list as it was, so items from an earlier plan stay shown.
        if (kdsPlanVo != null) {
            List<KdsKindMenuVo> kindMenuVos = kdsPlanVo.getKindMenuList();
            if (kindMenuVos != null) {
                kindMenuVoList.clear();
                // kindMenuVoList is what isEmptyList and the save step read, so it is refilled in
                // place along with the adapter reload.
                kindMenuVoList.addAll(kindMenuVos);
                addGoodsAdapter.reloadData(kindMenuVos);
            }
            List<KdsAreaSeatVo> kdsAreaSeatVoList = kdsPlanVo.getAreaSeatList();
            if (kdsAreaSeatVoList != null) {
                kdsAreaSeatVos.clear();
                kdsAreaSeatVos.addAll(kdsAreaSeatVoList);
            }
            // When getIsAllArea() returns 1, the seat list is hidden. The seat list is only
            // redrawn when specific areas apply.
            if (kdsPlanVo.getIsAllArea() == 1) {
                sbSelectAll.setChecked(true);
                rcvAreas.setVisibility(View.GONE);
            } else {
                sbSelectAll.setChecked(false);
                rcvAreas.setVisibility(View.VISIBLE);
                addAreaAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void setKindMenuStatus(List<KdsKindMenuVo> kindMenuVoList) {
        // Only the adapter's data is reloaded here. kindMenuVoList, which isEmptyList and the save
        // step read, is not replaced.
        addGoodsAdapter.reloadData(kindMenuVoList);
    }

    @Override
    public void finishSave() {
        // Save and delete success both hide the progress dialog and switch the right pane back to
        // the port list.
        hideProgressDialog();
        settingActivity.switchRightFrag("RIGHT_PORT_LIST");
    }

    @Override
    public void deleteSuc() {
        hideProgressDialog();
        settingActivity.switchRightFrag("RIGHT_PORT_LIST");
    }

    @OnClick({R.id.tv_cancel_add, R.id.tv_confirm_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel_add) {
            settingActivity.switchRightFrag("RIGHT_PORT_LIST");
        } else if (id == R.id.tv_confirm_add) {
            // Checks run in order: an empty name is rejected first, then a selection with nothing
            // chosen. Only after both pass is the progress dialog shown and the request sent.
            KeyBoardUtils.closeKeybord(getContext(), getView());
            String planName = etPortName.getText().toString();
            if (EmptyUtils.isEmpty(planName)) {
                Toasty.info(getActivity(), "档口名称不能为空", Toast.LENGTH_SHORT, true).show();
            } else if (isEmptyList()) {
                Toasty.info(getActivity(), "请至少选择一项接收的商品", Toast.LENGTH_SHORT, true).show();
            } else {
                showProgressDialog();
                KdsPlanVo kdsPlanVo = new KdsPlanVo();
                kdsPlanVo.setName(planName);
                // The id is 0 when adding, so a new plan goes out without an existing id.
                kdsPlanVo.setKdsPlanId(currentPlanId);
                AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
                kdsPlanVo.setEntityId(accountInfo.getEntityId());
                // The switch maps to 1 or 0, and the seat list is sent either way, even when all
                // areas are chosen.
                kdsPlanVo.setIsAllArea(sbSelectAll.isChecked() ? 1 : 0);
                kdsPlanVo.setAreaSeatList(kdsAreaSeatVos);
                kdsPlanVo.setType(settingActivity.getCurrentSet());
                kdsPlanVo.setKindMenuList(kindMenuVoList);
                // The whole plan, including both lists, is serialized with fastjson and passed to
                // the presenter as a string.
                String plan = JSON.toJSONString(kdsPlanVo);
                addGoodsPresenter.savePlanInfo(plan);
            }
        }
    }

    /**
     * Sums getChosenCount over all kinds, and counts one more for a kind whose id is "0" and whose
     * selectStatus is 2; it stops at the first positive total. For chosen counts 0, 0, 3 it breaks
     * on the third item and returns false, while an empty list or all-zero counts return true.
     */
    private boolean isEmptyList() {
        int selectCount = 0;
        for (KdsKindMenuVo vo : kindMenuVoList) {
            selectCount += vo.getChosenCount();
            // getKindMenuId() must be non-null here, because equals is called on it.
            if (vo.getKindMenuId().equals("0") && vo.getSelectStatus() == 2) {
                selectCount += 1;
            }
            if (selectCount > 0) {
                break;
            }
        }
        return (selectCount > 0) ? false : true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked hides the seat list and unchecked shows it, the same mapping finishSearchPort
        // applies to getIsAllArea.
        if (b) {
            rcvAreas.setVisibility(View.GONE);
        } else {
            rcvAreas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the goods rows after changes made elsewhere to items in kindMenuVoList; it does not
     * reload any data.
     */
    public void refreshData() {
        addGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Can run before onCreateView, so every view and the presenter are null-checked, while
     * planName and currentPlanId are still stored for initView to use later. A non-empty plan
     * switches to the edit texts, shows the delete button and reloads by its id. An empty plan
     * resets to the add texts, a blank name and id 0.
     */
    public void setPlan(KdsPlanVo kdsPlanVo) {
        if (settingActivity != null) {
            currentMode = settingActivity.getCurrentSet();
        }
        if (EmptyUtils.isNotEmpty(kdsPlanVo)) {
            if (btnDeletePort != null) {
                btnDeletePort.setVisibility(View.VISIBLE);
            }
            if (stAddPortTitle != null) {
                if (currentMode == 1) {
                    stAddPortTitle.setTitle("编辑配菜档口");
                    tvMenuPlan.setText("配菜档口名称");
                } else {
                    stAddPortTitle.setTitle("编辑划菜档口");
                    tvMenuPlan.setText("划菜档口名称");
                }
            }

            planName = kdsPlanVo.getName();
            if (etPortName != null) {
                etPortName.setText(planName);
            }
            currentPlanId = kdsPlanVo.getKdsPlanId();
            // A non-null presenter means onCreateView has already run, and that also set
            // settingActivity, so the getCurrentSet call below has an activity to read.
            if (addGoodsPresenter != null) {
                addGoodsPresenter.searchPort(currentPlanId,settingActivity.getCurrentSet());
            }
        } else {
            if (btnDeletePort != null) {
                btnDeletePort.setVisibility(View.GONE);
            }
            if (stAddPortTitle != null) {
                if (currentMode == 1) {
                    stAddPortTitle.setTitle("添加配菜档口");
                    tvMenuPlan.setText("配菜档口名称");
                } else {
                    stAddPortTitle.setTitle("添加划菜档口");
                    tvMenuPlan.setText("划菜档口名称");
                }
            }

            planName = "";
            if (etPortName != null) {
                etPortName.setText(planName);
            }
            currentPlanId = 0;
            if (addGoodsPresenter != null) {
                addGoodsPresenter.searchPort(currentPlanId,settingActivity.getCurrentSet());
            }
        }
    }

    @OnClick(R.id.btn_delete_port)
    public void onViewClicked() {
        // Delete only applies to a saved plan; with id 0 the click does nothing.
        if (currentPlanId != 0) {
            showConfirm();
        }
    }

    private void showConfirm() {

        // The dialog is built once and reused. Its confirm handler reads currentPlanId when
        // clicked, so after setPlan switches plans it deletes the current plan, not the one that
        // was shown when the dialog was built.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(getActivity());
            alertDialog.setTitle("提示");
            alertDialog.setMsg("确认要删除该档口吗？删除后，选择该档口的KDS将无法再接收档口内的商品。");
            alertDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addGoodsPresenter.deletePlan(currentPlanId);
                }
            });
            alertDialog.setNegativeButton("取消");
        }
        alertDialog.show();
        alertDialog.setCancelable(false);
    }
}
