/*
 * Holds one constant endpoint string for an app-update check.
 */
package com.elnolin.kds.module.main.launch.api;

public class UpdateUrl {
    public static final String REQUEST_UPDATE = "https://cashapi.vendor.example/cash-api/app_store/v1/check_app_update";
}
