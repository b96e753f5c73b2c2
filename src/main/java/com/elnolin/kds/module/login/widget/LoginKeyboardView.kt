/*
 * A LinearLayout that inflates a RecyclerView grid keyboard, edits a private StringBuilder when
 * keys are clicked, and reports changes through LoginKeyBoardCallBack. Two key lists, lowercase
 * and full, are built from LoginKeyboardItem. The adapter shows one list at a time and swaps
 * between them on the case keys. Each constructor must assign every field before calling
 * initKeyboard, because initKeyboard reads them. setIsSwitchSymbol rebuilds both lists from a flag
 * and shows the full one. setBuffer and clearBuffer let the host replace or empty the typed text.
 */
package com.elnolin.kds.module.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter
import com.elnolin.kds.module.login.R

/**
 * 登陆键盘
 */
class LoginKeyboardView : LinearLayout {
    /**
     * While this is null, key events still edit the buffer, but nothing is reported.
     */
    var loginKeyBoardCallBack: LoginKeyBoardCallBack? = null
    /**
     * Holds the typed text. Only key clicks, clearBuffer and setBuffer change it.
     */
    private val inputBuffer = StringBuilder()
    private val rvKeyboard: RecyclerView
    private val loginKeyboardAdapter: LoginKeyboardAdapter
    /**
     * Both lists are var so setIsSwitchSymbol can replace them after construction.
     */
    private var fullKeyboardItems: List<LoginKeyboardItem>
    private var lowercaseKeyboardItems: List<LoginKeyboardItem>


    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.login_view_keyboard, this, true)
        rvKeyboard = view.findViewById(R.id.rv_keyboard)
        fullKeyboardItems = LoginKeyboardItem.getFullKeyboardItems(true)
        lowercaseKeyboardItems = LoginKeyboardItem.getLowercaseKeyboardItems(true)
        // The adapter starts empty. initKeyboard loads the lowercase list into it.
        loginKeyboardAdapter = LoginKeyboardAdapter(context, R.layout.login_keyboard_item, ArrayList())
        initKeyboard()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.login_view_keyboard, this, true)
        rvKeyboard = view.findViewById(R.id.rv_keyboard)
        fullKeyboardItems = LoginKeyboardItem.getFullKeyboardItems(true)
        lowercaseKeyboardItems = LoginKeyboardItem.getLowercaseKeyboardItems(true)
        loginKeyboardAdapter = LoginKeyboardAdapter(context, R.layout.login_keyboard_item, ArrayList())
        initKeyboard()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.login_view_keyboard, this, true)
        rvKeyboard = view.findViewById(R.id.rv_keyboard)
        fullKeyboardItems = LoginKeyboardItem.getFullKeyboardItems(true)
        lowercaseKeyboardItems = LoginKeyboardItem.getLowercaseKeyboardItems(true)
        loginKeyboardAdapter = LoginKeyboardAdapter(context, R.layout.login_keyboard_item, ArrayList())
        initKeyboard()
    }

    private fun initKeyboard() {
        // The grid has 15 columns. Most keys take one column.
        val gridLayoutManager = GridLayoutManager(context, 15).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Only the position equal to the lowercase list's last index takes two
                    // columns. For example, with 30 lowercase items, position 29 has span 2. The
                    // lowercase list is used for this check whichever list is shown.
                    return if (position == lowercaseKeyboardItems.size - 1) 2 else 1
                }
            }
        }
        loginKeyboardAdapter.reLoadData(lowercaseKeyboardItems)
        loginKeyboardAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position indexes the list the adapter currently holds, so it maps to the key
                // on screen.
                val loginKeyboardItem: LoginKeyboardItem = loginKeyboardAdapter.getDatas()[position]
                when (loginKeyboardItem.itemType) {
                    0 -> {
                        // A type 0 key appends its key text, then reports the whole buffer.
                        inputBuffer.append(loginKeyboardItem.key)
                        bufferChange()
                    }
                    1 -> {
                        // Type 1 keys are told apart by string resource id. Any other id is
                        // ignored.
                        when (loginKeyboardItem.itemValue) {
                            R.string.setting_clear -> {
                                clearBuffer()
                            }
                            R.string.confirm -> {
                                // Confirm passes the current text to the callback but leaves the
                                // buffer unchanged.
                                loginKeyBoardCallBack?.onConfirm(inputBuffer.toString())
                            }
                            R.string.login_keyboard_symbol -> {
                                // The symbol key only notifies the callback and does not touch the
                                // buffer.
                                loginKeyBoardCallBack?.onInputSymbol()
                            }
                        }
                    }
                    2 -> {
                        when (loginKeyboardItem.itemValue) {
                            R.drawable.login_keyboard_delete_key -> {
                                // Delete on an empty buffer does nothing and sends no onChange.
                                if (inputBuffer.isNotEmpty()) {
                                    inputBuffer.deleteCharAt(inputBuffer.length - 1)
                                    bufferChange()
                                }
                            }
                            // The lowercase icon switches to the full list and the uppercase icon
                            // switches back. Neither changes the buffer.
                            R.drawable.login_keyboard_lowercase -> {
                                loginKeyboardAdapter.reLoadData(fullKeyboardItems)
                            }
                            R.drawable.login_keyboard_uppercase -> {
                                loginKeyboardAdapter.reLoadData(lowercaseKeyboardItems)
                            }
                        }
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        val spacingItemDecoration: GridSpacingItemDecoration =
            GridSpacingItemDecoration(15, 5, true)
        rvKeyboard.addItemDecoration(spacingItemDecoration)
        rvKeyboard.layoutManager = gridLayoutManager
        rvKeyboard.adapter = loginKeyboardAdapter
    }


    /**
     * Sends the whole current text, not just the last key.
     */
    private fun bufferChange() {
        loginKeyBoardCallBack?.onChange(inputBuffer.toString())
    }

    /**
     * Empties the buffer and reports the empty string through onChange.
     */
    fun clearBuffer() {
        inputBuffer.setLength(0)
        bufferChange()
    }

    /**
     * Replaces the text without calling onChange, so the caller must update its own display.
     */
    fun setBuffer(string: String) {
        inputBuffer.setLength(0)
        inputBuffer.append(string)
    }

    /**
     * Rebuilds both lists from the flag and always shows the full list afterwards, even if the
     * lowercase list was on screen.
     */
    fun setIsSwitchSymbol(isSwitchSymbol: Boolean) {
        fullKeyboardItems = LoginKeyboardItem.getFullKeyboardItems(isSwitchSymbol)
        lowercaseKeyboardItems = LoginKeyboardItem.getLowercaseKeyboardItems(isSwitchSymbol)
        loginKeyboardAdapter.reLoadData(fullKeyboardItems)
    }
}
