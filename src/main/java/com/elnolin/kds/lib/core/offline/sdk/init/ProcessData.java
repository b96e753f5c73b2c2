/*
 * Carries the state of one initialization step: a progress value, a payload of type T, a callback,
 * and flags that pick which database session to use. Only setProcess forwards progress to the
 * callback, through startProcess. The restart and update flags choose the session that
 * getDaoSession returns.
 */
package com.elnolin.kds.lib.core.offline.sdk.init;

import com.elnolin.kds.lib.core.offline.sdk.callback.IProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.InitProcessCallBack;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;

/**
 * @Description <p>初始化监听数据</p>
 */
public class ProcessData<T> {
    //进度
    public int process;
    //相应信息
    public T data;
    //回调
    public InitProcessCallBack callBack;

    //起始进度标志
    boolean isInitProcess;

    //数据库操作要求
    private boolean restartProcess;

    //数据库操作要求
    private boolean updateProcess;

    //是否强制开启进度为0
    private boolean isForceInitProcess;

    public ProcessData(int process, T data, InitProcessCallBack callBack) {
        this.process = process;
        this.data = data;
        this.callBack = callBack;
    }

    public ProcessData(int process) {
        this(process, null, null);
    }

    /**
     * Both data-only constructors start progress at 0. The constructors assign the field directly,
     * so they never notify the callback.
     */
    public ProcessData(T data, InitProcessCallBack callBack) {
        this(0, data, callBack);
    }

    public ProcessData(T data) {
        this(0, data, null);
    }

    public boolean isForceInitProcess() {
        return isForceInitProcess;
    }

    public void setForceInitProcess(boolean forceInitProcess) {
        isForceInitProcess = forceInitProcess;
    }

    public IProcessCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(InitProcessCallBack callBack) {
        this.callBack = callBack;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getProcess() {
        return process;
    }

    /**
     * The new value is stored before the callback runs, so a callback that calls getProcess sees
     * it. With no callback, the value is only stored.
     */
    public void setProcess(int process) {
        this.process = process;
        if (callBack != null) {
            callBack.startProcess(process);
        }
    }

    public boolean isInitProcess() {
        return isInitProcess;
    }

    public void setIsInitProcess(boolean initProcess) {
        isInitProcess = initProcess;
    }

    public boolean isRestartProcess() {
        return restartProcess;
    }

    public void setRestartProcess(boolean restartProcess) {
        this.restartProcess = restartProcess;
    }

    public boolean isUpdateProcess() {
        return updateProcess;
    }

    public void setUpdateProcess(boolean updateProcess) {
        this.updateProcess = updateProcess;
    }

    /**
     * If either restartProcess or updateProcess is true, this returns
     * DBMasterManager.getDaoSession(); if both are false, it returns getDaoSessionTmp(). For
     * example, with restart false and update true it returns the main session.
     */
    public DaoSession getDaoSession(){
        return (isRestartProcess()||isUpdateProcess())?DBMasterManager.getDaoSession():DBMasterManager.getDaoSessionTmp();
    }
}
