/*
 * Replaces DexFile under Robolectric so that ARouter's route scan finds class names. loadDex
 * returns a DexFile whose constructor does nothing, and close does nothing. entries lists every
 * class under the ARouter routes folder on the class path, whether it sits in a directory or in a
 * jar, as a dotted name without ".class". A LinkedHashSet keeps each name once, in the order it
 * was found.
 */
package com.elnolin.kds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * The Robolectric host has no dex files, so ARouter's scan for its route tables finds nothing.
 * This shadow lists the route table classes that are on the class path instead.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowRouteDexFile extends ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The shadowed constructor does nothing, so no file is opened here.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        Set<String> names = new LinkedHashSet<>();
        // getResources returns every class-path root that holds the routes folder, such as
        // compiled class directories and library jars.
        Enumeration<URL> roots = getClass().getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles returns null when the path is not a readable directory, and that case
                // is treated as empty. Subfolders are not searched.
                for (File f : files == null ? new File[0] : files) {
                    add(names, ROUTES + f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                // For a jar URL, getPath gives something like
                // file:/x.jar!/com/alibaba/android/arouter/routes/, and the part before "!/" names
                // the jar file.
                try (JarFile jar = new JarFile(new File(new URL(path.substring(0, path.indexOf("!/"))).toURI()))) {
                    // Every jar entry is offered, and add keeps only route classes.
                    jar.stream().forEach(e -> add(names, e.getName()));
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String entry) {
        if (entry.startsWith(ROUTES) && entry.endsWith(".class")) {
            // com/alibaba/android/arouter/routes/A.class becomes
            // com.alibaba.android.arouter.routes.A.
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
