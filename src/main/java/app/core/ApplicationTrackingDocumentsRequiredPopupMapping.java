package app.core;

import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;

/**
 * Documents an application still needs: RequestType.APPLICATION_TRACKING_DOCUMENTS_REQUIRED_POPUP,
 * answered with ApplicationTrackingDocumentsRequiredPopupModelNwOutput.
 */
public final class ApplicationTrackingDocumentsRequiredPopupMapping extends ListItemFactory {
    public ApplicationTrackingDocumentsRequiredPopupMapping() {
        super(RequestType.APPLICATION_TRACKING_DOCUMENTS_REQUIRED_POPUP, ApplicationTrackingDocumentsRequiredPopupModelNwOutput.class.getName());
    }
}
