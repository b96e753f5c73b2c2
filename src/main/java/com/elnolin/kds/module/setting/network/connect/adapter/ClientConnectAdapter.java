/*
 * Binds each MasterKdsPlan to one list row, showing its name, user name and IP plus an icon for
 * whether it is online. The CommonAdapter base inflates the row layout passed to the constructor
 * and calls convert once per visible position.
 */
package com.elnolin.kds.module.setting.network.connect.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterKdsPlan;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class ClientConnectAdapter extends CommonAdapter<MasterKdsPlan> {
    public ClientConnectAdapter(Context context, int layoutId, List<MasterKdsPlan> listData) {
        super(context, layoutId, listData);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MasterKdsPlan item, int position) {
        // The name is trimmed of surrounding whitespace before display, while user name and IP are
        // shown exactly as stored.
        viewHolder.setText(R.id.tv_plan_name_client,item.getName().trim());
        viewHolder.setText(R.id.tv_user_name_client,item.getUserName());
        viewHolder.setText(R.id.tv_ip_client,item.getIp());
        ImageView ivConnect = viewHolder.getView(R.id.tv_connect_status_client);
        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (item.isOnline()){
            ivConnect.setImageResource(R.drawable.ic_connect_success);
        }else{
            ivConnect.setImageResource(R.drawable.ic_connect_fail);
        }
    }


}
