package app.core;

import com.solrotro.output.accountsandproducts.debitcardoutputs.DebitCardCancelEntryMobileOutput;

/**
 * Service for the debit card cancellation entry request.
 */
public final class DebitCardCancelEntryService extends ListItemFactory {
   /**
    * Binds the debitCardCancelEntry request type to its mobile output class.
    */
   public DebitCardCancelEntryService() {
      super(RequestType.debitCardCancelEntry, DebitCardCancelEntryMobileOutput.class.getName());
   }
}
