package com.qh.scrblibrary.entity;

/**
 * EventBus event asking screens to reload the user's data.
 */
public class RefreshEvent {
    private boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
