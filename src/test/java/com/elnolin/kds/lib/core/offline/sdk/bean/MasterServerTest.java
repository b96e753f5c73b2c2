package com.elnolin.kds.lib.core.offline.sdk.bean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The LAN client's record of its master. */
public class MasterServerTest {

    /** A master found on the network but never logged in to can be logged out of. */
    @Test
    public void logoutWithoutAnAccount() {
        MasterServer server = new MasterServer("127.0.0.1");
        server.logout();
        assertEquals("", server.getUserId());
    }
}
