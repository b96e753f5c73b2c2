/*
 * Shows the dishes of one menu kind in a list and tracks how many of them are chosen. A caller
 * passes the kind through setData, which may come before or after the view exists. The adapter
 * reports taps through select, which updates the dish's status and the kind's chosen count. The
 * confirm click then derives the kind's own status from that count and posts an RxBus event for
 * listeners of the goods-selection tag.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.adapter.GoodsDetailAdapter;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment implements GoodsDetailAdapter.SelectGoodsListener {
    @BindView(2131624205)
    SettingFragTitle stTitle;
    @BindView(R.id.rcv_goods_detail_list)
    XRecyclerView listViews;
    private GoodsDetailAdapter adapter;
    /**
     * This is the list handed to the adapter; setData clears and refills it in place rather than
     * assigning a new list.
     */
    private List<KdsMenuVo> menuVos = new ArrayList<>();
    private String title;
    /**
     * Set by setData; select and onViewClicked dereference it, so setData must run before the user
     * can tap a dish or confirm.
     */
    private KdsKindMenuVo currentKindVo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_fragment_goods_detail_view, null);
        ButterKnife.bind(this, v);
        initRecycler();
        return v;
    }

    private void initRecycler() {
        // Covers setData having run before the view was created, when stTitle was still unbound.
        if (title != null) {
            stTitle.setTitle(title);
        }
        listViews.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsDetailAdapter(menuVos, getContext(), this);
        listViews.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The null checks on stTitle and adapter let this run before onCreateView; initRecycler then
     * picks up the stored title and list.
     */
    public void setData(KdsKindMenuVo kindMenuVo) {
        currentKindVo = kindMenuVo;
        title = kindMenuVo.getName();
        if (stTitle != null) {
            stTitle.setTitle(title);
        }
        menuVos.clear();
        menuVos.addAll(kindMenuVo.getMenuList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void select(KdsMenuVo kdsMenuVo, boolean select) {
        //先找出当前的状态，再根据点击结果修改
        int selectStatus = kdsMenuVo.getSelectStatus();
        //status 1 未选 2 已选 3 不可编辑
        if (selectStatus != 3) {
            if (select) {
                // Example: with a chosen count of 2, checking a dish makes it 3 and sets the dish
                // to status 2; unchecking makes it 1 and sets status 1.
                currentKindVo.setChosenCount(currentKindVo.getChosenCount() + 1);
                selectStatus = 2;
            } else {
                currentKindVo.setChosenCount(currentKindVo.getChosenCount() - 1);
                selectStatus = 1;
            }
        }
        // A dish with status 3 skips both branches, so its status is written back unchanged and
        // the chosen count is not touched.
        kdsMenuVo.setSelectStatus(selectStatus);
        //设置当前状态
        for (int i = 0; i < menuVos.size(); i++) {
            KdsMenuVo templetMenuVo = menuVos.get(i);
            // Entries are matched by menu id, so the tapped object replaces the list entry even if
            // it is a different instance; the loop stops at the first match and refreshes only if
            // one is found.
            if (templetMenuVo.getMenuId().equals(kdsMenuVo.getMenuId())) {
                menuVos.set(i, kdsMenuVo);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @OnClick(2131624204)
    public void onViewClicked() {
        //回传前根据已选数量设置本kind的select状态
        int kindSelectSatus = currentKindVo.getSelectStatus();
        // Example: a chosen count of 0 makes the kind status 1, any positive count makes it 2;
        // status 3 is left as is.
        if (kindSelectSatus != 3) {
            if (currentKindVo.getChosenCount() > 0) {
                kindSelectSatus = 2;
            } else {
                kindSelectSatus = 1;
            }
        }
        // The event carries an empty string, so listeners must read the updated state from the
        // kind object they already hold.
        currentKindVo.setSelectStatus(kindSelectSatus);
        //通知上一层刷新数据
        RxBus.get().post("SELECT_GOODS_TAG", "");
    }
}
