/*
 * Runs one step of an RxJava initialization chain: apply stores the incoming ProcessData, runs
 * call on its server and passes the data on. If call returns an Observable, that replaces the
 * step's output. If it returns an Integer, that progress is written into the same ProcessData,
 * which is then emitted again. Any exception becomes an error Observable.
 */
package com.elnolin.kds.lib.core.offline.sdk.init;

import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public abstract class BaseInitFunction<T extends Server> implements Function<ProcessData<T>, Observable<ProcessData<T>>> {


    private ProcessData<T> mData;


    public ProcessData<T> getData() {
        return mData;
    }

    public void setData(ProcessData<T> mData) {
        this.mData = mData;
    }

    /**
     * This only works after apply or setData has supplied the data; before that, getData returns
     * null.
     */
    public void startProcess(int process) {
        getData().setProcess(process);
    }

    @Override
    public Observable<ProcessData<T>> apply(ProcessData<T> result) throws Exception {
        setData(result);
        try {
            Object data = call(result.getData());
            if (data instanceof Observable) {
                return (Observable<ProcessData<T>>) data;
            } else {
                // A non-null return that is neither an Observable nor an Integer fails this cast,
                // and the catch below turns the failure into an error.
                result.setProcess((Integer) data);
                return Observable.just(result);
            }
        } catch (Exception e) {
            return Observable.error(e);
        }
    }


    /**
     * 执行方法
     *
     * @return o 可以是整型表示当前的初始化进度，也可以是一个Observable类型
     * @throws Exception 执行出错
     */
    public abstract Object call(T server) throws Exception;

}
