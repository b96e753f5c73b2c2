/*
 * Holds one seating area and its seats as plain mutable fields, with getters and setters and no
 * logic. @Keep stops code-shrinking tools from removing or renaming the class or its members, so
 * the field names stay as written.
 */
package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class KdsAreaSeatVo {

    private String areaId;
    private String name;
    private String code;
    /**
     * Starts at -1, not 0, so an area whose sort code was never set can be told apart from one set
     * to 0.
     */
    private int sortCode = -1;
    private int selectStatus;
    private int count;
    private int chosenCount;
    /**
     * Starts as an empty list, so getSeatList returns non-null unless setSeatList was given null.
     * The setter stores the caller's list itself, not a copy.
     */
    private List<KdsSeatVo> seatList = new ArrayList<>();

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

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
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

    public List<KdsSeatVo> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<KdsSeatVo> seatList) {
        this.seatList = seatList;
    }
}
