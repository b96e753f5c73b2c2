/*
 * A serializable holder for one area: its id, name, code, sort order, the seats it contains, two
 * counters and a selection status, all reached through plain getters and setters.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KdsAreaSeatVo implements Serializable{

    private static final long serialVersionUID = 1L;

    private String areaId;

     // 区域名称
    private String name;

     //区域编码
     private String code;

    /**
     * 排序编码
     */
    private int sortCode = -1;

    /**
     * Starts as an empty list, so getSeatList is non-null until setSeatList stores another
     * reference, which may be null. The setter keeps the caller's list rather than a copy.
     */
    private List<KdsSeatVo> seatList = new ArrayList<>();

    private int count;

    private int chosenCount;

    /**
     * Left at the int default of 0 unless set.
     */
    private int selectStatus; //选择状态,默认为0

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

    public List<KdsSeatVo> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<KdsSeatVo> seatList) {
        this.seatList = seatList;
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
}
