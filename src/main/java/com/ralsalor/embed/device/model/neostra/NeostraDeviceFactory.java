/*
 * Supplies device objects for the brands listed in SupportBrand. init builds the cash drawer and,
 * on models whose name contains D1w, the scale and its adapter factory. getDevice answers a few
 * type keys from these fields and hands every other key to a DefaultDeviceFactory. init must run
 * before getDevice, because the proxy factory is created there. The second display comes from the
 * proxy only after a model and screen-mode check.
 */
package com.ralsalor.embed.device.model.neostra;

import android.content.Context;
import android.os.Build;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.cashdrawer.CashDrawer;
import com.ralsalor.embed.device.commscale.CommScale;
import com.ralsalor.embed.device.factory.DefaultDeviceFactory;
import com.ralsalor.embed.device.pos.Pos;
import com.imin.library.SystemPropManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Neo-Stra 设备 Factory
 */
@SupportBrand({"Neostra", "Imin", "yimin"})
public class NeostraDeviceFactory extends Device.Factory {

    private Device.Factory proxyFactory;
    private CashDrawer cashDrawer;
    // This field and commScale stay null unless the model name contains D1w, so the two scale keys
    // return null on other models.
    private Device commScaleAdapterFactory;
    private CommScale commScale;

    @Override
    public void init(Context context) {
        proxyFactory = new DefaultDeviceFactory(context);
        cashDrawer = new NeostraCashDrawer();
        if (Build.MODEL.contains("D1w")) {
            commScale = new NeostraScale();
            commScaleAdapterFactory = new NeostraScaleFactoryAdapter();
        }
    }

    @Override
    public Device getDevice(String type) {
        if ("dfirecash.device.cashdrawer".equals(type)) {
            return cashDrawer;
        } else if ("dfirecash.device.seconddisplay".equals(type)) {
            return processSecondDisplay(type);
        } else if ("dfirecash.device.commscale".equals(type)) {
            return commScale;
        } else if ("dfirecash.device.commscale.adapter.factory".equals(type)) {
            return commScaleAdapterFactory;
        } else if ("dfirecash.device.pos".equals(type)) {
            // A new Pos is built on each call, and its serial number is read through
            // SystemPropManager.
            return new Pos() {
                @Override
                public String getSn() {
                    return SystemPropManager.getSn();
                }
            };
        }
        return proxyFactory.getDevice(type);
    }

    // On P5 and W28 models (case ignored), the proxy's display is returned only when
    // persist.sys.screen.mode reads dual; otherwise null is returned. Any other model gets the
    // proxy's answer unchanged.
    private Device processSecondDisplay(String feature) {
        if ("P5".equalsIgnoreCase(Build.MODEL) || "W28".equalsIgnoreCase(Build.MODEL)) {
            Device device = proxyFactory.getDevice(feature);
            if (device != null) {
                Object result = null;
                try {
                    // SystemProperties is reached by reflection. Any failure here is only logged
                    // and leaves result null, which fails the dual check, so null is returned.
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method method = clazz.getMethod("get", String.class);
                    method.setAccessible(true);
                    result = method.invoke(clazz, "persist.sys.screen.mode");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if ("dual".equals(result)) {
                    return device;
                }
                return null;
            } else {
                return null;
            }
        } else {
            return proxyFactory.getDevice(feature);
        }
    }

}
