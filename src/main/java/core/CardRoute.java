package core;

import com.solrotro.pfm.activity.cardtransactiondispute.CardDisputeSectionedMultipleSelection;
import com.solrotro.pfm.activity.DebitAddRemoveAccountActivity;
import com.solrotro.pfm.activity.DebitMainAccountOperationsActivity;
import com.solrotro.pfm.activity.LimitIncreaseEntryActivity;
import com.solrotro.pfm.activity.StatementPreferencesEmailListPageActivity;

import app.core.DebitCardAddRemoveAccountEntryBinding;
import app.core.DebitCardMainAccountTransactionEntryBinding;
import app.core.LimitIncreaseMobileDescriptor;
import app.core.StatementPreferencesEmailListBinding;
import com.solrotro.pfm.activity.CardPaymentInfoActivity;
import app.core.CreditCardDetailExtras;

/** The card pages' group (see Route). */
public final class CardRoute extends Route {
    public CardRoute() {
        // 1200: CardTransactionDisputeStep2Activity reads the chosen transactions on that result.
        routes.put("cs//crds/dispute/disputeselection", new NavigationTarget.RouteInfo(CardDisputeSectionedMultipleSelection.class, com.solrotro.cepsubesi.R.string.card_transaction_dispute_title, 1200));
        // The commercial debit card's sector list, which its properties page opens (CardInfoShowSectorFirmMerchantMobileInput).
        routes.put("cs//crds/operations/commercialdbtchangesector", new NavigationTarget.RouteInfo(com.solrotro.activity.accountsandproducts.commercialdebitcard.CommercialDebitSectorEditEntryActivity.class, new app.core.DebitCardSectorFirmMerchantService(), 0, 0));
        // The sector list's change button hands the card's attributes (CommercialDebitSectorEditEntryActivity).
        routes.put("cs//crds/operations/commercialdbtupdatesector", new NavigationTarget.RouteInfo(com.solrotro.activity.accountsandproducts.commercialdebitcard.CommercialDebitUpdateSectorActivity.class, com.solrotro.cepsubesi.R.string.activity_title_commercial_debit_change_sector, -1));
        // The card application tracking list (the joint product tracking's card rows) and an
        // application's detail, which a row of the list opens with the row.
        routes.put("cs//cardapplicationtracking/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.applications.card.GarantiCepCardApplicationTrackingActivity.class, new app.core.CardApplicationTrackingListBinding(), com.solrotro.cepsubesi.R.string.buton_title_card_application_tracking, 0));
        routes.put("cs//cardapplicationtracking/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.applications.card.GarantiCepCardApplicationTrackingDetailsActivity.class, new app.core.CardApplicationTrackingDetailBinding(), com.solrotro.cepsubesi.R.string.buton_title_card_application_tracking, 0));
        // The dispute's third step, which CardTransactionDisputeStep2Activity opens with the picked transactions.
        routes.put("cs//crds/dispute/step3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardtransactiondispute.CardTransactionDisputeStep3Activity.class, new app.core.CardDisputeStep3Service(), com.solrotro.cepsubesi.R.string.card_transaction_dispute_title, 0));
        routes.put("cs//crds/operations/limitop/entry", new NavigationTarget.RouteInfo(LimitIncreaseEntryActivity.class, new LimitIncreaseMobileDescriptor(), 2131099905, 0));
        routes.put("cs//crds/operations/addremoveaccount/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.CardConnectedAccountActivity.class, new DebitCardAddRemoveAccountEntryBinding(), 2131100636, 0));
        routes.put("cs//crds/operations/addremoveaccount/addrmventry", new NavigationTarget.RouteInfo(DebitAddRemoveAccountActivity.class, new DebitCardAddRemoveAccountEntryBinding(), 2131099897, 0));
        routes.put("cs//crds/operations/mainaccount/accntentry", new NavigationTarget.RouteInfo(DebitMainAccountOperationsActivity.class, new DebitCardMainAccountTransactionEntryBinding(), 2131100078, 0));
        routes.put("cs//crds/statementpreferences/emaillist", new NavigationTarget.RouteInfo(StatementPreferencesEmailListPageActivity.class, new StatementPreferencesEmailListBinding(), com.solrotro.cepsubesi.R.string.definitions_email_addr_page_title, 0));
        // The payment information's change button hands the card's details (CardPaymentInfoActivity).
        routes.put("cs//crds/paymentInfo/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.CardPaymentInfoEditActivity.class, 2131100639, -1));
        routes.put("cs//crds/paymentInfo/info", new NavigationTarget.RouteInfo(CardPaymentInfoActivity.class, new CreditCardDetailExtras(), 2131100639, 0));
        // The card pages the credit card detail and its operations hub open (cards part).
        routes.put("cs//crds/eekstre/info", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.CardEExtreInfoActivity.class, 2131100638, -1));
        routes.put("cs//crds/eekstre/edit/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.CardEExtreUpdateActivity.class, 2131100638, -1));
        routes.put("cs//crds/limitexchange/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.TransactionVirtualCardUpdateLimit.class, new app.core.VirtualCardLimitChangeEntryBinding(), 2131100273, 0));
        routes.put("cs//crds/rewardTransfer/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.CreditCardRewardTransferEntryActivity.class, new app.core.RewardTransferEntryResponseType(), 2131100641, 0));
        routes.put("cs//crds/operations/changepin/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.CardChangePinActivity.class, new app.core.CardChangePasswordEntryBinding(), 2131100637, 0));
        routes.put("cs//crds/loststolendeclaration/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardloststolendeclaration.CardLostStolenDeclarationActivity.class, new app.core.CardLostStolenDeclarationEntryBinding(), com.solrotro.cepsubesi.R.string.card_lost_stolen_declaration_title, 0));
        // Its actions: the temporary close page, and the close and renew page with its card selection
        // (1996: CardCloseUpdateActivity reads the chosen cards on that result), confirm and ok steps.
        routes.put("cs//crds/loststolendeclaration/temporaryclose", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardloststolendeclaration.CardTemporaryCloseActivity.class, new app.core.CardTemporaryCloseEntryBinding(), com.solrotro.cepsubesi.R.string.cards_lost_stolen_temporary_close, 0));
        routes.put("cs//crds/card/closeupdate/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardcloseupdate.CardCloseUpdateActivity.class, new app.core.CardCloseUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.activity_title_card_close_update, 0));
        routes.put("cs//cards/cardclosure/cardselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardcloseupdate.CardClosureCardSelectionActivity.class, com.solrotro.cepsubesi.R.string.card_close_update_cards_label, 1996));
        routes.put("cs//crds/card/closeupdate/entry/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardcloseupdate.CardCloseUpdateConfirmActivity.class, new app.core.CardCloseUpdateConfirmBinding(), com.solrotro.cepsubesi.R.string.activity_title_card_close_update, 0));
        routes.put("cs//crds/card/closeupdate/entry/confirm/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.CardCloseUpdateOkBinding(), com.solrotro.cepsubesi.R.string.activity_title_card_close_update, 0));
        routes.put("cs//crds/abroadusagenotification/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.cardabroadusage.CardAbroadUsageNotificationActivity.class, new app.core.CardAbroadUsageNotificationEntryBinding(), com.solrotro.cepsubesi.R.string.card_abroad_usage_notification_title, 0));
        routes.put("cs//crds/vcmt/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.cardoperations.TransactionVirtualCardMoneyTransfer.class, new app.core.VirtualCardMoneyTransferEntryMobileDescriptor(), 2131105681, 0));
        // The digital slip consent (the product preferences' digital slip row) and its slip type choice (the page's request code 2501).
        routes.put("cs//crds/dijitalslip/consent", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.cards.dijitalslip.ui.DigitalSlipConsentActivity.class, new app.core.DigitalSlipConsentBinding(), com.solrotro.cepsubesi.R.string.digital_slip_consent_title, 0));
        routes.put("cs//crds/dijitalslip/consent/type", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.cards.dijitalslip.ui.DigitalSlipConsentRadioButtonActivity.class, com.solrotro.cepsubesi.R.string.digital_slip_type_title, 2501));
    }
}
