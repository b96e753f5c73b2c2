/*
 * Resolves host names with the platform resolver on a helper thread and waits at most 2 s for the
 * result. A static map marks the hosts that have a lookup in progress; a second caller for such a
 * host waits 500 ms once and then fails instead of starting another thread. Every failure reaches
 * the caller as UnknownHostException, either the resolver's own or one that describes the timeout.
 */
package com.ralsalor.mobile.network.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * InetAddressLookup use local dns , will not cause some unknown exception .
 */

public class InetAddressLookup {
    private static InetAddressLookup instance;
    /**
     * Maps each host to an in-progress flag: true is set before a thread starts and false when
     * that thread finishes.
     */
    private static final Map<String, Boolean> runningHosts = new ConcurrentHashMap<String, Boolean>();

    public static InetAddressLookup getInstance() {
        if (instance == null) {
            synchronized (InetAddressLookup.class) {
                if (instance == null) {
                    instance = new InetAddressLookup();
                }
            }
        }
        return instance;
    }

    public InetAddress[] lookup(String hostname) throws UnknownHostException {
        if (hostname == null)
            throw new UnknownHostException("hostname == null");
        // IPv4 literals are parsed directly, without the in-progress guard or a helper thread.
        if (Util.isIPV4(hostname)) {
            return InetAddress.getAllByName(hostname);
        }
        Boolean isRunning = runningHosts.get(hostname);
        if (isRunning != null && isRunning) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isRunning = runningHosts.get(hostname);
        }
        // After a timeout the host stays marked until its old thread ends, so calls made in that
        // window fail here.
        if (isRunning != null && isRunning) {
            throw new UnknownHostException("Host " + hostname + " is running lookup,this is probably caused by wrong net config.");
        }
        runningHosts.put(hostname, true);
        long st = System.currentTimeMillis();
        InetlookupThread lookupThread = new InetlookupThread(hostname);
        lookupThread.start();
        try {
            // Waits at most 2000 ms. If the thread is still running, both result fields are still
            // null and the timeout exception below is thrown.
            lookupThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Util.log("Local parse time: " + (System.currentTimeMillis() - st));
        InetAddress[] addresses = lookupThread.getAddresses();
        if (addresses == null) {
            UnknownHostException ex = lookupThread.getErrorDetail();
            if (ex != null)
                throw ex;
            throw new UnknownHostException("Failed to lookup hostname: " + hostname + " after 2s, this is probably caused by wrong net config.");
        } else return addresses;
    }

    private static final class InetlookupThread extends Thread {
        private static final AtomicInteger threadNumber = new AtomicInteger(1);
        private InetAddress[] addresses;
        private UnknownHostException e;
        private String hostName;

        InetlookupThread(String hostname) {
            super("InetlookupThread-" + threadNumber.getAndIncrement());
            this.hostName = hostname;
        }

        @Override
        public void run() {
            try {
                addresses = InetAddress.getAllByName(hostName);
            } catch (NullPointerException ex) {
                UnknownHostException t = new UnknownHostException("Broken system behaviour for dns lookup of " + hostName);
                t.initCause(ex);
                e = t;
            } catch (UnknownHostException e) {
                this.e = e;
            }
            // Clears the in-progress mark after either outcome, so new lookups for this host can
            // proceed.
            runningHosts.put(hostName, false);
        }

        InetAddress[] getAddresses() {
            return addresses;
        }

        UnknownHostException getErrorDetail() {
            return e;
        }
    }

}
