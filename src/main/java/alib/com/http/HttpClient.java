package alib.com.http;

import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Class to provide client-side HTTP connections.  Depends on the OkHttp framework.
 */
public class HttpClient {
    private OkHttpClient _client = new OkHttpClient();

    /**
     * Makes a GET request call and waits for an HTTP response.  This method will block.
     * This method can throw a variety of exceptions.
     * @param request A request reference with a set URL, method, etc.
     * @return Returns the HTTP response in its raw format.
     * @throws IOException
     */
    public Response get(Request request) throws IOException{
        // Each call builds a new Call on the shared client. execute() blocks the calling thread
        // until the response arrives, so this must run off the main thread.
        Call call = _client.newCall(request);
        return call.execute();
    }

    /**
     * Makes a GET request call and responds with an HTTP response asynchronously.
     * @param request A request reference with a set URL, method, etc.
     * @return Returns the task making the HTTP request; its result is the response, or null on failure.
     */
    public AsyncTask<Request, Void, Response> getAsync(Request request) {
        // execute() starts the task and returns it, so the caller can wait on its result with
        // get().
        return new GetTask(this).execute(request);
    }

    // Class to make the HTTP call asynchronously.
    private class GetTask extends AsyncTask<Request, Void, Response> {
        HttpClient parent;

        GetTask(HttpClient parent) {
            this.parent = parent;
        }

        @Override
        protected Response doInBackground(Request... requests) {
            try {
                // Only the first request is used; any further ones are ignored.
                return parent.get(requests[0]);
            } catch(Exception except) {
                Log.e("HttpClient", "Get - doInBackground(Request...)\n\t" + except.toString());
            }

            // Any exception is logged and becomes a null result, so getAsync callers see null
            // rather than an exception.
            return null;
        }
    }
}
