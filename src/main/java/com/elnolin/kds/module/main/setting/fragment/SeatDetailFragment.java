/*
 * Shows the seats of one area and collects the ones the user selects. setData supplies the area
 * and its seats, the adapter reports taps through select and asks isSelected when drawing. Saving
 * builds a new area object holding only the selected seats and posts it on RxBus under the
 * seat-selection tag.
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
import com.elnolin.kds.library.sdk.setting.api.bean.KdsAreaSeatVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsSeatVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.adapter.AreaDetailAdapter;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SeatDetailFragment extends BaseFragment implements AreaDetailAdapter.SelectSeatListener {
    @BindView(R.id.st_menu_detail_title)
    SettingFragTitle stMenuDetailTitle;
    @BindView(R.id.rcv_goods_detail_list)
    XRecyclerView rcvGoodsDetailList;
    private List<KdsSeatVo> seatVos = new ArrayList<>();
    /**
     * Starts empty and is filled only through select, so seats do not appear selected until the
     * user taps them here.
     */
    private List<KdsSeatVo> selectVos = new ArrayList<>();
    private AreaDetailAdapter adapter;
    private String title;
    private KdsAreaSeatVo currentVo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_menu_detail_view, null);
        ButterKnife.bind(this, view);
        inRecycle();
        return view;
    }

    private void inRecycle() {
        // setData only stores the title, so it shows only if setData ran before the view was
        // created.
        if (EmptyUtils.isNotEmpty(title))
            stMenuDetailTitle.setTitle(title);
        rcvGoodsDetailList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AreaDetailAdapter(seatVos, getContext(), this);
        rcvGoodsDetailList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refills seatVos in place, so it is the same list the adapter was built with.
     */
    public void setData(KdsAreaSeatVo kdsAreaSeatVo) {
        currentVo = kdsAreaSeatVo;
        title = kdsAreaSeatVo.getName();
        seatVos.clear();
        seatVos.addAll(kdsAreaSeatVo.getSeatList());
    }

    @OnClick(R.id.tv_save_detail)
    public void onViewClicked() {
        // If setData never ran, an empty area object is still posted.
        KdsAreaSeatVo vo = new KdsAreaSeatVo();
        if (currentVo != null) {
            vo.setAreaId(currentVo.getAreaId());
            vo.setName(currentVo.getName());
            vo.setCode(currentVo.getCode());
            vo.setCount(currentVo.getCount());
            vo.setChosenCount(selectVos.size());
            vo.setSeatList(selectVos);
            // Example: with three seats selected, chosen count is 3 and status is 2; with none,
            // status is 1.
            vo.setSelectStatus(selectVos.size() == 0 ? 1 : 2);
        }
        RxBus.get().post("SELECT_SEAT_TAG", vo);
    }

    @Override
    public void select(KdsSeatVo kdsSeatVo, boolean isSelect) {
        // The contains checks keep each seat in selectVos at most once; membership relies on
        // KdsSeatVo equality.
        if (isSelect) {
            if (!selectVos.contains(kdsSeatVo)) {
                selectVos.add(kdsSeatVo);
            }
        } else {
            if (selectVos.contains(kdsSeatVo)) {
                selectVos.remove(kdsSeatVo);
            }
        }

    }

    @Override
    public boolean isSelected(KdsSeatVo kdsSeatVo) {
        // The adapter uses this to draw each seat's checked state from the same list that saving
        // reads.
        return selectVos.contains(kdsSeatVo);
    }
}
