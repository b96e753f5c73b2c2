/*
 * Describes one device on the local network: its identifiers (Android ID, MAC map, a fallback
 * UUID), its IP, its hashed device name and the list of app services it runs, each typed as
 * master, client or net. A device is built from a received DeviceProto message, from a JSON
 * string, or locally from the platform, and get() caches the local one as JSON in
 * SharedPreferences under "DEVICE". device() turns it back into a proto for sending, and same()
 * matches two devices by any shared identifier. The typed lookups pick app entries by type, and
 * when appInfos is empty, getAppInfos() and device() fill it from the offline service.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.cashline.utils.UUIDGenerator;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.pb.DeviceProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KDSDevice implements Cloneable {

    private List<AppServiceInfo> appInfos;

    private String androidId;

    private String uuid;
    /**
     * 形如：192.168.5.252
     */
    private String localIp;
    /**
     * 设备名
     */
    private String deviceName;

    /**
     * 时间戳
     */
    private long timeSamp;

    /**
     * This class only uses the map's values; same() compares them and isValid() checks that at
     * least one exists.
     */
    private Map<String, String> macs;


    /**
     * Each app JSON string is parsed twice, first as the base class just to read its type, then as
     * the matching subclass, so the typed lookups can cast safely. An entry of type 1, for
     * example, is stored as a ClientAppInfo, and an entry whose type is none of the three is
     * dropped. The proto's own timestamp is kept.
     */
    public KDSDevice(DeviceProto.Device deviceProto) {
        localIp = deviceProto.getIp();
        androidId = deviceProto.getAndroidId();
        uuid = deviceProto.getUuid();
        this.timeSamp = deviceProto.getTimeStamp();
        this.macs = GsonUtils.gson().fromJson(deviceProto.getMacs(), new TypeToken<Map<String, String>>() {
        }.getType());
        this.deviceName = deviceProto.getDeviceName();
        this.appInfos = new ArrayList<>();

        // type: 0 master, 1 client, 2 net
        for (String appJson : deviceProto.getAppInfosList()) {
            AppServiceInfo serviceInfo = GsonUtils.gson().fromJson(appJson, AppServiceInfo.class);
            if (serviceInfo.getType() == AppServiceInfo.MASTER) {
                MasterAppInfo appInfo = GsonUtils.gson().fromJson(appJson, MasterAppInfo.class);
                appInfos.add(appInfo);
            }
            if (serviceInfo.getType() == AppServiceInfo.CLIENT) {
                AppServiceInfo appInfo = GsonUtils.gson().fromJson(appJson, ClientAppInfo.class);
                appInfos.add(appInfo);
            }
            if (serviceInfo.getType() == AppServiceInfo.NET) {
                NetAppInfo appInfo = GsonUtils.gson().fromJson(appJson, NetAppInfo.class);
                appInfos.add(appInfo);
            }
        }
    }

    public KDSDevice() {
        // All four lookups share one try block, so if one throws, the fields after it stay null
        // and the device may still fall into the UUID check below.
        try {
            androidId = DeviceUtils.getAndroidID();
            localIp = NetworkUtils.getIPAddress(true);
            macs = NetworkUtils.getMacs();
            deviceName = MD5Utils.encode(DeviceUtils.getDeviceId(Utils.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A random UUID is made only when there is no Android ID and the MAC map is null or has no
        // values, so that isValid() still holds for such a device.
        if (EmptyUtils.isEmpty(androidId) && (EmptyUtils.isEmpty(macs) || EmptyUtils.isEmpty(new ArrayList<>(macs.values())))) {
            UUIDGenerator uuidGenerator = new UUIDGenerator();
            uuid = uuidGenerator.generate();
        }
    }

    /**
     * Returns the cached local device if its stored JSON parses and is valid, after replacing its
     * IP with the current address because the cached one may be stale. A parse failure deletes the
     * entry. A missing, failing or invalid entry leads to a freshly built device that overwrites
     * the cache.
     */
    public static KDSDevice get() {
        if (EmptyUtils.isNotEmpty(SharedPreferences.DEVICE.get("DEVICE"))) {
            try {
                KDSDevice kdsDevice = GsonUtils.gson().fromJson((String) SharedPreferences.DEVICE.get("DEVICE"), KDSDevice.class);
                kdsDevice.setIp(NetworkUtils.getIPAddress(true));
                if (kdsDevice.isValid()) {
                    return kdsDevice;
                }
            } catch (Exception e) {
                SharedPreferences.DEVICE.remove("DEVICE");
            }
        }
        KDSDevice kdsDevice = new KDSDevice();
        SharedPreferences.DEVICE.put("DEVICE", GsonUtils.gson().toJson(kdsDevice));
        return kdsDevice;
    }

    /**
     * Unlike plain Gson, this parser picks the AppServiceInfo subclass from each element's "type"
     * field: 0 master, 1 client, 2 net.
     */
    public static KDSDevice fromJson(String json) {
        return new MultiParser.Builder<>()
                .registerTypeElementName("type")
                .registerTargetClass(AppServiceInfo.class)
                .registerTypeElementValueWithClassType("0", MasterAppInfo.class)
                .registerTypeElementValueWithClassType("1", ClientAppInfo.class)
                .registerTypeElementValueWithClassType("2", NetAppInfo.class)
                .build()
                .fromJson(json, KDSDevice.class);
    }

    public Map<String, String> getMacs() {
        return macs;
    }

    public void setMacs(Map<String, String> macs) {
        this.macs = macs;
    }

    /**
     * Gives "" instead of null; setIp and setLocalIp both write this same field.
     */
    public String getIp() {
        if (localIp == null) {
            return "";
        } else {
            return localIp;
        }
    }

    public void setIp(String ip) {
        this.localIp = ip;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Two devices count as the same when they are the same object, share at least one MAC value,
     * or have equal non-empty Android IDs or equal non-empty UUIDs. The checks run in that order
     * and the first match wins. Since equals is not overridden here, the first check is identity.
     */
    public boolean same(KDSDevice device) {
        if (EmptyUtils.isEmpty(device)) {
            return false;
        }

        if (this.equals(device)) {
            return true;
        }

        if (EmptyUtils.isNotEmpty(getMacs()) && EmptyUtils.isNotEmpty(device.getMacs())) {
            List<String> thisMacs = new ArrayList<>(this.macs.values());
            List<String> targetMacs = new ArrayList<>(device.getMacs().values());
            for (String thisMac : thisMacs) {
                for (String targetMac : targetMacs) {
                    if (thisMac.equals(targetMac)) {
                        return true;
                    }
                }
            }
        }
        if (EmptyUtils.isNotEmpty(this.androidId) && EmptyUtils.isNotEmpty(device.getAndroidId()) && this.androidId.equals(device.getAndroidId())) {
            return true;
        }

        if (EmptyUtils.isNotEmpty(this.uuid) && EmptyUtils.isNotEmpty(device.getUuid()) && this.uuid.equals(device.getUuid())) {
            return true;
        }

        return false;
    }

    /**
     * A device is usable when it has an Android ID or a UUID, or else at least one entry in its
     * MAC map.
     */
    public boolean isValid() {
        if (EmptyUtils.isNotEmpty(androidId) || EmptyUtils.isNotEmpty(uuid)) {
            return true;
        } else if (EmptyUtils.isNotEmpty(macs) && EmptyUtils.isNotEmpty(new ArrayList<>(macs.values()))) {
            return true;
        }
        return false;
    }

    /**
     * The IP is read live rather than from localIp, and the timestamp is always the current time,
     * not timeSamp. A null device name falls back to the raw device ID, which the local
     * constructor would have hashed.
     */
    public DeviceProto.Device device() {
        DeviceProto.Device.Builder builder = DeviceProto.Device.newBuilder();
        builder.setMacs(GsonUtils.gson().toJson(this.macs));

        builder.setAndroidId(this.androidId == null ? "" : this.androidId);
        builder.setUuid(this.uuid == null ? "" : this.uuid);
        builder.setDeviceName(this.deviceName == null ? DeviceUtils.getDeviceId(Utils.getContext()) : this.deviceName);
        String localIP = NetworkUtils.getIPAddress(true);
        builder.setIp(localIP == null ? "" : localIP);
        builder.setTimeStamp(System.currentTimeMillis());

        if (EmptyUtils.isNotEmpty(this.appInfos)) {
            for (int i = 0; i < this.appInfos.size(); i++) {
                builder.addAppInfos(GsonUtils.gson().toJson(this.appInfos.get(i)));
            }
        } else {
//保证appInfos不为空
            appInfos = KdsServiceManager.getOfflineService().getAppInfos();
            // The list from the offline service is also stored in this device, so a non-empty
            // result is reused by later calls without another lookup.
            if (EmptyUtils.isNotEmpty(this.appInfos)) {
                for (int i = 0; i < this.appInfos.size(); i++) {
                    builder.addAppInfos(GsonUtils.gson().toJson(this.appInfos.get(i)));
                }
            }
        }
        return builder.build();
    }

    /**
     * Refills an empty or null list from the offline service on every call that finds it empty and
     * stores the result; the typed lookups and has-checks below depend on this.
     */
    public List<AppServiceInfo> getAppInfos() {
//保证appInfos不为空
        if (EmptyUtils.isEmpty(appInfos)) {
            List<AppServiceInfo> appInfos = KdsServiceManager.getOfflineService().getAppInfos();
            this.appInfos = appInfos;
        }
        return appInfos;
    }

    public void setAppInfos(List<AppServiceInfo> appInfos) {
        this.appInfos = appInfos;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    /**
     * Copies every field from the other device. Reading its app list may first fill that device's
     * own list from the offline service. The list and the map are shared by reference, not copied.
     */
    public void setDevice(KDSDevice clientService) {
        this.setAppInfos(clientService.getAppInfos());
        this.setIp(clientService.getIp());
        this.setAndroidId(clientService.getAndroidId());
        this.setUuid(clientService.getUuid());
        this.setLocalIp(clientService.getLocalIp());
        this.setDeviceName(clientService.getDeviceName());
        this.setMacs(clientService.getMacs());
        this.setTimeSamp(clientService.getTimeSamp());
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getTimeSamp() {
        return timeSamp;
    }

    public void setTimeSamp(long timeSamp) {
        this.timeSamp = timeSamp;
    }

    /**
     * Returns the first entry of client type, or null. The cast holds because the proto
     * constructor and fromJson build each entry as the subclass that matches its type.
     */
    public ClientAppInfo getKdsClientInfo() {
        if (EmptyUtils.isEmpty(getAppInfos())) {
            return null;
        }
        for (AppServiceInfo appServiceInfo : getAppInfos()) {
            if (appServiceInfo.getType() == AppServiceInfo.CLIENT) {
                return (ClientAppInfo) appServiceInfo;
            }
        }
        return null;
    }

    public MasterAppInfo getKdsMasterInfo() {
        if (EmptyUtils.isEmpty(getAppInfos())) {
            return null;
        }
        for (AppServiceInfo appServiceInfo : getAppInfos()) {
            if (appServiceInfo.getType() == AppServiceInfo.MASTER) {
                return (MasterAppInfo) appServiceInfo;
            }
        }
        return null;
    }

    public NetAppInfo getKdsNetInfo() {
        if (EmptyUtils.isEmpty(getAppInfos())) {
            return null;
        }
        for (AppServiceInfo appServiceInfo : getAppInfos()) {
            if (appServiceInfo.getType() == AppServiceInfo.NET) {
                return (NetAppInfo) appServiceInfo;
            }
        }
        return null;
    }

    /**
     * Shallow copy by Object.clone: the clone shares this device's app list and MAC map.
     */
    @Override
    public KDSDevice clone() {
        KDSDevice clone = null;
        try {
            clone = (KDSDevice) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clone;
    }

    public boolean hasMaster() {
        return getKdsMasterInfo() != null;
    }

    public boolean hasClient() {
        return getKdsClientInfo() != null;
    }

    public boolean hasNet() {
        return getKdsNetInfo() != null;
    }

    public String dump() {
        String temp = "";
        temp += GsonUtils.gson().toJson(this);
        return temp;
    }

    /**
     * Works on a clone so that nulling the app list leaves this device's list in place; the JSON
     * then holds only the device fields.
     */
    public String dumpDevice() {
        KDSDevice clone = clone();
        clone.setAppInfos(null);
        return GsonUtils.gson().toJson(clone);
    }

    /**
     * Gives the app list as JSON after the lazy fill, or the fixed string "epty" when the list is
     * still empty.
     */
    public String dumpApp() {
        List<AppServiceInfo> appInfos = getAppInfos();
        if (EmptyUtils.isNotEmpty(appInfos)) {
            return GsonUtils.gson().toJson(appInfos);
        }
        return "epty";
    }
}
