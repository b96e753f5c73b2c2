/*
 * Builds a simpler list panel than BoardLayout, with no search row. It inflates its own layout and
 * caches the root, title, refresh container, RecyclerView, extra area, empty text and bottom bar.
 * The title is read from the same BoardLayout styleable attribute. Callers can restyle the title
 * and the whole panel with background resources, fill the list through the getters and add bottom
 * views that stretch to fill the bar.
 */
package com.elnolin.kds.lib.widget.board;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.widget.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchBoardLayout extends LinearLayout {

    private TextView tvTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    private LinearLayout llExtra;
    private TextView tvEmpty;
    private LinearLayout bottomLay;
    private View bottomLine;
    private View viewRoot;

    public MatchBoardLayout(Context context) {
        this(context, null);
    }

    public MatchBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation comes before initViews so the findViewById lookups succeed, and initViews comes
     * before initViewData so tvTitle exists when the title is set.
     */
    public MatchBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_match_board, this, true);
        initViews();
        initViewData(context, attrs);
    }

    private void initViews() {
        viewRoot = findViewById(R.id.ll_root);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        llExtra = (LinearLayout) findViewById(R.id.ll_extra);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        bottomLine = findViewById(R.id.bottomLine);
        bottomLay = (LinearLayout) findViewById(R.id.bottomLay);
    }

    private void initViewData(Context context, AttributeSet attrs) {
        // Reuses the BoardLayout styleable, so the same title attribute in XML works for both
        // widgets. A missing attribute yields null, which becomes an empty title.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoardLayout);
        setTitle(a.getString(R.styleable.BoardLayout_title));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Takes a drawable or colour resource id, not a colour value.
     */
    public void setTitleBg(int bg) {
        tvTitle.setBackgroundResource(bg);
    }

    public void setBg(int bg) {
        viewRoot.setBackgroundResource(bg);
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

    public void addBottomView(View... views) {
        View[] copies = views.clone();
        for (View view : copies) {
            // Each view gets MATCH_PARENT for both width and height, which replaces any layout
            // params it already carried. Once bottom views are added, the bar and its line stay
            // visible.
            bottomLay.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

}
