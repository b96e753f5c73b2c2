/*
 * Pairs one area with a list of seats, so callers can go through the seats area by area.
 */
package com.ralsalor.kds.po;

import java.io.Serializable;
import java.util.List;

/**
 * An area with its seats.
 */
public class KdsAreaSeatPo implements Serializable {

    private static final long serialVersionUID = 1L;

    private KdsAreaPo area;
    /**
     * May be null or empty; nothing here checks that each seat's areaId matches the area's id.
     */
    private List<KdsSeatPo> seatList;

    public KdsAreaPo getArea() {
        return area;
    }

    public void setArea(KdsAreaPo area) {
        this.area = area;
    }

    public List<KdsSeatPo> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<KdsSeatPo> seatList) {
        this.seatList = seatList;
    }
}
