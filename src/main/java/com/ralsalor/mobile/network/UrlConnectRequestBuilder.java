/*
 * Collects a request's method, URL parts, headers, query parameters, form fields, multipart parts
 * and raw body, then turns them into an HttpURLConnection and writes the body onto it. Headers,
 * query parameters and form fields are stored as flat lists of alternating name and value. The
 * expected order is init, then the add and set calls, then build, then connectAndSendData with the
 * connection build returned. The package-private headers, url, contentType and content methods
 * render the same collected state as text, and url stays null until build has run.
 */
package com.ralsalor.mobile.network;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;

final class UrlConnectRequestBuilder implements RequestBuilder<HttpURLConnection> {

    private String relativeUrl;
    private String baseUrl;
    private String requestUrl;
    /**
     * Names sit at even indexes and their values at the next odd index; every loop over these
     * lists stops at size - 1, so a trailing unpaired entry is skipped.
     */
    List<String> headers = new ArrayList<>();
    List<String> formParams = new ArrayList<>();

    List<String> urlParams = new ArrayList<>();

    /**
     * Each entry is {name, value, filename}, and addPart only stores a File or byte[] here,
     * created lazily on the first such part.
     */
    private List<Object[]> parts;

    /**
     * When non-null, the raw body replaces formParams in both sendFormData and content().
     */
    private byte[] body;

    private String mediaType;

    private static final String CHARSET = "UTF-8";
    String method;
    boolean hasBody;
    boolean isFormEncoded;
    boolean isMultipart;

