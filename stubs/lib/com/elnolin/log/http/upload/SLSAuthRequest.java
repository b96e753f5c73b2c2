package com.elnolin.log.http.upload;

/**
 * Stand-in for the log upload SDK's token request (only its class is used, as a lock).
 */
public class SLSAuthRequest {
}
