package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * A paid service attached to a record, named by its service id (e.g. "hehun_all").
 */
public class ServiceModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
