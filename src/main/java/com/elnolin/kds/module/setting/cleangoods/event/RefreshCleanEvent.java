/*
 * Carries one flag telling receivers whether a refresh is wanted; the flag is public and also
 * readable through a getter.
 */
package com.elnolin.kds.module.setting.cleangoods.event;

public class RefreshCleanEvent {
    public boolean isRefrash;
    public RefreshCleanEvent(boolean isRefrash){
        this.isRefrash=isRefrash;
    }

    public boolean isRefrash() {
        return isRefrash;
    }
}
