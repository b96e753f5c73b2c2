/*
 * Without a generated onTransact, Stub never receives remote calls.
 */
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi print service callback (AIDL): results of a print job.
 */
public interface ICallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
