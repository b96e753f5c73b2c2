/*
 * Hands out devices by peripheral id. init builds the cash drawer and customer display. The second
 * display is built on its first request and then cached. init must run first, since getDevice
 * reads the stored context.
 */
package com.ralsalor.embed.device.factory;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.ralsalor.embed.device.Device;
import com.ralsalor.embed.device.SupportBrand;
import com.ralsalor.embed.device.cashdrawer.CashDrawer;
import com.ralsalor.embed.device.cashdrawer.RalsalorCashDrawer;
import com.ralsalor.embed.device.customerdisplay.CustomerDisplay;
import com.ralsalor.embed.device.customerdisplay.RalsalorCustomerDisplay;
import com.ralsalor.embed.device.printer.Printer;
import com.ralsalor.embed.device.seconddisplay.DefaultSecondDisplay;
import com.ralsalor.embed.device.seconddisplay.RalsalorSecondDisplay;
import com.ralsalor.embed.device.seconddisplay.SecondDisplay;

@SupportBrand("RYAEH")
public class RalsalorDeviceFactory extends Device.Factory {

    private CashDrawer cashDrawer;
    private Printer printer;
    private SecondDisplay secondDisplay;

    private Context context;

    public void init(Context context) {
        this.context = context;
        cashDrawer = new RalsalorCashDrawer(context);
        customerDisplay = new RalsalorCustomerDisplay(context);
    }

    private CustomerDisplay customerDisplay;

    @Override
    public Device getDevice(String peripheralId) {
        if("dfirecash.device.printer".equals(peripheralId)) {
            return printer;
        } else if("dfirecash.device.cashdrawer".equals(peripheralId)) {
            return cashDrawer;
        } else if("dfirecash.device.display".equals(peripheralId)) {
            return customerDisplay;
        } else if ("dfirecash.device.seconddisplay".equals(peripheralId)) {
            return createIfAvailable(context);

        }
        return null;
    }

    /**
     * Only a non-null result is cached. A device with one display, or one that matches neither
     * branch, is checked again on each request.
     */
    private SecondDisplay createIfAvailable(Context context) {
        if (secondDisplay != null) return secondDisplay;

        boolean available = false;
        // DisplayManager needs API 17. On older versions available stays false and null is
        // returned.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayManager manager = (DisplayManager) context.getSystemService(context.DISPLAY_SERVICE);
            Display[] displays = manager.getDisplays();

            if (displays != null && displays.length >= 2) {
                available = true;
            }
        }

        if (!available) return null;

        // A missing setting reads as 0, which skips the first branch.
        int mode = Settings.System.getInt(context.getContentResolver(), "dual_screen_mode", 0);

        // 1. mode = 1 且为 RYAEH 品牌或安卓 M 以下，直接打开副屏
        if (mode == 1 && ("RYAEH".equalsIgnoreCase(Build.BRAND) || Build.VERSION.SDK_INT < 23)) {
            // A RYAEH-brand device, or any device below API 23, gets the Ralsalor display, but
            // only when mode is 1.
            secondDisplay = new RalsalorSecondDisplay(context);
        }

        // 2. 其他品牌、安卓 M 及以上的 rockchip 或 EJT-A15-15，使用默认副屏
        else if (!"RYAEH".equalsIgnoreCase(Build.BRAND) && !"rockchip".equalsIgnoreCase(Build.BRAND) ||
                "rockchip".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= 23 ||
                "EJT-A15-15".equalsIgnoreCase(Build.MODEL)) {
            // && binds tighter than ||, so the condition above reads as (not RYAEH and not
            // rockchip) or (rockchip and API 23+) or model EJT-A15-15. For example, a RYAEH device
            // of another model with mode 0 matches neither branch and gets null.
            secondDisplay = new DefaultSecondDisplay(context);
        }

        return secondDisplay;
    }


}
