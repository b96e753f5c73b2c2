/*
 * Mutable holder pairing a dish id and name with a count, built empty and filled by setters, or
 * filled all at once by the three-argument constructor.
 */
package com.elnolin.kds.lib.entity.common;

/**
 * Count of one dish waiting to be made.
 */
public class GoodsSumVo {

    private String menuid;
    private String name;
    /**
     * Boxed Double, so the count may be null, and fractional values such as 1.5 are kept.
     */
    private Double sum;

    public GoodsSumVo() {
    }

    public GoodsSumVo(String menuid, String name, Double sum) {
        this.menuid = menuid;
        this.name = name;
        this.sum = sum;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, because string concatenation converts them that way.
        return "GoodsSumVo{menuid=" + menuid + ", name=" + name + ", sum=" + sum + "}";
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getSum() {
        return sum;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }
}
