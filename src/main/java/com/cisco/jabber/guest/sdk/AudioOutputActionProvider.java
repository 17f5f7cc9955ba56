package com.cisco.jabber.guest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cisco.jabber.guest.sdk.AudioRouteManager.AudioRoute;
import com.cisco.jabber.guest.sdk.JabberGuestCall.AudioRouteType;
import com.cisco.jabber.guest.sdk.util.Log;

import java.util.List;

/**
 * Provides support for audio output options to be present in Android's ActionBar.
 */
class AudioOutputActionProvider extends ActionProvider implements DialogInterface.OnClickListener, View.OnClickListener
{
    // Context of the fragment to which this provider is attached.
    private final Context mContext;
    
    // ImageView associated with the "item" in the ActionBar.
    private ImageView mActionView               = null;
    
    /**
     * Taken from JabberGuestCall when constructed; when null, no icon is set and no dialog is
     * shown.
     */
    private AudioRouteManager mRouteMgr         = null;
    
    // Container buffer to hold a reference to the list of available audio routes.
    private List<AudioRoute> mAvailableAudioRoutes = null;
    
    /**
     * Constructor.
     * 
     * @param mContext context to which this action should attach. 
     */
    public AudioOutputActionProvider(Context mContext)
    {
      super(mContext);
      this.mContext = mContext;
      this.mRouteMgr = JabberGuestCall.getAudioRouteManager();
    }
 
    /**
     * Returns no view because onCreateActionView(MenuItem) is overridden and builds the view
     * itself.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateActionView() 
    {
      return null;
    }
 
    @Override
    public View onCreateActionView(MenuItem item) 
    {
      // Create the audio output ImageView shown in the ActionBar.
      mActionView =  new ImageView(mContext);
      
      // Initialize our default Audio Route icon.
      if (mRouteMgr != null)
      {
        updateAudioIcon(mRouteMgr.getActiveAudioRouteType());
      }
      
      // Add our click listener to the view.
      mActionView.setOnClickListener(this);
      
      // Return the image view in place of the text label normally provided via code.
      return mActionView;
    }
 
    @Override
    public void onClick(DialogInterface di, int index)
    {
      di.dismiss();
      
      // The index is the position tapped in the dialog, which buildDialog fills in the same order
      // as mAvailableAudioRoutes. The list is cleared below, so a click without a freshly built
      // dialog is logged and ignored.
      if (mAvailableAudioRoutes != null && mAvailableAudioRoutes.size() > 0)
      {
        try
        {

          AudioRoute route = mAvailableAudioRoutes.get(index);
          
          Log.d("JabberGuestSDK", "Audio route selected: " + route.getName());
          
          // updateAudioRoute throws on a null type, so the type is checked first.
          if((mRouteMgr != null) && (route.getAudioRouteType() != null))
          {
            mRouteMgr.updateAudioRoute(route.getAudioRouteType());
          }
        }
        catch(IndexOutOfBoundsException err)
        {
          Log.d("JabberGuestSDK", "Audio route not set. Index out of bounds: " + index);
        }
      }
      else
      {
        Log.e("JabberGuestSDK","List of available audio routes is null or empty.");
      }
      
      // Drops the snapshot once used; buildDialog fetches a new list each time.
      mAvailableAudioRoutes = null;
    }

    @Override
    public void onClick(View view)
    {
      // Construct our dialog and display it.
      AlertDialog.Builder builder = buildDialog();
      // No dialog appears when there is no route manager or no available route.
      if (builder != null)
      {
        builder.create().show();
      }
    }
    
    /**
     * Use this to set which audio route icon is displayed in the ActionBar.
     * 
     * @param type  Enum value which references an AudioRoute.
     */
    void updateAudioIcon(AudioRouteType type)
    {
      if (type != null && mActionView != null)
      {
        // Show our audio route icon.
        Drawable drawable = mContext.getResources().getDrawable(type.drawable);
        mActionView.setImageDrawable(drawable);
      }
    }

    /**
     * Builds the alert dialog which will display the available audio output options.
     * 
     * @return the dialog builder, or null if no audio routes are available.
     */
    private AlertDialog.Builder buildDialog()
    {
      if(mRouteMgr == null)
      {
        return null;
      }
      
      mAvailableAudioRoutes = mRouteMgr.getAvailableAudioRoutes();
      
      // Show the available audio route dialog only when there is at least one available audio route.
      if(mAvailableAudioRoutes != null && !mAvailableAudioRoutes.isEmpty())
      {
        // Allocate an array of size equal to the length of the List<String>.
        String itemList[] = new String[mAvailableAudioRoutes.size()];
        
        // Populate the list of available items that will be displayed in the dialog.
        int i = 0;
        // -1 leaves every radio button unchecked, which is what shows when no listed route is
        // marked active.
        int checkedItem = -1;
        for (AudioRoute route: mAvailableAudioRoutes)
        {
          itemList[i] = route.getName();
          if(route.isActiveRoute())
          {
            checkedItem = i;
          }
          i++;
        }
        
        // Create dialog for showing single choice radio buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // This class is the click listener, so a tap reports the item index to
        // onClick(DialogInterface, int).
        builder.setSingleChoiceItems(itemList, checkedItem, this)
               .setNegativeButton(android.R.string.cancel, null)
               .setTitle(R.string.jgsdk_available_audio_ouputs);
        return builder;
      }
      return null;
    }
}
