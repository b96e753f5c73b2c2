/*
 * An open, subclassable implementation of IHeadChefService whose ARouter init callback takes a
 * nullable context and does nothing.
 */
package com.elnolin.kds.lib.core.service.impl

import android.content.Context

import com.elnolin.kds.lib.core.service.IHeadChefService

open class HeadChefServiceImpl : IHeadChefService {
    override fun init(context: Context?) {
    }
}
