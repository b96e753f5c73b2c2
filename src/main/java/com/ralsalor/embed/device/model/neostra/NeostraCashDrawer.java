/*
 * Opens the cash drawer by starting a shell and writing a command that puts 1 into a GPIO control
 * node. The drawer state is never read, so getDrawerStatus returns -1 on every call.
 */
package com.ralsalor.embed.device.model.neostra;

import com.ralsalor.embed.device.cashdrawer.CashDrawer;

/**
 * 钱箱, 通过 shell 写 GPIO 节点实现.
 */
public class NeostraCashDrawer extends CashDrawer {

    @Override
    public void open() {
        try {
            Process process = Runtime.getRuntime().exec("sh");
            try {
                process.getOutputStream().write("echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n".getBytes());
                process.getOutputStream().flush();
                // Closing stdin ends the shell's input, so the shell exits and waitFor can return.
                process.getOutputStream().close();
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDrawerStatus() {
        return -1;
    }

}
