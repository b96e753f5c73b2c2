/*
 * Shows a head chef summary screen: today's dish counts as text and two bar charts over the last
 * days, one with order and timeout counts per day and one with average production time per day.
 * The charts are styled once in initViews, and then filled whenever the presenter calls back with
 * getTodayOrderSuc or getLastDaysOrderSuc. Loading starts five seconds after initData and repeats
 * on each HeadChefDataRefreshEvent, but only while the user config KDS_HEAD_CHEF_ORDER_SHOW_MODEL
 * is model_one. The daily list is kept in mTodayOrderCountVos, and the x-axis formatters of both
 * charts read it to turn bar positions back into dates.
 */
package com.elnolin.kds.module.headchef.summary.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.TimeUtils
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.entity.event.HeadChefDataRefreshEvent
import com.elnolin.kds.lib.entity.headchef.OrderDailyVo
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo
import com.elnolin.kds.module.headchef.di.component.DaggerHeadChefComponent
import com.elnolin.kds.module.headchef.summary.HeadChefSummaryContract
import com.elnolin.kds.module.headchef.summary.presenter.HeadChefSummaryPresenter
import com.elnolin.moduleheadchef.R

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeadChefSummaryFragment : BaseMvpFragment<HeadChefSummaryPresenter>(), HeadChefSummaryContract.View {
    /**
     * Formats the countDate millis of each day as month.day for the x-axis labels of both charts.
     */
    private val DEFAULT_FORMAT = SimpleDateFormat("MM.dd", Locale.getDefault())
    /**
     * Last result for today; initTodayData reads it, so it must be set before that runs.
     */
    private var mTodayOrderCountVo: TodayOrderCountVo? = null;
    /**
     * Daily rows in list order, oldest first as drawn; the axis formatters index into it, so it is
     * only replaced by a non-empty list.
     */
    private var mTodayOrderCountVos: List<OrderDailyVo>? = null;

    /**
     * Two hours in milliseconds (2 * 60 * 60 * 1000 = 7,200,000), the least gap between two
     * reloads of the daily history.
     */
    private val REFRESH_LAST_DAYS_INTERVAL = 2 * 60 * 60 * 1000L
    /**
     * Starts at 0, so the first refresh event always reloads the history; the delayed load in
     * initData does not set it.
     */
    private var mLastDaysRefreshTime: Long = 0

    /**
     * The isRegistered check keeps EventBus from throwing on a second register when the view is
     * created again; the matching unregister is in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getContentLayoutID(): Int {
        return R.layout.headchef_fragment_summary
    }

    override fun initViews() {
        initNumChartView()
        initAverageTimeChartView()
    }

    /**
     * Only styles the average-time chart; data is attached later by initDishOutAverageTimeData,
     * and touch, zoom and legend are off because the chart is display only.
     */
    private fun initAverageTimeChartView() {
        val chart: BarChart = requireView().findViewById(R.id.chart_days_average_time)
        chart.description.isEnabled = false

        chart.setDrawBorders(false)   // 取消绘制图表边框线

        chart.setDrawBarShadow(false)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(false)

        chart.legend.isEnabled = false

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.xOffset = 0f
        xAxis.textSize = 8f
        xAxis.textColor = Color.WHITE
        // Bars sit at x = 7 - count + i for i in 1..count, so value + size - 8 maps x back to a
        // list index; with 3 days the bars are at 5, 6 and 7 and map to indexes 0, 1 and 2, while
        // any other x gets an empty label.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val label: Float = value + mTodayOrderCountVos!!.size - 8
                return if (label < 0 || label >= (mTodayOrderCountVos?.size ?: 0)) {
                    ""
                } else {
                    TimeUtils.millis2String(mTodayOrderCountVos?.get(label.toInt())?.countDate
                            ?: 0L, DEFAULT_FORMAT)
                }
            }
        }

        val axisLeft: YAxis = chart.axisLeft
        // The "#" pattern prints axis values with no decimal places.
        axisLeft.valueFormatter = object : ValueFormatter() {
            private val mFormat = DecimalFormat("#")
            override fun getFormattedValue(value: Float): String {
                return mFormat.format(value)
            }
        }
        axisLeft.setDrawGridLines(false)
        // Leaves 30 percent headroom above the tallest bar so the value text drawn on top of it
        // fits.
        axisLeft.spaceTop = 30f
        axisLeft.textColor = Color.WHITE
        axisLeft.axisMinimum = 0f

        val axisRight: YAxis = chart.axisRight
        axisRight.isEnabled = false
    }

    /**
     * Styles the order-count chart; unlike the average chart its legend stays on, because the data
     * set labels carry the totals.
     */
    private fun initNumChartView() {
        val chart: BarChart = requireView().findViewById(R.id.chart_days_dish_out)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)   // 取消绘制图表边框线
        chart.setDrawBarShadow(false)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(false)

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        // With centered labels, the formatter below gets the middle of each bar group, for example
        // 5.5, whose index part is truncated by toInt.
        xAxis.setCenterAxisLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.xOffset = 10f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // x字符串
                val label: Float = value + mTodayOrderCountVos!!.size - 8
                return if (label < 0 || label >= (mTodayOrderCountVos?.size ?: 0)) {
                    ""
                } else {
                    TimeUtils.millis2String(mTodayOrderCountVos?.get(label.toInt())?.countDate ?: 0L, DEFAULT_FORMAT)
                }
            }
        }

        val axisLeft: YAxis = chart.axisLeft
        axisLeft.valueFormatter = object : ValueFormatter() {
            private val mFormat = DecimalFormat("#")
            override fun getFormattedValue(value: Float): String {
                return mFormat.format(value)
            }
        }
        axisLeft.setDrawGridLines(false)
        axisLeft.spaceTop = 30f
        axisLeft.textColor = Color.WHITE
        axisLeft.axisMinimum = 0f

        val axisRight: YAxis = chart.axisRight
        axisRight.isEnabled = false
    }

    override fun initData() {
        // Waits 5000 ms before the first load; the runnable is posted on a Handler made on the
        // calling thread.
        Handler().postDelayed({
            // Nothing is fetched unless the show model config is model_one, the default when it is
            // unset.
            if (KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_one") as String == "model_one") {
                mPresenter.getTodayOrderCount()
                mPresenter.getLastDaysOrderCount()
            }
        }, 5000)
    }

    override fun initEvents() {
    }

    override fun initVariables() {
    }

    /**
     * Unregisters only here and not when the view is destroyed, so events can arrive while the
     * fragment has no view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Writes today's figures into four text views, each built as a string prefix, the value and a
     * unit string.
     */
    private fun initTodayData() {
        requireView().findViewById<TextView>(R.id.tv_dish_out_total).text = getString(R.string.headchef_total_number_of_items) + mTodayOrderCountVo?.allCount?.toString() + getString(R.string.headchef_item)
        requireView().findViewById<TextView>(R.id.tv_dish_out_normal).text = getString(R.string.headchef_normal_production) + mTodayOrderCountVo?.normalCount?.toString() + getString(R.string.headchef_item)
        requireView().findViewById<TextView>(R.id.tv_dish_out_time_out).text = getString(R.string.headchef_timeout_items) + mTodayOrderCountVo?.timeoutCount?.toString() + getString(R.string.headchef_item)
        // makeTimeAvg (0 when absent) is split into minutes by division by 60 and seconds by the
        // remainder.
        requireView().findViewById<TextView>(R.id.tv_dish_out_average_duration).text = getString(R.string.headchef_average_time_per_order) + (mTodayOrderCountVo?.makeTimeAvg ?: 0) / 60 + getString(R.string.headchef_minute) + (mTodayOrderCountVo?.makeTimeAvg ?: 0) % 60 + getString(R.string.headchef_second)
    }

    /**
     * Fills the average-time chart with one bar per day, valued as makeTimeAvg divided by 60 (0
     * when absent).
     */
    private fun initDishOutAverageTimeData() {

        val yVals1: MutableList<BarEntry> = ArrayList()
        val count = mTodayOrderCountVos?.size ?: 0
        for (i in 1..count) {
            // Right-aligns the days so the newest is always at x = 7; with 7 days x runs 1 to 7,
            // with 2 days x is 6 and 7.
            val valX = 7 - count + i.toFloat()
            val valY = mTodayOrderCountVos?.get(i - 1)?.makeTimeAvg?.div(60)?.toFloat() ?: 0F
            yVals1.add(BarEntry(valX, valY))
        }

        val chart: BarChart = requireView().findViewById(R.id.chart_days_average_time)

        // create a dataset and give it a type
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.values = yVals1
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(yVals1, getString(R.string.headchef_average_production_time))
            set1.color = resources.getColor(R.color.headchef_bar_color_order_average_time)
            set1.valueTextSize = 12f
            val dataSets: MutableList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueFormatter(LargeValueFormatter())
            chart.data = data
        }

        // Bars 0.3 wide on a fixed 0 to 8 axis keep the same spacing no matter how many days
        // arrive.
        val barWidth = 0.3f
        val data = chart.barData
        data.barWidth = barWidth
        val xAxis = chart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 8F
        xAxis.textColor = Color.WHITE
        chart.invalidate()
    }

    /**
     * Builds two series per day, order counts and timeout counts, and sums each for the legend
     * labels.
     */
    private fun initDishOutNumData() {
        val yVals2: MutableList<BarEntry> = ArrayList()
        val yVals3: MutableList<BarEntry> = ArrayList()
        val count: Int = mTodayOrderCountVos?.size ?: 0
        var valY = 0
        var valY2 = 0
        var totalCount = 0
        var totalTimeout = 0
        for (i in 1..count) {
            // These x values are overwritten by groupBars below; they only set the order of the
            // entries.
            val valX = 7 - count + i.toFloat()
            valY = mTodayOrderCountVos?.get(i - 1)?.orderCount ?: 0
            yVals2.add(BarEntry(valX, valY.toFloat()))
            totalCount += (mTodayOrderCountVos?.get(i - 1)?.orderCount ?: 0)
        }
        for (i in 1..count) {
            val valX = 7 - count + i.toFloat()
            valY2 = mTodayOrderCountVos?.get(i - 1)?.timeoutCount ?: 0
            yVals3.add(BarEntry(valX, valY2.toFloat()))
            totalTimeout += (mTodayOrderCountVos?.get(i - 1)?.timeoutCount ?: 0)
        }

        val chart: BarChart = requireView().findViewById(R.id.chart_days_dish_out)

        // create a dataset and give it a type
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set2: BarDataSet = chart.data.getDataSetByIndex(0) as BarDataSet
            val set3: BarDataSet = chart.data.getDataSetByIndex(1) as BarDataSet
            set2.values = yVals2
            set2.label = getString(R.string.headchef_total_orders) + totalCount
            set2.valueTextColor = resources.getColor(R.color.white)
            set3.values = yVals3
            // The timeout share uses integer math, so 3 timeouts out of 40 orders gives 300 / 40 =
            // 7 percent; a zero total shows 0.
            set3.label = getString(R.string.headchef_total_timeout_orders) + totalTimeout + " (" + (if (totalCount == 0) 0 else totalTimeout * 100 / totalCount) + "%)"
            set3.valueTextColor = Color.WHITE
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set2: BarDataSet = BarDataSet(yVals2, getString(R.string.headchef_total_orders) + totalCount)
            set2.color = resources.getColor(R.color.headchef_bar_color_order_total)
            set2.valueTextSize = 12f
            set2.valueTextColor = Color.WHITE
            val set3: BarDataSet = BarDataSet(yVals3, getString(R.string.headchef_total_timeout_orders) + totalTimeout + " (" + (if (totalCount == 0) 0 else totalTimeout * 100 / totalCount) + "%)")
            set3.color = resources.getColor(R.color.headchef_bar_color_order_timeout)
            set3.valueTextSize = 12f
            set3.valueTextColor = Color.WHITE
            val dataSets: MutableList<IBarDataSet> = ArrayList()
            dataSets.add(set2)
            dataSets.add(set3)
            val data = BarData(dataSets)
            data.setValueFormatter(LargeValueFormatter())
            chart.data = data
        }
        // specify the width each bar should have
        val barWidth = (0.7f / 2f)
        chart.barData.barWidth = barWidth

        // restrict the x-axis range
        val xAxis = chart.xAxis
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 8F

        xAxis.textColor = Color.WHITE
        xAxis.setCenterAxisLabels(true)
        // group the two data sets, starting after the days without data
        chart.groupBars(8F - count, 0.3f, 0f)
        chart.invalidate()
    }

    override fun initInject() {
        // Builds the module component on the shared API component and injects this fragment; it
        // needs to run before the presenter is used.
        DaggerHeadChefComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this)
    }

    /**
     * A null result is stored as well, and the text views then show their prefixes and units with
     * no value.
     */
    override fun getTodayOrderSuc(data: TodayOrderCountVo?) {
        mTodayOrderCountVo = data;
        initTodayData()
    }

    override fun getLastDaysOrderSuc(list: List<OrderDailyVo>) {
        // An empty list is ignored, so the charts keep the days they already show.
        if (EmptyUtils.isNotEmpty(list)) {
            mTodayOrderCountVos = list;
            initDishOutNumData()
            initDishOutAverageTimeData()
        }
    }

    /**
     * Runs on the main thread because it leads to chart and text view updates through the
     * presenter callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headChefDataRefreshEvent(event: HeadChefDataRefreshEvent) {
        if (KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_one") as String == "model_one") {
            mPresenter.getTodayOrderCount()
            // Today's counts reload on every event, but the history reloads at most once per two
            // hours.
            if (System.currentTimeMillis() - mLastDaysRefreshTime > REFRESH_LAST_DAYS_INTERVAL) {
                mPresenter.getLastDaysOrderCount()
                mLastDaysRefreshTime = System.currentTimeMillis()
            }
        }
    }
}
