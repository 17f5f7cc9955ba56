/*
 * Passes update-check results from native code to a CheckForUpdatesCallback, forwarding each
 * argument unchanged; the constructor refuses a null callback, so the forwards need no check.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.CheckForUpdatesCallback;
import com.cisco.jabber.jcf.UnifiedCallback;

public class CheckForUpdatesCallbackDelegate implements CallbackDelegate {

  private CheckForUpdatesCallback _callback = null;

  /**
  * @internal
  * @brief create a CheckForUpdatesCallbackDelegate instance
  */
  public CheckForUpdatesCallbackDelegate(UnifiedCallback callback) {
    if ( callback != null)
        _callback = (CheckForUpdatesCallback) callback;
    else
        throw new RuntimeException("CheckForUpdatesCallbackDelegate() - null callback");
  }

  public UnifiedCallback getCallBack() { return _callback; }

  public void OnUpdateChecked(boolean isUpdateAvailable, boolean isUpdateRequired, int versionCode, String versionName, String downloadUrl, String title, String description) {
    // Arguments keep their order, so the version code, name, download URL, title and description
    // reach the callback untouched.
    _callback.OnUpdateChecked(isUpdateAvailable, isUpdateRequired, versionCode, versionName, downloadUrl, title, description);
  }
  public void OnUpdateCheckFailed() {
    _callback.OnUpdateCheckFailed();
  }
}
