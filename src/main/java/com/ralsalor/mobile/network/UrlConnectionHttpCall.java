/*
 * Sends one HTTP request over HttpURLConnection and turns the reply into a ResponseModel, either
 * on the caller's thread or with the reply read on a shared pool thread that reports through a
 * callback. Every path first calls createRawCall, which has the RequestParser fill a
 * UrlConnectRequestBuilder, sets the SSL factory and timeouts, and sends the request. Then
 * parseResponse or parseFileResponse reads the status and body. Replies outside 2xx become error
 * models whose error body is captured by UrlConnectRawResponse, and Utils.cause maps I/O failures
 * and error models to NetworkException subtypes.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.https.SafeSSLSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * The parser supplies the URL, body, timeouts, response type and converter; the Network is only
 * asked whether debug logging runs.
 */
final class UrlConnectionHttpCall<T> implements HttpCall<T> {

    private Network netWork;
    private RequestParser requestParser;
    /**
     * Static, so async reads from every instance share one cached pool that reuses idle threads
     * and adds threads as needed.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
    /**
     * Written only in debug mode, just before the request is sent.
     */
    private long sendRequestMillis;
    private long receiveResponseMillis;

    public UrlConnectionHttpCall(RequestParser requestParser, Network netWork) {
        this.netWork=netWork;
        this.requestParser=requestParser;
    }

