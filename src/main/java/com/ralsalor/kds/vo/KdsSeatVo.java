/*
 * A view of one seat while a plan is being edited. It copies the seat's id, area, name, code and
 * sort position and adds a selection flag.
 */
package com.ralsalor.kds.vo;

import java.io.Serializable;

/**
 * A seat as offered for a production plan; selectStatus tells whether the plan holds it.
 */
public class KdsSeatVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String seatId;
    /**
     * The owning area's key, so seats can be grouped by area while picking.
     */
    private String areaId;
    private String name;
    private String code;
    /**
     * A boxed Integer; it may be null, so check it before unboxing.
     */
    private Integer sortCode;
    /**
     * A primitive int, so it reads 0 until the builder sets it.
     */
    private int selectStatus;

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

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

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
