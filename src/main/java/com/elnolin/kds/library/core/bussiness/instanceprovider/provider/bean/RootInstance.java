/*
 * Defines a node of type ROOT with no backing data. It is built with null data and the given
 * IndexedInstances. Every operation is inert: actions return null results, getSubsCount returns 0,
 * getStatusCount returns null, and the name is fixed to "root".
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;
import com.elnolin.kds.library.sdk.bean.BaseDO;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

public class RootInstance extends Instance {
    public RootInstance(IndexedInstances indexedInstances) {
        super(null, indexedInstances);
        // The type is set here and again in intialData, so either entry point leaves it ROOT.
        setType(ROOT);
    }

    @Override
    protected void initalStatus(BaseDO data) {

    }

    @Override
    public KdsResult handle() {
        // Like every action in this class, returns null rather than an empty KdsResult.
        return null;
    }

    @Override
    public KdsResult handlePart(int needToHandled) {
        return null;
    }

    @Override
    protected void setRetreatConfirmed(int orderOrInstance) {

    }

    @Override
    public KdsResult recoverHandled(int from) {
        return null;
    }

    @Override
    public KdsResult confirmRetreat(int orderOrInstance) {
        return null;
    }

    @Override
    public KdsResult suspend() {
        return null;
    }

    @Override
    public KdsResult unSuspend() {
        return null;
    }

    @Override
    protected void notifyOtherParentStatus() {

    }

    @Override
    public String getName() {
        return "root";
    }

    @Override
    protected void intialData(BaseDO baseDO) {
        setType(ROOT);
    }

    @Override
    public int getSubsCount(int index) {
        return 0;
    }

    @Override
    public Double getStatusCount(int i) {
        return null;
    }

    @Override
    protected void initial(BaseDO baseDO) {

    }
}
