package com.elnolin.kds.library.sdk.instanceprovider.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list read from the instance provider.
 */
public class PageResult<T> {

    private int curPage;
    private int totalPage;
    private List<T> data = new ArrayList<>();
    public boolean hasNextPage;

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
