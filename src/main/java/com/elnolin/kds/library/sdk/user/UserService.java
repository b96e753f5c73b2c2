/*
 * Keeps user data in an in-memory map filled by put, and builds the user name from the stored
 * phone value.
 */
package com.elnolin.kds.library.sdk.user;

import com.elnolin.kds.library.core.framework.plugin.BaseSerivce;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class UserService implements IUserService, BaseSerivce {
    private Map<String, String> cacheUserInfo = new HashMap<>();

    @Override
    public void unRegister() {

    }

    @Override
    public void put(String key, String value) {
        cacheUserInfo.put(key, value);
    }

    @Override
    public String getUserName() {
        String userName = "";
        if (cacheUserInfo.containsKey(USER_PHONE)) {
            String userPhone = cacheUserInfo.get(USER_PHONE);
            if (EmptyUtils.isNotEmpty(userPhone)) {
                try {
                    // Takes the characters at indexes 7 to 10, so "01234567890" gives "7890". A
                    // value shorter than 11 characters throws, is caught, and leaves the name
                    // empty.
                    userName = userPhone.substring(7, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return userName;
    }
}
