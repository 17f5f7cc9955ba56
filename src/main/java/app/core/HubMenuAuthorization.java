package app.core;

public final class HubMenuAuthorization {
    /**
     * True only when the session's cashManagementMenuAuthorizationContainer and the tfs hub
     * container are both non-null and disableHubMenuList is false. A missing container means no
     * menu.
     */
    public static boolean hasTfsHubMenu() {
        boolean available = false;
        if (!(null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer || SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }

    /**
     * Same rule, applied to the sfs hub container.
     */
    public static boolean hasSfsHubMenu() {
        boolean available = false;
        if (!(null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer || SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }

    /**
     * Same rule, applied to the dts hub container.
     */
    public static boolean hasDtsHubMenu() {
        boolean available = false;
        if (!(null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer || null == SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer || SessionManager.getInstance().data.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.disableHubMenuList)) {
            available = true;
        }
        return available;
    }
}
