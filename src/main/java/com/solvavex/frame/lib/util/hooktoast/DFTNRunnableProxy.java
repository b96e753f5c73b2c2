/*
 * Wraps the Toast's internal show Runnable, which ToastHookUtil installs below API 25, so that a
 * RuntimeException it throws is logged instead of propagating.
 */
package com.solvavex.frame.lib.util.hooktoast;

import com.solvavex.frame.lib.util.LogUtils;

/**
 * 代理 Toast 内部的 mShow Runnable，吞掉执行时抛出的运行时异常
 */
public class DFTNRunnableProxy implements Runnable {
    private Runnable mSHow;

    public DFTNRunnableProxy(Runnable sHow) {
        mSHow = sHow;
    }

    @Override
    public void run() {
        // A null Runnable makes run a no-op.
        if (mSHow != null) {
            try {
                mSHow.run();
                LogUtils.INSTANCE.d("DFTNRunnableProxy", "Runnable被代理了");
            } catch (RuntimeException e) {
                LogUtils.INSTANCE.e("DFTNRunnableProxy", "Runnable代理异常", e);
            }
        }
    }
}
