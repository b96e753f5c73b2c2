/*
 * Builds readable log text for HTTP exchanges made over a URL connection and hands it to
 * Platform.getInstance().log. A request is logged with its method, URL, headers and a detail
 * block, and a response with its status, URL, elapsed time, headers and a body summary. The two
 * detail builders catch any exception and return whatever text they had built so far. printable
 * and bodyEncoded decide whether a response body is printed, left out as encoded, or left out as
 * binary.
 */
package com.ralsalor.mobile.network;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UrlConnectLog {

    static void logRequest(final UrlConnectRequestBuilder takeRequest) {
        final String requestDetail = generateRequestDetail(takeRequest);

        final String url = takeRequest.url();
        // With headers present, the header text runs straight into the detail block; with none, an
        // extra line separator goes between them.
        final String logFormat = takeRequest.headers.size() > 0 ? "--> %s %s on %s%n%s%s"
                : "--> %s %s on %s%n%s%n%s";

        // The protocol column is the fixed text http/1.1 and is not read from the request.
        Platform.getInstance().log(String.format(logFormat, takeRequest.method, url, "http/1.1", takeRequest.headers(), requestDetail));
    }

    static void logResponse(final ResponseModel model) {

        if (model == null) {
            return;
        }

        final String responseDetail = generateResponseDetail(model);
        final StringBuilder headerBuilder = new StringBuilder();

        for (Map.Entry<String, List<String>> entry : model.headers().entrySet()) {
            String key = entry.getKey();
            if (key != null) {
                // Keys starting with X-Android are skipped entirely, while a null key writes only
                // its values, with no "key: " prefix.
                if (key.startsWith("X-Android")) {
                    continue;
                }
                headerBuilder.append(key).append(": ");
            }
            List<String> values = entry.getValue();
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    headerBuilder.append(value).append(",");
                }
                // Drops the comma after the last value, so values [a, b] give "a,b".
                headerBuilder.deleteCharAt(headerBuilder.length() - 1);
            }
            headerBuilder.append("\n");
        }
        final String logFormat = "<-- %s %s %s in %.1fms%n%s%s";
        // Elapsed time is received minus sent milliseconds, and dividing by 1.0 makes it a double
        // for %.1f, so 250 becomes "250.0ms" with the default locale's decimal separator.
        Platform.getInstance().log(String.format(Locale.getDefault(), logFormat, model.httpStatusCode(), model.httpStatusMessage(), model.url(), (model.receivedResponseAtMillis() - model.sentRequestAtMillis()) / 1.0, headerBuilder.toString(), responseDetail));
    }

    private static String generateRequestDetail(UrlConnectRequestBuilder takeRequest) {

        final StringBuilder requestDetailBuilder = new StringBuilder();

        // The User-Agent line is written first, even when the request is null.
        requestDetailBuilder.append("User-Agent: ").append("UrlConnection").append("\n");

        try {

            if (takeRequest == null) {
                return requestDetailBuilder.toString();
            }

            final String contentType = takeRequest.contentType();
            if (contentType != null) {
                requestDetailBuilder.append("Content-Type: ").append(contentType).append("\n");
            }

            // Multipart bodies are not printed, and "chunked" is literal text rather than a byte
            // count.
            if (takeRequest.isMultipart) {
                requestDetailBuilder.append("--> END ").append(takeRequest.method)
                        .append(" (binary ").append("chunked").append("-bytes body omitted)")
                        .append("\n");
            } else {
                requestDetailBuilder.append("Content: ").append(takeRequest.content()).append("\n");

                requestDetailBuilder.append("--> END ").append(takeRequest.method)
                        .append(" (").append("chunked")
                        .append("-bytes body)").append("\n");
            }

        } catch (Exception ignored) {
        }

        return requestDetailBuilder.toString();
    }

    private static String generateResponseDetail(ResponseModel responseModel) {

        final StringBuilder responseDetailBuilder = new StringBuilder();

        try {

            // A null model or null data both report no response body.
            if (responseModel == null || responseModel.data() == null) {

                responseDetailBuilder.append("<-- END HTTP (no response body)")
                        .append("\n");
            } else {

                // Encoded bodies are left out before the content type is checked.
                if (bodyEncoded(responseModel.headers())) {
                    responseDetailBuilder.append("<-- END HTTP (encoded body omitted)")
                            .append("\n");
                } else {

                    boolean printResponse = printable(responseModel.header("Content-Type"));

                    if (!printResponse) {

                        // A body whose type is not printable is still printed when Content-Length
                        // parses to 0 through 4095; a missing or unparsable value stays -1 and
                        // fails, so "2048" prints and "4096" does not.
                        String contentLength = responseModel.header("Content-Length");
                        long contentLengthValue = -1L;
                        if (contentLength != null) {
                            try {
                                contentLengthValue = Long.parseLong(contentLength);
                            } catch (NumberFormatException ignored) {
                            }
                        }

                        printResponse = contentLengthValue >= 0L && contentLengthValue < 4096L;
                    }

                    final Object response = responseModel.data();
                    final String rawData = responseModel.rawData();

                    // Non-null rawData forces printing even when the type and length checks
                    // failed.
                    if (printResponse || rawData != null) {

                        String body;
                        // String data takes precedence over rawData; when both are missing,
                        // placeholder text is used.
                        if (response instanceof String) {
                            body = (String) response;
                        } else {
                            body = rawData;
                        }

                        if (body == null) {
                            body = "--empty cot--";
                        }

                        responseDetailBuilder.append(body).append("\n");
                        responseDetailBuilder.append("<-- END HTTP (")
                                .append(body.length())
                                .append("-bytes body)")
                                .append("\n");
                    } else {
                        responseDetailBuilder.append("<-- END HTTP (binary ")
                                .append("chunked").append("-bytes body omitted)")
                                .append("\n");
                    }
                }
            }

        } catch (Exception ignored) {
        }

        return responseDetailBuilder.toString();
    }

    private static boolean printable(final String contentType) {

        if (contentType == null) {
            return false;
        }

        if (contentType.startsWith("text")) {
            return true;
        }

        // Checks are case-sensitive, so "application/json; charset=utf-8" passes and
        // "Application/JSON" does not.
        return contentType.contains("json") || contentType.contains("xml") || contentType.contains("html");
    }

    private static boolean bodyEncoded(final Map<String, List<String>> headers) {

        // Only the first Content-Encoding value is checked, looked up under that exact key, and
        // its value is compared ignoring case.
        final List<String> contentEncoding = headers.get("Content-Encoding");
        final String contentEncodingValue = contentEncoding != null && contentEncoding.size() > 0 ? contentEncoding.get(0) : null;
        return contentEncodingValue != null
                && (contentEncodingValue.equalsIgnoreCase("gzip")
                || contentEncodingValue.equalsIgnoreCase("compress")
                || contentEncodingValue.equalsIgnoreCase("deflate"));
    }
}
