/*
 * A LinearLayout search field that forwards its events to an optional ISearchBarCallBack. These
 * events are text edits, the keyboard's search action, the search button and the clear icon. Each
 * forward checks for null, so the bar works with no callback set. The clear icon is visible only
 * while the field holds text.
 */
package com.elnolin.kds.library.sdk.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.kds.library.core.R;
import com.elnolin.library.comm.utils.EmptyUtils;

public class SearchBar extends LinearLayout {

    private static final String TAG = SearchBar.class.getSimpleName();

    private TextView tvGoSearch;
    private ImageView ivClean;
    private EditText editText;
    private ISearchBarCallBack iSearchBarCallBack;

    /**
     * Only this constructor exists, so the bar is meant for XML inflation. Building it in code
     * requires passing an AttributeSet, which may be null.
     */
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this bar as the root attaches the layout's children directly to it. The
        // returned view is this bar, so the lookups below search its children.
        View view = inflater.inflate(R.layout.views_searchbar, this);
        editText = (EditText) view.findViewById(R.id.tvText);
        // afterTextChanged reads ivClean, which is only assigned further down this constructor. No
        // text is set before that point.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's space in the layout, so hiding it does not move the
                // other views.
                if (EmptyUtils.isNotEmpty(s.toString())) {
                    ivClean.setVisibility(VISIBLE);
                } else {
                    ivClean.setVisibility(INVISIBLE);
                }
                if (iSearchBarCallBack != null) {
                    // Fired on every edit with the full current text. This includes resetInput and
                    // the clear icon, which both report "".
                    iSearchBarCallBack.onSearTextChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the search action is consumed. Returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before the callback is notified.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (iSearchBarCallBack != null) {
                        iSearchBarCallBack.onSearchButtonClicked();
                    }
                    ret = true;
                }
                return ret;
            }
        });

        tvGoSearch = (TextView) view.findViewById(R.id.tvGoSearch);
        // Starts hidden. A click still reaches onSearchButtonClicked, the same as the keyboard's
        // search key.
        tvGoSearch.setVisibility(GONE);
        tvGoSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSearchBarCallBack != null) {
                    iSearchBarCallBack.onSearchButtonClicked();
                }
            }
        });
        ivClean = (ImageView) view.findViewById(R.id.ivClean);
        ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the text is cleared. Callers therefore see
                // onCleanButtonClicked first, then onSearTextChanged("").
                if (iSearchBarCallBack != null) {
                    iSearchBarCallBack.onCleanButtonClicked();
                }
                editText.setText("");
            }
        });

    }

    public String getSearchText() {
        return editText.getText().toString();
    }

    public void setHintString(String s) {

        // A null or empty hint is ignored and the previous hint stays.
        if (EmptyUtils.isNotEmpty(s)) {
            editText.setHint(s);
        }

    }

    /**
     * This passes through the text watcher, so the clear icon hides and the callback receives
     * onSearTextChanged("").
     */
    public void resetInput() {
        editText.setText("");
    }

    public void setiSearchBarCallBack(ISearchBarCallBack iSearchBarCallBack) {
        this.iSearchBarCallBack = iSearchBarCallBack;
    }

    /**
     * Listeners that callers add to this field run alongside the bar's own listeners.
     */
    public EditText getEditText() {
        return editText;
    }

    public interface ISearchBarCallBack {

        void onSearchButtonClicked();

        void onCleanButtonClicked();

        void onSearTextChanged(String searchText);
    }

}
