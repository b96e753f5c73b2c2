/*
 * Binds each keyboard key to one of two views in its row, picked by itemType: 0 shows the item's
 * key text, 1 shows the text of the string resource held in itemValue, and 2 shows the drawable
 * resource held in itemValue. Each branch also hides the other view.
 */
package com.elnolin.kds.module.login.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solvavex.frame.lib.base.adapter.BaseAdapter
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.elnolin.kds.module.login.R

class LoginKeyboardAdapter(context: Context?, layoutId: Int, datas: List<LoginKeyboardItem>?) :
    BaseAdapter<LoginKeyboardItem>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: LoginKeyboardItem?, position: Int) {
        // A null item, or any itemType other than 0, 1 or 2, leaves the holder's views as they
        // were.
        when (t?.itemType) {
            0 -> {
                holder?.getView<TextView>(R.id.tv_key)?.apply {
                    visibility = View.VISIBLE
                    text = t.key
                }
                // Rows are reused, so the image view must be hidden here in case this row last
                // showed an icon key.
                holder?.getView<ImageView>(R.id.iv_key)?.visibility = View.GONE
            }
            1 -> {
                holder?.getView<TextView>(R.id.tv_key)?.apply {
                    visibility = View.VISIBLE
                    text = context.getString(t.itemValue)
                }
                holder?.getView<ImageView>(R.id.iv_key)?.visibility = View.GONE
            }
            2 -> {
                holder?.getView<ImageView>(R.id.iv_key)?.apply {
                    visibility = View.VISIBLE
                    setImageResource(t.itemValue)
                }
                holder?.getView<TextView>(R.id.tv_key)?.visibility = View.GONE
            }
        }
    }

    override fun isSingleClick(): Boolean {
        return false
    }
}
