/*
 * Shows queued notice events in up to three stacked rows and cycles through them on a timer.
 * setData adds an event to a FIFO queue with a show count of 1. If no row is visible, it schedules
 * the runnable 1 s later. Each run takes up to three events, draws them into the top, middle and
 * bottom rows through dealData and updateUi, hides all rows 500 ms before the next run, and
 * re-queues each event until it has been shown limit times. The runnable reposts itself every
 * showDuration ms until it finds the queue empty.
 */
package com.elnolin.kds.lib.widget.tipsView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.widget.R;
import com.elnolin.kds.lib.entity.event.DingMsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NoticeTipsView extends android.widget.LinearLayout {


    private Context context;
    /**
     * Events waiting to be shown, in arrival order; re-queued events join at the tail.
     */
    private Queue<DingMsEvent> queue = new LinkedList<>();
    /**
     * Show count per event: setData sets it to 1, dealPostedData raises it, and the entry is
     * removed once the count reaches limit.
     */
    private HashMap<DingMsEvent, Integer> map = new HashMap<>();

    /**
     * Built with no Looper argument, so the cycle and hide tasks run on the looper of the thread
     * that constructs the view.
     */
    private Handler handler = new Handler();

    /**
     * Scratch buffer that the runnable fills and dealData empties on each cycle.
     */
    private List<DingMsEvent> list = new ArrayList<>();

    private int limit = 2;//顶的次数
    private int showDuration = 10000;//10s的展示时间

    /**
     * Three rows inflated from the same layout and reused, so each cycle rewrites them in place.
     */
    private View topView, midView, bottomView;


    /**
     * One display cycle. If the queue is empty it returns without reposting, which stops the loop
     * until setData starts it again.
     */
    private final Runnable runnable = () -> {
        if (queue.isEmpty()) {
            return;
        }
        DingMsEvent event1 = null;
        if (!queue.isEmpty()) {
            event1 = queue.poll();
            if (event1 != null)
                list.add(event1);
        }
        DingMsEvent event2 = null;
        if (!queue.isEmpty()) {
            event2 = queue.poll();
            if (event2 != null)
                list.add(event2);
        }
        DingMsEvent event3 = null;
        if (!queue.isEmpty()) {
            event3 = queue.poll();
            if (event3 != null)
                list.add(event3);
        }

        // Rows are drawn before events are re-queued, so shown events go behind events already
        // waiting. Example: queue A,B,C,D shows A,B,C, then becomes D,A,B,C and next shows D,A,B.
        dealData(list);

        dealPostedData(event1);
        dealPostedData(event2);
        dealPostedData(event3);

        // Reposted even when the queue is now empty; that later run finds it empty and ends the
        // loop.
        retry();
    };

    public NoticeTipsView(Context context) {
        this(context, null);
    }

    public NoticeTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Each row is 425×70 dp with a 20 dp bottom margin and starts hidden, so the first setData
        // sees an idle view.
        topView = LayoutInflater.from(context).inflate(R.layout.item_ding, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(425), ConvertUtils.dp2px(70));
        layoutParams.bottomMargin = ConvertUtils.dp2px(20);
        topView.setLayoutParams(layoutParams);
        addView(topView);
        topView.setVisibility(GONE);

        midView = LayoutInflater.from(context).inflate(R.layout.item_ding, null);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(425), ConvertUtils.dp2px(70));
        layoutParams2.bottomMargin = ConvertUtils.dp2px(20);
        midView.setLayoutParams(layoutParams2);
        addView(midView);
        midView.setVisibility(GONE);

        bottomView = LayoutInflater.from(context).inflate(R.layout.item_ding, null);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(425), ConvertUtils.dp2px(70));
        layoutParams3.bottomMargin = ConvertUtils.dp2px(20);
        bottomView.setLayoutParams(layoutParams3);
        addView(bottomView);
        bottomView.setVisibility(GONE);
    }

    /**
     * The count includes the first showing, so a limit of 1 or less shows each event once.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * showDuration is both the gap between cycles and, less 500 ms, how long rows stay visible.
     */
    private void retry() {
        handler.postDelayed(runnable, showDuration);
    }

    /**
     * Adding an event that is already counted resets its count to 1.
     */
    public void setData(DingMsEvent data) {
        queue.add(data);
        map.put(data, 1);
        // Starts a cycle after 1 s only while no row is visible, replacing any cycle already
        // pending.
        if (topView.getVisibility() == GONE
                && midView.getVisibility() == GONE
                && bottomView.getVisibility() == GONE) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * All rows are hidden first, so rows beyond the list size stay hidden; with two events the
     * bottom row is blank. An empty list returns before any hide task is posted.
     */
    private void dealData(List<DingMsEvent> l) {
        if (l == null || l.isEmpty()) return;
        topView.setVisibility(GONE);
        midView.setVisibility(GONE);
        bottomView.setVisibility(GONE);

        for (int i = 0; i < l.size(); i++) {
            DingMsEvent event = l.get(i);
            if (i == 0) {
                updateUi(topView, event);
            } else if (i == 1) {
                updateUi(midView, event);
            } else {
                updateUi(bottomView, event);
            }
        }
        l.clear();
        // Hides the rows 500 ms before the next cycle fires. In that gap setData finds every row
        // GONE and replaces the pending cycle with one 1 s away.
        handler.postDelayed(() -> {
            topView.setVisibility(GONE);
            midView.setVisibility(GONE);
            bottomView.setVisibility(GONE);
        }, showDuration - 500);
    }

    private void dealPostedData(DingMsEvent event) {
        // Null slots from a batch of fewer than three events are skipped.
        if (event == null) {
            return;
        }
        // An event missing from the map is neither counted nor re-queued.
        if (map.containsKey(event)) {
            // With limit 2, the first showing raises the count from 1 to 2 and re-queues the
            // event. The second showing finds 2 not below 2 and removes it, so the event is shown
            // twice.
            int times = map.get(event);
            if (times < limit) {
                map.put(event, ++times);
                queue.add(event);
            } else {
                map.remove(event);
            }
        }
    }


    /**
     * Rows are reused, so any property a branch does not set keeps the value left by the last
     * event in that row. A type that matches no case changes only the seat text and its size.
     */
    private void updateUi(View v, DingMsEvent data) {
        v.setVisibility(VISIBLE);
        TextView areaAndName = v.findViewById(R.id.tv_areaAndName);
        TextView tvInstanceName = v.findViewById(R.id.tv_instance_name);
        TextView tvType = v.findViewById(R.id.tv_type);
        areaAndName.setText(data.seatName);
        // Size steps down with seat name length: up to 3 characters stays 34, 4–5 gives 20, 6–7
        // gives 10 and over 7 gives 6. For example, a 6-character name gets 10.
        areaAndName.setTextSize(34);
        if (!TextUtils.isEmpty(data.seatName)) {
            if (data.seatName.length() > 7) {
                areaAndName.setTextSize(6);
            } else if (data.seatName.length() > 5) {
                areaAndName.setTextSize(10);
            } else if (data.seatName.length() > 3) {
                areaAndName.setTextSize(20);
            }
        }

        // Types 1–3 and 6 show text from the event with selection on. Types 4, 5, 8 and 9 show a
        // fixed string and force that view visible.
        switch (data.type) {
            case "1"://单品退
                areaAndName.setBackgroundResource(R.drawable.red_bg_ding_seat_name_view);

                tvInstanceName.setText(data.instanceName);
                tvInstanceName.setSelected(true);

                tvType.setText(R.string.dan_mu_tui);
                tvType.setTextColor(Color.parseColor("#FFFF1947"));
                break;
            case "2"://单品催
                areaAndName.setBackgroundResource(R.drawable.orange_bg_ding_seat_name_view);

                tvInstanceName.setText(data.instanceName);
                tvInstanceName.setSelected(true);

                tvType.setText(R.string.dan_mu_cui);
                tvType.setTextColor(Color.parseColor("#FFFF9900"));

                break;
            case "3"://单品齐
                areaAndName.setBackgroundResource(R.drawable.green_bg_ding_seat_name_view);
                tvInstanceName.setText(data.instanceName);
                tvInstanceName.setSelected(true);
                tvType.setText(R.string.dan_mu_qi);
                tvType.setTextColor(Color.parseColor("#FF19D147"));
                break;
            case "4"://全单齐
                areaAndName.setBackgroundResource(R.drawable.green_bg_ding_seat_name_view);

                tvInstanceName.setText(R.string.dan_mu_all_order);
                tvInstanceName.setVisibility(VISIBLE);

                tvType.setText(R.string.dan_mu_qi);
                tvType.setTextColor(Color.parseColor("#FF19D147"));
                break;
            case "5"://全单催
                areaAndName.setBackgroundResource(R.drawable.orange_bg_ding_seat_name_view);

                tvInstanceName.setText(R.string.dan_mu_all_order);
                tvInstanceName.setVisibility(VISIBLE);

                tvType.setText(R.string.dan_mu_cui);
                tvType.setTextColor(Color.parseColor("#FFFF9900"));
                break;
            case "6":
                areaAndName.setBackgroundResource(R.drawable.orange_bg_ding_seat_name_view);

                // Type 6 takes its text from content, not instanceName, and sets no label colour.
                tvInstanceName.setText(data.content);
                tvInstanceName.setSelected(true);

                tvType.setText(R.string.dan_mu_cui);
                break;
            case "8":
                areaAndName.setBackgroundResource(R.drawable.red_bg_ding_seat_name_view);

                tvInstanceName.setText(R.string.dan_mu_over_time);
                tvInstanceName.setVisibility(VISIBLE);

                // Types 8 and 9 leave the type label empty.
                tvType.setText("");
                break;
            case "9"://暂停出品
                areaAndName.setBackgroundResource(R.drawable.red_bg_ding_seat_name_view);

                tvInstanceName.setText(R.string.dan_mu_over_pause);
                tvInstanceName.setVisibility(VISIBLE);

                tvType.setText("");
                break;
        }

    }




}
