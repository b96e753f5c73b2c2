/*
 * ARouter IProvider contract that declares no methods of its own.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IStallService extends IProvider {
}
