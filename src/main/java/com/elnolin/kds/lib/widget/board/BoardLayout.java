/*
 * Builds a titled list panel by inflating a fixed layout into itself: a refresh container with a
 * RecyclerView, an extra area, an empty-state text, a hidden bottom bar and a collapsible search
 * row. The constructor caches every child view, wires the search controls and then applies the
 * title attribute. Typing in the search field reaches the registered ISearchBarCallBack on each
 * edit. Callers fill the list, refresh layout and extra area through the getters, and toggle the
 * empty text and bottom bar through the show, hide and add methods.
 */
package com.elnolin.kds.lib.widget.board;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.widget.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoardLayout extends LinearLayout {

    private TextView tvTitle;
    private View ivTitleIcon;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LinearLayout llExtra;
    private LinearLayout ll_search;
    private TextView tvChangeStyle;
    private TextView tvSearch;
    private EditText etSearch;
    private TextView tvEmpty;
    private TextView tvCancel;
    private LinearLayout bottomLay;
    private View bottomLine;

    public BoardLayout(Context context) {
        this(context, null);
    }

    public BoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true must come first, because initViews looks children up on
     * this view. initViews must run before initViewData, since setTitle writes to tvTitle.
     */
    public BoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_board, this, true);
        initViews();
        initViewData(context, attrs);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        llExtra = (LinearLayout) findViewById(R.id.ll_extra);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivTitleIcon = findViewById(R.id.iv_title_icon);
        tvChangeStyle = (TextView) findViewById(R.id.tv_change_style);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        bottomLine = findViewById(R.id.bottomLine);
        bottomLay = (LinearLayout) findViewById(R.id.bottomLay);
        // Only reveals the search row; tapping again while it is visible does nothing.
        tvSearch.setOnClickListener(view -> {
            if (ll_search.getVisibility() == View.GONE) {
                ll_search.setVisibility(View.VISIBLE);
            }
        });
        // Clearing the text fires the TextWatcher, so a registered callback gets onSearTextChanged
        // with an empty string before onCleanButtonClicked.
        tvCancel.setOnClickListener(view -> {
            ll_search.setVisibility(View.GONE);
            etSearch.setText("");
            if (iSearchBarCallBack != null) {
                iSearchBarCallBack.onCleanButtonClicked();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the full current text after every edit, programmatic ones included, so a
                // callback can filter live without waiting for a submit.
                if (iSearchBarCallBack != null) {
                    iSearchBarCallBack.onSearTextChanged(editable.toString());
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the IME search key is consumed: it hides the keyboard and returns true. Any
                // other action returns false so the default editor handling still runs.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager im = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewData(Context context, AttributeSet attrs) {
        // With no XML attributes, such as from the one-argument constructor, getString gives null
        // and setTitle shows an empty title. The TypedArray is recycled right after the single
        // read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoardLayout);
        setTitle(a.getString(R.styleable.BoardLayout_title));
        a.recycle();
    }

    public TextView getLeftTextView() {
        return tvChangeStyle;
    }

    /**
     * Unlike setTitle, this also makes the left text visible.
     */
    public void setLeftTitle(String title) {
        getLeftTextView().setVisibility(VISIBLE);
        getLeftTextView().setText(title);
    }

    public TextView getRightTextView() {
        return tvSearch;
    }

    public EditText getEditText() {
        return etSearch;
    }

    public void showRightView() {
        tvSearch.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        // Null or empty input both become an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleIcon() {
        ivTitleIcon.setVisibility(VISIBLE);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public LinearLayout getLayoutExtra() {
        return llExtra;
    }

    public LinearLayout getBottomLay() {
        return bottomLay;
    }

    /**
     * Views are appended in argument order after any already in the bar. The bar and its divider
     * line are shown even when no views are passed.
     */
    public void addBottomView(View... views) {
        View[] copies = views.clone();
        for (View view : copies) {
            bottomLay.addView(view);
        }
        bottomLay.setVisibility(VISIBLE);
        bottomLine.setVisibility(VISIBLE);
    }

    public void showEmptyView() {
        tvEmpty.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        tvEmpty.setVisibility(GONE);
    }

    /**
     * Stays null until set; each listener checks it when its event fires, so it can be set or
     * replaced at any time after construction.
     */
    private ISearchBarCallBack iSearchBarCallBack;

    public void setSearchBarCallBack(ISearchBarCallBack iSearchBarCallBack) {
        this.iSearchBarCallBack = iSearchBarCallBack;
    }

    public interface ISearchBarCallBack {
        void onSearTextChanged(String msg);

        void onCleanButtonClicked();
    }
}
