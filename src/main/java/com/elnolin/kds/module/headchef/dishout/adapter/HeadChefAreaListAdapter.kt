/*
 * Binds each ChefOrderDisplayScope to a row that shows its scopeName. The row at selectedPosition
 * gets a grey background, accent text and a hidden divider; other rows get no background, white
 * text and a visible divider.
 */
package com.elnolin.kds.module.headchef.dishout.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.solvavex.frame.lib.base.adapter.BaseAdapter
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.moduleheadchef.R

/**
 * <pre>
 *     desc   : 后厨档口列表适配器
</pre> *
 */
class HeadChefAreaListAdapter(context: Context, layoutId: Int, data: List<ChefOrderDisplayScope>) : BaseAdapter<ChefOrderDisplayScope>(context, layoutId, data) {
    override fun convert(holder: ViewHolder?, t: ChefOrderDisplayScope?, position: Int) {
        // The !! assertions throw if the holder or item is null, despite the nullable parameter
        // types.
        val tvAreaName = holder!!.getView<View>(R.id.tv_area_name) as TextView
        val viewLine = holder.getView<View>(R.id.view_line) as View
        tvAreaName.text = t!!.scopeName

        // selectedPosition is read here but not set in this class. Both branches set every styled
        // property because row views can be reused, and dropping the else branch would leave an
        // old highlight on a reused row.
        if (selectedPosition == position) {
            holder.convertView.setBackgroundColor(mContext.resources.getColor(R.color.common_front_gery_select))
            tvAreaName.setTextColor(mContext.resources.getColor(R.color.match_header_count))
            viewLine.visibility = View.INVISIBLE
        } else {
            holder.convertView.background = null
            tvAreaName.setTextColor(mContext.resources.getColor(R.color.white))
            viewLine.visibility = View.VISIBLE
        }
    }

}
