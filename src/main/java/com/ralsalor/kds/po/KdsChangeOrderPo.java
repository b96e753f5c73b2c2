/*
 * Describes one dish instance moving between orders. The constructor fills in the instance id,
 * entity, target KdsOrder and source order id. The stored instance and its rebuilt version are
 * attached later through their setters.
 */
package com.ralsalor.kds.po;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsOrder;
import java.io.Serializable;

/**
 * A dish instance moved from order oldOrderId to kdsOrder; oldInstance is the stored row, instance the new one.
 */
public class KdsChangeOrderPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String instanceId;
    private String entityId;
    private KdsOrder kdsOrder;
    /**
     * Only the id of the source order is kept, while the target order is held as a whole KdsOrder.
     */
    private String oldOrderId;
    /**
     * Null after either constructor; it must be set before any step that reads it.
     */
    private KdsInstance oldInstance;
    private KdsInstance instance;

    public KdsChangeOrderPo() {
    }

    /**
     * Leaves oldInstance and instance null, so the caller fills them in once they are loaded or
     * built.
     */
    public KdsChangeOrderPo(String instanceId, String entityId, KdsOrder kdsOrder, String oldOrderId) {
        this.instanceId = instanceId;
        this.entityId = entityId;
        this.kdsOrder = kdsOrder;
        this.oldOrderId = oldOrderId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public KdsOrder getKdsOrder() {
        return kdsOrder;
    }

    public void setKdsOrder(KdsOrder kdsOrder) {
        this.kdsOrder = kdsOrder;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public KdsInstance getOldInstance() {
        return oldInstance;
    }

    public void setOldInstance(KdsInstance oldInstance) {
        this.oldInstance = oldInstance;
    }

    public KdsInstance getInstance() {
        return instance;
    }

    public void setInstance(KdsInstance instance) {
        this.instance = instance;
    }
}
