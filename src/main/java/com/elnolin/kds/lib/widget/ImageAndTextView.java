/*
 * Shows a title, an image and a selected/unselected marker, all inflated from one layout into this
 * view. Each constructor runs the same initView, and the three setters each update one child view.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.widget.R;

public class ImageAndTextView extends RelativeLayout {

    private TextView mTitleView;
    private ImageView mImage;
    private ImageView mSelectView;
    private View mView;
    private View rl_image;

    public ImageAndTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImageAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ImageAndTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as parent attaches the layout, so the lookups search this view's new
     * children.
     */
    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_image_and_text, this);
        mImage = (ImageView) mView.findViewById(R.id.iv_default);
        rl_image = mView.findViewById(R.id.rl_image);
        mSelectView = (ImageView) mView.findViewById(R.id.iv_goods_mode_default);
        mTitleView = (TextView) mView.findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setImage(int resId) {
        // The resource is set as the background of the image view, not as its image source, so it
        // stretches to the view's bounds.
        mImage.setBackgroundResource(resId);
    }

    public void setSelect(boolean isSelect) {
        // Only the marker icon changes; no selection state is stored here.
        mSelectView.setImageResource(isSelect ? R.drawable.ic_select : R.drawable.ic_unselected);
    }
}
