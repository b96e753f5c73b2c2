/*
 * Reads the platform context from ServiceManager, so initial must run after that platform is set.
 * It enables the WebKit inspector with Stetho's default modules, and enables dumpapp with a
 * provider that merges Stetho's default dumper plugins with five KDS dumpers.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger;

import android.content.Context;

import com.facebook.stetho.DumperPluginsProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.debugger.dump.IndexDumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.debugger.dump.InfoDumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.debugger.dump.PrinterDumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.debugger.dump.PushDumperPlugin;
import com.elnolin.kds.library.core.framework.monitor.debugger.dump.TrackerDumperPlugin;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts Stetho (inspector and dumpapp) with the default plugins plus the KDS dumpers.
 */
public final class StethoWrapper {

    private StethoWrapper() {
    }

    public static void initial() {
        // Declared final so the anonymous provider below can capture it.
        final Context context = (Context) ServiceManager.platform.getContext();
        Stetho.initialize(Stetho.newInitializerBuilder(context)
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(context))
                .enableDumpapp(new DumperPluginsProvider() {
                    @Override
                    public Iterable<DumperPlugin> get() {
                        // Builds a new list on each call, with the default plugins first and then
                        // the KDS dumpers in a fixed order.
                        List<DumperPlugin> plugins = new ArrayList<>();
                        for (DumperPlugin plugin : Stetho.defaultDumperPluginsProvider(context).get()) {
                            plugins.add(plugin);
                        }
                        plugins.add(new IndexDumperPlugin());
                        plugins.add(new InfoDumperPlugin());
                        plugins.add(new PrinterDumperPlugin());
                        plugins.add(new PushDumperPlugin());
                        plugins.add(new TrackerDumperPlugin());
                        return plugins;
                    }
                })
                .build());
    }
}
