/*
 * Binds each plan entity to a list row showing its name and a tick image, and keeps no selection
 * state of its own. On bind, the image reflects whether the FragmentLin host reports the plan id,
 * as a string, as contained. A tap flips the image and tells the host the new state, so the host's
 * collection decides what later rebinds show.
 */
package com.elnolin.kds.module.setting.screen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;

public class SettingScreenAdapter extends CommonAdapter<KdsPlanEntity> {

    private FragmentLin fragmentLin;

    public SettingScreenAdapter(Context context, int layoutId, FragmentLin fragmentLin) {
        super(context, layoutId);
        this.fragmentLin = fragmentLin;
    }

    @Override
    protected void convert(ViewHolder holder, KdsPlanEntity kdsPlanEntity, int position) {
        ((TextView) holder.getView(R.id.tv_select_plan_name)).setText(kdsPlanEntity.getName());
        final ImageView checkBox = holder.getView(R.id.cb_select_plan);
        if (fragmentLin.isContain(String.valueOf(kdsPlanEntity.getKdsPlanId()))) {
            checkBox.setBackgroundResource(R.drawable.ic_select);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_unselected);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editStatus(kdsPlanEntity, checkBox);
            }
        });
    }

    /**
     * Callback contract the host implements; the adapter always passes ids as String.valueOf of
     * the plan id.
     */
    public interface FragmentLin {
        boolean isContain(String planId);

        void editSelectStatus(boolean isSelect, String planId);
    }

    /**
     * Reads the current state before changing it, so the value sent is its negation: a plan
     * reported as contained is shown unselected and removed.
     */
    private void editStatus(KdsPlanEntity kdsPlanEntity, ImageView checkBox) {
        boolean isContain = fragmentLin.isContain(String.valueOf(kdsPlanEntity.getKdsPlanId()));
        if (isContain) {
            checkBox.setBackgroundResource(R.drawable.ic_unselected);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_select);
        }
        fragmentLin.editSelectStatus(!isContain, String.valueOf(kdsPlanEntity.getKdsPlanId()));
    }
}
