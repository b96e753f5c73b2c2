/*
 * A marker service interface that extends the ARouter IProvider contract and adds no members of
 * its own.
 */
package com.elnolin.kds.lib.core.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IHeadChefService : IProvider
