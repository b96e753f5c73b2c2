/*
 * Top bar with a left button, a centre title and a right button, inflated from one layout into
 * this view. Taps on the left and right texts go to the single INavgationBarCallback set through
 * setNavgationBarCallback. If no callback is set, taps do nothing, and a callback set later takes
 * effect without rebinding. The setters change text, icons and visibility of these three views.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.widget.R;

public class NavigationBar extends RelativeLayout {
    private TextView tvNavbarLeft;
    private TextView tvNavbarTitle;
    private TextView tvNavbarRight;
    /**
     * Read at click time, so it can be set or replaced at any point after construction.
     */
    private INavgationBarCallback navgationBarCallback;
    private View rootView;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, inflate returns the parent, so rootView is this bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_navigationbar, this, true);// 直接添加到当前视图中
        initViews();
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so the caller must set them first,
     * or the icon will not be visible. A null drawable removes the left icon.
     */
    public void chgNavbarLeft(String text, Drawable drawable) {
        tvNavbarLeft.setText(text);
        tvNavbarLeft.setCompoundDrawables(drawable, null, null, null);
    }

    private void initViews() {
        tvNavbarLeft = (TextView) rootView.findViewById(R.id.tv_navbar_left);
        tvNavbarTitle = (TextView) rootView.findViewById(R.id.tv_navbar_title);
        tvNavbarRight = (TextView) rootView.findViewById(R.id.tv_navbar_right);

        // The listeners only forward taps to the current callback.
        tvNavbarLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != navgationBarCallback) {
                    navgationBarCallback.onLeftButtonClick();
                }
            }
        });

        tvNavbarRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != navgationBarCallback) {
                    navgationBarCallback.onRightButtonClick();
                }
            }
        });
    }

    public void setCenterTitle(String centerTitle) {
        tvNavbarTitle.setText(centerTitle);
        tvNavbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏左侧文本，只显示图标
     */
    private void hideLeftText() {
        // Clearing the text leaves any compound drawable in place.
        tvNavbarLeft.setText("");
    }

    public void setLeftTitle(String leftTitle) {
        setLeftTitleWithIcon(leftTitle, 0);
    }

    /**
     * Sets the text, then removes every compound drawable, so no icon remains from an earlier
     * call.
     */
    public void setOnlyLeftTitle(String leftTitle) {
        setLeftTitleWithIcon(leftTitle, 0);
        tvNavbarLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * A drawableId of 0 keeps whatever icon is already set. A non-zero id replaces the left icon,
     * drawn at its intrinsic size.
     */
    public void setLeftTitleWithIcon(String leftTitle, int drawableId) {
        if (0 != drawableId) {
            Drawable drawable = getContext().getResources().getDrawable(drawableId);
            if (null != drawable) {
                tvNavbarLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        tvNavbarLeft.setText(leftTitle);
        tvNavbarLeft.setVisibility(View.VISIBLE);
    }

    public void setRightTitle(String rightTitle) {
        setRightTitleWithIcon(rightTitle, 0);
    }

    public void setRightTitleWithIcon(String rightTitle, int drawableId) {
        if (0 != drawableId) {
            Drawable drawable = getContext().getResources().getDrawable(drawableId);
            if (null != drawable) {
                // The icon is placed on the left side of the right-hand text.
                tvNavbarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        tvNavbarRight.setText(rightTitle);
        tvNavbarRight.setVisibility(View.VISIBLE);

        // Rebinds the same forwarding listener already set in initViews, so behaviour is
        // unchanged.
        tvNavbarRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != navgationBarCallback) {
                    navgationBarCallback.onRightButtonClick();
                }
            }
        });
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    public void hideLeft() {
        tvNavbarLeft.setVisibility(View.GONE);
    }

    public void hideRight() {
        tvNavbarRight.setVisibility(View.GONE);
    }

    public void showLeft() {
        tvNavbarLeft.setVisibility(View.VISIBLE);
    }

    public void showRight() {
        tvNavbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * rootView is this bar, so this has the same effect as setBackgroundResource.
     */
    public void setBarBackground(int resId) {
        rootView.setBackgroundResource(resId);
    }

    public void setNavgationBarCallback(INavgationBarCallback navgationBarCallback) {
        this.navgationBarCallback = navgationBarCallback;
    }

    /**
     * The title has no listener by default, so this is the only source of title tap handling.
     */
    public void setTitleClickListener(OnClickListener listener) {
        tvNavbarTitle.setOnClickListener(listener);
    }

    public interface INavgationBarCallback {
        void onRightButtonClick();

        void onLeftButtonClick();
    }
}
