package com.solrotro.tokenization;

import java.io.Serializable;

/**
 * The tokenization data GTTokenStorage keeps for this install; what the screens read of it is its
 * status (a token that needs a key recycle is marked and written back).
 */
public class GTTokenDataContainer implements Serializable {

    public enum GTTokenStatus {
        NOT_ACTIVE,
        ACTIVE,
        ACTIVE_BUT_NEEDS_RECYCLE,
        LOCKED
    }

    private GTTokenStatus status = GTTokenStatus.NOT_ACTIVE;

    public GTTokenStatus getStatus() {
        return status;
    }

    public void setStatus(GTTokenStatus status) {
        this.status = status;
    }
}
