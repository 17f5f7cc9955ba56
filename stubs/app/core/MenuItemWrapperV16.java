// Stand-in for the support library's API 16 menu item wrapper (MenuItemWrapperJB keeps its constructor
// package-private), written from its one user in this project, app.core.MenuItemWrapperFactory.
package app.core;

import android.content.Context;
import android.support.v4.internal.view.SupportMenuItem;

public class MenuItemWrapperV16 extends MenuItemWrapper {
    public MenuItemWrapperV16(Context context, SupportMenuItem wrapped) {
        super(context, wrapped);
    }
}
