/*
 * Entry screen for paying traffic fines by vehicle plate, entered as city, letters and number. On
 * submit it queries the service with the plate. On success it turns the returned accounts and
 * cards into titled section items and opens the online entry page with the reply and the plate.
 * For three specific error IDs it instead asks whether to continue with offline payment. The saved
 * entry output decides which empty state to show when no payment device is available.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TpcPaymentPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentQueryMobileEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.tpc.TPCEntryMobileOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentQueryResultMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.TrafficFinePaymentQueryResultMobileOutputSpec;
import app.core.AccountDetailNavigator;

public class TransactionTPCActivity extends BaseTransactionEntryActivity {
   /**
    * Bound in createContentView and read in onSubmit and its callbacks, so the content must be
    * created before a submit.
    */
   PlateInputView plateInputView;
   private TPCEntryMobileOutput entryOutput;

   @Override
   public final void applySavedData(final BaseOutputBean resultBean, final BaseOutputBean savedData) {
      super.applySavedData(resultBean, savedData);
      // getContentConfig dereferences this, so saved data must be applied before the content
      // config is requested.
      this.entryOutput = (TPCEntryMobileOutput)resultBean;
   }

   @Override
   public final IntValued getHowToType() {
      return HowToType.HowToTypeTPC;
   }

   @Override
   public final View createContentView() {
      final View inflate = this.getLayoutInflater().inflate(R.layout.transaction_tpc_payment, null);
      this.plateInputView = (PlateInputView)inflate.findViewById(R.id.plate_input_view);
      return inflate;
   }

   @Override
   public final EmptyStateModel getContentConfig() {
      EmptyStateModel emptyStateModel = null;
      // Corporate users get the no-device message with the last flag false; all others get the
      // request-form message, the flag true and an add-account option.
      if (SessionManager.getInstance().currentUserInfo.corporate) {
         emptyStateModel = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice, R.string.customer_no_device, R.drawable.splash_failed, false);
      }
      else {
         emptyStateModel = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice, R.string.action_request_form, R.drawable.splash_failed, true);
         emptyStateModel.showAddAccount = true;
      }
      return emptyStateModel;
   }

   @Override
   protected final void onSubmit() {
      // The base submit handling runs first, before the query is built.
      super.onSubmit();
      final TrafficFinePaymentQueryMobileEntryInput trafficFinePaymentQueryMobileEntryInput = new TrafficFinePaymentQueryMobileEntryInput();
      // The plate parts are sent as typed, with no trimming or checks here.
      trafficFinePaymentQueryMobileEntryInput.plateCity = this.plateInputView.cityEditText.getText().toString();
      trafficFinePaymentQueryMobileEntryInput.plateLetters = this.plateInputView.letterEditText.getText().toString();
      trafficFinePaymentQueryMobileEntryInput.plateNumber = this.plateInputView.numberEditText.getText().toString();
      new ServiceLauncher(new WeakReference<>(this)).launch(trafficFinePaymentQueryMobileEntryInput, new TrafficFinePaymentQueryResultMobileOutputSpec(), (final BaseOutputBean baseOutputBean) -> {
         final TrafficFinePaymentQueryResultMobileOutput trafficFinePaymentQueryResultMobileOutput = (TrafficFinePaymentQueryResultMobileOutput)baseOutputBean;
         // A null reply skips building the sections, but navigation below still runs and passes
         // the null reply on.
         if (trafficFinePaymentQueryResultMobileOutput != null) {
            final AccountCardMobileContainerOutput accountCardContainer = trafficFinePaymentQueryResultMobileOutput.accountCardContainer;
            if (accountCardContainer != null && accountCardContainer.accountContainer != null) {
               // A fresh list each time replaces any earlier sections. Example: three trans
               // accounts give three items, each titled with the listener_accounts string and
               // tagged as account outputs.
               accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
               accountCardContainer.accountContainer.sectionTitle = this.getResources().getString(R.string.listener_accounts);
               // Assumes transAccounts is non-null whenever accountContainer is.
               for (int i = 0; i < accountCardContainer.accountContainer.transAccounts.size(); ++i) {
                  final TransAccountMobileOutput transAccountMobileOutput = accountCardContainer.accountContainer.transAccounts.get(i);
                  final SectionListItem sectionListItem = new SectionListItem(transAccountMobileOutput, accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                  accountCardContainer.accountContainer.sectionTransAccount.add(sectionListItem);
               }
            }
            if (accountCardContainer != null && accountCardContainer.cardContainer != null) {
               accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
               accountCardContainer.cardContainer.sectionTitle = this.getResources().getString(R.string.listener_cards);
               // Cards follow the same pattern as accounts, under the cards title and the card
               // type tag.
               for (int j = 0; j < accountCardContainer.cardContainer.transCards.size(); ++j) {
                  final TransCardMobileOutput transCardMobileOutput = accountCardContainer.cardContainer.transCards.get(j);
                  final SectionListItem sectionListItem2 = new SectionListItem(transCardMobileOutput, accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                  accountCardContainer.cardContainer.sectionTransCards.add(sectionListItem2);
               }
            }
         }
         // The plate is read again from the views when the reply arrives, so the page parameters
         // hold the fields' contents at that moment.
         final TrafficFinePaymentQueryMobileEntryInput trafficFinePaymentQueryMobileEntryInput2 = new TrafficFinePaymentQueryMobileEntryInput();
         trafficFinePaymentQueryMobileEntryInput2.plateCity = this.plateInputView.cityEditText.getText().toString();
         trafficFinePaymentQueryMobileEntryInput2.plateLetters = this.plateInputView.letterEditText.getText().toString();
         trafficFinePaymentQueryMobileEntryInput2.plateNumber = this.plateInputView.numberEditText.getText().toString();
         final TpcPaymentPageInitializationParameters pageInitializationParameters = new TpcPaymentPageInitializationParameters(trafficFinePaymentQueryMobileEntryInput2);
         // The request code is looked up from the same page key that is navigated to.
         new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//pymnt/tpc/online/entry", trafficFinePaymentQueryResultMobileOutput, pageInitializationParameters, NavigationTarget.findRequestCode("cs//pymnt/tpc/online/entry"));
      }, (final ErrorOutput errorOutput) -> {
         // These errors let the user continue with the offline payment instead
         if (errorOutput.getErrorID().equals("036531") || errorOutput.getErrorID().equals("036668") || errorOutput.getErrorID().equals("020005")) {
            // Horizontal two-button dialog with back and continue labels, shown with the
            // offline/online title and info text.
            final GTDialog instanceWithButtons = GTDialog.newInstanceWithButtons(this.getResources().getString(R.string.tpc_offline_onlinetpc), this.getResources().getString(R.string.tpc_offline_online_info), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(R.string.button_back), this.getResources().getString(R.string.button_continue));
            // The warning-image flag is set only when the dialog has an arguments bundle.
            if (instanceWithButtons.getArguments() != null) {
               (instanceWithButtons.getArguments()).putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            instanceWithButtons.buttonListener = (selection -> {
               // -1 goes on to the offline entry route, -2 only closes the dialog, and any other
               // value leaves the dialog open.
               if (-1 == selection) {
                  instanceWithButtons.dismiss();
                  final TrafficFinePaymentQueryMobileEntryInput trafficFinePaymentQueryMobileEntryInput3 = new TrafficFinePaymentQueryMobileEntryInput();
                  trafficFinePaymentQueryMobileEntryInput3.plateCity = this.plateInputView.cityEditText.getText().toString();
                  trafficFinePaymentQueryMobileEntryInput3.plateLetters = this.plateInputView.letterEditText.getText().toString();
                  trafficFinePaymentQueryMobileEntryInput3.plateNumber = this.plateInputView.numberEditText.getText().toString();
                  final TpcPaymentPageInitializationParameters pageInitializationParameters2 = new TpcPaymentPageInitializationParameters(trafficFinePaymentQueryMobileEntryInput3);
                  // Starts the offline entry route with the plate parameters built just above.
                  new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/tpc/offline/entry", trafficFinePaymentQueryMobileEntryInput, pageInitializationParameters2);
               }
               else if (-2 == selection) {
                  instanceWithButtons.dismiss();
               }
            });
            // If show throws, for example after the activity state is saved, the error is
            // swallowed and no dialog appears; error IDs not listed above get no dialog here.
            try {
               instanceWithButtons.show(this.getSupportFragmentManager(), "OFFLINE_ONLINE_CHOICE_DIALOG");
            }
            catch (Throwable t) {}
         }
      }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
   }
}
