/*
 * Tags an app service as master, client or net with an int type. Each predicate compares type with
 * one constant, so any other value makes all three return false.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

public class AppServiceInfo {

    public static final int MASTER = 0;
    public static final int CLIENT = 1;
    public static final int NET = 2;

    public int type;

    public String typeString;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isKdsClientService(){
        return type == CLIENT;
    }

    public boolean isMasterService(){
        return type == MASTER;
    }

    public boolean isKdsNetService(){
        return type == NET;
    }

}
