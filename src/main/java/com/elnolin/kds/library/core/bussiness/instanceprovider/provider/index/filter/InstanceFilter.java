/*
 * Predicate that an index uses to choose which instances a status query returns.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.filter;

import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

public interface InstanceFilter {
    boolean filer(Instance instance);
}
