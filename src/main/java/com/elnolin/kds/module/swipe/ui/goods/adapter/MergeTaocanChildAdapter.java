/*
 * Shows the child dishes of a set meal, one row each, with the name, count, optional extra info, a
 * retreat marker and a divider on all rows except the last. Every row's button goes through
 * removeTuicai, which changes the shared list and then reaches outside the view through the
 * service provider and the event bus.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseListAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows for the child dishes of a set meal. It holds the outer recycler adapter so that the button
 * on a row can refresh it.
 */
public class MergeTaocanChildAdapter extends BaseListAdapter<GoodsDish> {

    BaseRecyclerViewAdapter adapter;
    /**
     * This is the caller's list reference, so removals made here are seen by whoever else holds
     * the same list.
     */
    private final List<GoodsDish> childData;


    public MergeTaocanChildAdapter(BaseRecyclerViewAdapter adapter, Context context, List<GoodsDish> data) {
        super(context, data);
        this.adapter = adapter;
        this.childData = data;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsDish data = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.swipe_viewholder_blip_dish_tancan_child, null);
            viewHolder = new ViewHolder();
            viewHolder.ivTuicai = convertView.findViewById(R.id.ivTuicai);
            viewHolder.tvCount = convertView.findViewById(R.id.tvCount);
            viewHolder.tvDishName = convertView.findViewById(R.id.tvDishName);
            viewHolder.tvDishExt = convertView.findViewById(R.id.tvDishInfo);
            viewHolder.viewDivide = convertView.findViewById(R.id.viewDivide);
            viewHolder.btnIKnow = convertView.findViewById(R.id.btnIKnow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));

        viewHolder.tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));

        setDishExtInfo(data, viewHolder);

        // With three rows, only position 2 hides its divider, so no line is drawn under the last
        // child.
        if (position == getCount() - 1) {
            viewHolder.viewDivide.setVisibility(View.GONE);
        } else {
            viewHolder.viewDivide.setVisibility(View.VISIBLE);
        }

        // The marker only reflects isRetreatMarked, while the button below is shown on every row
        // whether it is marked or not.
        if (data.isRetreatMarked()) {
            viewHolder.ivTuicai.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivTuicai.setVisibility(View.GONE);
        }
        viewHolder.btnIKnow.setVisibility(View.VISIBLE);
        // A new listener is set on every bind, so it captures this bind's dish and position. A
        // recycled row therefore never acts on the dish it showed before.
        viewHolder.btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeTuicai(data, position);
            }
        });

        return convertView;
    }

    private void setDishExtInfo(@NonNull final GoodsDish data, ViewHolder v) {
        String extInfo = OrderUtils.getExtInfo(data);
        // When the extra info is empty the view is hidden instead of shown blank, so the row does
        // not keep an empty line.
        if (EmptyUtils.isEmpty(extInfo)) {
            v.tvDishExt.setVisibility(View.GONE);
        } else {
            v.tvDishExt.setText(extInfo);
            v.tvDishExt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The steps run in this order: remove the entry from this list and refresh both adapters, confirm
     * the retreat through the provider, then post a sticky event. Subscribers that register later
     * still receive that last event.
     */
    protected void removeTuicai(GoodsDish data, int position) {

        // Removal is by index, so position must still match the dish. This holds because
        // notifyDataSetChanged rebinds every row and sets fresh listeners with updated positions.
        childData.remove(position);
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();

        // The retreat is confirmed with the dish's inner data only after it has already left the
        // list, so the row is gone even if this call fails.
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());

        EventBus.getDefault().postSticky(new SwpieMergeGoodsEvent(data));
    }

    private class ViewHolder {
        TextView tvDishName;
        TextView tvDishExt;
        TextView tvCount;
        RelativeLayout ivTuicai;
        Button btnIKnow;
        View viewDivide;
    }
}
