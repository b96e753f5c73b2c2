/*
 * Holds one settable environment code; the constants give 1 for server and 2 for master, and unset
 * means 0.
 */
package com.ralsalor.kds.logic.api.common;

/**
 * 厨显部分环境配置类
 */
public class KdsEnvConfig {

    public static final int ENV_KDS_SERVER = 1;
    public static final int ENV_KDS_MASTER = 2;

    private int env;

    public void setEnv(int env) {
        this.env = env;
    }

    public int getEnv() {
        return env;
    }
}
