/*
 * Generic page holder: the items of one page plus that page's position within the whole list.
 */
package com.elnolin.kds.lib.entity.common;

import java.util.List;

/**
 * One page of a list.
 */
public class PageResult<T> {

    private List<T> data;
    private int curPage;
    private int totalPage;
    /**
     * Public, with a setter but no getter, so readers use the field directly; it is set separately
     * and never derived from curPage and totalPage.
     */
    public boolean hasNextPage;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
