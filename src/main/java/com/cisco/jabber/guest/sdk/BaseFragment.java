package com.cisco.jabber.guest.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;

import com.cisco.jabber.guest.sdk.JabberGuestCall.AudioRouteType;

import java.util.List;

/**
 * Base for call fragments: keeps the audio route icon current and shows the invalid-certificate
 * dialog while resumed.
 */
abstract class BaseFragment extends Fragment
{
  protected Activity mActivity;
  
  // We hold onto this the same as the activity, but in the case where we want to use
  // this info if we switch from audio to video, and the user hasn't yet responded to the invalid
  // certificate dialog.
  private static InvalidCertDialogData mInvalidCertDialogData;
  /**
   * Dismissed and dropped in onPause; the cached data, not this dialog, is what carries over to
   * onResume.
   */
  private AlertDialog mDialog;
  
  protected JabberGuestCall.JabberGuestInvalidCertificateCallback mInvalidCertCallback;
  protected MenuItem mAudioRouteItem           = null;
  protected boolean mEnableConfirmEndCallDialog = false;
  
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    
    // Volume keys control the voice call stream.
    getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
  }
  
  /**
   * Sets the icon for the specified audio route.
   * 
   * @param audioRouteType  the type of audio route.
   */
  protected void setAudioRoute(AudioRouteType audioRouteType)
  {
    // A null route is ignored and leaves the icon as is.
    if(audioRouteType == null)
    {
      return;
    }
    
    if (mAudioRouteItem != null)
    {
      // The route menu item's action provider must be an AudioOutputActionProvider.
      AudioOutputActionProvider actionProvider = (AudioOutputActionProvider) mAudioRouteItem.getActionProvider();
      if (actionProvider != null)
      {
        actionProvider.updateAudioIcon(audioRouteType);
      }
    }
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    //Remove the callback to prevent leaking the reference
    JabberGuestCall.unregisterInvalidCertificateHandler(mInvalidCertCallback);
    // The cached certificate data is kept so onResume can show the dialog again.
    if (mDialog != null)
    {
      mDialog.dismiss();
      mDialog = null;
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    
    //Add the InvalidCertificateCallback to the JabberGuestCall
    JabberGuestCall.registerInvalidCertificateHandler(mInvalidCertCallback);
    
    // Check if we have a cached copy of the invalid certificate data.  This will restore the dialog to the
    // user so that they can accept/decline the certificate if they rotated or switched between video/audio while the
    // dialog was being displayed.
    if (mInvalidCertDialogData != null)
    {
      showInvalidCertDialog(mInvalidCertDialogData);
    }

    // Brings the action bar icon in line with the route, which may have changed while paused.
    AudioRouteManager mAudioRouteMgr = JabberGuestCall.getAudioRouteManager();
    if(null != mAudioRouteMgr)
    {
      setAudioRoute(mAudioRouteMgr.getActiveAudioRouteType());
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.mActivity = activity;
    
    // Created here so it exists before onResume registers it.
    mInvalidCertCallback = new JabberGuestCall.JabberGuestInvalidCertificateCallback()
    {
      @Override
      public void onInvalidCertificate(String certificateErrorId, String hostName, String hostIp, String referenceId, List<String> aliasHosts, String certificateData,  List<String> certificateErrorMessage, boolean allowUserToAccept)
      {
        // We have received a callback for an invalid certificate.
        // We need to store this information in a member variable so that we can recreate the dialog
        // in onResume if the user rotates of switches between video and audio activities.
        mInvalidCertDialogData = new InvalidCertDialogData(referenceId, certificateData, allowUserToAccept);
        showInvalidCertDialog(mInvalidCertDialogData);
      }
    };
  }

  private class InvalidCertDialogData
  {
    String certificateData;
    String referenceId;
    boolean allowUserToAccept = false;
    InvalidCertDialogData(String referenceId, String certificateData, boolean allowUserToAccept)
    {
      this.referenceId = referenceId;
      this.certificateData = certificateData;
      this.allowUserToAccept = allowUserToAccept;
    }
  }
  
  private void showInvalidCertDialog(final InvalidCertDialogData data)
  {
    android.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity, R.style.jgsdk_dialog_theme);
    // Requires a current call instance; the authority of its destination URI fills the placeholder
    // in the warning text.
    dialogBuilder.setMessage(String.format(getString(R.string.jgsdk_certificate_warn_message), JabberGuestCall.getInstance().getToUri().getAuthority()))
    .setTitle(R.string.jgsdk_certificate_warn_title)
    .setNegativeButton(R.string.jgsdk_decline,
        new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int whichButton)
      {
        // User selected Decline to the invalid certificate notice so clear the cached data
        // and reject the certificate.
        mInvalidCertDialogData = null;
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null)
        {
          call.rejectInvalidCertificate();
        }
        //We are in an error state at this point so finish the activity
        mActivity.finish();
      }
    })
    .setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      @Override
      public void onCancel(DialogInterface dialog)
      {
        // User selected Cancel (aka Back) to the invalid certificate notice so clear the cached data
        // and reject the certificate.
        mInvalidCertDialogData = null;
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null)
        {
          call.rejectInvalidCertificate();
        }
        //We are in an error state at this point so finish the activity
        mActivity.finish();
      }
    });

    // Without permission to accept, only Decline and Back are offered, and both reject the
    // certificate and finish the activity.
    if (data.allowUserToAccept)
    {
      dialogBuilder.setPositiveButton(R.string.jgsdk_accept, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int whichButton)
        {
          // User selected Accept to the invalid certificate notice so clear the cached data.
          mInvalidCertDialogData = null;
          // Hands back the reference id and certificate data received with the callback.
          JabberGuestCall.getInstance().acceptInvalidCertificate(data.referenceId, data.certificateData);
        }
      });
    }

    mDialog = dialogBuilder.create();

    // Make the dialog window background transparent.
    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Touches outside are ignored, so Back is the only cancel path.
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
  }
  
  protected void setEnableConfirmEndCallDialog(boolean enableConfirmEndCallDialog)
  {
    mEnableConfirmEndCallDialog = enableConfirmEndCallDialog;
  }
  
  protected void refreshOptionsMenu()
  {
    Activity activity = getActivity();
    // getActivity is null while detached, so the menu is then not refreshed.
    if (activity != null)
    {
      activity.invalidateOptionsMenu();
    }
  }
}
