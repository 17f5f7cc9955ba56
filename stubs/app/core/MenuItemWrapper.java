// Stand-in for the support library's menu item wrapper, whose own class (MenuItemWrapperICS) keeps its
// constructor package-private, written from its one user in this project, the library copy
// app.core.MenuItemWrapperFactory (only its type and constructor are used).
package app.core;

import android.content.Context;
import android.support.v4.internal.view.SupportMenuItem;

public class MenuItemWrapper {
    public MenuItemWrapper(Context context, SupportMenuItem wrapped) {
    }
}
