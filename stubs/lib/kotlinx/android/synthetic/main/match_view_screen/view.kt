// Stand-in for the Kotlin Android Extensions synthetic properties of layout match_view_screen
// (the compiler plugin is not available): each view id as an extension property.
package kotlinx.android.synthetic.main.match_view_screen.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnolin.kds.module.matchdish.R

/**
 * !! throws where the plugin's property gives null.
 */
val View.rcv_screen: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv_screen)!!
