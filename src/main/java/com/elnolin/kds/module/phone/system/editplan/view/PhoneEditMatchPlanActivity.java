/*
 * Edits one plan passed in as JSON in the "data" extra: the user names it, picks dine-in areas and
 * seats or the takeaway order kinds 4 and 5, and picks product categories and their items. Three
 * scroll panels share the screen: the main port panel, an area's seat panel opened by selectArea,
 * and a category's item panel opened by selectKind; back() returns from a detail panel to the main
 * one and leaves the screen from the main one. Area and takeaway changes ask the presenter to
 * recompute category status, and the result comes back through finishKindMenuStatus. Saving
 * validates the name, seats and items, serializes kdsPlanVo for the presenter, and its finishSave
 * or deleteSuc callbacks route away and finish.
 */
package com.elnolin.kds.module.phone.system.editplan.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.system.editplan.PhoneEditMatchPlanContract;
import com.elnolin.kds.module.phone.system.editplan.adapter.PhoneAreaSeatDetailAdapter;
import com.elnolin.kds.module.phone.system.editplan.adapter.PhoneKindMenuDetailAdapter;
import com.elnolin.kds.module.phone.system.editplan.adapter.PhonePortAreaAdapter;
import com.elnolin.kds.module.phone.system.editplan.adapter.PhonePortCategoryAdapter;
import com.elnolin.kds.module.phone.system.editplan.presenter.PhoneEditMatchPlanPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneEditMatchPlanActivity extends BaseMvpActivity implements
		IBaseMvpActivity<PhoneEditMatchPlanPresenter>, PhoneEditMatchPlanContract.View, PhonePortAreaAdapter.onItemClickListener,
		PhoneAreaSeatDetailAdapter.SelectSeatListener,
		PhonePortCategoryAdapter.onItemClickListener,
		PhoneKindMenuDetailAdapter.SelectGoodsListener {

	/**
	 * Filled by the Dagger component in initInject; every presenter call below needs that
	 * injection to have run first.
	 */
	@Inject
	PhoneEditMatchPlanPresenter mPresenter;
	private NavigationBar navigationBar;
	private ImageView ivTS;
	//外卖
	private ImageView ivWM;
	private SwitchButton sbAll;
	private EditText etName;
	private Button btnAdd;
	private Button btnDelete;

	private ScrollView slArea;
	private ScrollView slKind;
	private ScrollView slPort;

	//产品分类
	private RecyclerView listView;
	//出品部门对应的区域
	private RecyclerView areaList;
	//区域对应的桌位
	private RecyclerView seatList;
	//分类下的产品
	private RecyclerView kindListView;
	private PhonePortCategoryAdapter adapter;
	private PhonePortAreaAdapter areaAdapter;
	private PhoneAreaSeatDetailAdapter areaSeatDetailAdapter;
	private PhoneKindMenuDetailAdapter kindMenuDetailAdapter;
	private LinearLayout llBtn;
	private LinearLayout llTS;
	private LinearLayout llWM;
	private LinearLayout llTSArea;
	//产品分类列表
	private List<KdsKindMenuDo> kindMenuVoList = new ArrayList<>();
	/**
	 * The plan being edited, parsed in initVariables; toggles and selections are written into this
	 * object, and it is what savePlan serializes.
	 */
	private KdsPlanEntity kdsPlanVo;
	/**
	 * Raw "type" extra; it picks the route taken by back(), finishSave() and deleteSuc() and the
	 * title shown.
	 */
	private int currentType;
	/**
	 * Type sent to the presenter and stored on the saved plan; it equals currentType except that 4
	 * becomes 1.
	 */
	private int type;
	/**
	 * Area whose seats fill the seat panel; select(KdsSeatVo, boolean) updates its chosen count
	 * and status.
	 */
	private KdsAreaSeatVo currentSeatVo;
	/**
	 * Category whose items fill the item panel; select(KdsMenuVo, boolean) updates its chosen
	 * count and status.
	 */
	private KdsKindMenuDo currentKindVo;
	/**
	 * Order kinds 4 and 5 that the takeaway toggle adds to the plan's order kind list; isCheckWM
	 * needs both present.
	 */
	private List<Integer> wm = new ArrayList<>();

	@Override
	public int getContentLayoutID() {
		return R.layout.phone_edit_match_plan_activity;
	}

	/**
	 * Runs before initViews, so the adapters built here exist when the lists are set up; for
	 * example a type extra of 4 gives currentType 4 and type 1.
	 */
	@Override
	public void initVariables() {
		android.content.Intent intent = getIntent();

		currentType = intent.getIntExtra("type", 0);
		type = currentType;
		if (type == 4) {
			type = 1;
		}

		String data = intent.getStringExtra("data");
		// Gson builds the plan from the JSON string carried in the extra.
		kdsPlanVo = GsonUtils.gson().fromJson(data, KdsPlanEntity.class);
		wm.add(4);
		wm.add(5);
		areaAdapter = new PhonePortAreaAdapter(this, R.layout.phone_item_area_view, this);
		areaSeatDetailAdapter = new PhoneAreaSeatDetailAdapter(this, R.layout.phone_item_kind_menu_view, this);
		adapter = new PhonePortCategoryAdapter(this, R.layout.phone_item_port_category_view, kindMenuVoList, this);
		kindMenuDetailAdapter = new PhoneKindMenuDetailAdapter(this, R.layout.phone_item_kind_menu_view, this);
	}

	@Override
	public void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.nb_edit_plan);
		navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
		ivTS = (ImageView) findViewById(R.id.iv_ts);
		ivWM = (ImageView) findViewById(R.id.iv_wm);
		sbAll = (SwitchButton) findViewById(R.id.switchBtn_area);
		etName = (EditText) findViewById(R.id.et_port_name);
		btnAdd = (Button) findViewById(R.id.btn_save);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		areaList = (RecyclerView) findViewById(R.id.lv_area_list_container);
		areaList.setLayoutManager(new LinearLayoutManager(this));
		areaList.setAdapter(areaAdapter);
		seatList = (RecyclerView) findViewById(R.id.lv_seat_list_container);
		seatList.setLayoutManager(new LinearLayoutManager(this));
		seatList.setAdapter(areaSeatDetailAdapter);
		listView = (RecyclerView) findViewById(R.id.lv_kindMenu_list_container);
		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setAdapter(adapter);
		kindListView = (RecyclerView) findViewById(R.id.lv_menu_list_container);
		kindListView.setLayoutManager(new LinearLayoutManager(this));
		kindListView.setAdapter(kindMenuDetailAdapter);

		slArea = (ScrollView) findViewById(R.id.sl_area_container);
		slKind = (ScrollView) findViewById(R.id.sl_kind_container);
		slPort = (ScrollView) findViewById(R.id.sl_port_container);

		llTS = (LinearLayout) findViewById(R.id.ll_ts_container);
		llWM = (LinearLayout) findViewById(R.id.ll_wm_container);
		llTSArea = (LinearLayout) findViewById(R.id.ll_ts_area_container);
		llBtn = (LinearLayout) findViewById(R.id.ll_con_add_or_del);
	}

	/**
	 * Wires the back arrow, save, delete, the dine-in and takeaway rows and the all-area switch.
	 */
	@Override
	public void initEvents() {
		navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
			@Override
			public void onLeftButtonClick() {
				back();
			}

			@Override
			public void onRightButtonClick() {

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
		llTS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the dine-in section through setTSStatus first, then reads the new
				// visibility to choose the branch.
				setTSStatus(llTSArea.getVisibility() != View.VISIBLE);
				if (llTSArea.getVisibility() == View.VISIBLE) {
					// An unchecked switch means every area (isAllArea 1) with the area list
					// hidden; a checked one means areas picked one by one (isAllArea 0).
					if (!sbAll.isChecked()) {
						kdsPlanVo.setIsAllArea(1);
						areaList.setVisibility(View.GONE);
						areaAdapter.reLoadData(kdsPlanVo.getAreaSeatList());
						getKindMenuStaus();
					} else {
						areaList.setVisibility(View.VISIBLE);
						kdsPlanVo.setIsAllArea(0);
						getKindMenuStaus();
					}


				} else {
					// Turning dine-in off only resets every category's select status locally; the
					// presenter is not asked.
					for (int i = 0; i < kindMenuVoList.size(); i++) {
						KdsKindMenuDo kdsKindMenuDo = kindMenuVoList.get(i);
						kdsKindMenuDo.setSelectStatus(0);
					}
					adapter.notifyDataSetChanged();
				}

			}
		});
		llWM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty order kind list counts as takeaway on and is cleared; otherwise 4
				// and 5 are appended, creating the list if null. For example [4, 5] becomes [] and
				// the icon shows unselected.
				if (EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())) {
					kdsPlanVo.getOrderKindList().clear();
					ivWM.setBackgroundResource(R.drawable.ic_unselected);
				} else {
					ivWM.setBackgroundResource(R.drawable.icon_selected);
					if (kdsPlanVo.getOrderKindList() == null) {
						kdsPlanVo.setOrderKindList(new ArrayList<Integer>());
					}
					kdsPlanVo.getOrderKindList().addAll(wm);

				}
				getKindMenuStaus();
			}
		});

		// Checked reloads the area list and sets isAllArea 0; unchecked sets 1 and hides the list;
		// both re-request category status.
		sbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
	}

	/**
	 * 刷新菜单列表
	 */
	private void getKindMenuStaus() {
		// The presenter always receives a non-null order kind list; its reply arrives in
		// finishKindMenuStatus.
		if (kdsPlanVo.getOrderKindList() == null) {
			kdsPlanVo.setOrderKindList(new ArrayList<Integer>());
		}
		mPresenter.getKindMenuStatus(kdsPlanVo, type);
	}

	/**
	 * Checks run in order: empty name, then no seat or order kind, or no item, each with its own
	 * toast. Only when all pass is the plan normalized, stamped with the account's entity id and
	 * the mapped type, and sent.
	 */
	private void savePlan() {
		closeSoftKeyBoard();
		String name = etName.getText().toString();
		if (EmptyUtils.isEmpty(name)) {
			ToastUtils.showShortSafeError(R.string.setting_plan_name_no_null);
		} else if (isEmptySeatList() || isEmptyMenuList()) {
			ToastUtils.showShortSafeError(R.string.setting_please_choose_goods);
		} else {
			dealAreaList();
			kdsPlanVo.setName(name);
			AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
			kdsPlanVo.setEntityId(accountInfo.getEntityId());
			kdsPlanVo.setType(type);
			if (kdsPlanVo.getOrderKindList() == null) {
				kdsPlanVo.setOrderKindList(new ArrayList<Integer>());
			}
			String data = GsonUtils.gson().toJson(kdsPlanVo);
			// A kdsPlanId of 0 tells the presenter this is a new plan rather than an update.
			mPresenter.savePlanInfo(data, kdsPlanVo.getKdsPlanId() == 0);
		}
	}

	/**
	 * When the dine-in section is hidden, area choices are dropped: isAllArea becomes 0, chosen
	 * counts become 0, and each area or seat whose status is not 2 is reset to 0.
	 */
	private void dealAreaList() {
		if (llTSArea.getVisibility() == View.GONE) {
			kdsPlanVo.setIsAllArea(0);
			List<KdsAreaSeatVo> areaSeatList = kdsPlanVo.getAreaSeatList();
			for (KdsAreaSeatVo kdsAreaSeatVo :
					areaSeatList) {
				kdsAreaSeatVo.setChosenCount(0);
				if (kdsAreaSeatVo.getSelectStatus() != 2) {
					kdsAreaSeatVo.setSelectStatus(0);
				}
				List<KdsSeatVo> seatList = kdsAreaSeatVo.getSeatList();
				for (KdsSeatVo kdsSeatVo :
						seatList) {
					if (kdsSeatVo.getSelectStatus() != 2) {
						kdsSeatVo.setSelectStatus(0);
					}
				}
			}
		}
	}

	/**
	 * All-area plans count 1; otherwise chosen counts are summed, plus 1 for area id "0" with
	 * status 2, stopping at the first positive total. A non-empty order kind list adds 1. For
	 * example isAllArea 0, no seats chosen and order kinds [4, 5] give 1, so false.
	 */
	private boolean isEmptySeatList() {
		int totalCount = 0;
		if (kdsPlanVo.getIsAllArea() != 1) {
			List<KdsAreaSeatVo> areaSeatList = kdsPlanVo.getAreaSeatList();
			for (KdsAreaSeatVo kdsAreaSeatVo :
					areaSeatList) {
				totalCount = totalCount + kdsAreaSeatVo.getChosenCount();
				if ("0".equals(kdsAreaSeatVo.getAreaId()) && kdsAreaSeatVo.getSelectStatus() == 2) {
					totalCount += 1;
				}
				if (totalCount > 0) {
					break;
				}
			}
		} else {
			totalCount = 1;
		}

		if (EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())) {
			totalCount = totalCount + 1;
		}
		if (totalCount <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same scheme over the plan's categories: for example chosen counts 0, 0, 3 stop the loop at
	 * the third with 3, so false; an empty list gives true.
	 */
	private boolean isEmptyMenuList() {
		int totalCount = 0;
		List<KdsKindMenuDo> kindMenuList = kdsPlanVo.getKindMenuList();
		for (KdsKindMenuDo kkmd :
				kindMenuList) {
			totalCount = totalCount + kkmd.getChosenCount();
			if ("0".equals(kkmd.getKindMenuId()) && kkmd.getSelectStatus() == 2) {
				totalCount += 1;
			}
			if (totalCount > 0) {
				break;
			}
		}
		if (totalCount <= 0) {
			return true;
		}
		return false;
	}

	public void closeSoftKeyBoard() {
		//强制隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard using the window token of the decor view.
		imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
	}

	/**
	 * From the main panel, types 1 and 2 go to the plan list, 4 goes to the receive-goods page
	 * with type 4, any other value only finishes. From a detail panel, the edited list is
	 * refreshed, the area panel also re-requests category status, and the main panel, buttons and
	 * title return; titles exist only for types 1 and 2.
	 */
	private void back() {
		if (slPort.getVisibility() == View.VISIBLE) {
			closeSoftKeyBoard();
			switch (currentType) {
				case 1:
				case 2:
					RouterHelper.navigation("/phone/set/match/plan");

					break;
				case 4:
					Map<String, Object> map = new HashMap<>();
					map.put("type", 4);
					RouterHelper.navigation(this, "/phone/recieve/goods", map);
					break;
			}
			finish();
		} else {
			if (slArea.getVisibility() == View.VISIBLE) {
				areaAdapter.notifyDataSetChanged();
				getKindMenuStaus();
			}else{
				adapter.notifyDataSetChanged();
			}
			slPort.setVisibility(View.VISIBLE);
			slArea.setVisibility(View.GONE);
			slKind.setVisibility(View.GONE);
			llBtn.setVisibility(View.VISIBLE);
			if (currentType == 1) {
				navigationBar.setCenterTitle(getString(kdsPlanVo.getKdsPlanId() == 0 ? R.string.phone_add_match_plan :
						R.string.phone_edit_match_plan));
			} else if (currentType == 2) {
				navigationBar.setCenterTitle(getString(kdsPlanVo.getKdsPlanId() == 0 ? R.string.phone_add_swipe_plan :
						R.string.phone_edit_swipe_plan));
			}
		}

	}

	/**
	 * The button array holds only the confirm entry, so only position 0 deletes the plan.
	 */
	private void showDelDialog() {
		com.solvavex.widget.dialog.OnItemClickListener itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(Object o, int position) {

				if (position == 0) {
					mPresenter.deletePlan(kdsPlanVo.getKdsPlanId());
				}
			}
		};
		new MPAlertDialog(this, getString(R.string.tip), getString(R.string.setting_confirm_del_plan), getString(R.string.cancel),
				new String[]{getString(
						R.string.confirm)}, null, MPAlertDialog.Style.Alert, itemClickListener).show();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initInject() {
		// Builds the module component on the shared API component and injects mPresenter.
		DaggerPhoneComponent.builder()
				.apiComponent(ApiDI.getInstance().getApiComponent())
				.build()
				.inject(this);
	}

	@Override
	protected void onResume() {
		// Every resume re-renders the main panel from kdsPlanVo, so an open detail panel is
		// closed.
		super.onResume();
		finishSearchPort(kdsPlanVo);
	}

	/**
	 * The parameter shadows the field; onResume passes the field itself. It restores dine-in and
	 * takeaway state, name, title, the area switch and list, and shows delete only for saved plans
	 * with a non-zero id.
	 */
	public void finishSearchPort(KdsPlanEntity kdsPlanVo) {
		setTSStatus(isCheckTS());
		if (isCheckWM()) {
			ivWM.setBackgroundResource(R.drawable.icon_selected);
		} else {
			ivWM.setBackgroundResource(R.drawable.ic_unselected);
		}
		slPort.setVisibility(View.VISIBLE);
		slArea.setVisibility(View.GONE);
		slKind.setVisibility(View.GONE);
		etName.setText(kdsPlanVo.getName());
		llBtn.setVisibility(View.VISIBLE);
		if (currentType == 1) {
			navigationBar.setCenterTitle(getString(kdsPlanVo.getKdsPlanId() == 0 ? R.string.phone_add_match_plan : R
					.string.phone_edit_match_plan));
		} else if (currentType == 2) {
			navigationBar.setCenterTitle(getString(this.kdsPlanVo.getKdsPlanId() == 0 ? R.string.phone_add_swipe_plan : R.string
					.phone_edit_swipe_plan));
		}
		btnDelete.setVisibility(kdsPlanVo.getKdsPlanId() == 0 ? View.GONE : View.VISIBLE);
		if (kdsPlanVo.getIsAllArea() == 1) {
			sbAll.setChecked(false, false);
			areaList.setVisibility(View.GONE);
		} else {
			sbAll.setChecked(true, false);
			areaList.setVisibility(View.VISIBLE);
			areaAdapter.reLoadData(kdsPlanVo.getAreaSeatList());
		}
		// From here kindMenuVoList and the plan's category list are one object, so later clear and
		// addAll in finishKindMenuStatus rewrite the plan's categories too.
		kindMenuVoList = kdsPlanVo.getKindMenuList();
		adapter.reLoadData(kindMenuVoList);
	}

	/**
	 * 外卖选中状态
	 */
	private boolean isCheckWM() {
		// Takeaway shows as on only when the list holds both 4 and 5; a list of [4] gives false.
		return (EmptyUtils.isNotEmpty(kdsPlanVo) && EmptyUtils.isNotEmpty(kdsPlanVo.getOrderKindList())
				&& kdsPlanVo.getOrderKindList().containsAll(wm));
	}

	/**
	 * 设置桌台
	 */
	private void setTSStatus(boolean checkTS) {
		// llTSArea visibility set here is the dine-in state that the row click handler and
		// dealAreaList read back.
		if (checkTS) {
			ivTS.setBackgroundResource(R.drawable.icon_selected);
			llTSArea.setVisibility(View.VISIBLE);
		} else {
			llTSArea.setVisibility(View.GONE);
			ivTS.setBackgroundResource(R.drawable.ic_unselected);
		}
	}

	/**
	 * Dine-in counts as on for all-area plans or when any area's status is above 1.
	 */
	private boolean isCheckTS() {
		if (EmptyUtils.isNotEmpty(kdsPlanVo)) {
			if (kdsPlanVo.getIsAllArea() == 1) {
				return true;
			} else {
				List<KdsAreaSeatVo> areaSeatList = kdsPlanVo.getAreaSeatList();
				for (KdsAreaSeatVo kdsAreaSeatVo : areaSeatList) {
					if (kdsAreaSeatVo.getSelectStatus() > 1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public PhoneEditMatchPlanPresenter getPresenter() {
		return mPresenter;
	}

	/**
	 * Opens the seat panel for the tapped area, hiding save and delete, and remembers the area for
	 * seat callbacks.
	 */
	@Override
	public void selectArea(KdsAreaSeatVo kdsAreaSeatVo) {
		navigationBar.setCenterTitle(kdsAreaSeatVo.getName());

		llBtn.setVisibility(View.GONE);
		slPort.setVisibility(View.GONE);
		slArea.setVisibility(View.VISIBLE);
		slKind.setVisibility(View.GONE);
		currentSeatVo = kdsAreaSeatVo;
		areaSeatDetailAdapter.reLoadData(kdsAreaSeatVo.getSeatList());
	}

	@Override
	public void changeKindsMenu() {
		// Adapter callback that re-requests category status from the presenter.
		getKindMenuStaus();
	}

	/**
	 * Opens the item panel for the tapped category and remembers it for item callbacks.
	 */
	@Override
	public void selectKind(KdsKindMenuDo kindMenuDo) {
		navigationBar.setCenterTitle(kindMenuDo.getName());
		llBtn.setVisibility(View.GONE);
		slPort.setVisibility(View.GONE);
		slArea.setVisibility(View.GONE);
		slKind.setVisibility(View.VISIBLE);
		currentKindVo = kindMenuDo;
		kindMenuDetailAdapter.reLoadData(kindMenuDo.getMenuList());
	}

	@Override
	public void closeKeybord() {
		closeSoftKeyBoard();
	}

	/**
	 * Status 3 is left as is with the count unchanged; otherwise select adds 1 and sets 2,
	 * deselect subtracts 1 and sets 1. The area becomes 2 while its count is positive, else 1; for
	 * example count 1 and a deselect give count 0 and area status 1.
	 */
	@Override
	public void select(KdsSeatVo vo, boolean select) {
		int status = vo.getSelectStatus();
		if (status != 3) {
			if (select) {
				currentSeatVo.setChosenCount(currentSeatVo.getChosenCount() + 1);
				status = 2;
			} else {
				currentSeatVo.setChosenCount(currentSeatVo.getChosenCount() - 1);
				status = 1;
			}

		}
		vo.setSelectStatus(status);
		currentSeatVo.setSelectStatus(currentSeatVo.getChosenCount() > 0 ? 2 :
				1);
		areaSeatDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * Same rule for items within currentKindVo; for example count 2 and a select give count 3 and
	 * category status 2.
	 */
	@Override
	public void select(KdsMenuVo vo, boolean select) {
		int status = vo.getSelectStatus();
		if (status != 3) {
			if (select) {
				currentKindVo.setChosenCount(currentKindVo.getChosenCount() + 1);
				status = 2;
			} else {
				currentKindVo.setChosenCount(currentKindVo.getChosenCount() - 1);
				status = 1;
			}

		}
		vo.setSelectStatus(status);
		currentKindVo.setSelectStatus(currentKindVo.getChosenCount() > 0 ? 2 :
				1);
		kindMenuDetailAdapter.notifyDataSetChanged();
	}

	@Override
	public void finishKindMenuStatus(List<KdsKindMenuDo> kindMenuDos) {
		this.kindMenuVoList.clear();
		this.kindMenuVoList.addAll(kindMenuDos);
		adapter.reLoadData(kindMenuDos);
	}

	@Override
	public void finishSave() {
		android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);

		switch (currentType) {
			case 1:
			case 2:
				RouterHelper.navigation("/phone/set/match/plan");

				break;
			case 4:
				Map<String, Object> map = new HashMap<>();
				map.put("type", 4);
				RouterHelper.navigation(this, "/phone/recieve/goods", map);
				break;
		}
		finish();
	}

	@Override
	public void deleteSuc() {
		closeSoftKeyBoard();
		if (currentType == 1 || currentType == 2) {
			RouterHelper.navigation("/phone/set/match/plan");
		}
		finish();
	}


}
