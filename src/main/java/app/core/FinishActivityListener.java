/*
 * Finishes one activity from any of three callbacks: a dialog being cancelled, a dialog button
 * being clicked, or a scheduled run.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable
{
  private final Activity activity;

  public FinishActivityListener(Activity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }

  /**
   * Every button finishes the activity, whatever the value of which.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }

  /**
   * InactivityTimer schedules this entry point on its executor.
   */
  public final void run()
  {
    this.activity.finish();
  }
}
