/*
 * Reports whether the signed-in user has the TFS, SFS or DTS hub menu. Each check is true only
 * when the session's cash management container and that hub's container both exist and
 * disableHubMenuList is false.
 */
package app.core;

public final class HubMenuAuthorization {
    public static boolean hasTfsHubMenu() {
        boolean available = false;
        // SessionManager's instance and its currentUserInfo must be non-null, or this throws
        // NullPointerException. A missing container just yields false.
        if (!(null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer || SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }

    public static boolean hasSfsHubMenu() {
        boolean available = false;
        if (!(null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer || SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }

    public static boolean hasDtsHubMenu() {
        boolean available = false;
        if (!(null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer || SessionManager.getInstance().currentUserInfo.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }
}
