package app.core;

import com.solrotro.output.accountsandproducts.debitcardoutputs.DebitCardCancelConfirmMobileOutput;

/**
 * Service for the debit card cancellation confirm request.
 */
public final class DebitCardCancelConfirmService extends ListItemFactory {
   /**
    * Binds the debitCardCancelConfirm request type to its mobile output class.
    */
   public DebitCardCancelConfirmService() {
      super(RequestType.debitCardCancelConfirm, DebitCardCancelConfirmMobileOutput.class.getName());
   }
}
