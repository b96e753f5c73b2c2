/*
 * Sends print, reprint and test-print jobs to the IPrintService looked up through ServiceManager,
 * and reports failures as error toasts. Every job passes a callback that forwards its result code
 * to showError. showError moves onto the Android main thread before showing anything, so the toast
 * appears whatever thread the callback runs on. A success code shows nothing.
 */
package com.elnolin.kds.library.sdk.android.utils;

import android.widget.Toast;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.net.api.BaseSubcriber;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.printer.IPrintService;
import com.elnolin.kds.library.sdk.printer.PrinterCallback;
import com.elnolin.library.comm.utils.ContextUtils;

import es.dmoral.toasty.Toasty;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PrintUtils {
    public static void print(Instance instance, KdsResult kdsResult) {
        ServiceManager.service(IPrintService.class).print(instance, kdsResult, new PrinterCallback() {
            @Override
            public void onResult(int code, Object msg) {
                showError(code);
            }
        });
    }

    public static void reprint(Instance instance){
        ServiceManager.service(IPrintService.class).reprint(instance, new PrinterCallback() {
            @Override
            public void onResult(int code, Object msg) {
                showError(code);
            }
        });
    }

    public static void printTest(){
        ServiceManager.service(IPrintService.class).printTest(new PrinterCallback() {
            @Override
            public void onResult(int code, Object msg) {
                showError(code);
            }
        });
    }

    /**
     * Emits one dummy item and observes it on the main thread. The toast logic lives in onNext,
     * and errors and completion are ignored.
     */
    private static void showError(final int code){
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<Object>() {
                    @Override
                    public void onErrorCatch(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (code != PrinterCallback.SUCCESS) {
                            // An unset printer and a missing USB printer each get their own
                            // message; any other non-success code gets a generic print-failed
                            // toast.
                            if (code == PrinterCallback.ERROR_IP) {
                                Toasty.error(ContextUtils.getContext(), "打印失败,未设置打印机", Toast.LENGTH_SHORT, true).show();
                            } else if (code == PrinterCallback.ERROR_USB_NULL) {
                                Toasty.error(ContextUtils.getContext(), "打印失败,未连接USB打印机", Toast.LENGTH_SHORT, true).show();
                            } else {
                                Toasty.error(ContextUtils.getContext(), "打印失败", Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    }
                });
    }
}
