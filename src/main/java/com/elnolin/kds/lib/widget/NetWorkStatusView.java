/*
 * Shows a network status text, a status icon and a device type text inside a frame. The layout is
 * inflated once in the constructor. setNetWorkStatusView updates all three at once, and
 * setStatusTextColor recolours only the status text.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.widget.R;

public class NetWorkStatusView extends FrameLayout {

    private AutofitTextView tvSatusNetWork;
    private ImageView ivSatusNetWorkk;
    private AutofitTextView tvDeviceType;

    public NetWorkStatusView(Context context) {
        this(context, null);
    }

    public NetWorkStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflated with no parent and then added, so the layout root's layout_ attributes are not
        // applied. addView gives the root this frame's default layout params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_net_work_status, null);
        tvSatusNetWork = (AutofitTextView) view.findViewById(R.id.tvSatusNetWork);
        ivSatusNetWorkk = (ImageView) view.findViewById(R.id.ivSatusNetWorkk);
        tvDeviceType = (AutofitTextView) view.findViewById(R.id.tv_device_type);
        addView(view);
    }

    /**
     * drawableId goes to setImageResource, so it must name a valid drawable resource.
     */
    public void setNetWorkStatusView(String status,int drawableId,String type){
        tvSatusNetWork.setText(status);
        ivSatusNetWorkk.setImageResource(drawableId);
        tvDeviceType.setText(type);
    }

    /**
     * Only the status text changes colour; the device type text keeps its colour.
     */
    public void setStatusTextColor(int color){
        tvSatusNetWork.setTextColor(color);
    }
}
