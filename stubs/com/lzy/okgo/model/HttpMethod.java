// Stand-in for OkGo (com.lzy.okgo, not served): HTTP methods; toString() is the method name.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, DELETE;

    @Override
    public String toString() {
        return name();
    }
}
