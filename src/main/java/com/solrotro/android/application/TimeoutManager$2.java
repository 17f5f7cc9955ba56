package com.solrotro.android.application;

import android.os.CountDownTimer;

/**
 * The one-minute countdown of the foreground timeout warning: every second it hands the seconds
 * left to the listening activity, which logs out at zero.
 */
public final class TimeoutManager$2 extends CountDownTimer {
    final TimeoutManager this$0;

    public TimeoutManager$2(TimeoutManager timeoutManager) {
        super(TimeoutManager.WARNING_DURATION, 1000L);
        this.this$0 = timeoutManager;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TimeoutManager.TimeoutListener listener = this.this$0.getListener();
        if (listener != null) {
            listener.onTimeoutTick((int) (millisUntilFinished / 1000L));
        }
    }

    @Override
    public final void onFinish() {
        TimeoutManager.TimeoutListener listener = this.this$0.getListener();
        if (listener != null) {
            listener.onTimeoutTick(0);
        }
    }
}
