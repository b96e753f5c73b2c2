/*
 * Mutable bean for one plan detail entry: an id and name, a parent id, a choose count and five
 * boolean flags. The static factory createVo fills every field in one call, so callers need no
 * chain of setters.
 */
package com.elnolin.kds.lib.entity.common;

public class PlanDetailEntity {
    private String id;
    private String name;
    /**
     * Following JavaBeans boolean naming, each flag is read through isX() and written through
     * setX(), so the property names drop the is prefix.
     */
    private boolean isChild;
    private boolean isParent;
    private boolean isRequest;
    private boolean isOff;
    private boolean isArea;

    private String parentId;

    /**
     * Stays 0 until set, since int fields default to zero.
     */
    private int chooseNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isOff() {
        return isOff;
    }

    public void setOff(boolean off) {
        isOff = off;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public boolean isArea() {
        return isArea;
    }

    public void setArea(boolean area) {
        isArea = area;
    }


    /**
     * Argument order differs from field order: request comes before parent and child, and isArea
     * is last. Swapping two boolean arguments still compiles, so callers must match positions
     * exactly.
     */
    public static PlanDetailEntity createVo(String id, String name, boolean request, boolean parent, boolean child, boolean off, String parentId, int chooseNum,boolean isArea) {
        PlanDetailEntity vo = new PlanDetailEntity();
        vo.setId(id);
        vo.setName(name);
        vo.setChooseNum(chooseNum);
        vo.setRequest(request);
        vo.setParent(parent);
        vo.setChild(child);
        vo.setOff(off);
        vo.setParentId(parentId);
        vo.setArea(isArea);
        return vo;
    }
}
