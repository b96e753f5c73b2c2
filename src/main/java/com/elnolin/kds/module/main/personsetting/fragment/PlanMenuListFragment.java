/*
 * Lists the menus of one kind. setData may run before or after the view is built: it stores the
 * title, sets it on the title widget if bound, and either reloads the adapter or, before initView,
 * queues the menus in menuVos. initView applies a stored title and builds the adapter over
 * menuVos, so data given early still shows. The back control posts BackEvent(2).
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.personsetting.adapter.MenuAdapter;
import com.elnolin.kds.module.main.personsetting.event.BackEvent;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanMenuListFragment extends BaseFragment {
    @BindView(R2.id.sft_kind_menu_title)
    SettingFragTitle sftKindMenuTitle;
    @BindView(R2.id.rcv_menu_list)
    XRecyclerView rcvMenuList;
    private MenuAdapter menuAdapter;
    private String title;
    private List<KdsMenuVo> menuVos = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_menu_list_view, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only a non-empty title already stored by setData is applied here.
        if (EmptyUtils.isNotEmpty(title))
            sftKindMenuTitle.setTitle(title);
        rcvMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MenuAdapter(menuVos, getContext());
        rcvMenuList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.fly_back_plan)
    public void onViewClicked() {
        EventBus.getDefault().post(new BackEvent(2));
    }

    public void setData(KdsKindMenuVo vo) {
        title = vo.getName();
        // The title widget is null until ButterKnife binds it, so an early call just keeps the
        // title for initView.
        if (null != sftKindMenuTitle)
            sftKindMenuTitle.setTitle(title);
        // Without an adapter yet, the menus are added to menuVos, which initView later hands to
        // the new MenuAdapter; repeated early calls append rather than replace.
        if (null != menuAdapter) {
            menuAdapter.reloadData(vo.getMenuList());
        } else
            menuVos.addAll(vo.getMenuList());
    }
}
