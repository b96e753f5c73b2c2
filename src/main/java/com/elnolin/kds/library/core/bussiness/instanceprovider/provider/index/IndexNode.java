/*
 * Holds one instance's links within one index type: its parent and a list of children without
 * duplicates. addSub and removeSub keep each child's own node for the same type pointing back at
 * this instance. Only when this node's type equals the owning index's type do they also run the
 * setting's add check and tell the owning instance about the child.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index;

import android.support.annotation.NonNull;

import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

import java.util.ArrayList;
import java.util.List;

public class IndexNode {

  private Instance self;
  private Instance parent;
  private List<Instance> subs;
  private int type;

  public IndexNode(Instance self, int type) {
    this.self = self;
    this.type = type;
    this.subs = new ArrayList<>();
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * A duplicate, judged by equals, is not added again. The validity check, parent link and
   * notification still run on every call.
   */
  public void addSub(@NonNull Instance instance) {
    if (subs == null) {
      subs = new ArrayList<>();
    }
    if (!subs.contains(instance)) {
      this.subs.add(instance);
    }

    // getSelf().getIndexedInstances() must be non-null here, or this throws NullPointerException.
    if (this.type == this.getSelf().getIndexedInstances().getIndexType()) {
      this.getSelf().getIndexedInstances().getSetting().checkAddValid(instance, this.getSelf());
    }

    instance.index(this.type).setParent(this.getSelf());
    if (this.type == this.getSelf().getIndexedInstances().getIndexType()) {
      this.getSelf().notifyChildStatus(instance);
    }
  }

  public Instance getSelf() {
    return this.self;
  }

  public Instance getParent() {
    return this.parent;
  }

  public void setParent(Instance parent) {
    this.parent = parent;
  }

  public List<Instance> getSubs() {
    if (this.subs == null) {
      this.subs = new ArrayList<>();
    }
    return this.subs;
  }

  /**
   * An instance that is not a child is ignored, with no parent reset and no notification.
   */
  public void removeSub(Instance instance) {
    if (this.subs == null) {
      this.subs = new ArrayList<>();
    }

    if (this.subs.contains(instance)) {
      this.subs.remove(instance);
      instance.index(type).setParent(null);
      if (this.type == this.getSelf().getIndexedInstances().getIndexType()) {
        this.getSelf().notifyChildStatus(instance);
      }
    }
  }
}
