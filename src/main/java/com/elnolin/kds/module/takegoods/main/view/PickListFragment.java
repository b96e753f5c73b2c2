/*
 * Displays served pickup codes in a horizontal grid along with a live clock and the shop name, and
 * flashes and announces each called code. A PickListEvent carries the full code list and an
 * optional called code. refreshList diffs the list into mData with per-item notifications, swaps
 * between the info and shop panels, and queues the called code in cacheCode. changeColorTast polls
 * that queue every second. It needs the list to be idle and the head code's TextView to be on
 * screen; the adapter reports that TextView through setCach. startAnimation then speaks the code
 * through the TTS service and blinks the TextView, and isEnd holds back the next code until the
 * blink finishes.
 */
package com.elnolin.kds.module.takegoods.main.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.AbstractBaseFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.module.takegoods.event.PickListEvent;
import com.elnolin.kds.module.takegoods.main.adapter.PickListAdapter;
import com.elnolin.kds.module.takegoods.widget.MyGridLayoutManager;

import comm.example.strugglefu.moduletakegoods.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickListFragment extends AbstractBaseFragment implements PickListAdapter.PickeListener {
    private RecyclerView mRecyclerView;
    private TextView tvShop;
    private TextView tvTime;
    private LinearLayout llInfoContainer;
    private LinearLayout llShopContainer;

    private GridLayoutManager mGridLayoutManager;
    private PickListAdapter mAdapter;

    private List<String> mData = new ArrayList<>();
    /**
     * Queue of called codes waiting for their flash, head first; dealCallCode keeps each code in
     * it at most once, and startAnimation removes the head.
     */
    private List<String> cacheCode = new LinkedList<>();
    /**
     * Maps each code to the TextView that shows it; a TextView bound to another code leaves the
     * old code out. The adapter fills it through setCach, and it stays null until the first bind.
     */
    private Map<String, TextView> cache;

    /**
     * Updated by the scroll listener in initEvents; changeColorTast starts nothing while this is
     * false.
     */
    private boolean mIsScrollIdle = true;
    /**
     * False from the start of a flash until its last fade-in completes; changeColorTast starts a
     * new flash only while this is true.
     */
    private boolean isEnd = true;

    private Handler mHandler;
    private Runnable changeColorTast = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (EmptyUtils.isEmpty(cacheCode)) {
                return;
            }

            String changeCode = cacheCode.get(0);
            // The flash waits while the list scrolls, while the head code has no TextView on
            // screen, and while the previous flash is still running. The head stays queued and is
            // retried a second later; a listed code without a TextView on screen is scrolled to.
            if (mIsScrollIdle && EmptyUtils.isNotEmpty(cache)) {
                if (cache.containsKey(changeCode) && cache.get(changeCode).isAttachedToWindow()) {
                    if (isEnd) { // 上一次的闪烁结束了后才能触发下一个
                        startAnimation(changeCode);
                    }
                } else if (mData.contains(changeCode)) {
                    mRecyclerView.scrollToPosition(mData.indexOf(changeCode));
                }
            }
            // The task is rescheduled on every pass while the queue is non-empty, so a code
            // skipped now is tried again. Once the queue empties, the loop stops until
            // dealCallCode posts it again.
            mHandler.postDelayed(changeColorTast, 1000);
        }
    };

    /**
     * Position of the code being flashed; it stays 0 when the code is not in mData, so the list
     * then scrolls to the start.
     */
    private int insert;
    private synchronized void startAnimation(String changeCode) {
        insert = 0;
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            if (mData.get(i).equals(changeCode)) {
                insert = i;
                break;
            }
        }
        if (insert >= 0) {
            mRecyclerView.scrollToPosition(insert);
        }

        // The configured call count sets both the number of spoken repetitions and, through
        // getAnimatorCount, the number of blink cycles.
        final int num = KdsServiceManager.getConfigService().getPickupCallCount();
        final int animatorCount = getAnimatorCount(num); // 动画次数
        LogUtils.INSTANCE.d("tts_service", "动画次数 " + animatorCount);
        KdsServiceManager.getTtsService().playServedNumber(changeCode + getString(R.string.number), num);

        cNum = 0;
        // The TextView is captured once here, and the listeners below keep animating this view
        // even if the adapter later binds it to another code.
        currentTv = cache.get(changeCode);
        if (EmptyUtils.isNotEmpty(cacheCode)) {
            // The head is the code just started, because changeColorTast calls this method only
            // with cacheCode.get(0).
            cacheCode.remove(0);
        }
        // 标记当前的动画还未结束,无法触发下一个,直到 cNum >= animatorCount
        isEnd = false;

        // One blink cycle is a 500 ms fade-out followed by a 500 ms fade-in, about one second in
        // all.
        final ValueAnimator set = ValueAnimator.ofFloat(1, 0);
        set.setDuration(500);
        final ValueAnimator animatorEnd = ValueAnimator.ofFloat(0, 1);
        animatorEnd.setDuration(500);

        set.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("tester", String.valueOf(currentTv));
                currentTv.setTextColor(getResources().getColor(R.color.red));
                Float value = (Float) animation.getAnimatedValue();
                currentTv.setAlpha(value);
                // For ofFloat(1, 0), the last frame yields exactly 0, so this check fires once per
                // fade-out and chains the fade-in.
                if (value == 0) {
                    animatorEnd.start();
                }
            }
        });
        animatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                currentTv.setAlpha(value);
                if (value == 1) {
                    // cNum counts completed fade-ins. The blink restarts until cNum reaches
                    // animatorCount, then the text turns yellow and the next queued code may
                    // start.
                    cNum++;
                    if (cNum < animatorCount) {
                        set.start();
                    } else {
                        isEnd = true;
                        currentTv.setTextColor(getResources().getColor(R.color.out_time_yellow));
                    }
                }
            }
        });
        set.start();
    }

    /**
     * 根据播报次数得到动画次数
     *
     * @param num 播报次数
     */
    private int getAnimatorCount(int num) {
        // Example: num 2 gives 6 + 1500/1000 = 7 cycles, and num 3 gives 9 + 3000/1000 = 12. The
        // long division truncates, and any num below 2 gives 3.
        if (num < 2) return 3;
        return (int) (num * 3 + (num - 1) * 1500L / 1000L);
    }

    /**
     * Blink state shared with the animator listeners in startAnimation; both values are reset at
     * the start of each flash.
     */
    private int cNum;
    private TextView currentTv;

    private Runnable changePageTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            mHandler.postDelayed(changePageTask, 10000L);
        }
    };

    /**
     * Refreshes the clock each second and stops rescheduling once the activity is gone or
     * finishing.
     */
    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            setTime();
            mHandler.postDelayed(timeTask, 1000L);
        }
    };

    @Override
    public void initInject() {

    }


    @Override
    public int getContentLayoutID() {
        return R.layout.take_fragment_pick_list_view;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        mRecyclerView = (RecyclerView) getRootView().findViewById(R.id.rcv_served);
        tvShop = (TextView) getRootView().findViewById(R.id.tv_shop);
        tvTime = (TextView) getRootView().findViewById(R.id.tv_time);
        llInfoContainer = (LinearLayout) getRootView().findViewById(R.id.ll_info_container);
        llShopContainer = (LinearLayout) getRootView().findViewById(R.id.ll_shop_container);
        // The grid has 20 spans across its height, and requstCount sets how many spans each item
        // takes, which fixes how many rows appear.
        mGridLayoutManager = new MyGridLayoutManager(getActivity(), 20, GridLayoutManager.HORIZONTAL, false);
        mAdapter = new PickListAdapter(getActivity(), mData, this);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        requstCount();
    }

    @Override
    public void initEvents() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("recyclerView", String.valueOf(newState));
                mIsScrollIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
                Log.d("ServedDesk", "onScrollStateChanged -- mIsScrollIdle" + mIsScrollIdle);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void initData() {
        notifyUI();
        mHandler = new Handler();
        mHandler.postDelayed(timeTask, 1000L);
        tvShop.setText(KdsServiceManager.getAccountService().getAccountInfo().getShopName());
        setTime();
    }

    private void setTime() {
        tvTime.setText(stampToDate(System.currentTimeMillis()));
    }

    public String stampToDate(long s) {
        // A new formatter is built on each call, in the default time zone, and gives 24-hour time
        // such as 14:05:09.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(s);
        return simpleDateFormat.format(date);
    }

    /**
     * A null servedCodes leaves the list and panels unchanged and only handles the called code, so
     * an event can announce a code without resending the list.
     */
    private void refreshList(List<String> servedCodes, String code) {
        List<String> addList = servedCodes == null ? new ArrayList<String>() : getAddList(servedCodes);
        List<String> removeList = servedCodes == null ? new ArrayList<String>() : getRemoveList(servedCodes);
        for (String servedCode : removeList) {
            if (!mData.contains(servedCode)) {
                return;
            }
            mAdapter.notifyItemRemoved(mData.indexOf(servedCode));
            mData.remove(servedCode);
        }
        for (String servedCode : addList) {
            mData.add(servedCode);
            int pos = mData.size() - 1;
            if (pos < 0) {
                break;
            }
            mAdapter.notifyItemInserted(pos);
        }
        if (EmptyUtils.isNotEmpty(code)) {
            LogUtils.INSTANCE.i("call", code);
            dealCallCode(code);

        }

        if (servedCodes == null) {
            return;
        }

        //根据新取号码列表刷新数据
        if (addList.size() > 0) {
            // After additions, the grid jumps to the last item, where the new codes were appended.
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        // When codes are present, the info panel replaces the shop panel; when there are none, the
        // shop panel returns.
        if (EmptyUtils.isNotEmpty(mData)) {
            if (llInfoContainer.getVisibility() != View.VISIBLE) {
                llInfoContainer.setVisibility(View.VISIBLE);
                llShopContainer.setVisibility(View.GONE);
            }
        } else {
            llInfoContainer.setVisibility(View.GONE);
            llShopContainer.setVisibility(View.VISIBLE);
        }
    }

    private void dealCallCode(String code) {
        // Removing the code first moves a repeated call to the tail instead of queuing it twice:
        // [A,B] plus a call for A becomes [B,A].
        cacheCode.remove(code);
        cacheCode.add(code);
        mHandler.postDelayed(changeColorTast, 1000);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PickListEvent(PickListEvent event) {
        refreshList(event.codes, event.code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @Override
    public void setCach(String code, TextView textView) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        // Collection.remove drops one mapping that holds this TextView. setCach is the only
        // writer, so each TextView is held at most once and one removal is enough.
        cache.values().remove(textView);
        cache.put(code, textView);
    }

    public void notifyUI() {
        // getHost is null while the fragment is not attached, so nothing is touched before
        // attachment.
        if (getHost() == null) {
            return;
        }
        // Re-installs the span lookup so that a changed pick mode takes effect with the full
        // refresh below.
        requstCount();
        int pickColor = KdsServiceManager.getConfigService().getPickColor();
        int orgColor = 0;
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

    private void requstCount() {
        if (mGridLayoutManager == null) {
            return;
        }
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The mode is read on every lookup. Mode 1 gives each item 4 of 20 spans, which is
                // five items per column; any other mode gives 5 spans, which is four items per
                // column.
                Integer mode = KdsServiceManager.getConfigService().getPickMode();
                if (mode == 1) {
                    return 4;
                } else {
                    return 5;
                }
            }
        });
    }
}
