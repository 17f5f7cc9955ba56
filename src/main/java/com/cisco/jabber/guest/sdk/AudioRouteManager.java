package com.cisco.jabber.guest.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.cisco.jabber.guest.sdk.JabberGuestCall.AudioRouteType;
import com.cisco.jabber.guest.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Monitors device and user activity to determine the appropriate/available audio route.
 * 
 * Specifically:
 *   - Determines when a Bluetooth headset is connected/disconnected & switches audio routing.
 *   - Determines when a wired (ear-piece) headset is connected/disconnected & switches audio routing.
 *   - Monitors for connect & disconnect of all listed audio route types.
 */
public final class AudioRouteManager extends BroadcastReceiver
{
  /**
   * Used for both the getProfileProxy request and the checks in mProfileListener; these must match
   * or the headset proxy is never stored.
   */
  private final int BLUETOOTH_PROFILE = 1;
  
  private Context mContext              = null;
  private AudioManager mAudioManager    = null;
  
  /**
   * Starts as speaker, the same route the constructor applies before any device event arrives.
   */
  private AudioRouteType mActiveRouteType       = JabberGuestCall.AudioRouteType.speaker;
  
  /** Monitors changes to BT states. */
  private BluetoothAdapter mBluetoothAdapter    = null;
  
  /** Monitors connection state on the device with a headset. */
  private BluetoothHeadset mBluetoothHeadset    = null;
  
  /**
   * Constructor for an audio route manager.
   * 
   * @param context application context.
   */
  protected AudioRouteManager(Context context)
  {
    mContext = context;
    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    
    // Initialize our default audio device.
    setAudioRoute(AudioRouteType.speaker);
    
    // Runs after the speaker default is applied, so the sticky headset-plug broadcast delivered on
    // registration can switch to the earphone if a headset is already plugged in.
    init();
  }
  
  /**
   * Initializes the audio route/device listeners.
   */
  private void init()
  {
    // Register for Bluetooth SCO and WiredHeadset activity changes.
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_HEADSET_PLUG);
    filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    mContext.registerReceiver(this, filter);
    
