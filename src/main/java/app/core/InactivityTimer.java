/*
 * Keeps a single countdown that finishes the activity after 300 seconds unless it is reset first.
 * A battery broadcast receiver restarts the countdown while the device is unplugged and cancels it
 * while plugged in. The constructor starts the first countdown, and the receiver and resetTimer
 * share scheduledTask.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import client.android.CaptureActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 */
public final class InactivityTimer {
    public final Activity activity;
    public final BroadcastReceiver receiver = new PowerStateReceiver();
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    public ScheduledFuture<?> scheduledTask = null;

    public InactivityTimer(CaptureActivity activity) {
      this.activity = activity;
      this.resetTimer();
    }

    private final class PowerStateReceiver extends BroadcastReceiver {
      private PowerStateReceiver() {}

      @Override
      public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
          // A missing "plugged" extra reads as -1, so both -1 and 0 restart the countdown. Any
          // positive value cancels the pending finish without scheduling another until a later
          // reset.
          if (intent.getIntExtra("plugged", -1) <= 0) {
              resetTimer();
            return;
          } else {
              if (scheduledTask != null) {
                scheduledTask.cancel(true);
              }
              return;
          }
        }
      }
    }

    public final void resetTimer() {
      // Cancelling first keeps at most one finish pending; passing true interrupts the task if it
      // is already running.
      if (this.scheduledTask != null) {
        this.scheduledTask.cancel(true);
        this.scheduledTask = null;
      }

      // After a shutdown, or when scheduling is rejected, scheduledTask stays null and no finish
      // is pending.
      if (!this.executor.isShutdown()) {
        try {
          this.scheduledTask = this.executor.schedule(new FinishActivityListener(this.activity), 300L, TimeUnit.SECONDS);
        } catch (RejectedExecutionException ignored) {
        }
      }
    }
}
