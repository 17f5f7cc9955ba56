package app.core;

import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;

/**
 * Service for the app initialization with popup request.
 */
public class ApplicationInitWithPopupService extends ListItemFactory {
   /**
    * Binds the applicationInitWithPopup request type to its output bean class.
    */
   public ApplicationInitWithPopupService() {
      super(RequestType.applicationInitWithPopup, ApplicationInitWithPopupInfo.class.getName());
   }
}
