/*
 * Tinker entry Application naming App as delegate and passing Tinker's loader class.
 */
package com.elnolin.kds;

import com.tencent.tinker.loader.app.TinkerApplication;

public class GenAppApplication extends TinkerApplication {

    public GenAppApplication() {
        super(15, "com.elnolin.kds.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