    @Override
    public ResponseModel<T> execute() throws NetworkException {
        // Starts as null so the finally block logs whatever state was reached, including null when
        // sending or parsing threw.
        ResponseModel<T> responseModel=null;
        try {
            responseModel=parseResponse(createRawCall());
            if (responseModel==null){
                throw new IOException("Network response is null.");
            }
            // A non-2xx model is thrown with the model itself, so the status code and error body
            // travel inside the exception.
            if (!responseModel.isSuccessful()){
                throw Utils.cause(null,responseModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw Utils.cause(e,null);
        }finally {
            if(netWork.isDebugMode()){
                UrlConnectLog.logResponse(responseModel);
            }
        }
        return responseModel;
    }

    @Override
    public void execute(final Callback<T> callback) {
        HttpURLConnection httpURLConnection;
        try{
            httpURLConnection=createRawCall();
        } catch (IOException e) {
            e.printStackTrace();
            if (callback!=null){
                callback.onFailure(Utils.cause(e,null));
            }
            return;
        }

        // Only reading and parsing the reply move to the pool thread, and every callback below
        // runs on that thread.
        executor.execute(()-> {
            ResponseModel<T> responseModel=null;
            NetworkException networkException=null;
                try {
                    responseModel = parseResponse(httpURLConnection);
                } catch (IOException e) {
                    e.printStackTrace();
                    networkException = Utils.cause(e, null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    networkException = Utils.cause(new IOException(e), null);
                }finally {
                    if (netWork.isDebugMode()) {
                        UrlConnectLog.logResponse(responseModel);
                    }
                }
                // An exception already set by the catch blocks is kept; the generic null-response
                // message is used only when none exists.
                if (responseModel==null){
                  if (networkException==null) networkException=Utils.cause(new IOException("Network response is null."),null);
                }else if (!responseModel.isSuccessful()){
                  networkException=Utils.cause(null,responseModel);
                }
                // onResponse always comes first, even with a null model, and is followed by
                // exactly one of onFailure or onSuccess.
                if (callback!=null){
                    callback.onResponse(responseModel);
                    if (networkException!=null){
                        callback.onFailure(networkException);
                    }else {
                        callback.onSuccess(responseModel.data());
                    }
                }
        });
    }

    @Override
    public ResponseModel<File> download(File file) throws NetworkException {
        ResponseModel<File> fileResponseModel=null;
        try {
            // No callback is passed, so no progress is reported; parseFileResponse either returns
            // a model or throws, so no null check is needed.
            fileResponseModel=parseFileResponse(createRawCall(),file,null);
            if (!fileResponseModel.isSuccessful()){
                throw Utils.cause(null,fileResponseModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw Utils.cause(e,null);
        }finally {
            if(netWork.isDebugMode()){
                UrlConnectLog.logResponse(fileResponseModel);
            }
        }
        return fileResponseModel;
    }

    @Override
    public void download(File file,FileCallback fileCallback){
        HttpURLConnection httpURLConnection;
        try{
            httpURLConnection=createRawCall();
        } catch (IOException e) {
            e.printStackTrace();
            if (fileCallback!=null){
                fileCallback.onFailure(Utils.cause(e,null));
            }
            return;
        }

        // Progress calls from readStreamToFile run on this pool thread before onResponse; only
        // IOException is caught here, unlike the async execute.
        executor.execute(()-> {
            ResponseModel<File> fileResponseModel=null;
            NetworkException networkException=null;
            try {
                fileResponseModel=parseFileResponse(httpURLConnection,file,fileCallback);
            } catch (IOException e) {
                e.printStackTrace();
                networkException = Utils.cause(e, null);
            }finally {
                if (netWork.isDebugMode()) {
                    UrlConnectLog.logResponse(fileResponseModel);
                }
            }
            if (fileResponseModel==null){
                if (networkException==null) networkException=Utils.cause(new IOException("Network response is null."),null);
            }else if (!fileResponseModel.isSuccessful()){
                networkException=Utils.cause(null,fileResponseModel);
            }
            if (fileCallback!=null){
                fileCallback.onResponse(fileResponseModel);
                if (networkException!=null){
                    fileCallback.onFailure(networkException);
                }else {
                    fileCallback.onSuccess(fileResponseModel.data());
                }
            }
        });
    }

    @Override
    public void cancel(Object tag) {

    }

    private HttpURLConnection createRawCall() throws IOException{
        // The gzip flag is read before the builder is filled and is passed to connectAndSendData
        // when the body is sent.
        boolean isGzipEncoding=requestParser.isGzipEncoding();
        UrlConnectRequestBuilder builder = new UrlConnectRequestBuilder();
        requestParser.parseTo(builder);
        HttpURLConnection httpURLConnection;
        try{
            httpURLConnection = builder.build();
        }catch (RuntimeException e){
            if (e.getCause() instanceof IOException){
                throw (IOException) e.getCause();
            }
            throw e;
        }
        // If the SSL factory cannot be created, the error is printed and the connection keeps its
        // default factory.
        if (httpURLConnection instanceof HttpsURLConnection){
            try {
                SafeSSLSocketFactory sslSocketFactory = new SafeSSLSocketFactory();
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(sslSocketFactory);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        long connectTimeout=requestParser.getConnectTimeoutMillis();
        // Zero or negative timeouts leave the connection's own defaults in place.
        if (connectTimeout>0){
            httpURLConnection.setConnectTimeout((int) connectTimeout);
        }

        long readTimeout=requestParser.getReadTimeoutMillis();
        if (readTimeout>0){
            httpURLConnection.setReadTimeout((int) readTimeout);
        }

        if (netWork.isDebugMode()){
            UrlConnectLog.logRequest(builder);
            sendRequestMillis = System.currentTimeMillis();
        }

        // The SSL factory and timeouts must be set before this point, because it connects and
        // writes the request body.
        builder.connectAndSendData(httpURLConnection,isGzipEncoding);

        return httpURLConnection;
    }

    /**
     * 204 and 205 return success without reading a body. Other 2xx bodies are read fully into
     * memory and gunzipped when Content-Encoding is gzip. The result is then chosen by the
     * response type: String, raw bytes, an in-memory stream, or converter output.
     */
    private ResponseModel<T> parseResponse(HttpURLConnection httpURLConnection) throws IOException{
        int httpStatusCode=0;
        InputStream inputStream;
        httpStatusCode=httpURLConnection.getResponseCode();
        if(httpStatusCode >= HttpURLConnection.HTTP_OK
                && httpStatusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            if(httpStatusCode == HttpURLConnection.HTTP_NO_CONTENT
                    || httpStatusCode == HttpURLConnection.HTTP_RESET) {
                return ResponseModel.success(new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
            }else {
                try {
                    inputStream = httpURLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = null;
                    ByteArrayInputStream byteArrayInputStream = null;
                    String resContentString=null;
                    try {
                        // Only the exact header value "gzip" triggers decompression.
                        if("gzip".equals(httpURLConnection.getContentEncoding())) {
                            inputStream = new GZIPInputStream(inputStream);
                        }
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] bytes = new byte[1024];
                        int length;
                        while((length = inputStream.read(bytes)) != -1){
                            byteArrayOutputStream.write(bytes,0,length);
                        }
                        byte[] content = byteArrayOutputStream.toByteArray();

                        Type type = requestParser.getResponseType();
                        // A null or Object response type also yields the body as a String, decoded
                        // with the platform default charset.
                        if(type == null || type == String.class || type == Object.class){
                            resContentString = byteArrayOutputStream.toString();
                            return ResponseModel.success((T)resContentString,new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
                        } else if (type == byte[].class || type.toString().equals("byte[]")){
                            byte[] resContentByte=byteArrayOutputStream.toByteArray();
                            return ResponseModel.success((T)resContentByte,new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
                        }else if(type == InputStream.class){
                            // The connection stream is closed in finally once this returns, so the
                            // caller gets a stream over the buffered copy.
                            byteArrayInputStream = new ByteArrayInputStream(content);
                            return ResponseModel.success((T)byteArrayInputStream,new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
                        }else{
                            Converter converter = requestParser.getConverter();
                            if (converter == null) {
                                throw new IllegalArgumentException("Could not find a converter for type " + type);
                            }
                            T result = (T) converter.fromBody(content , type);
                            // The raw text is kept only in debug mode, so strings() is null for
                            // converted bodies otherwise.
                            if (netWork.isDebugMode()){
                                resContentString=byteArrayOutputStream.toString();
                            }
                            return ResponseModel.success(result,new UrlConnectRawResponse(httpURLConnection,httpStatusCode,resContentString));
                        }
                    } catch (IllegalStateException e) {
                        throw new IOException("Request interrupted!");
                    }finally {
                        if (inputStream != null){
                            try{
                                inputStream.close();
                            }catch (IOException e){
                                e.printStackTrace();
                            }
                        }
                        if (byteArrayOutputStream != null){
                            try{
                                byteArrayOutputStream.close();
                            }catch (IOException e){
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                   throw e;
                }
            }
        }else {
            try {
                // For non-2xx codes, UrlConnectRawResponse reads the error stream; if that throws
                // IllegalStateException, a fixed message is stored instead, and because its bytes
                // are non-null the error stream is not read again.
                return ResponseModel.error(new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
            }catch (IllegalStateException e){
                return ResponseModel.error(
                        new UrlConnectRawResponse(
                                httpURLConnection,httpStatusCode,"Request interrupted!".getBytes()));
            }

        }
    }

    /**
     * 2xx bodies are streamed straight to the file, with Content-Length as the total (-1 when the
     * server sends none) and no gzip handling. Try-with-resources closes the input stream. Non-2xx
     * codes are handled the same way as in parseResponse.
     */
    private ResponseModel<File> parseFileResponse(HttpURLConnection httpURLConnection,File file,FileCallback fileCallback) throws IOException{
        int httpStatusCode=0;
        InputStream inputStream;
        httpStatusCode=httpURLConnection.getResponseCode();
        if(httpStatusCode >= HttpURLConnection.HTTP_OK
                && httpStatusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            inputStream = httpURLConnection.getInputStream();
            try(InputStream io=inputStream){
                File result = Utils.readStreamToFile(io, file,httpURLConnection.getContentLength(),fileCallback);
                return ResponseModel.success(result,new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
            }catch (Throwable t){
                throw t;
            }
        }else {
            try {
                return ResponseModel.error(new UrlConnectRawResponse(httpURLConnection,httpStatusCode));
            }catch (IllegalStateException e){
                return ResponseModel.error(
                        new UrlConnectRawResponse(
                                httpURLConnection,httpStatusCode,"Request interrupted!".getBytes()));
            }

        }
    }


    /**
     * Captures a response's status, headers, URL, timestamps and either the error body or debug
     * text when it is built, so these stay readable after the connection's streams are closed.
     */
    static class UrlConnectRawResponse implements RawResponse{
        private final int code;
        private Map<String, List<String>> headerMaps;
        private final byte[] bytes;
        private final String url;
        private long sentAtMillis;
        private long receivedAtMillis;
        private final String resContent;


        UrlConnectRawResponse(HttpURLConnection httpURLConnection,int code){
            this(httpURLConnection,code,null,null);
        }

        UrlConnectRawResponse(HttpURLConnection httpURLConnection,int code,byte[] resByte){
           this(httpURLConnection,code,resByte,null);
        }

        UrlConnectRawResponse(HttpURLConnection httpURLConnection,int code,String resContent){
            this(httpURLConnection,code,null,resContent);
        }

        private UrlConnectRawResponse(HttpURLConnection httpURLConnection,int code,byte[] bytes,String resContent){
            this.code=code;
            // Supplied bytes take priority; otherwise the error stream, which HttpURLConnection
            // provides only for failed responses that have a body, is read fully.
            if (bytes==null && httpURLConnection.getErrorStream()!=null){
                InputStream inputStream=httpURLConnection.getErrorStream();
                ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
                try{
                 byte[] tempBytes=new byte[1024];
                 int length=0;
                 while (-1 != (length = inputStream.read(tempBytes))) {
                 outputStream.write(tempBytes, 0, length);
                 }
                 bytes= outputStream.toByteArray();
                }catch (IOException e){
                  e.printStackTrace();
                }finally {
                 try {
                  inputStream.close();
                  outputStream.close();
                 } catch (IOException e) {
                  e.printStackTrace();
                 }
                 }
            }
            this.bytes=bytes;
            this.resContent=resContent;
            if (httpURLConnection!=null){
                headerMaps=httpURLConnection.getHeaderFields();
                url=httpURLConnection.getURL().toString();
                // Header values are parsed as milliseconds; an absent or non-numeric value leaves
                // the field at 0.
                final String X_ANDROID_SENT_MILLIS = "X-Android-Sent-Millis";
                final String X_ANDROID_RECEIVED_MILLIS = "X-Android-Received-Millis";
                String sentAtMillisStr =  httpURLConnection.getHeaderField(X_ANDROID_SENT_MILLIS);
                String receivedAtMillisStr =  httpURLConnection.getHeaderField(X_ANDROID_RECEIVED_MILLIS);
                if (sentAtMillisStr != null){
                    try{
                        sentAtMillis=Long.parseLong(sentAtMillisStr);
                    }catch (NumberFormatException e){

                    }
                }
                if (receivedAtMillisStr != null){
                    try{
                        receivedAtMillis=Long.parseLong(receivedAtMillisStr);
                    }catch (NumberFormatException e){

                    }
                }
            }else {
               url=null;
            }

        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public Map<String, List<String>> headers() {
            return headerMaps;
        }

        @Override
        public String header(String key) {
            // Returns the first value for the key, or null when there are no headers, the key is
            // missing, or the list is empty.
            if (headerMaps==null){
                return null;
            }
            List<String> strings=headerMaps.get(key);
            if(strings!=null && strings.size()>0){
                return strings.get(0);
            }
            return null;
        }

        @Override
        public List<String> headers(String key) {
            return headerMaps!=null?headerMaps.get(key):null;
        }

        @Override
        public boolean isSuccessful() {
            // Uses the same 2xx range that parseResponse uses to decide between success and error
            // models.
            return code >= 200 && code < 300;
        }

        @Override
        public byte[] bytes() {
            // The stored body is exposed only for failed responses; successful responses return
            // null even if bytes were supplied.
            if (isSuccessful()){
                return null;
            }
            return bytes;
        }

        @Override
        public InputStream inputStream() {
            throw new UnsupportedOperationException("InputStream from inputStream has not yet be supported!");
        }

        @Override
        public Reader charStream() {
            throw new UnsupportedOperationException("Reader from charStream has not yet be supported!");
        }

        @Override
        public long sentRequestAtMillis() {
            return sentAtMillis;
        }

        @Override
        public long receivedResponseAtMillis() {
            return receivedAtMillis;
        }

        @Override
        public String url() {
            return url;
        }

        @Override
        public String strings() {
            return resContent;
        }

        @Override
        public String message() {
            return "";
        }
    }
}
