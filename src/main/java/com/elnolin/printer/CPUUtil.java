/*
 * Decides whether the device runs a 64-bit or a 32-bit system, and whether its primary ABI is x86.
 * getArchType tries three sources in order: the 64-bit ABI list system property read by
 * reflection, the first line of /proc/cpuinfo, and the ELF class byte of the system libc.so. It
 * answers "64" on the first positive source and otherwise "32". Each source swallows its own
 * errors and reports negative, so a failed read only moves on to the next source. Diagnostic
 * logging happens only when LOGENABLE is true.
 */
package com.elnolin.printer;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class CPUUtil {
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    private static boolean LOGENABLE = false;
    private static final int ELFCLASS64 = 2;//64位
    private static final int ELFCLASS32 = 1;//32位
    /**
     * Index of the class byte in the 16-byte ELF identification. Per the ELF format, the value
     * there is 1 for 32-bit objects and 2 for 64-bit objects.
     */
    private static final int EI_CLASS = 4;
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";

    /*
     * 判断顺序：
     * 1、先判断cpu.abilist64属性
     * 2、判断cpuinfo文件是否包含arch64字样
     * 3、判断libc.so是否为64位的elf
     *
     * */


    /**
     * @return if cpu is x86
     */
    public static boolean checkIfCPUx86() {
        // Matches any ABI string containing x86, such as x86 and x86_64; if the reflective lookup
        // throws, the default "arm" gives false.
        return getSystemProperty("ro.product.cpu.abi", "arm").contains("x86");
    }

    public static boolean checkIfCPU64(Context context) {
        return CPU_ARCHITECTURE_TYPE_64.equals(getArchType(context));
    }

    public static String getArchType(Context context) {
        // 1、先判断cpu.abilist64属性
        if (getSystemProperty(CPU_ARCHITECTURE_KEY_64, "").length() > 0) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        // 2、判断cpuinfo文件是否包含arch64字样
        if (isCPUInfo64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        // 3、判断libc.so是否为64位的elf
        if (isLibc64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        // Reached only when no check found 64-bit evidence, which includes the case where every
        // read failed.
        return CPU_ARCHITECTURE_TYPE_32;
    }

    /**
     * 通过反射读取系统属性，读取失败时返回defaultValue
     *
     * @param key 系统属性名
     * @return 属性值
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class<?>[]{String.class, String.class});
            // SystemProperties.get is static, so the receiver argument is ignored. defaultValue
            // survives only if a step here throws, because a successful call replaces it.
            value = (String) method.invoke(spClz, key, "");

        } catch (Exception e) {
            if (LOGENABLE) {
                Log.d("CPUUtil", "key = " + key + ", error = " + e.getMessage());
            }
        }
        if (LOGENABLE) {
            Log.d("CPUUtil", key + " = " + value);
        }
        return value;
    }

    /**
     * 查找/proc/cpuinfo第一行是否包含arch64字样
     */
    private static boolean isCPUInfo64() {
        File file = new File(PROC_CPU_INFO_PATH);
        boolean isContain64 = false;
        // A missing file leaves the result false without opening anything.
        if (file.exists()) {
            InputStream is = null;
            BufferedReader reader = null;
            try {
                is = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(is), 512);
                // Only the first line is examined. Lower-casing with Locale.US lets "AArch64"
                // match, so a line such as "Processor : AArch64 Processor rev 4" gives true.
                String readLine = reader.readLine();
                if (readLine != null && readLine.length() > 0) {
                    if (readLine.toLowerCase(Locale.US).contains("arch64")) {
                        isContain64 = true;
                        if (LOGENABLE) {
                            Log.d("CPUUtil", "/proc/cpuinfo contains is arch64");
                        }
                    } else {
                        if (LOGENABLE) {
                            Log.d("CPUUtil", "/proc/cpuinfo is not arch64");
                        }
                    }
                }
            } catch (Throwable e) {
                if (LOGENABLE) {
                    Log.d("CPUUtil", "read /proc/cpuinfo error = " + e.toString());
                }
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }
        }
        return isContain64;
    }

    /**
     * 通过libc.so文件，查看手机是都为64位
     * ELF Header分析
     */
    private static boolean isLibc64() {
        // The 32-bit library path is tried first; a 32-bit or unreadable header there falls
        // through to the lib64 path.
        File file = new File(SYSTEM_LIB_C_PATH);
        if (file.exists()) {
            byte[] eIndent = readELFHeadrIndentArray(file);
            // eIndent is either null or exactly 16 bytes long, so index 4 is always in range.
            if (eIndent != null && (eIndent[EI_CLASS] == ELFCLASS64)) {
                if (LOGENABLE) {
                    Log.d("CPUUtil", SYSTEM_LIB_C_PATH + " is 64bit");
                }
                return true;
            }
        }
        file = new File(SYSTEM_LIB_C_PATH_64);
        if (file.exists()) {
            byte[] eIndent = readELFHeadrIndentArray(file);
            if (eIndent != null && (eIndent[EI_CLASS] == ELFCLASS64)) {
                if (LOGENABLE) {
                    Log.d("CPUUtil", SYSTEM_LIB_C_PATH_64 + " is 64bit");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 读取ELF的头部标识字符
     */
    private static byte[] readELFHeadrIndentArray(File file) {
        if (file == null || !file.exists()) return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte eIndent[] = new byte[16];
            // A single read that returns fewer than 16 bytes counts as a failure and is not
            // retried, and the method returns null.
            int rLen = fis.read(eIndent, 0, 16);
            if (rLen != 16) {
                if (LOGENABLE) {
                    Log.e("CPUUtil", "readELFHeadrIndentArray, Error: e_indent lenght should be 16, but actual is "
                            + rLen);
                }
                return null;
            }
            return eIndent;
        } catch (Throwable e) {
            if (LOGENABLE) {
                Log.e("CPUUtil", "Error:" + e.toString());
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }
        return null;
    }
}
