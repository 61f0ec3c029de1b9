// Stand-in for OkGo (com.lzy.okgo, not served): transfer progress handed to callbacks.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize = -1;
    public float fraction;
}
