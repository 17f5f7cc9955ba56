package o;

import android.view.View;

import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity.ShoppingPaymentWithQrChoiseActivity;

/** The QR shopping payment's result page button: opens the QR operations. */
public final class DeviceStatus$1 implements View.OnClickListener {
    private final ShoppingPaymentWithQrChoiseActivity activity;

    public DeviceStatus$1(ShoppingPaymentWithQrChoiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShoppingPaymentWithQrChoiseActivity.Companion.navigateToQrOperations(activity);
    }
}
