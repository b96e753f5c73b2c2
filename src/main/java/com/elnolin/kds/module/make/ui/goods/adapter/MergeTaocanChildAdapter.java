/*
 * Fills an adapter-backed list with the child dishes of a set meal. Each row shows the child's
 * name, its count with unit, a retreat mark and optional extra info. getView reuses rows through a
 * ViewHolder kept in the view's tag and fills them. It also wires the confirm button: a click
 * removes the item, redraws the list, confirms the retreat through the instance provider service
 * and posts a wait_make_tuicai event on RxBus.
 */
package com.elnolin.kds.module.make.ui.goods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseListAdapter;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

public class MergeTaocanChildAdapter extends BaseListAdapter<GoodsDish> {


    public MergeTaocanChildAdapter(Context context, List<GoodsDish> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final GoodsDish data = getItem(position);
        // A new row is inflated and its views are looked up once. They are then stored as the
        // row's tag, so recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.make_viewholder_make_dish_tancan_child, null);
            viewHolder = new ViewHolder();
            viewHolder.ivTuicai = (RelativeLayout) convertView.findViewById(R.id.ivTuicai);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.tvDishName = (TextView) convertView.findViewById(R.id.tvDishName);
            viewHolder.tvDishExt = (TextView) convertView.findViewById(R.id.tvDishInfo);
            viewHolder.viewDishInfoDivide = convertView.findViewById(R.id.viewDishInfoDivide);
            viewHolder.btnIKnow = (Button) convertView.findViewById(R.id.btnIKnow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        viewHolder.tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));

        // Visibility is set on both branches because a recycled row may still show the mark from
        // the item it held before.
        if (data.isRetreatMarked()) {
            viewHolder.ivTuicai.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ivTuicai.setVisibility(View.GONE);
        }
        setDishExtInfo(data, viewHolder);

        // The listener is replaced on every bind so it captures this row's current position and
        // item. The final parameter and local let the anonymous class read them.
        viewHolder.btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item at the captured position is removed and the list redrawn first. The
                // retreat is then confirmed using the captured item, which the click handler still
                // holds after the removal.
                remove(position);
                notifyDataSetChanged();
                removeTuicai(data);
            }
        });
        return convertView;
    }

    /**
     * Hides both the extra-info text and its divider when OrderUtils yields an empty string, and
     * otherwise shows them with the text. The divider therefore appears only together with the
     * info.
     */
    private void setDishExtInfo(@NonNull GoodsDish data, MergeTaocanChildAdapter.ViewHolder v) {

        String extInfo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(extInfo)) {
            v.tvDishExt.setVisibility(View.GONE);
            v.viewDishInfoDivide.setVisibility(View.GONE);
        } else {
            v.tvDishExt.setText(extInfo);
            v.tvDishExt.setVisibility(View.VISIBLE);
            v.viewDishInfoDivide.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Confirms the retreat for the dish's underlying data through the service that ServiceManager
     * returns. It then posts an empty-string payload under the wait_make_tuicai tag, so RxBus
     * subscribers for that tag learn that a retreat was confirmed.
     */
    protected void removeTuicai(@NonNull GoodsDish kdsOrderItemEntity) {
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(kdsOrderItemEntity.getData());
        RxBus.get().post("wait_make_tuicai","");
    }

    /**
     * Caches one row's looked-up views so getView can reuse them from the row tag. It is private
     * to this adapter.
     */
    private class ViewHolder {
        TextView tvDishName, tvDishExt, tvCount;
        RelativeLayout ivTuicai;
        Button btnIKnow;
        View viewDishInfoDivide;
    }
}
