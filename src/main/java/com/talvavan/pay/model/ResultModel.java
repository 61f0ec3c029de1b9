package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of items answered by the pay API: {"list": [...], "total": n}.
 */
public class ResultModel<T> implements Serializable {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }
}