    // Request the Bluetooth headset profile proxy.
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if(null != mBluetoothAdapter)
    {
      mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BLUETOOTH_PROFILE);
    }
  }

  /**
   * Event listener to react to device hardware events that may affect audio routing.
   * 
   * These events include Bluetooth SCO audio state changes, connecting and disconnecting headsets.
   * 
   * Properly routes the audio according to the device state and/or manual selection.
   */
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Headset device connected or disconnected.
    if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG))
    {
      // Unplugging recalculates only when the earphone was in use; plugging in never takes over
      // from Bluetooth. Other state values are ignored.
      switch (intent.getIntExtra("state", -1))
      {
        case 0: // unplugged
          if (mActiveRouteType == AudioRouteType.earphone)
          {
            setAudioRoute(null);
          }
          break;
        case 1: // plugged
          if (mActiveRouteType != AudioRouteType.bluetooth)
          {
            setAudioRoute(AudioRouteType.earphone);
          }
          break;
        default:
          break;
      }
    }
    // Bluetooth activity changed.
    else if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
    {
      switch(intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1))
      {
        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTING");
          break;
        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTED");
          setAudioRoute(AudioRouteType.bluetooth);
          break;
        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_DISCONNECTED received.");
     
          if (mActiveRouteType == AudioRouteType.bluetooth)
          {
            // SCO is stopped first so the following setAudioRoute finds it off and sets the
            // speakerphone flag. The route is picked here rather than by passing null, which would
            // choose Bluetooth again while a headset device is still connected.
            endBluetoothSco();
              
            if (mAudioManager.isWiredHeadsetOn())
            {
              setAudioRoute(AudioRouteType.earphone);
            }
            else
            {
              setAudioRoute(AudioRouteType.speaker);
            }
          }
          else
          {
            // Reapplies the current route, which also notifies listeners again.
            setAudioRoute(mActiveRouteType);
            Log.d("JabberGuestSDK", "Bluetooth not active audio route. No change in route being made.");
          }
          break;
      }
    }
  }
  
  /**
   * retrieves the active audio route.
   * 
   * @return the active audio route type.
   */
  public final AudioRouteType getActiveAudioRouteType()
  {
    return mActiveRouteType;
  }
  
  /**
   * sets the specified audio route.
   * 
   * @param  routeType  an AudioRouteType; must not be null.
   * @throws IllegalArgumentException if routeType is null.
   */
  public final void updateAudioRoute(AudioRouteType routeType)
  {
    // Public callers must name a route; null is reserved for the internal recalculation in
    // setAudioRoute.
    if (routeType == null)
    {
      throw new IllegalArgumentException("AudioRouteType parameter may not be NULL.");
    }
    
    setAudioRoute(routeType);
  }
  
  /**
   * Manually sets the audio route.
   * 
   * @param  type an AudioRouteType. When null is passed, it will re-calculate the audio route from scratch.
   */
  private void setAudioRoute(AudioRouteType type)
  {
    // Verify the passed-in audio route type should be used.
    if ((null == type) || (type == AudioRouteType.bluetooth))
    {
      // Check if Bluetooth is available first...
      if (isAudioRouteAvailable(AudioRouteType.bluetooth))
      {
        // Has one or more devices.
        type = AudioRouteType.bluetooth;
      }
      // Next check if headset is plugged in.
      else if (mAudioManager.isWiredHeadsetOn())
      {
        type = AudioRouteType.earphone;
      }
      else
      {
        // Worst case: route the audio over the speaker.          
        type = AudioRouteType.speaker;
      }
    }
    
    // A null or Bluetooth request has been resolved here by priority: Bluetooth, then wired
    // headset, then speaker. Asking for Bluetooth with no connected headset device yields one of
    // the others.
    switch (type)
    {
      case bluetooth:
        // SCO is requested only when not already on; the SCO CONNECTED broadcast calls back here
        // and must not restart it.
        if (!mAudioManager.isBluetoothScoOn())
        {
          startBluetoothSco();
        }
        break;
      case speaker:
      case earphone:
        // When leaving an active SCO link, this path only stops SCO; the speakerphone flag is set
        // only when SCO is not on.
        if ((mActiveRouteType == AudioRouteType.bluetooth) && mAudioManager.isBluetoothScoOn())
        {
          endBluetoothSco();
        }
        else
        {
          mAudioManager.setSpeakerphoneOn(type == AudioRouteType.speaker);
        }
        break;
    }
    
    // Update our audio route & provide logged feedback on currently used audio-route.
    mActiveRouteType = type;
    Log.d("JabberGuestSDK", "Audio now routing through: " + mActiveRouteType);
    
    // Notify the call that we have made a change in the audio route for any interested listeners.
    JabberGuestCall call = JabberGuestCall.getInstance();
    // Listeners are notified on every call, even when the route is unchanged, but only once a call
    // instance exists.
    if (call != null)
    {
      call.audioRouteUpdated(mActiveRouteType);
    }
  }
  
  /**
   * Checks if the specified audio route is available for use on the device.
   * 
   * @param type  a specified AudioRouteType.
   * 
   * @return true if the audio route is available; otherwise, false is returned.
   */
  public final boolean isAudioRouteAvailable(AudioRouteType type)
  {
    boolean isAvailable = false;
    switch (type)
    {
      case bluetooth:
        // Bluetooth counts as available only with an enabled adapter, a connected headset proxy
        // and at least one connected device.
        if ((mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled())
        {
          // We have a Bluetooth adapter and it is enabled.
          
          // Leverage the headset.
          if (mBluetoothHeadset != null)
          {
            List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
            
            isAvailable = (devices.size() > 0);
            Log.d("JabberGuestSDK", "Headsets found: " + devices.size());
          }
        }
        break;
      default:
        // All others are always available.
        isAvailable = true;
        break;
    }
    return isAvailable;
  }

  /**
   * tells the Bluetooth device to stop routing audio through the SCO equipment.
   */
  private void endBluetoothSco()
  {
    if(null != mAudioManager)
    {
      Log.d("JabberGuestSDK", "BluetoothSCO turning OFF.");
      mAudioManager.stopBluetoothSco();
      // setBluetoothScoOn(false) clears the flag that isBluetoothScoOn reports, which
      // setAudioRoute checks.
      mAudioManager.setBluetoothScoOn(false);
    }
  }
  
  /**
   * tells the Bluetooth device to start routing audio through the SCO equipment.
   */
  private void startBluetoothSco()
  {
    // Does nothing when no headset device is connected. The SCO link comes up asynchronously and
    // is reported through ACTION_SCO_AUDIO_STATE_UPDATED.
    if ((null != mAudioManager) && isAudioRouteAvailable(AudioRouteType.bluetooth))
    {
      Log.d("JabberGuestSDK", "BluetoothSCO turning ON.");
      mAudioManager.setBluetoothScoOn(true);
      mAudioManager.startBluetoothSco();
    }
  }
  
  /**
   * Gets the available audioRouteTypes available for the current device.
   * 
   * @return a List<AudioRoutes> for the available audio output types.
   */
  public final List<AudioRoute> getAvailableAudioRoutes()
  {
    // Entries follow the declaration order of AudioRouteType, which is also the order shown in the
    // route dialog.
    List<AudioRoute> routes = new ArrayList<AudioRoute>();
    // Iterate over enumeration to identify available audio routes.
    for (AudioRouteType type : AudioRouteType.values())
    {
      // Create an audio route for every type on this device.
      AudioRoute route = null;
      
      // Only focus on available audio types/devices.
      if (isAudioRouteAvailable(type))
      {
        switch (type)
        {
          case bluetooth:
              // mBluetoothHeadset is non-null here because isAudioRouteAvailable returned true for
              // Bluetooth.
              List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
              for (BluetoothDevice device : devices)
              {
                // Populate list of available devices with user-friendly "names".
                String name;
                if (TextUtils.isEmpty(device.getName()))
                {
                  // Use the default string configured in the enumeration.
                  name = mContext.getString(AudioRouteType.bluetooth.label);
                }
                else
                {
                  // Compose a device name including the device's friendly name.
                  name = String.format(mContext.getString(R.string.jgsdk_bluetooth_s), device.getName());
                }
                // Each device replaces the previous route, so a single Bluetooth entry is added,
                // named after the last connected device.
                route = new AudioRoute(AudioRouteType.bluetooth, name);
              }
            break;
          case earphone:
            route = new AudioRoute(AudioRouteType.earphone, mContext.getString(AudioRouteType.earphone.label));
            break;
          case speaker:
            route = new AudioRoute(AudioRouteType.speaker, mContext.getString(AudioRouteType.speaker.label));
            break;
        }
        
        // Each type adds at most one entry, so at most one entry is flagged active.
        if (route != null)
        {
          // Determine if route is the active route.
          if (route.getAudioRouteType() == mActiveRouteType)
          {
            // Make note of this active route.
            route.mIsActiveRoute = true;
          }
          routes.add(route);
        }
      }
    }
    return routes;
  }
  
  /**
   * Represents an instance of an audio route that may be used.
   * 
   * Each audio route is capable of returning its type, its user friendly name, and 
   * whether the route is active or not.
   */
  class AudioRoute
  {
    /** denotes whether the audio route is an active route or not. */
    private boolean mIsActiveRoute = false;
    
    /** type of this audio route. */
    private AudioRouteType mType = null;
    
    /** user-friendly name of this audio route. */
    private String mName = null;
    
    /**
     * Constructor for simplified creation of a route.
     * 
     * @param type  type of audio route.
     * @param name   user-friendly name.
     */
    private AudioRoute(AudioRouteType type, String name)
    {
      mType = type;
      mName = name;
    }
    
    /**
     * Retrieves the type of this audio route.
     * 
     * @return  audio route type.
     */
    public AudioRouteType getAudioRouteType()
    {
      return mType;
    }
    
    /**
     * Retrieves the user-friendly name of this audio route.
     * 
     * @return  user-friendly name.
     */
    public String getName()
    {
      return mName;
    }
    
    /**
     * Determines if this audio route is active.
     * 
     * @return true if the route is active; otherwise, false.
     */
    public boolean isActiveRoute()
    {
      return mIsActiveRoute;
    }
  }
  
  /**
   * Handles callback to register a Bluetooth service.
   */
  private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener()
  {
    public void onServiceConnected(int profile, BluetoothProfile proxy)
    {
      // mBluetoothHeadset stays null until this callback, so Bluetooth is reported unavailable
      // until the proxy connects.
      if ((profile == BLUETOOTH_PROFILE) && (proxy != null))
      {
        Log.d("JabberGuestSDK", "onServiceConnected called.");
        mBluetoothHeadset = (BluetoothHeadset) proxy;
      }
    }

    public void onServiceDisconnected(int profile)
    {
      if (profile == BLUETOOTH_PROFILE)
      {
        Log.d("JabberGuestSDK", " onServiceDisconnected called.");
        endBluetoothSco();
        // Releases the proxy and clears it; Bluetooth then reports unavailable.
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        mBluetoothHeadset = null;
      }
    }
  };
 }
