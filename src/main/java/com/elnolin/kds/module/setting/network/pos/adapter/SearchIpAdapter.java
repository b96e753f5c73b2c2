/*
 * Binds each found KDS device to one list row, showing a single text label per row.
 */
package com.elnolin.kds.module.setting.network.pos.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class SearchIpAdapter extends CommonAdapter<KDSDevice> {

    public SearchIpAdapter(Context context, int layoutId, List<KDSDevice> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KDSDevice device, int position) {
        // A device whose IP is the string "0" gets the manual IP entry label instead of a shop
        // name. Every other device must carry master info, because its shop name is read without a
        // null check.
        if ("0".equals(device.getIp())) {
            holder.setText(R.id.tv_name, Utils.getContext().getString(R.string.login_hands_set_ip));
        } else {
            holder.setText(R.id.tv_name, device.getKdsMasterInfo().getShopName());
        }
    }
}
