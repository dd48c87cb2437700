package com.qh.scrblibrary.entity;

import java.util.List;

/**
 * The decrypted switch answer: status 1 opens url, with dPool as the fallback addresses.
 */
public class RequestDataBean {
    private int status;
    private String url;
    private List<String> dPool;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getDPool() {
        return dPool;
    }
}