    @Override
    public void init(String method, String baseUrl, String relativeUrl, boolean hasBody, boolean isFormEncoded,
                     boolean isMultipart, Object requestTag) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.hasBody = hasBody;
        this.isFormEncoded = isFormEncoded;
        this.isMultipart = isMultipart;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.add(name);
        headers.add(value);
    }

    @Override
    public void addQueryParam(String name, String value) {
        urlParams.add(name);
        urlParams.add(value);
    }


    @Override
    public void addFormField(String name, String value) {
        formParams.add(name);
        formParams.add(value);
    }

    /**
     * A null value is dropped; any other non-File, non-byte[] value becomes a plain text field
     * through toString, so an Integer 5 is sent as "5" in formParams.
     */
    @Override
    public void addPart(String name, Object value, String filename) {
        if (value == null)
            return;

        if (value instanceof File || value instanceof byte[]) {
            if (parts == null)
                parts = new ArrayList<>();

            parts.add(new Object[]{name, value, filename});
        } else {
            formParams.add(name);
            formParams.add(value.toString());
        }
    }

    @Override
    public void setBodyData(byte[] body, String mediaType) {
        this.body = body;
        this.mediaType = mediaType;
    }

    @Override
    public HttpURLConnection build() {

        StringBuilder url = new StringBuilder(getApiUrl());
        // The separator depends on whether baseUrl + relativeUrl already has a query. For example,
        // "/a?x=0" plus b=2 gives "/a?x=0&b=2", and "/a" gives "/a?b=2". Query names and values are
        // URL-encoded as UTF-8.
        boolean urlHasParams = (url.indexOf("?") != -1) ? true : false;
        if (urlParams.size() > 0) {
            if (urlHasParams == false)
                url.append("?");
            else
                url.append("&");

            // Each pass appends one encoded pair and a trailing "&". The "&" left after the last
            // pair is removed below, so (a,1),(b,2) gives "a=1&b=2".
            for (int i = 0, size = urlParams.size() - 1; i < size; i += 2) {
                url.append(encode(urlParams.get(i)));
                url.append("=");
                url.append(encode(urlParams.get(i + 1)));
                url.append("&");
            }
            url.deleteCharAt(url.length() - 1);

        }
        requestUrl = url.toString();

        HttpURLConnection con;
        try {
            // openConnection does not connect yet, so the method and request properties below can
            // still be set.
            con = (HttpURLConnection) new URL(requestUrl).openConnection();
            con.setDoInput(true);

            // Only POST changes the method and enables output; any other method string leaves the
            // connection's default of GET.
            if ("POST".equalsIgnoreCase(method)) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
            }

            con.setUseCaches(false);
            con.setInstanceFollowRedirects(true);

            if (headers.size() > 0) {
                for (int i = 0, size = headers.size() - 1; i < size; i += 2) {
                    con.setRequestProperty(headers.get(i), headers.get(i + 1));
                }
            }
            return con;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Malformed URL : " + this.baseUrl + this.relativeUrl);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param urlConnection
     * @param gzip          是否使用gzip传输方式
     * @throws IOException
     */
    public void connectAndSendData(HttpURLConnection urlConnection, boolean gzip) throws IOException {

        // The body is chosen from the connection's own method, not the builder's method field.
        if (urlConnection == null) {
            throw new NullPointerException("HttpURLConnection == null");
        }
        // For a non-POST request it only connects and writes no body, even if a body or fields
        // were set.
        if ("POST".equalsIgnoreCase(urlConnection.getRequestMethod())) {

            if (isMultipart) {
                sendMultiData(urlConnection);
            } else {
                sendFormData(urlConnection, gzip);
            }
        } else {
            urlConnection.connect();
        }
    }

    /**
     * 发送键值对参数
     *
     * @param urlConnection
     * @param gzip          是否使用gzip传输方式
     * @throws IOException
     */
    private void sendFormData(HttpURLConnection urlConnection, boolean gzip) throws IOException {

        if (body != null) {
            urlConnection.setRequestProperty("Content-Type", mediaType);
        } else {
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
        // With gzip, the Content-Type chosen above is overwritten with text/plain, so a caller's
        // mediaType is not sent.
        if (gzip) {
            urlConnection.setRequestProperty("Content-Encoding", "gzip");
            urlConnection.setRequestProperty("Transfer-Encoding", "chunked");
            urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        }
        FilterOutputStream filterOutputStream;
        if (gzip) {
            // Closing the GZIPOutputStream at the end writes the gzip trailer, so the close is
            // needed as well as the flush.
            filterOutputStream = new GZIPOutputStream(urlConnection.getOutputStream());
        } else {
            filterOutputStream = new DataOutputStream(urlConnection.getOutputStream());
        }
        try {
            if (body != null) {
                filterOutputStream.write(body);
            } else if (formParams.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Names are written as given and only values are URL-encoded, so (q, "x y")
                // becomes "q=x+y".
                for (int i = 0, size = formParams.size() - 1; i < size; i += 2) {
                    sb.append(formParams.get(i));
                    sb.append("=");
                    sb.append(URLEncoder.encode(formParams.get(i + 1), CHARSET));
                    sb.append("&");
                }

                sb.deleteCharAt(sb.length() - 1);

                filterOutputStream.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
            filterOutputStream.flush();
        } catch (Throwable e) {
            try {
                filterOutputStream.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        filterOutputStream.close();
    }

    /**
     * Text fields are written first as one block, then each File or byte[] part in the order
     * added, then the closing delimiter.
     */
    private void sendMultiData(HttpURLConnection urlConnection) throws IOException {
        String BOUNDARY = "#";
        // The Content-Type must be set before connect() below, because request properties can't be
        // changed after connecting.
        urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        urlConnection.connect();
        DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
        StringBuilder endData = new StringBuilder();

        final String prefix = "--";
        final String lineEnd = "\r\n";

        if (formParams != null && formParams.isEmpty() == false) {
            for (int i = 0, size = formParams.size() - 1; i < size; i += 2) {
                String key = formParams.get(i);
                String value = formParams.get(i + 1);

                // Each field is a boundary line, a Content-Disposition header, a blank line, then
                // the value.
                endData.append(prefix).append(BOUNDARY).append(lineEnd);
                endData.append("Content-Disposition: form-data; name=\"")
                        .append(key).append("\"").append(lineEnd);
                endData.append(lineEnd);
                endData.append(value).append(lineEnd);
            }
            dos.write(endData.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (parts != null && parts.size() > 0) {

            for (int i = 0, size = parts.size(); i < size; i++) {
                Object[] node = parts.get(i);
                String key = (String) node[0];
                String fileName = (String) node[2];
                Object value = node[1];

                // Without an explicit filename, a File part uses its own name and a byte[] part
                // uses "uploadFile".
                if (fileName == null) {
                    fileName = getFileName(value);
                }
                // The MIME type is looked up from the filename, and application/octet-stream is
                // used when the lookup gives nothing.
                MediaType contentType = guessMimeType(fileName);
                dos.writeBytes(prefix + BOUNDARY + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"" + key + "\";" + " filename=\"" + fileName + "\"" + lineEnd);
                dos.writeBytes("Content-Type: " + contentType.toString() + lineEnd);
                dos.writeBytes(lineEnd);
                if (value instanceof File) {
                    File file = (File) value;

                    // A File that doesn't exist still gets its part headers but an empty content
                    // section.
                    if (file.exists()) {
                        InputStream fileInputStream = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[2048];
                            // The file is copied in 2048-byte chunks until read returns -1.
                            for (int bytesRead; (bytesRead = fileInputStream.read(buffer)) != -1; ) {
                                dos.write(buffer, 0, bytesRead);
                            }
                        } catch (Throwable e) {
                            try {
                                fileInputStream.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                            throw e;
                        }
                        fileInputStream.close();
                    }
                } else if (value instanceof byte[]) {
                    dos.write((byte[]) value);
                } else {
                    dos.writeBytes(value.toString());
                }
                dos.writeBytes(lineEnd);
            }
        }

        // The boundary followed by "--" ends the multipart body.
        dos.writeBytes(prefix + BOUNDARY + prefix + lineEnd);
        dos.flush();
        dos.close();

    }

    /**
     * Wraps URLEncoder's checked exception; UTF-8 is a charset every Java platform must support.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null relativeUrl gives the base URL alone.
     */
    private String getApiUrl() {
        return this.baseUrl + (this.relativeUrl == null ? "" : this.relativeUrl);
    }

    /**
     * Renders each header pair as "name:value" on its own line, and gives an empty string when
     * there are no headers.
     */
    String headers(){
        StringBuilder sb = new StringBuilder();
        if (headers.size() > 0) {
            for (int i = 0, size = headers.size() - 1; i < size; i += 2) {
                sb.append(headers.get(i));
                sb.append(":");
                sb.append(headers.get(i + 1));
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    String url(){
        return requestUrl;
    }

    /**
     * mediaType takes precedence over the form or multipart defaults, and the multipart value is
     * given without its boundary.
     */
    String contentType() {
        if (mediaType != null) {
            return mediaType;
        } else {
            if (isMultipart){
                return "multipart/form-data";
            }
            return "application/x-www-form-urlencoded";
        }
    }

    /**
     * Unlike sendFormData, form values are not URL-encoded here, so (q, "x y") gives "q=x y"; the
     * raw body is decoded with the platform default charset.
     */
    String content() {
        if (body != null) {
            return new String(body);
        } else {
            if (formParams.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0, size = formParams.size() - 1; i < size; i += 2) {
                    sb.append(formParams.get(i));
                    sb.append("=");
                    sb.append(formParams.get(i + 1));
                    sb.append("&");
                }

                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * The instanceof test is already false for null, so null also yields "uploadFile".
     */
    private String getFileName(Object part) {
        if (part != null && part instanceof File) {
            File file = (File) part;
            return file.getName();
        } else {
            return "uploadFile";
        }
    }

    private static MediaType guessMimeType(String fileName) {

        // The lookup comes from the platform's file name map, which matches on the file extension.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);

        if (contentType == null) {
            contentType = "application/octet-stream; charset=utf-8";
        }
        return MediaType.parse(contentType);
    }


}
