/*
 * Shows a submenu in an AlertDialog and relays the dialog's events to the menu. onKey handles menu
 * and back keys, onClick maps a list position through the presenter's adapter to an item action,
 * and dismissing the dialog reports the close to the presenter. As a presenter callback it
 * dismisses its own dialog when a menu closes and forwards close and open-submenu events to an
 * optional outer callback. The dialog and presenter fields are dereferenced without null checks
 * outside onCloseMenu, so they must be set before events arrive.
 */
package app.core;

import android.content.DialogInterface;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenter.Callback {
    AlertDialog dialog;
    MenuBuilder menu;
    ListMenuPresenter presenter;
    private MenuPresenter.Callback callback;

    public MenuDialogHelper(SubMenuBuilder subMenuBuilder) {
        this.menu = subMenuBuilder;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 82 is the menu key, 4 the back key
        if (i == 82 || i == 4) {
            // A first key-down (action 0, no repeat) starts tracking on the window's key
            // dispatcher, so the matching key-up can be recognised; returning true consumes it.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            this.menu.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Any other key, or a menu or back event whose window, decor view or dispatcher is
        // missing, falls through to the menu's shortcut lookup.
        return this.menu.performShortcut(i, keyEvent, 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Dismisses when the flag is true or when the closing menu is this helper's own; the outer
        // callback is told in every case.
        if (z || menuBuilder == this.menu) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }
        if (this.callback != null) {
            this.callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        if (this.callback != null) {
            return this.callback.onOpenSubMenu(menuBuilder);
        }
        // Without an outer callback the submenu open is reported as not handled.
        return false;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuBuilder menuBuilder = this.menu;
        ListMenuPresenter listMenuPresenter = this.presenter;
        // The adapter is created here if the presenter has none yet, so position i can be resolved
        // to a menu item.
        if (listMenuPresenter.adapter == null) {
            listMenuPresenter.adapter = listMenuPresenter.new MenuAdapter();
        }
        menuBuilder.performItemAction((MenuItemImpl) listMenuPresenter.adapter.getItem(i), 0);
    }
}
