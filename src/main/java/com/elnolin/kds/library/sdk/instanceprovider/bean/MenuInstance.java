/*
 * Index node for a menu that keeps its MenuSplit strongly and reads it back without the
 * soft-reference refetch. Its type is MENU, so the superclass treats it as a container and derives
 * its matched and handle bits from its subs. Its actions do nothing and return a new KdsResult, it
 * is never retreat-confirmed, and its counts come from the unsorted sub list.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.MenuSplit;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;

import java.util.List;

public class MenuInstance extends Instance<MenuSplit> {

    public MenuInstance(MenuSplit menuSplit, IndexedInstances indexedInstances) {
        super(menuSplit, indexedInstances);
        // Set after super(...) returns, so while the superclass constructor runs initial with an
        // index given, this class's getData still returns null.
        kdsSplitOrOrderStrong = menuSplit;
    }

    @Override
    protected void initalStatus(MenuSplit kdsSplitOrOrder) {

    }

    @Override
    public KdsResult handle() {
        return new KdsResult();
    }

    @Override
    public KdsResult handlePart(int changeType) {
        return new KdsResult();
    }

    @Override
    public KdsResult recoverHandled(int changeType) {
        return new KdsResult();
    }

    @Override
    public KdsResult confirmRetreat(int changeType) {
        return new KdsResult();
    }

    @Override
    public KdsResult suspend() {
        return new KdsResult();
    }

    @Override
    public KdsResult unSuspend() {
        return new KdsResult();
    }

    @Override
    protected void notifyOtherParentStatus() {

    }

    @Override
    protected void intialData(MenuSplit kdsSplitOrOrder) {
        setType(MENU);
    }

    @Override
    public synchronized MenuSplit getData() {
        // Ignores the soft reference and the index; returns whatever was last stored in the strong
        // field.
        return kdsSplitOrOrderStrong;
    }

    @Override
    public boolean isRetreatConfirmed() {
        // Because this is false, isValid for a menu depends only on its matched and handle bits.
        return false;
    }

    @Override
    protected void setRetreatConfirmed(int changeType) {

    }

    @Override
    public int getSubsCount(int status) {
        return getSubsNoSort(status).size();
    }

    @Override
    public Double getStatusCount(int changeType) {
        List<Instance> instances = getSubsNoSort(changeType);
        // For example, subs reporting 1.0 and 2.5 give 3.5; no subs, including when no index is
        // attached, give 0.0.
        Double count = 0.0;
        for (Instance instance : instances) {
            count += instance.getStatusCount(changeType);
        }
        return count;
    }

    @Override
    public String getName() {
        return getData().getName();
    }

    @Override
    public String toString() {
        // Needs an attached index and non-null data, since it reads the parent under the index
        // type and the data's ids.
        return "Menu{" +
                "indexInstanceStatus=" + indexInstanceStatus +
                ", type=" + getType() +
                ", id=" + getId() +
                ", parent={id=" + ((null == index(getIndexedInstances().getIndexType()).getParent()) ? "null" : index(getIndexedInstances().getIndexType()).getParent().getId()) +
                ",type=" + ((null == index(getIndexedInstances().getIndexType()).getParent()) ? "null" : index(getIndexedInstances().getIndexType()).getParent().getType()) +
                "}" +
                ", name=" + getName() +
                ", menuid=" + getData().getMenuId() +
                ", menuKindId=" + getData().getKindMenuId() +
                ", isCustomed=" + isCustomed() +
                ", address=" + hashCode() +
                '}';
    }

    @Override
    public boolean isCustomed() {
        // Falls back to false when no data is held.
        return getData() != null ? getData().isCustomedMenu() : super.isCustomed();
    }
}
