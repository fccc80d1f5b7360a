package com.ixdedor.meditrusthealth.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results: the rows of this page (results), the total number of rows (count),
 * the page number (current), the page size and the number of pages (totalPage).
 */
public class BasePageModel<T> implements Serializable {

    private int count;
    private int current;
    private int pageSize;
    private int totalPage;
    private List<T> results;

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getResults() {
        return results;
    }
}
