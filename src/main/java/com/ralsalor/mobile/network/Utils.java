/*
 * Static, stateless helpers for the HTTP call code. They resolve a response type from the generic
 * signature of a callback class, map I/O failures or non-2xx models to NetworkException subtypes
 * with messages from Platform, and copy a download stream into a file while reporting progress.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.ConnectNetworkException;
import com.ralsalor.mobile.network.exception.ExceptionCode;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.exception.NetworkResponse;
import com.ralsalor.mobile.network.exception.SSLNetworkException;
import com.ralsalor.mobile.network.exception.ServerNetworkException;
import com.ralsalor.mobile.network.exception.TimeoutNetworkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class Utils {


    static Type getParameterUpperBound(int index, ParameterizedType type) {
        // For Callback<? extends User> and index 0, the wildcard's upper bound User is returned;
        // an index outside the argument list throws.
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException(
                    "Index " + index + " out of range [0," + types.length+") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    static Type getResponseType(Type type) {
        // Raw or non-generic types are rejected; otherwise the first type argument is returned,
        // with a wildcard replaced by its upper bound.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Parameter returnType must be parameterized"
                    + " as Callback<Foo> or Callback<? extends Foo>");
        }
        return getParameterUpperBound(0, (ParameterizedType) type);
    }

    /**
     * 获取继承后的类型
     */
    static Type getResponseTypeClosely(Class c) {
        // Climbs while the superclass's own generic superclass is parameterized. For new
        // Callback<User>(){}, the loop stops at once and User is taken from the anonymous class.
        // For an anonymous subclass of B<User>, where B<T> extends Callback<T>, the walk reaches B
        // and finds the type variable T; the lookup then falls back to the anonymous class's
        // generic superclass B<User> and returns User.
        Class superClass = c.getSuperclass();
        Class anonymousClass = c;
        while (superClass != null) {
            Type type = superClass.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                anonymousClass = anonymousClass.getSuperclass();
                superClass = superClass.getSuperclass();
            } else {
                break;
            }
        }
        Type type = anonymousClass.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("GenericSuperclass must be parameterized "
                    + "as Callback<Foo> or Callback<? extends Foo>");
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof TypeVariable) {
            return getResponseType(c.getGenericSuperclass());
        }
        if (type2 instanceof WildcardType) {
            return ((WildcardType) type2).getUpperBounds()[0];
        }
        return type2;
    }



    public static NetworkException cause(Throwable throwable,ResponseModel response){
        NetworkException networkException;
        // A response takes priority over the throwable. Status 401 or 403 gives a plain
        // NetworkException with the forbidden message; any other status, such as 404 or 500, gives
        // a ServerNetworkException whose message includes the code.
        if (response != null){
            int status=response.httpStatusCode();
            NetworkResponse networkResponse=new NetworkResponse(status, response.bytes());
            if(status == 401 || status == 403){
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_FORBIDDEN);
                networkException = new NetworkException(message,throwable, networkResponse);
            } else {
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_SERVER_ERROR,status+"");
                networkException = new ServerNetworkException(message, throwable, networkResponse);
            }
        }else {
            // Without a response, the throwable's type picks the subtype: refused connections and
            // unknown hosts mean unreachable, InterruptedIOException (which covers socket
            // timeouts) means timeout, handshake failures mean SSL, and anything else keeps the
            // throwable's own message.
            if (throwable instanceof ConnectException) {
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_NETWORK_NOT_REACH);
                networkException = new ConnectNetworkException(message, throwable);

            }else if (throwable instanceof UnknownHostException) {
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_NETWORK_NOT_REACH);
                networkException = new ConnectNetworkException(message, throwable);

            }else if (throwable instanceof InterruptedIOException) {
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_NETWORK_TIMEOUT);
                networkException = new TimeoutNetworkException(message, throwable);

            }else if (throwable instanceof SSLHandshakeException){
                String message = Platform.getInstance().getExceptionMessage(ExceptionCode.CODE_NETWORK_SSL_FAIL);
                networkException = new SSLNetworkException(message, throwable);

            }else if (throwable instanceof MalformedURLException){
                String message = "Bad URL ";
                networkException = new NetworkException(message, throwable);
            }else {
                networkException = new NetworkException(throwable.getMessage(), throwable);
            }

        }
        return networkException;
    }


    public static File readStreamToFile(InputStream inputStream, File destFile, int fileTotalSize, FileCallback fileCallback) throws IOException {
        // A null stream returns null without creating folders or the file.
        if (inputStream == null) {
            return null;
        }
        File folderFile = destFile.getParentFile();
        if (!folderFile.exists()) {
            if (!folderFile.mkdirs()) {
                throw new IOException(String.format(
                        "Can't create folder %s", folderFile.getAbsolutePath()));
            }
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes it even when
        // a read fails, which can leave a partial file; closing the input stream is left to the
        // caller.
        try (FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024 * 4];
            int byteRead;
            int totalRead = 0;
            while ((byteRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, byteRead);
                if (fileCallback != null) {
                    totalRead += byteRead;
                    // The percentage is computed in float; for example, 4096 bytes read of 10240
                    // gives 40.
                    fileCallback.onProgress(totalRead, fileTotalSize, (int) ((totalRead * 1.0f / fileTotalSize) * 100));
                }
            }
            return destFile;
        }
    }

}
