/*
 * Holds one chef's make count for a shop, keyed by a numeric id; equality and hashing use that id
 * alone.
 */
package com.ralsalor.kds.bo.statistics;

import com.ralsalor.kds.bo.base.KdsBaseBo;

public class KdsChefCount extends KdsBaseBo {

    private long id;

    private String entityId;

    private String userId;

    private double makeNum;

    @Override
    public int hashCode(){
        return Long.hashCode(id);
    }

    /**
     * Two instances with the same id are equal even when userId or makeNum differ, e.g. id 7 with
     * 3.0 and id 7 with 5.0; hashCode uses the same id, so the pair stays consistent.
     */
    @Override
    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        if(!(o instanceof KdsChefCount)){
            return false;
        }
        return ((KdsChefCount) o).id == this.id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getMakeNum() {
        return makeNum;
    }

    public void setMakeNum(double makeNum) {
        this.makeNum = makeNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
