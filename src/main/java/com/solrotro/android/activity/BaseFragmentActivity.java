/*
 * Base activity that enforces the session timeout, debounces clicks and manages a single tagged
 * progress dialog. onPause stores the pause time in the shared TimeoutManager. onResume measures
 * the time away, raises a background timeout through the manager's listener and restarts the
 * timer. handleTimeout sends foreground inactivity to a countdown dialog whose text onTimeoutTick
 * refreshes on each tick, logging out at zero; other timeout types go to the empty onTimeout and
 * onBackgroundTimeout hooks. Subclasses supply logout and continue behavior by overriding the
 * empty hook methods.
 */
package com.solrotro.android.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.application.TimeoutManager;
import com.solrotro.android.application.TimeoutManager$2;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.dialog.ProgressDialogFragment;
import com.solrotro.android.fragment.BaseFragment;

import java.util.Calendar;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.ViewUnbinder;

public abstract class BaseFragmentActivity extends AppCompatActivity implements TimeoutManager.TimeoutListener, BaseFragment.ExtraFragmentListener, ActionGuard
{
	/**
	 * The foreground warning dialog; null until showForegroundTimeoutDialog first runs, and
	 * replaced on each later call.
	 */
	private GTDialog timeoutDialog = null;
	/**
	 * Time of the last allowed click in ms; 0 means none yet, which lets the next click through.
	 */
	private long lastClickTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// Dithering is requested only below API 17.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		}
		// Restore the last click time
        if (savedInstanceState != null)
        {
        	// Restoring the saved time keeps the click debounce across recreation.
        	lastClickTime = savedInstanceState.getLong("LAST_CLICK_TIME_KEY");
        }
	}

	@Override
	public Resources getResources()
	{
		// Every resource lookup in this activity and its subclasses goes through the application's
		// Resources object.
		return GBApplication.getInstance().getResources();
	}

	/**
	 * {@inheritDoc}
	 *
	 * Registers this activity with the {@link TimeoutManager} and checks how long the app stayed in the background.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// The listener consulted below is whatever listenerRef holds after this registration.
		TimeoutManager.getInstance().setListener(this);
		TimeoutManager timeoutManager = TimeoutManager.getInstance();
		timeoutManager.isPaused = false;
		timeoutManager.pendingTimeout = false;
		if (timeoutManager.pauseTime != null)
		{
			// Elapsed background time in ms; abs keeps it non-negative if the clock moved
			// backwards.
			long elapsed = Math.abs(timeoutManager.pauseTime.getTime() - Calendar.getInstance().getTime().getTime());
			timeoutManager.clearBackgroundState();
			boolean extendedTimeout = false;
			if (timeoutManager.listenerRef != null && timeoutManager.listenerRef.get() != null)
			{
				TimeoutManager.TimeoutListener listener = timeoutManager.listenerRef.get();
				if (listener instanceof TimeoutManager.TimeoutListener)
				{
					extendedTimeout = listener.hasExtendedTimeout();
				}
			}
			// Thresholds: without extended timeout, more than 240000 ms (4 min) gives
			// BACKGROUND_INACTIVE_MAX. With it, more than 1200000 ms (20 min) gives MAX and more
			// than 480000 ms (8 min) gives BACKGROUND_INACTIVE. Example: 5 min away forces MAX
			// normally but raises nothing when extended.
			if (!extendedTimeout)
			{
				if (elapsed > 240000L && timeoutManager.listenerRef != null && timeoutManager.listenerRef.get() != null)
				{
					timeoutManager.listenerRef.get().handleTimeout(TimeoutManager.TimeoutType.BACKGROUND_INACTIVE_MAX);
				}
			}
			else if (elapsed > 1200000L)
			{
				if (timeoutManager.listenerRef != null && timeoutManager.listenerRef.get() != null)
				{
					timeoutManager.listenerRef.get().handleTimeout(TimeoutManager.TimeoutType.BACKGROUND_INACTIVE_MAX);
				}
			}
			else if (elapsed > 480000L && timeoutManager.listenerRef != null && timeoutManager.listenerRef.get() != null)
			{
				timeoutManager.listenerRef.get().handleTimeout(TimeoutManager.TimeoutType.BACKGROUND_INACTIVE);
			}
		}
		// The timer restarts on every resume, whether or not a timeout was raised.
		timeoutManager.startTimeoutTimer();
		// Pins fontScale to 1.0 on the configuration of the application Resources.
		getResources().getConfiguration().fontScale = 1.0f;
	}

	/**
	 * {@inheritDoc}
	 *
	 * Records the time the activity went to the background.
	 */
	@Override
	protected void onPause()
	{
		TimeoutManager timeoutManager = TimeoutManager.getInstance();
		timeoutManager.isPaused = true;
		// This timestamp is what onResume measures the time away against.
		timeoutManager.pauseTime = Calendar.getInstance().getTime();
		timeoutManager.pendingTimeout = false;
		super.onPause();
	}

	@Override
    protected void onSaveInstanceState(Bundle bundle)
    {
		if (bundle != null)
		{
			// A fixed entry is written first so the bundle passed to the superclass is never
			// empty.
			bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		}
    	super.onSaveInstanceState(bundle);
        // Written after the superclass call and read back in onCreate.
        bundle.putLong("LAST_CLICK_TIME_KEY", lastClickTime);
    }

	/**
	 * Dismisses {@link ProgressDialogFragment} by finding the dialog instance from
	 * {@link #getSupportFragmentManager()} with the "PROGRESS_DIALOG_TAG" tag,
	 * hides and destroys the instance as a result.
	 */
	public synchronized void dismissProgressDialog()
	{
		try
		{
			// Running pending transactions first lets the tag lookup find a dialog whose show was
			// committed but not yet executed. Every failure in this method is swallowed.
			getSupportFragmentManager().executePendingTransactions();
		}
		catch (Throwable throwable)
		{

		}
		try
		{
			final Fragment fragment = getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
			if(fragment != null)
			{
				((DialogFragment)fragment).dismiss();
			}
		}
		catch (Throwable throwable)
		{

		}
	}

	/**
	 * Shows {@link ProgressDialogFragment} instance on this {@link #getSupportFragmentManager()}
	 * with the "PROGRESS_DIALOG_TAG" tag if a dialog with this tag is not present.
	 */
	public synchronized void showProgressDialog()
	{
		try
        {
            // Pending transactions are executed only while the app is in the foreground.
            if(!GBApplication.isInBackground()) {
                getSupportFragmentManager().executePendingTransactions();
            }
        }
		catch (Throwable throwable)
		{

		}
		try
		{
			// Returning when the tag is present keeps at most one progress dialog with that tag
			// attached.
			if (getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG") != null)
			{
				return;
			}
			ProgressDialogFragment.newInstance().show(getSupportFragmentManager(), "PROGRESS_DIALOG_TAG");
		}
		catch (Throwable throwable)
		{

		}
	}

	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    View v = null;
	    try {
            // Any failure while finding or unbinding the content view ends the method silently;
            // the superclass destroy has already run.
            v = findViewById(android.R.id.content);
        } catch (Throwable t) {
            return;
        }

	    if (v != null) {
            if (v instanceof ViewGroup) {
                try { ViewUnbinder.unbind((ViewGroup) v); }catch (Throwable t) { return; }
            }
			try { ViewUnbinder.unbind(v); }catch (Throwable t) { return; }
		}
	}

	/**
	 * Prevents repeated clicks within 750 ms.
	 */
	@Override
	public synchronized boolean isClickAllowed()
	{
		long currentTime = System.currentTimeMillis();
		// A refused click does not update lastClickTime, so the 750 ms window counts from the last
		// allowed click. Example: after a click allowed at 1000, one at 1700 is refused (700) and
		// one at 1800 is allowed (800).
		if (lastClickTime == 0 ||
				currentTime - lastClickTime > 750)
		{
			lastClickTime = currentTime;
			return true;
		}
		return false;
	}

	/**
	 * Handles the timeout by calling required methods.
	 */
	@Override
	public final void handleTimeout(TimeoutManager.TimeoutType type)
	{
        // FOREGROUND_INACTIVE opens the countdown dialog and BACKGROUND_INACTIVE_ON_BACKGROUND
        // goes to onBackgroundTimeout. Every other type, including both raised by onResume, goes
        // to onTimeout.
        if (TimeoutManager.TimeoutType.FOREGROUND_INACTIVE.equals(type))
        {
            showForegroundTimeoutDialog();
        }
		else if (TimeoutManager.TimeoutType.BACKGROUND_INACTIVE_ON_BACKGROUND.equals(type))
		{
			onBackgroundTimeout();
		}
		else
		{
			onTimeout(type);
		}
	}

	/**
	 * Updates the countdown shown in {@link #timeoutDialog}, logging out once it reaches zero.
	 */
	@Override
	public final void onTimeoutTick(int secondsLeft)
	{
		try
		{
			// Ticks are ignored while no timeout dialog is showing.
			if (timeoutDialog == null || !timeoutDialog.getShowsDialog())
			{
				return;
			}
			if (secondsLeft <= 0)
			{
				// At zero the session is logged out before the dialog is dismissed.
				onLogout(LogoutType.NORMAL);
				timeoutDialog.dismiss();
				return;
			}
			GTDialog dialog = timeoutDialog;
			String message = formatTimeoutMessage(secondsLeft);
			// The text view differs by dialog layout. The dialog built in
			// showForegroundTimeoutDialog is horizontal, so it takes the android.R.id.message path
			// below.
			if (GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL == dialog.contentType)
			{
				TextView contentView = (TextView) dialog.dialog.findViewById(R.id.dialog_text_content);
				try
				{
					// If the message cannot be parsed as HTML, the raw string is shown instead.
					contentView.setText(Html.fromHtml(message));
				}
				catch (Exception e)
				{
					contentView.setText(message);
				}
				return;
			}
			TextView messageView = (TextView) dialog.dialog.findViewById(android.R.id.message);
			try
			{
				messageView.setText(Html.fromHtml(message));
			}
			catch (Exception e)
			{
				messageView.setText(message);
			}
		}
		catch (Throwable t)
		{

		}
	}

	@Override
	public final void dismissTimeoutDialog()
	{
		try
		{
			if (timeoutDialog != null)
			{
				timeoutDialog.dismiss();
			}
		}
		catch (Throwable t)
		{

		}
	}

	@Override
	public final boolean hasExtendedTimeout()
	{
		// onResume uses this flag to choose the longer background thresholds.
		return GBApplication.getInstance().isExtendedTimeoutEnabled();
	}

	/**
	 * Overridden to handle forced-logout.
	 */
	public void onTimeout(TimeoutManager.TimeoutType type)
	{

	}

	/**
	 * Empty hook, reached from handleTimeout for BACKGROUND_INACTIVE_ON_BACKGROUND.
	 */
	public void onBackgroundTimeout()
	{

	}

	/**
	 * Shows {@link #timeoutDialog}
	 */
	public void showForegroundTimeoutDialog()
	{
		// Seconds left in a 60 s warning: (60000 − ms since warningStartTime) / 1000. Example: a
		// warning started 15000 ms ago gives 45, shown as 00:45.
		String message = formatTimeoutMessage((60000
				- (int) Math.abs(TimeoutManager.getInstance().warningStartTime.getTime() - Calendar.getInstance().getTime().getTime())) / 1000);
		timeoutDialog = GTDialog.newInstanceWithButtons(
										getString(R.string.warning),
										message,
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
										GTDialog.GTDialogType.DEFAULT,
										getString(R.string.ok),
										getString(R.string.cancel));
		GTDialog dialog = timeoutDialog;
		if (dialog.getArguments() != null)
		{
			dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}
		// Not cancelable, so the back key and outside touches cannot close the warning.
		timeoutDialog.setCancelable(false);
		timeoutDialog.buttonListener = new GTDialog.ButtonListener() {
			@Override
			public final void onButtonClick(int id)
			{
				try
				{
					// The dialog is dismissed first, whichever button was pressed.
					if (timeoutDialog != null && timeoutDialog.getShowsDialog())
					{
						timeoutDialog.dismiss();
					}
				}
				catch (Throwable t)
				{

				}
				// Accept counts the continuation and resets the inactivity clock before calling
				// the onTimeoutContinue hook; cancel logs out.
				if (id == DialogInterface.BUTTON_POSITIVE)
				{
					// Reset the timeout on accept.
					TimeoutManager timeoutManager = TimeoutManager.getInstance();
					timeoutManager.continueCount++;
					timeoutManager.warningActive = false;
					timeoutManager.lastActivityTime = Calendar.getInstance().getTime();
					onTimeoutContinue();
				}
				else if (id == DialogInterface.BUTTON_NEGATIVE)
				{
					onLogout(LogoutType.NORMAL);
				}
			}
		};
		timeoutDialog.show(getSupportFragmentManager(), "TIMEOUT_DIALOG");
		TimeoutManager timeoutManager = TimeoutManager.getInstance();
		// Any running warning timer is cancelled before it is replaced, so only one countdown
		// started here runs at a time.
		if (timeoutManager.warningTimer != null)
		{
			timeoutManager.warningTimer.cancel();
		}
		timeoutManager.warningTimer = new TimeoutManager$2(timeoutManager);
		timeoutManager.warningTimer.start();
	}

	/**
	 * Overridden to handle forced-logout requested by timeout or any other responsible objects.
	 */
	public void onLogout(LogoutType logoutType) {}

	/**
	 * Called when the user chooses to continue after the timeout warning.
	 */
	protected void onTimeoutContinue() {}

	/**
	 * Called when the customer's session has ended; pages end it on the server too.
	 */
	protected void onSessionFinished() {}


	/**
	 * Builds the timeout warning message with the remaining seconds as "00:ss".
	 */
	private String formatTimeoutMessage(int count)
	{
		String minutesAsString = "";
		if (count < 10)
		{
			// Seconds are zero-padded to two digits and not split into minutes: 7 gives 00:07, 45
			// gives 00:45 and 75 gives 00:75.
			minutesAsString += "00:0" + String.valueOf(count);
		}
		else
		{
			minutesAsString += "00:" + String.valueOf(count);
		}
		// The padded value fills the placeholder in the err_timeout string.
		String message = String.format(getString(R.string.err_timeout), minutesAsString);

		return message;
	}
}
