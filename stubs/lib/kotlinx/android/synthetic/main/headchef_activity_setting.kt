// Stand-in for the Kotlin Android Extensions synthetic properties of layout headchef_activity_setting
// (the compiler plugin is not available): each view id as an extension property.
package kotlinx.android.synthetic.main.headchef_activity_setting

import android.app.Activity
import android.view.View
import com.elnolin.moduleheadchef.R

/**
 * Each access calls findViewById again, and !! throws on a missing id; the plugin caches views and
 * gives null.
 */
val Activity.ll_back: View get() = findViewById<View>(R.id.ll_back)!!
val Activity.ll_login_out_container: View get() = findViewById<View>(R.id.ll_login_out_container)!!
val Activity.ll_select_shop_container: View get() = findViewById<View>(R.id.ll_select_shop_container)!!
val Activity.ll_set_container: View get() = findViewById<View>(R.id.ll_set_container)!!
