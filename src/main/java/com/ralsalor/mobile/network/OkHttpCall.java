/*
 * Runs one RequestModel over OkHttp and turns the reply into a ResponseModel. run is the single
 * path: RequestParser fills an OkRequestBuilder, the Request goes out through the Network's
 * client, and the body is read in full, either into a file or into the requested type. The
 * callback forms wrap run in a new thread and report through a Callback; the download forms make a
 * File-typed sibling call on the same parser. Every call in flight is registered in the static
 * CALLS map, so cancelTag can reach it from any thread or Network.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.NetworkException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp transport of {@link Network}: one instance sends one request.
 */
final class OkHttpCall<T> implements HttpCall<T> {

    private final RequestParser parser;
    private final Network network;

    OkHttpCall(RequestParser parser, Network network) {
        this.parser = parser;
        this.network = network;
    }

    static void cancelTag(Object tag) {
        // Calls are tagged with their RequestModel's tag, see OkRequestBuilder.init.
        for (Call call : CALLS.keySet()) {
            // A null tag cancels nothing. Cancelling makes the blocked execute throw an
            // IOException, which run turns into a NetworkException through Utils.cause.
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Used as a concurrent set where only the keys matter; a call is present from just before
     * execute until run's finally block.
     */
    private static final Map<Call, Boolean> CALLS = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public ResponseModel<T> execute() throws NetworkException {
        return run(null, null);
    }

    @Override
    public void execute(Callback<T> callback) {
        async(callback, null);
    }

    @Override
    public ResponseModel<File> download(File file) throws NetworkException {
        // A fresh OkHttpCall typed File on the same parser, so the result type no longer follows
        // this call's T.
        return new OkHttpCall<File>(parser, network).run(file, null);
    }

    @Override
    public void download(File file, FileCallback fileCallback) {
        new OkHttpCall<File>(parser, network).async(fileCallback, file);
    }

    @Override
    public void cancel(Object tag) {
        cancelTag(tag);
    }

    private void async(final Callback<T> callback, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseModel<T> model = null;
                NetworkException error = null;
                try {
                    // A FileCallback passed to execute also receives progress, because the check
                    // is on the callback's runtime type.
                    model = OkHttpCall.this.run(file, callback instanceof FileCallback ? (FileCallback) callback : null);
                } catch (NetworkException e) {
                    error = e;
                }
                // Callbacks run on this worker thread, not the caller's. On failure onResponse
                // gets null, since run threw before returning, and then onFailure runs; on success
                // onSuccess gets the model's data.
                if (callback != null) {
                    callback.onResponse(model);
                    if (error != null) {
                        callback.onFailure(error);
                    } else {
                        callback.onSuccess(model.data());
                    }
                }
            }
        }, "Network#" + parser.getRequestModel().url()).start();
    }

    @SuppressWarnings("unchecked")
    private ResponseModel<T> run(File file, FileCallback fileCallback) throws NetworkException {
        OkRequestBuilder builder = new OkRequestBuilder();
        Response response = null;
        ResponseModel<T> model = null;
        Call call = null;
        try {
            // A malformed url or a multipart part throws a runtime exception here; the
            // RuntimeException branch below turns it into a NetworkException.
            parser.parseTo(builder);
            Request request = builder.build();
            if (network.isDebugMode()) {
                Platform.getInstance().log("--> " + request.method() + " " + request.url() + "\n" + request.headers());
            }
            call = network.client.newCall(request);
            // Registered before execute, so cancelTag can interrupt the blocking wait.
            CALLS.put(call, Boolean.TRUE);
            response = call.execute();
            // For a non-2xx status the error body is kept in the raw response for
            // HttpResponse.bytes, and the error model is set before throwing so the finally block
            // can log it in debug mode.
            if (!response.isSuccessful()) {
                byte[] bytes = response.body() == null ? null : response.body().bytes();
                model = ResponseModel.error(new OkRawResponse(response, bytes, null));
                throw Utils.cause(null, model);
            }
            ResponseBody body = response.body();
            if (file != null) {
                // contentLength is -1 when the server sends no length, and the cast passes that -1
                // on; the stream is read fully before the finally block closes the response.
                Object result = Utils.readStreamToFile(body.byteStream(), file, (int) body.contentLength(), fileCallback);
                model = (ResponseModel<T>) ResponseModel.success(result, new OkRawResponse(response, null, null));
                return model;
            }
            byte[] content = body.bytes();
            // The text is decoded as UTF-8 whatever the type, because debug mode stores it in the
            // raw response.
            String text = new String(content, "UTF-8");
            Type type = parser.getResponseType();
            Object result;
            // Example: String.class or no type gives the text; byte[].class gives the bytes;
            // InputStream.class gives an in-memory stream over the already-read bytes; a type such
            // as a list type goes to the converter.
            if (type == null || type == String.class || type == Object.class) {
                result = text;
            } else if (type == byte[].class) {
                result = content;
            } else if (type == InputStream.class) {
                result = new ByteArrayInputStream(content);
            } else {
                Converter converter = parser.getConverter();
                // A missing converter becomes a NetworkException through the RuntimeException
                // branch.
                if (converter == null) {
                    throw new IllegalArgumentException("Could not find a converter for type " + type);
                }
                result = converter.fromBody(content, type);
            }
            model = ResponseModel.success((T) result, new OkRawResponse(response, null, network.isDebugMode() ? text : null));
            return model;
        } catch (NetworkException e) {
            throw e;
        } catch (IOException e) {
            throw Utils.cause(e, null);
        } catch (RuntimeException e) {
            throw new NetworkException(e.getMessage(), e);
        } finally {
            if (call != null) {
                // Removal happens whether the call succeeded, failed or was cancelled, so CALLS
                // holds only calls in flight.
                CALLS.remove(call);
            }
            if (response != null) {
                // Closing releases the connection; every path that reached a body has read it
                // fully by now.
                response.close();
            }
            if (network.isDebugMode() && model != null) {
                // Logged only when a model exists: success models and the error-status model, not
                // failures before a response arrived.
                UrlConnectLog.logResponse(model);
            }
        }
    }

    /**
     * Builds the OkHttp request from what the parser hands over.
     */
    static final class OkRequestBuilder implements RequestBuilder<Request> {
        private String method;
        /**
         * Holds the parsed base plus relative url, so query parameters can be appended until
         * build.
         */
        private HttpUrl.Builder url;
        private final Request.Builder request = new Request.Builder();
        /**
         * Created only when init is told the request is form-encoded; addFormField relies on init
         * having done that.
         */
        private FormBody.Builder form;
        private RequestBody body;

        @Override
        public void init(String method, String baseUrl, String relativeUrl, boolean hasBody, boolean isFormEncoded,
                         boolean isMultipart, Object requestTag) {
            this.method = method;
            // The two parts are joined by plain concatenation, without the slash handling of
            // RequestModel.url().
            HttpUrl parsed = HttpUrl.parse(baseUrl + (relativeUrl == null ? "" : relativeUrl));
            if (parsed == null) {
                throw new IllegalArgumentException("Malformed URL : " + baseUrl + relativeUrl);
            }
            url = parsed.newBuilder();
            // This tag is what cancelTag compares against.
            request.tag(requestTag);
            if (isFormEncoded) {
                form = new FormBody.Builder();
            }
        }

        @Override
        public void addHeader(String name, String value) {
            request.addHeader(name, value);
        }

        @Override
        public void addQueryParam(String name, String value) {
            url.addQueryParameter(name, value);
        }

        @Override
        public void addFormField(String name, String value) {
            form.add(name, value);
        }

        @Override
        public void addPart(String name, Object value, String filename) {
            throw new UnsupportedOperationException("multipart");
        }

        @Override
        public void setBodyData(byte[] body, String mediaType) {
            // A null media type leaves the body without a Content-Type.
            this.body = RequestBody.create(mediaType == null ? null : MediaType.parse(mediaType), body);
        }

        @Override
        public Request build() {
            request.url(url.build());
            // Only POST gets a body, and a raw body from setBodyData takes precedence over
            // collected form fields; any other method keeps Request.Builder's default, GET.
            if ("POST".equals(method)) {
                request.post(body != null ? body : form.build());
            }
            return request.build();
        }
    }

    /**
     * Snapshot of a finished response: status and headers come from the closed Response, the error
     * bytes and debug text are captured before closing, and the stream accessors throw because the
     * body is gone.
     */
    static final class OkRawResponse implements RawResponse {
        private final Response response;
        private final byte[] bytes;
        private final String text;

        OkRawResponse(Response response, byte[] bytes, String text) {
            this.response = response;
            this.bytes = bytes;
            this.text = text;
        }

        @Override
        public int code() {
            return response.code();
        }

        @Override
        public Map<String, List<String>> headers() {
            // toMultimap builds a new map on each call, so HttpResponse.headers never sees null
            // from this class.
            return response.headers().toMultimap();
        }

        @Override
        public String header(String key) {
            return response.header(key);
        }

        @Override
        public List<String> headers(String key) {
            return response.headers(key);
        }

        @Override
        public boolean isSuccessful() {
            return response.isSuccessful();
        }

        @Override
        public byte[] bytes() {
            return bytes;
        }

        @Override
        public InputStream inputStream() {
            throw new UnsupportedOperationException("The body has been read.");
        }

        @Override
        public Reader charStream() {
            throw new UnsupportedOperationException("The body has been read.");
        }

        @Override
        public long sentRequestAtMillis() {
            return response.sentRequestAtMillis();
        }

        @Override
        public long receivedResponseAtMillis() {
            return response.receivedResponseAtMillis();
        }

        @Override
        public String url() {
            return response.request().url().toString();
        }

        @Override
        public String strings() {
            return text;
        }

        @Override
        public String message() {
            return response.message();
        }
    }
}
