/*
 * Picks a MenuItemWrapper implementation for a SupportMenuItem from the device's API level at run
 * time.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.support.v4.internal.view.SupportMenuItem;

public final class MenuItemWrapperFactory {

  public static MenuItemWrapper wrap(Context context, SupportMenuItem wrapped) {
    // API 16 and up gets the V16 type, and API 14 and 15 get the plain wrapper.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return new MenuItemWrapperV16(context, wrapped);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return new MenuItemWrapper(context, wrapped);
    } else {
      // Below API 14 no wrapper exists, so callers get an exception.
      throw new UnsupportedOperationException();
    }
  }
}
