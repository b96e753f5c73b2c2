/*
 * Provider that differs from the raster-based default in converting images through
 * transSelectMode, the column-strip path. It keeps the base initialization, end and other command
 * bytes. It resolves named formatting commands from a map filled by its constructor and caches
 * composites on first lookup.
 */
package com.elnolin.embed.print.provider;

import com.elnolin.embed.print.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>名     称：简单 ESC/POS 控制实现</b><br>
 */
public class DefaultESCPOSSimpleProvider extends AbstractPOSProvider {

    private static final byte[] SELECT_PRINTER = new byte[]{};

    private static final byte[] BEEP = new byte[]{};

    /**
     * Shared by construction and lookup; getCommond adds to it, so its size depends on how many
     * distinct names callers ask for.
     */
    private Map<String, Common> commonMap = null;

    public DefaultESCPOSSimpleProvider() {
        commonMap = new HashMap<String, Common>();

        /**
         * 前端页面控制部分，如排版，对齐方式，字体样式，点整等的初始化设置
         */
        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        commonMap.put("", commonMap.get(""));
        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        commonMap.put("", commonMap.get(""));

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});
    }

    @Override
    public Common getCommond(final String condName) {

        // Each name is resolved once. Later calls return the cached instance, so callers share
        // Common objects.
        if (commonMap.containsKey(condName)) {
            return commonMap.get(condName);
        }

        // 解析命令，可能是多个组合的命令
        String[] split = condName.split("");
        if (null == split) {
            return null;
        }
        List<Common> commons = new ArrayList<Common>();
        // Only parts present in the map contribute, in split order.
        for (String actionName : split) {
            if (commonMap.containsKey(actionName)) {
                commons.add(commonMap.get(actionName));
            }
        }

        // The composite is cached even when no parts matched.
        Common common = new Common(condName, commons);
        commonMap.put(condName, common);
        return common;
    }

    /**
     * Private, so subclasses cannot register entries; a repeated name replaces the earlier entry.
     */
    private void add(final String name, final byte[] before, final byte[] after) {
        commonMap.put(name, new Common(name, before, after));
    }

    @Override
    public byte[] getSelectPrinter() {
        return SELECT_PRINTER;
    }

    @Override
    public <T> byte[] transImage(final T image, final BitmapConverter<T> converter,
                                 final boolean doubleDensity) {
        // With a null image or converter nothing is converted and an empty array comes back.
        if (converter != null && image != null) {
            return converter.transSelectMode(image, doubleDensity);
        }
        return new byte[] {};
    }

    @Override
    public byte[] beep() {
        return BEEP;
    }

    @Override
    public boolean isAllowWidthMultiple() {
        return true;
    }
}
