/*
 * Shows a list of codes in a horizontal five-row grid and keeps it in step with NotTakeEvent posts
 * from EventBus. Each event carries the full current list. refreshView diffs that list against
 * mData, removes codes that have gone and appends new ones, and sends a per-item adapter
 * notification for each change instead of a full reset. notifyUI reads the pick color setting and
 * passes the matching color resource to the adapter. The fragment registers with EventBus when its
 * view is created and unregisters in onDestroy.
 */
package com.elnolin.kds.module.takegoods.main.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.AbstractBaseFragment;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.module.takegoods.event.NotTakeEvent;
import com.elnolin.kds.module.takegoods.main.adapter.NotTakeAdapter;
import com.elnolin.kds.module.takegoods.widget.MyGridLayoutManager;

import comm.example.strugglefu.moduletakegoods.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotTakeFragment extends AbstractBaseFragment {

    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private NotTakeAdapter mAdapter;

    /**
     * Backing list handed to NotTakeAdapter in initVariables; refreshView edits it in place and
     * pairs every change with an adapter notify call.
     */
    private List<String> mData = new ArrayList<>();

    @Override
    public void initInject() {

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.take_fragment_not_take_view;
    }

    @Override
    public void initVariables() {
        // A span count of 5 with horizontal orientation gives five rows, so items fill one column
        // top to bottom before moving on to the next column.
        mGridLayoutManager = new MyGridLayoutManager(getActivity(), 5, GridLayoutManager.HORIZONTAL, false);
        mAdapter = new NotTakeAdapter(getActivity(), mData);
    }

    @Override
    public void initViews() {
        mRecyclerView = (RecyclerView) getRootView().findViewById(R.id.rcv_not_take);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        notifyUI();
    }

    /**
     * Removals run before additions, and additions always go to the end, so surviving codes keep
     * their relative order. Example: mData [A,B,C] and serviceCodes [D,B] remove A and C, then
     * append D, leaving [B,D].
     */
    public void refreshView(List<String> serviceCodes) {
        List<String> addList = getAddList(serviceCodes);
        List<String> removeList = getRemoveList(serviceCodes);
        for (String code : removeList) {
            // The index is taken before the code is removed, because afterwards indexOf would no
            // longer find it.
            mAdapter.notifyItemRemoved(mData.indexOf(code));
            mData.remove(code);
        }
        for (String code : addList) {
            mData.add(code);
            int pos = mData.size() - 1;
            if (pos < 0) {
                break;
            }
            mAdapter.notifyItemInserted(pos);
        }
    }

    private List<String> getRemoveList(List<String> newList) {
        List<String> removeList = new ArrayList<>();
        for (String code : mData) {
            if (!newList.contains(code)) {
                removeList.add(code);
            }
        }
        return removeList;
    }

    private List<String> getAddList(List<String> newList) {
        List<String> addList = new ArrayList<>();
        for (String code : newList) {
            if (!mData.contains(code)) {
                addList.add(code);
            }
        }
        return addList;
    }

    /**
     * MAIN delivery runs refreshView on the UI thread, where the adapter notify calls must be
     * made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NotTakeEvent(NotTakeEvent event) {
        refreshView(event.datas);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice when the view is recreated while this fragment
        // instance lives on, which EventBus rejects with an exception.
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

    public void notifyUI() {
        int pickColor = KdsServiceManager.getConfigService().getPickColor();
        int orgColor = 0;
        // Setting 1 picks yellow, 2 picks green, and any other value picks orange.
        if (pickColor == 1) {
            orgColor = Utils.getContext().getResources().getColor(R.color.out_time_yellow);
        } else if (pickColor == 2) {
            orgColor = Utils.getContext().getResources().getColor(R.color.common_front_green);
        } else {
            orgColor = Utils.getContext().getResources().getColor(R.color.out_time_orange);
        }

        if (mAdapter == null) {
            return;
        }
        mAdapter.setColor(orgColor);
        mAdapter.notifyDataSetChanged();
    }
}
