/*
 * Opens the cash drawer by spawning a shell that writes 1 to a GPIO control file under sysfs. The
 * drawer's state is never read back, and getDrawerStatus always reports 0.
 */
package com.ralsalor.embed.device.model.aus;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralsalor.embed.device.cashdrawer.CashDrawer;

import java.io.DataOutputStream;

public class AusCashDrawer extends CashDrawer {

    private final Context context;

    public AusCashDrawer(Context context) {
        this.context = context;
    }

    @Override
    public void open() {
        cmdGpioPwrOn();
    }

    private void cmdGpioPwrOn() {
        try {
            String cmd = "echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n";
            // The command goes in through the shell's stdin. The trailing newline makes sh run it,
            // and closing the stream ends the shell so waitFor can return.
            Process p = Runtime.getRuntime().exec("sh");

            DataOutputStream os = new DataOutputStream(p.getOutputStream());
            os.write(cmd.getBytes());
            os.flush();
            os.close();
            p.waitFor();
            p.destroy();
            Log.i("AusCashDrawer", " " + cmd);
        } catch (Exception mE) {
            Log.i("AusCashDrawer", "cmdGpioPwrOn faild");
            Toast.makeText(context, "cmdGpioPwrOn faild" + mE.getLocalizedMessage(),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }


    @Override
    public int getDrawerStatus() {
        return 0;
    }
}
