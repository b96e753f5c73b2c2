/*
 * Mutable area entry carrying its seat list and two counts; each KdsSeatVo in seatList points back
 * to its area by areaId, though nothing here enforces the match.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * An area with its seats offered for a production plan; chosenCount is how many seats the plan holds.
 */
public class KdsAreaSeatVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaId;
    private String name;
    private String code;
    private int sortCode;
    /**
     * The setter keeps the given list reference and the getter returns it, so changes made through
     * either side show in both; the list is null until set.
     */
    private List<KdsSeatVo> seatList;
    /**
     * Neither count nor chosenCount is computed from seatList here; both stay 0 until a setter is
     * called.
     */
    private int count;
    private int chosenCount;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int selectStatus;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public List<KdsSeatVo> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<KdsSeatVo> seatList) {
        this.seatList = seatList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChosenCount() {
        return chosenCount;
    }

    public void setChosenCount(int chosenCount) {
        this.chosenCount = chosenCount;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
