/*
 * Inflates the headchef_order_box layout for one MakingOrderDetailVo and fills its seat-code and
 * order-code text views with the order's seatName and orderCode. All of this runs once from the
 * constructor, so the view is filled as soon as the object exists.
 */
package com.elnolin.kds.module.headchef.dishout.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.elnolin.kds.lib.entity.headchef.MakingOrderDetailVo
import com.elnolin.kds.module.headchef.dishout.adapter.HeadChefInstanceAdapter
import com.elnolin.moduleheadchef.R

/**
 * 订单详细盒子
 */
class OrderDetailBox(
        activity: Activity,
        frameLayout: FrameLayout,
        data: MakingOrderDetailVo
) {

    private var mAdapter: HeadChefInstanceAdapter? = null
    private lateinit var mViewRoot: View
    private var mContext: Activity = activity
    private var globalContainerView: FrameLayout = frameLayout
    private var makingOrderDetailVo: MakingOrderDetailVo = data


    init {
        init()
    }

    private fun init() {
        // The view is inflated with a null parent, so it is not attached to any container here and
        // the XML root's layout params are not applied.
        mViewRoot = LayoutInflater.from(mContext).inflate(R.layout.headchef_order_box, null)
        val seatNameTv = mViewRoot.findViewById<TextView>(R.id.tv_seat_code)
        val orderCodeTv = mViewRoot.findViewById<TextView>(R.id.tv_order_code)
        seatNameTv.text = makingOrderDetailVo.seatName
        orderCodeTv.text = makingOrderDetailVo.orderCode
    }
}
