package app.core;

import com.solrotro.pfm.output.settings.ApplicationPermissionsListMobileOutput;

/**
 * Service of the application permissions page (what each permission the app asks for is used
 * for): RequestType.BASE_URL + "applicationpermissionslist.json", answered with
 * ApplicationPermissionsListMobileOutput.
 */
public final class ApplicationPermissionsListBinding extends ListItemFactory {
    public ApplicationPermissionsListBinding() {
        super(RequestType.BASE_URL + "applicationpermissionslist.json", ApplicationPermissionsListMobileOutput.class.getName());
    }
}
