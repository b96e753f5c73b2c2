/*
 * Stores user data as string key-value pairs and derives a user name from them.
 */
package com.elnolin.kds.library.sdk.user;

public interface IUserService {
    String USER_PHONE = "USER_PHONE";


    String getUserName();

    void put(String key, String value);
}
