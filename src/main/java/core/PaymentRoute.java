package core;

import com.solrotro.pfm.activity.trans.SgkNewRecordActivity;

import app.core.SgkNewRecordEntryBinding;

/** The payment pages' group (see Route). */
public final class PaymentRoute extends Route {
    public PaymentRoute() {
        routes.put("cs//pymnt/sgk/newrecord/entry", new NavigationTarget.RouteInfo(SgkNewRecordActivity.class, new SgkNewRecordEntryBinding(), 0, 0));
        routes.put("cs//pymnt/cards/debt/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity.class, new app.core.CardDebtPaymentEntryMapping(), 0, 0));
    }
}
