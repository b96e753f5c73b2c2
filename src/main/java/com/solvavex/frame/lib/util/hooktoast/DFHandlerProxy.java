/*
 * Wraps a Toast's internal Handler, which ToastHookUtil installs from API 25 on, so that a
 * RuntimeException from message handling is logged rather than thrown.
 */
package com.solvavex.frame.lib.util.hooktoast;

import android.os.Handler;
import android.os.Message;

import com.solvavex.frame.lib.util.LogUtils;

/**
 * 代理 Toast 内部的 Handler，吞掉消息处理时抛出的运行时异常
 */
public class DFHandlerProxy extends Handler {
    private Handler mHandler;

    public DFHandlerProxy(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null wrapped handler turns every message into a silent no-op.
        if (mHandler != null) {
            try {
                mHandler.handleMessage(msg);
                LogUtils.INSTANCE.d("DFHandlerProxy", "Handler被代理了");
            } catch (RuntimeException e) {
                LogUtils.INSTANCE.e("DFHandlerProxy", "handler代理异常", e);
            }
        }
    }
}
