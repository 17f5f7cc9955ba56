/*
 * Abstract base activity that swaps the ActionBar title for a custom view with a title TextView
 * and a Chronometer subtitle, applies the saved log levels when created, and shows at most one
 * call error dialog. onCreate fills mTitle and mSubtitle through styleActionBar, and setTitle,
 * setSubtitle, setTitleColor and startChronometer all use them, so those calls only work after
 * onCreate. mErrorDialog is shared between displayCallErrorDialog and onPause, which dismisses and
 * clears it, so an error dialog does not outlive a pause.
 */
package com.cisco.jabber.guest.sdk;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.cisco.jabber.guest.sdk.util.Log;

abstract public class BaseActivity extends Activity 
{
  protected TextView mTitle;
  private Chronometer mSubtitle;
  protected AlertDialog mErrorDialog = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    
    styleActionBar();
    
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Each of the three preference keys falls back to "Warning" when unset, and the string is
    // turned into a level by Log.convertLogLevelString.
    String logLevelString = preferences.getString("LOGLEVEL", "Warning");
    Log.setLogLevel(Log.convertLogLevelString(logLevelString));
    
    logLevelString = preferences.getString("JCF_LOGLEVEL", "Warning");
    Log.setJcfLogLevel(Log.convertLogLevelString(logLevelString));
    
    logLevelString = preferences.getString("CPVE_LOGLEVEL", "Warning");
    Log.setCpveLogLevel(Log.convertLogLevelString(logLevelString));
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    
    // Dismiss any open dialogs.
    if (mErrorDialog != null && mErrorDialog.isShowing())
    {
      mErrorDialog.dismiss();
    }
    // Cleared even when the dialog was not showing, so the next displayCallErrorDialog builds a
    // new one.
    mErrorDialog = null;
  }
  
  /**
   * An overriding layout must still hold a TextView with id android.R.id.text1 and a Chronometer
   * with id android.R.id.text2, because styleActionBar casts both.
   */
  protected int getActionBarCustomView()
  {
    return R.layout.jgsdk_actionbar_custom_view;
  }
  
  private void styleActionBar()
  {
    ActionBar actionBar = getActionBar();
    
    // Ensure the ActionBar is visible.
    if (!actionBar.isShowing())
    {
      actionBar.show();
    }
    
    // Use custom view for ActionBar.
    actionBar.setCustomView(getActionBarCustomView());
    View view = actionBar.getCustomView();
    
    // setting the title on the activity will update the actionbar...
    mTitle = (TextView)view.findViewById(android.R.id.text1);
    mTitle.setText(getTitle());
    
    // setting the subtitle will update the actionbar...
    mSubtitle = (Chronometer)view.findViewById(android.R.id.text2);
    // A null subtitle hides the chronometer (GONE) until startChronometer or a non-empty subtitle
    // makes it visible.
    setSubtitle(null);
  }
  
  @Override
  public void setTitle(int titleId) 
  {
    super.setTitle(titleId);
    // Reads back getTitle() so the custom view shows the resolved text, not the resource id.
    mTitle.setText(getTitle());
  }

  @Override
  public void setTitle(CharSequence title)
  {
    super.setTitle(title);
    mTitle.setText(getTitle());
  }
  
  public void setSubtitle(CharSequence subtitle)
  {
    mSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    // Stopping first keeps a running chronometer from overwriting the static subtitle text on its
    // next tick.
    mSubtitle.stop();
    mSubtitle.setText(subtitle);
  }
  
  /**
   * Also applies the text color to the custom ActionBar title and subtitle.
   * 
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("deprecation")
  public void setTitleColor(int textColor)
  {
    super.setTitleColor(textColor);
    mTitle.setTextColor(textColor);
    mSubtitle.setTextColor(textColor);
  }
  
  public void startChronometer(long base)
  {
    mSubtitle.setVisibility(View.VISIBLE);
    // The shown elapsed time is the current SystemClock.elapsedRealtime minus this base.
    mSubtitle.setBase(base);
    mSubtitle.start();
  }

  protected String getErrorMessage(Bundle extras)
  {
    String errorMessage = null;
    if (extras != null && extras.containsKey("userMessage"))
    {
      // The extra holds a string resource id, which getString turns into text.
      errorMessage = getString(extras.getInt("userMessage"));
    }
    return errorMessage;
  }

  protected String getErrorTitle(Bundle extras)
  {
    String errorTitle = null;
    if (extras != null && extras.containsKey("userTitle"))
    {
      errorTitle = getString(extras.getInt("userTitle"));
    }
    return errorTitle;
  }
  
  protected void displayCallErrorDialog(Intent data, DialogInterface.OnClickListener listener)
  {
    // data must not be null; its extras may be null, and both helpers then return null.
    String errorMessage = getErrorMessage(data.getExtras());
    String errorTitle = getErrorTitle(data.getExtras());
    
    // Only display the error message with the error title for completeness
    if (TextUtils.isEmpty(errorTitle) || TextUtils.isEmpty(errorMessage))
    {
      // For example, extras without "userTitle" give a null title, so no dialog is shown at all.
      return;
    }

    // Ensure only one error dialog is displayed.
    if( mErrorDialog != null && mErrorDialog.isShowing()) 
    {
      return;
    }
    
    mErrorDialog = new AlertDialog.Builder(this, R.style.jgsdk_dialog_theme)
    .setMessage(errorMessage)
    .setTitle(errorTitle)
    .setPositiveButton(android.R.string.ok, listener)
    .setCancelable(false)
    .create();
    
    // Make the dialog window background transparent.
    mErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    mErrorDialog.show();
    mErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.jgsdk_error_dialog_btn_background);
  }
}
