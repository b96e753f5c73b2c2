/*
 * Adds a success flag to progress callbacks. When startProcess reaches the subclass's success
 * step, callInitialSuccess sets the flag before invoking initialSuccess, so isInitalSucess already
 * reads true inside that handler.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

public abstract class InitProcessCallBack extends IProcessCallBack {


    protected abstract int getInitialSuccessProgress();

    private boolean success;


    @Override
    public void startProcess(int process) {
        super.startProcess(process);

        if (process == getInitialSuccessProgress()) {
            callInitialSuccess();
        }
    }

    /**
     * 初始化成功
     */
    public void callInitialSuccess() {
        setInitalSucess();
        initialSuccess();
    }

    public abstract void initialSuccess();

    public void setInitalSucess() {
        success = true;
    }

    public boolean isInitalSucess() {
        return success;
    }
}
