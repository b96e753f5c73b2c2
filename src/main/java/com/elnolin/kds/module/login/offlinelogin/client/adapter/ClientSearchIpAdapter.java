/*
 * Adapter that lists discovered KDS devices, writing one label per row into tv_name. A row shows
 * either the fixed hand-entry label or the shop name from the device's master info. The layout id
 * and list come from the caller and are passed straight to CommonAdapter.
 */
package com.elnolin.kds.module.login.offlinelogin.client.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.module.login.R;

import java.util.List;

public class ClientSearchIpAdapter extends CommonAdapter<KDSDevice> {
    public ClientSearchIpAdapter(Context context, int layoutId, List<KDSDevice> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KDSDevice device, int position) {
        // ip "0" marks the entry for entering an address by hand
        if("0".equals(device.getIp())){
            holder.setText(R.id.tv_name, Utils.getContext().getString(R.string.login_hands_set_ip));
        }else{
            // Regular entries are read through getKdsMasterInfo(), so each must carry master info,
            // or binding this row throws a NullPointerException.
            holder.setText(R.id.tv_name, device.getKdsMasterInfo().getShopName());
        }
    }
}
