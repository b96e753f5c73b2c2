/*
 * A compound search field: the constructor inflates a layout into this LinearLayout and wires an
 * EditText and a clear icon. Every text change toggles the clear icon and forwards the full text
 * to the registered ISearchBarCallBack. The keyboard's search action only hides the keyboard.
 * Tapping the clear icon notifies the callback and then empties the field, which fires one more
 * text-changed callback with an empty string. The callback may be set at any time and is skipped
 * while null.
 */
package com.elnolin.kds.module.swipedish.widget;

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

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.module.swipedish.R;

public class SwipeSearchBar extends LinearLayout {
    private EditText editText;
    private ImageView ivClear;
    private static final String TAG = "SearchBar";
    private ISearchBarCallBack iSearchBarCallBack;

    public SwipeSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater service is available the constructor returns here, so no child views
        // are inflated and the view fields stay null.
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.swipe_dish_search_bar, this);
        editText = (EditText) view.findViewById(R.id.et_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is shown only while there is text; INVISIBLE rather than GONE keeps its
                // space, so the field does not shift as the icon toggles.
                if (EmptyUtils.isNotEmpty(s.toString())) {
                    ivClear.setVisibility(VISIBLE);
                } else {
                    ivClear.setVisibility(INVISIBLE);
                }
                if (iSearchBarCallBack != null) {
                    iSearchBarCallBack.onSearTextChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true; any other action returns
                // false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the text is cleared, so getSearchText() inside
                // onCleanButtonClicked still returns the old text; setText("") then triggers
                // afterTextChanged, which hides the icon and reports "".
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

    public void setHintString(String hintString) {
        // A hint that EmptyUtils treats as empty is ignored and the previous hint stays.
        if (EmptyUtils.isNotEmpty(hintString)) {
            editText.setHint(hintString);
        }
    }


    /**
     * Clearing through here also fires onSearTextChanged with "", but not onCleanButtonClicked.
     */
    public void resetInput() {
        editText.setText("");
    }


    public void setSearchBarCallBack(ISearchBarCallBack _recyclerAdapter) {
        this.iSearchBarCallBack = _recyclerAdapter;
    }

    public EditText getEditText() {
        return editText;
    }

    public interface ISearchBarCallBack {
        void onSearTextChanged(String searchText);

        void onCleanButtonClicked();
    }
}
