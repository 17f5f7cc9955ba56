/*
 * Looks up credit-card-login menu authorization entries for the current session user.
 * findHubMenuItem first finds the top-level menu entry by key through findMenuItem, which reads
 * the model from SessionManager's current user, then scans that entry's hub items by key. Each
 * lookup returns the first match, or null when any link in the chain is null. isHubItemEnabled
 * then decides whether a found (or missing) hub item may be used, and it restricts only
 * credit-card logins.
 */
package app.core;

import com.solrotro.pfm.output.login.cclogin.menu.CCLoginMenuAuthorizationHubMenuItem;
import com.solrotro.pfm.output.login.cclogin.menu.CCLoginMenuAuthorizationMobileModelOutput;
import com.solrotro.pfm.output.login.cclogin.menu.CCLoginMenuAuthorizationMobileOutput;

import java.util.List;

public final class CCLoginMenuHelper {

    /**
     * When several hub items share a key, the first in list order wins; the result is null if the
     * menu entry or its hub list is missing.
     */
    public static CCLoginMenuAuthorizationHubMenuItem findHubMenuItem(final int menuItemKey, final int hubMenuItemKey) {
        final CCLoginMenuAuthorizationMobileOutput out = findMenuItem(menuItemKey);

        final CCLoginMenuAuthorizationHubMenuItem hubItem = null;
        if (out != null && out.hubMenuItems != null)
            for (int i = 0; i < out.hubMenuItems.size(); i++) {
                final CCLoginMenuAuthorizationHubMenuItem it = out.hubMenuItems.get(i);
                if (it.hubMenuItemKey == hubMenuItemKey)
                    return it;
            }
        return hubItem;
    }

    /**
     * No current user, no authorization model or no menu list gives null, the same as a key that
     * isn't found.
     */
    private static CCLoginMenuAuthorizationMobileOutput findMenuItem(final int menuItemKey) {
        CCLoginMenuAuthorizationMobileModelOutput ccLoginMenuAuthorizationMobileModelOutput = null;
        if (SessionManager.getInstance().currentUserInfo != null)
            ccLoginMenuAuthorizationMobileModelOutput = SessionManager.getInstance().currentUserInfo.ccLoginMenuAuthorizationModel;
        final CCLoginMenuAuthorizationMobileOutput menuItem = null;
        if (ccLoginMenuAuthorizationMobileModelOutput != null && ccLoginMenuAuthorizationMobileModelOutput.menuList != null) {
            final List<CCLoginMenuAuthorizationMobileOutput> menu = ccLoginMenuAuthorizationMobileModelOutput.menuList;

            for (int i = 0; i < menu.size(); i++) {
                final CCLoginMenuAuthorizationMobileOutput item = menu.get(i);
                if (item.menuItemKey == menuItemKey)
                    return item;
            }
        }

        return menuItem;
    }

    /**
     * Precondition: SessionManager must hold a current user, because currentUserInfo is read
     * without a null check. For credit-card logins a null item or one with showEnabled false gives
     * false; for other login types every item counts as enabled.
     */
    public static boolean isHubItemEnabled(final CCLoginMenuAuthorizationHubMenuItem item) {
        if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard && (item == null))
            return false;
        else if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard && (item != null && !item.showEnabled))
            return false;
        return true;
    }
}
