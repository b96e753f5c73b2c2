/*
 * Index node for a menu kind, built like the menu node: the MenuKindSplit is held strongly and
 * returned directly, the type is MENUKIND, the actions return a new empty KdsResult and retreat
 * confirmation never applies. Unlike the menu node, it reports zero subs and a zero count without
 * consulting any sub, and its name is the kind menu id.
 */
package com.elnolin.kds.library.sdk.instanceprovider.bean;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.MenuKindSplit;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexedInstances;

public class MenuKindInstance extends Instance<MenuKindSplit> {

    public MenuKindInstance(MenuKindSplit kdsSplitOrOrder, IndexedInstances indexedInstances) {
        super(kdsSplitOrOrder, indexedInstances);
        // Assigned after the superclass constructor, so getData returns null during that
        // constructor's initial when an index is given.
        kdsSplitOrOrderStrong = kdsSplitOrOrder;
    }

    @Override
    protected void initalStatus(MenuKindSplit kdsSplitOrOrder) {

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
    protected void intialData(MenuKindSplit kdsSplitOrOrder) {
        setType(MENUKIND);
    }

    @Override
    public boolean isRetreatConfirmed() {
        return false;
    }

    @Override
    protected void setRetreatConfirmed(int changeType) {

    }

    @Override
    public synchronized MenuKindSplit getData() {
        // Returns only the strong field; the soft reference and the index are not consulted.
        return kdsSplitOrOrderStrong;
    }

    @Override
    public int getSubsCount(int changeType) {
        // Fixed at 0 regardless of changeType or the actual subs.
        return 0;
    }

    @Override
    public Double getStatusCount(int changeType) {
        return 0.0;
    }

    @Override
    public String getName() {
        // The kind menu id serves as the name, so toString prints it twice.
        return getData().getKindMenuId();
    }

    @Override
    public boolean isCustomed() {
        // Defaults to false when no data is held.
        return getData() != null ? getData().isCustomed() : super.isCustomed();
    }

    @Override
    public String toString() {
        // Needs an attached index and non-null data, since it reads the parent under the index
        // type and the kind menu id.
        return "MenuKind{" +
                "indexInstanceStatus=" + indexInstanceStatus +
                ", type=" + getType() +
                ", id=" + getId() +
                ", parent={id=" + ((null == index(getIndexedInstances().getIndexType()).getParent()) ? "null" : index(getIndexedInstances().getIndexType()).getParent().getId()) +
                ",type=" + ((null == index(getIndexedInstances().getIndexType()).getParent()) ? "null" : index(getIndexedInstances().getIndexType()).getParent().getType()) +
                "}" +
                ", menuKind=" + getData().getKindMenuId() +
                ", name=" + getName() +
                ", isCustomed=" + isCustomed() +
                ", address=" + hashCode() +

                '}';
    }
}
