/*
 * Builds one scrolling list from two sources. The order's dish instances come first, and the chef
 * operation records follow them. Positions 0 to data.size-1 are dishes, and every later position
 * indexes recordLists at position minus data.size. getItemCount adds both sizes. getItemViewType
 * and onBindViewHolder hand positions past the dish list a placeholder item, the first dish or
 * null. Each of the two delegates claims its rows by position alone and ignores that item.
 */
package com.elnolin.kds.module.headchef.dishout.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvavex.frame.lib.base.adapter.BaseAdapter
import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegate
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.solvavex.frame.lib.util.EmptyUtils
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO
import com.elnolin.moduleheadchef.R

/**
 * recordLists is read on every bind and count, so replacing it changes the record rows from the
 * next refresh on.
 */
class HeadChefInstanceAdapter(context: Context, data: List<OrderInstanceProcessDetailVO.InstanceList>, var recordLists: List<ChefOrderRecordBean>) : BaseAdapter<OrderInstanceProcessDetailVO.InstanceList>(context, data) {
    init {
        //菜品
        addItemViewDelegate(object : ItemViewDelegate<OrderInstanceProcessDetailVO.InstanceList> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.headchef_item_instance
            }

            override fun convert(holder: ViewHolder?, t: OrderInstanceProcessDetailVO.InstanceList?, position: Int) {
                this@HeadChefInstanceAdapter.convert(holder, t, position)
            }

            // The dish delegate claims exactly the first data.size positions; its complement is
            // the record delegate below.
            override fun isForViewType(item: OrderInstanceProcessDetailVO.InstanceList?, position: Int): Boolean {
                return position < data.size
            }
        })
        //操作记录
        addItemViewDelegate(object : ItemViewDelegate<OrderInstanceProcessDetailVO.InstanceList> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.headchef_item_op_record
            }

            override fun convert(holder: ViewHolder?, t: OrderInstanceProcessDetailVO.InstanceList?, position: Int) {
                // The position is turned into a record index. For example, with 3 dishes and 2
                // records, positions 3 and 4 map to indexes 0 and 1. The range check skips binding
                // if the index falls outside recordLists.
                if (position - data.size < recordLists.size && position - data.size >= 0) {
                    val bean = recordLists[position - data.size]
                    bean.run {
                        this@HeadChefInstanceAdapter.convertRecordItem(holder, bean, position - data.size)
                    }
                }
            }

            // The record delegate claims every position from data.size on, including any beyond
            // recordLists, which the convert check above leaves unbound.
            override fun isForViewType(item: OrderInstanceProcessDetailVO.InstanceList?, position: Int): Boolean {
                return position >= data.size
            }
        })
    }

    /**
     * Fills a dish row. The status icon starts from the instance's sort value and may then be
     * overridden by its process list, while the memo shows add-on names in preference to the
     * remark.
     */
    override fun convert(holder: ViewHolder?, bean: OrderInstanceProcessDetailVO.InstanceList?, position: Int) {
        val instanceNameView = holder!!.getView<View>(R.id.tv_instance_name) as TextView
        val instanceNumView = holder.getView<View>(R.id.tv_instance_num) as TextView
        val statusImage = holder.getView<View>(R.id.img_instance_status) as ImageView
        val backImage = holder.getView<View>(R.id.img_instance_back) as ImageView
        val memoLine = holder.getView<View>(R.id.view_memo_line) as View
        val memoView = holder.getView<View>(R.id.tv_instance_memo) as TextView

        instanceNameView.text = bean!!.instanceName
        instanceNumView.text = "${bean.instanceNum}${bean.unit}"
        // Rows are recycled, so the back marker is reset here and shown again only by sort 1 or a
        // matching process below.
        backImage.visibility = View.GONE

        // Sort 1 shows the back marker with the taken icon, and 2 and 3 have their own icons. 4
        // and any other value fall back to the no-dish icon.
        when (bean.sort) {
            1 -> {
                backImage.visibility = View.VISIBLE
                statusImage.setBackgroundResource(R.drawable.icon_have_take)
            }
            2 -> {
                statusImage.setBackgroundResource(R.drawable.icon_have_make)
            }
            3 -> {
                statusImage.setBackgroundResource(R.drawable.icon_have_dish)
            }
            4 -> {
                statusImage.setBackgroundResource(R.drawable.icon_no_dish)
            }
            else -> {
                statusImage.setBackgroundResource(R.drawable.icon_no_dish)
            }
        }

        // Rows with sort 1 keep their taken state. For other rows, each process entry is checked
        // in order, so a later matching entry overrides an earlier one.
        if (bean.sort != 1 && bean.kdsProcessList != null && bean.kdsProcessList.size > 0) {
            val processDetailList = bean.kdsProcessList
            for (position in processDetailList.indices) {
                // A kdsType 1 process in status 2, 4 or 101 switches the icon to dished.
                if (processDetailList[position].kdsType == 1
                        && (processDetailList[position].processStatus == 2
                                || processDetailList[position].processStatus == 4
                                || processDetailList[position].processStatus == 101)) {
                    statusImage.setBackgroundResource(R.drawable.icon_have_dish)
                }
                // A kdsType 2 process in status 2 or 4 wins over a kdsType 1 match on the same
                // entry, because it is checked second. It shows the back marker and the taken
                // icon.
                if (processDetailList[position].kdsType == 2 && (processDetailList[position].processStatus == 2 || processDetailList[position].processStatus == 4)) {
                    backImage.visibility = View.VISIBLE
                    statusImage.setBackgroundResource(R.drawable.icon_have_take)
                }
            }
        }

        // An empty add-on list falls back to the remark, and the memo area and its divider are
        // hidden when both are empty.
        if (EmptyUtils.isEmpty(bean.additionList)) {
            if (!TextUtils.isEmpty(bean.remark)) {
                memoView.text = bean.remark
                memoView.visibility = View.VISIBLE
                memoLine.visibility = View.VISIBLE
            } else {
                memoView.visibility = View.GONE
                memoLine.visibility = View.GONE
            }
        } else {
            memoView.visibility = View.VISIBLE
            memoLine.visibility = View.VISIBLE
            val instanceList = bean.additionList
            memoView.text = getAdditionInstanceName(instanceList)
        }
    }

    /**
     * Joins add-on names with a full-width comma and no trailing separator. For example, A, B and
     * C give "A，B，C", and an empty list gives "".
     */
    private fun getAdditionInstanceName(instanceList: List<OrderInstanceProcessDetailVO.AdditionInstance>): String {
        val stringBuilder = StringBuilder()
        for (i in instanceList.indices) {
            stringBuilder.append(instanceList[i].instanceName)
            if (i != instanceList.size - 1) {
                stringBuilder.append("，")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * The total row count is the dishes plus every record, for example 3 + 2 = 5 rows.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + recordLists.size
    }

    /**
     * Dish positions bind their own item. Record positions have no dish, so the first dish is
     * passed, or null when there are none, and the record delegate reads the record by position
     * instead.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (position < mDatas.size) {
            convert(holder, mDatas[position])
        } else {
            convert(holder, mDatas.getOrNull(0))
        }
    }

    /**
     * The delegate manager is given the same placeholder item as in onBindViewHolder, so type
     * lookup and binding agree for record rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < mDatas.size) {
            mItemViewDelegateManager.getItemViewType(mDatas[position], position)
        } else mItemViewDelegateManager.getItemViewType(mDatas.getOrNull(0), position)
    }

    /**
     * The position here is the index within recordLists, not the adapter position. The title shows
     * only on the first record, and the connector lines link neighbouring records.
     */
    fun convertRecordItem(holder: ViewHolder?, bean: ChefOrderRecordBean, position: Int) {
        val timeView = holder!!.getView<View>(R.id.tv_time) as TextView
        val detailView = holder.getView<View>(R.id.tv_detail) as TextView
        val titleView = holder.getView<View>(R.id.tv_title) as TextView

        timeView.text = bean.timeStr
        detailView.text = bean.detail

        val lineTop = holder.getView<View>(R.id.view_line_top) as View
        val lineBottom = holder.getView<View>(R.id.view_line_bottom) as View

        // For example, with 3 records, index 0 shows the title and bottom line, index 1 shows both
        // lines, and index 2 shows only the top line. A single record shows the title with no
        // lines.
        if (recordLists.size == 1) {//整个list只有一条记录
            titleView.visibility = View.VISIBLE
            lineTop.visibility = View.GONE
            lineBottom.visibility = View.GONE
        } else if (position == 0) {//第一条记录
            lineTop.visibility = View.GONE
            lineBottom.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
        } else if (position == recordLists.size - 1) {//list的最后一条记录
            lineTop.visibility = View.VISIBLE
            lineBottom.visibility = View.GONE
            titleView.visibility = View.GONE
        } else {//中间记录
            lineTop.visibility = View.VISIBLE
            lineBottom.visibility = View.VISIBLE

            titleView.visibility = View.GONE

        }
    }
}
