/*
 * Shows a full-screen, transparent-background dialog that closes when its background is tapped or
 * when the user touches outside it. The window stays non-focusable until the dialog is shown; the
 * show listener then clears that flag and switches to immersive full screen. The SelectListener
 * interface is declared here.
 */
package com.elnolin.kds.lib.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solvavex.frame.lib.widget.R;

import java.util.List;

/**
 * Description:图片预览对话框
 */

public class ImagePreviewDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar makes the dialog window cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_preview_dialog, container, false);
        Window window = getDialog().getWindow();
        // Window features must be requested before content is added to the window, so this happens
        // while the view is being created.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        //显示前不获取焦点，显示后再恢复并全屏
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Non-focusable while it appears, so showing the dialog does not bring back the
                // system bars. Focus returns in the show listener, which then hides them.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    fullScreen(window);
                });
            }
        }
        // Tapping the background area closes the dialog.
        view.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        initEvent();

        //点击外部取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    /**
     * 切换全屏
     *
     * @param window
     */
    public void fullScreen(Window window) {
        //隐藏虚拟按键，并且全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE hides the navigation and status bars. They return only while the user swipes
        // from a screen edge.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    private void initEvent() {

    }


    /**
     * Callback that receives a list of id strings.
     */
    public interface SelectListener {
        /**
         * 选择回调
         */
        public void select(List<String> ids);
    }
}
