/*
 * For a remote binder, asInterface gives null here, while generated AIDL code gives a Proxy.
 */
package woyou.aidlservice.jiuiv5;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Sunmi print service (AIDL): raw ESC/POS bytes to the built-in printer.
 */
public interface IWoyouService extends IInterface {

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    abstract class Stub {
        /**
         * @return the service when the binder is a local one, else null (no Sunmi service here)
         */
        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("woyou.aidlservice.jiuiv5.IWoyouService");
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }
    }
}
