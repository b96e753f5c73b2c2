/*
 * Serves as the base listener for a staged process: it keeps the current step number and a
 * ProcessData payload, and leaves step, completion, size and error reporting to subclasses.
 * startProcess records the step before calling start, while setProcess records it without any
 * notification.
 */
package com.elnolin.kds.lib.core.offline.sdk.callback;

import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;

public abstract class IProcessCallBack {
    int process; //当前进度
    ProcessData data;

    public ProcessData getProcessData() {
        return data;
    }

    public void setProcessData(ProcessData data) {
        this.data = data;
    }

    public void startProcess(int process) {
        // The step is stored first, so getProcess already returns the new value inside start.
        this.process = process;
        start(process);
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public abstract void start(int process); //告诉进度
    public abstract void end();

    public abstract void totalSize(long total);

    public abstract void compeletSize(long compeletSize);

    public abstract void onError(Exception e);


}
