// Stand-in for the Kotlin Android Extensions synthetic properties of layout headchef_activity_system_setting
// (the compiler plugin is not available): each view id as an extension property.
package kotlinx.android.synthetic.main.headchef_activity_system_setting

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnolin.kds.lib.widget.ImageAndTextView
import com.elnolin.kds.lib.widget.SwitchButton
import com.elnolin.moduleheadchef.R

/**
 * Each property calls findViewById again on every access, and !! throws when the current layout
 * lacks the id. The plugin caches views per activity and gives null for a missing view.
 */
val Activity.detail_name: TextView get() = findViewById<TextView>(R.id.detail_name)!!
val Activity.img_order_select: ImageView get() = findViewById<ImageView>(R.id.img_order_select)!!
val Activity.img_seat_select: ImageView get() = findViewById<ImageView>(R.id.img_seat_select)!!
val Activity.img_time_by_order: ImageView get() = findViewById<ImageView>(R.id.img_time_by_order)!!
val Activity.img_time_by_start: ImageView get() = findViewById<ImageView>(R.id.img_time_by_start)!!
val Activity.iv_setting_back: ImageView get() = findViewById<ImageView>(R.id.iv_setting_back)!!
val Activity.ll_choose_model: View get() = findViewById<View>(R.id.ll_choose_model)!!
val Activity.ll_choose_time_style: View get() = findViewById<View>(R.id.ll_choose_time_style)!!
val Activity.ll_order_sort: View get() = findViewById<View>(R.id.ll_order_sort)!!
val Activity.ll_order_sort_page: View get() = findViewById<View>(R.id.ll_order_sort_page)!!
val Activity.ll_page_preview: View get() = findViewById<View>(R.id.ll_page_preview)!!
val Activity.ll_sort_order: View get() = findViewById<View>(R.id.ll_sort_order)!!
val Activity.ll_sort_seat: View get() = findViewById<View>(R.id.ll_sort_seat)!!
val Activity.ll_time_by_order: View get() = findViewById<View>(R.id.ll_time_by_order)!!
val Activity.ll_time_by_start: View get() = findViewById<View>(R.id.ll_time_by_start)!!
val Activity.ll_time_style_page: View get() = findViewById<View>(R.id.ll_time_style_page)!!
val Activity.rcv_order_type: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv_order_type)!!
val Activity.rl_select_order_range: View get() = findViewById<View>(R.id.rl_select_order_range)!!
val Activity.sb_show_area_list: SwitchButton get() = findViewById<SwitchButton>(R.id.sb_show_area_list)!!
val Activity.sb_show_empty_seat: SwitchButton get() = findViewById<SwitchButton>(R.id.sb_show_empty_seat)!!
val Activity.sb_show_finish_order: SwitchButton get() = findViewById<SwitchButton>(R.id.sb_show_finish_order)!!
val Activity.sb_show_order_num: SwitchButton get() = findViewById<SwitchButton>(R.id.sb_show_order_num)!!
val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)!!
val Activity.view_line_2: View get() = findViewById<View>(R.id.view_line_2)!!
val Activity.view_show_data: ImageAndTextView get() = findViewById<ImageAndTextView>(R.id.view_show_data)!!
val Activity.view_show_order: ImageAndTextView get() = findViewById<ImageAndTextView>(R.id.view_show_order)!!
val Activity.view_show_time_out: ImageAndTextView get() = findViewById<ImageAndTextView>(R.id.view_show_time_out)!!
val Activity.view_ver: ImageAndTextView get() = findViewById<ImageAndTextView>(R.id.view_ver)!!
