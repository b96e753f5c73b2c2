/*
 * Accepts an instance for the unhandled list only when it is valid and has unhandled parts.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter;

import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

public class UnHandledFilter implements InstanceFilter {
    @Override
    public boolean filer(Instance instance) {
        return instance.isValid() && instance.hasUnHandled();
    }
}
