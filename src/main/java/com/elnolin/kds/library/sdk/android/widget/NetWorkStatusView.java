/*
 * A FrameLayout with a label and an icon that report whether the network is available.
 * checkNetStatus reads the state once and updates both views. Nothing here listens for changes, so
 * callers must call it again whenever the display needs refreshing. Until the first call, the
 * views show whatever the layout defines.
 */
package com.elnolin.kds.library.sdk.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.kds.library.core.R;
import com.elnolin.library.comm.utils.NetWorkUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

public class NetWorkStatusView extends FrameLayout {


    private TextView tvSatusNetWork;

    private ImageView ivSatusNetWorkk;

    public NetWorkStatusView(@NonNull Context context) {
        this(context, null);
    }

    public NetWorkStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The view is inflated without a parent and added with default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_net_work_status, null);
        tvSatusNetWork = view.findViewById(R.id.tvSatusNetWork);
        ivSatusNetWorkk = view.findViewById(R.id.ivSatusNetWorkk);
        addView(view);
    }

    public void checkNetStatus() {
        // When the network is available, the text is white with the normal icon. Otherwise the
        // text is red with the error icon.
        if (NetWorkUtils.isNetWorkAvailable(getContext())) {
            tvSatusNetWork.setText("网络已连接");
            tvSatusNetWork.setTextColor(ResourceUtils.getColor(R.color.white));
            ivSatusNetWorkk.setImageResource(R.drawable.ic_net_normal);
        } else {
            tvSatusNetWork.setText("网络未连接");
            tvSatusNetWork.setTextColor(ResourceUtils.getColor(R.color.red));
            ivSatusNetWorkk.setImageResource(R.drawable.ic_net_error);
        }
    }
}
