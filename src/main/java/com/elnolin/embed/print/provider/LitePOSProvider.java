/*
 * Extends the raster-image default provider. After the parent constructor fills the map, it adds
 * its own entries, overwriting any name already present.
 */
package com.elnolin.embed.print.provider;

public class LitePOSProvider extends DefaultESCPOSProvider {
    public LitePOSProvider(){
        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});

        add("", new byte[] {}, new byte[] {});
    }
}
