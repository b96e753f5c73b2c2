/*
 * Binds one row per dish with its name and an icon taken from the dish's print flag. A tap does
 * not change the flag itself. It passes the dish, the flipped flag and the position to
 * SelectGoodsListener, which has to apply the change and refresh the row before the icon changes.
 */
package com.elnolin.kds.module.setting.printersetting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.setting.R;

public class PrintKindMenuDetailAdapter extends CommonAdapter<KdsMenuVo> {

    private SelectGoodsListener listener;

    public PrintKindMenuDetailAdapter(Context context, int layoutId, SelectGoodsListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsMenuVo data, final int position) {
        View containerView = holder.getView(R.id.ll_menu_container);
        holder.setText(R.id.tv_menu_name, data.getName());
        ImageView checkView = holder.getView(R.id.cb_goods_detail);
        // The icon reflects only getPrint(), so it stays stale until the row is rebound after the
        // listener has changed the flag.
        if (data.getPrint()) {
            checkView.setBackgroundResource(R.drawable.ic_select);
        } else {
            checkView.setBackgroundResource(R.drawable.ic_unselected);
        }
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requested state is the inverse of the flag at click time, so a dish that
                // prints gives isSelect false.
                listener.select(data, !data.getPrint(), position);
            }
        });
    }

    public interface SelectGoodsListener {

        void select(KdsMenuVo menu, boolean isSelect, int position);
    }
}
