package com.elnolin.kds.lib.core.config;

/**
 * The servers and push settings of the selected environment (daily, pre or release).
 * <p>
 * Every address comes from a setting (Java system properties), pointed at this machine by default:
 * kds.server is the root of the gateway, boss and cash-api servers (default
 * http://127.0.0.1:8090/); kds.missile.host / kds.missile.port / kds.missile.key /
 * kds.missile.secret the push server; kds.mqtt.broker / kds.mqtt.cid / kds.mqtt.topic /
 * kds.mqtt.key / kds.mqtt.secret the MQTT broker; kds.env / kds.envLogin the env header values
 * (default: the environment's name).
 */
public final class AppEnv {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8090/";

    private static String selectedEnv = "release";
    private static AppEnv instance;
    private static volatile boolean netWorkAvailable = true;

    private final String env;
    private final String serverRoot;

    private AppEnv(String env) {
        this.env = env;
        String root = System.getProperty("kds.server", DEFAULT_SERVER);
        this.serverRoot = root.endsWith("/") ? root : root + "/";
    }

    /** The settings of the selected environment. */
    public static synchronized AppEnv getNewInstance() {
        if (instance == null || !instance.env.equals(selectedEnv)) {
            instance = new AppEnv(selectedEnv);
        }
        return instance;
    }

    public static synchronized String getSelectedEnv() {
        return selectedEnv;
    }

    public static synchronized void setSelectedEnv(String env) {
        selectedEnv = env;
    }

    /** Gateway root. */
    public String getServerRoot() {
        return serverRoot;
    }

    public String getBossServerRoot() {
        return serverRoot;
    }

    public String getCashServerRoot() {
        return serverRoot;
    }

    public String getEnv() {
        return System.getProperty("kds.env", env);
    }

    public String getEnvLogin() {
        return System.getProperty("kds.envLogin", env);
    }

    public String getMissileApi() {
        return System.getProperty("kds.missile.host", "127.0.0.1");
    }

    public short getMissilePort() {
        return Short.parseShort(System.getProperty("kds.missile.port", "443"));
    }

    public String getMissileKey() {
        return System.getProperty("kds.missile.key", "kds");
    }

    public String getMissileSecrect() {
        return System.getProperty("kds.missile.secret", "kds");
    }

    public String getMqttBroker() {
        return System.getProperty("kds.mqtt.broker", "tcp://127.0.0.1:1883");
    }

    public String getMqttCid() {
        return System.getProperty("kds.mqtt.cid", "kds");
    }

    public String getMqttTopic() {
        return System.getProperty("kds.mqtt.topic", "kds");
    }

    public String getMqttKey() {
        return System.getProperty("kds.mqtt.key", "YOUR_MQTT_ACCESS_KEY_ID");
    }

    public String getMqttSecret() {
        return System.getProperty("kds.mqtt.secret", "YOUR_MQTT_SECRET_KEY");
    }

    public boolean isNetWorkAvailable() {
        return netWorkAvailable;
    }

    public void setNetWorkAvailable(boolean available) {
        netWorkAvailable = available;
    }
}
