package app.core;

import android.content.Intent;

import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;

/**
 * The request-payment channel preference (the dynamic hub's ODEME_ISTE_KANAL_AYARI item): offered
 * when the bank lists the item, opened on the request-payment page.
 */
public final class RequestPaymentChannelPreference {
    private RequestPaymentChannelPreference() {
    }

    public static boolean isEnabled() {
        DynamicTransactionHubManager manager = DynamicTransactionHubManager.getInstance();
        return manager != null && manager.isAllowed(DynamicTransactionHubType.ODEME_ISTE_KANAL_AYARI);
    }

    public static boolean isNewBadgeVisible() {
        DynamicTransactionHubManager manager = DynamicTransactionHubManager.getInstance();
        TransactionHubArkParameterListMobileItem item = manager == null ? null : manager.getHubItem(DynamicTransactionHubType.ODEME_ISTE_KANAL_AYARI);
        return item != null && item.isButtonNewBadgeVisible();
    }

    public static void open(BaseActivity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.solrotro.pfm.activity.cells.paymentrequest.RequestPaymentWebViewActivity"));
    }
}
