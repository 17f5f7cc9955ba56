package o;

import android.widget.CompoundButton;

import com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity.ShoppingPaymentWithQrChoiseActivity;

/** The QR shopping payment's bonus check box: shows the bonus amount field while it is checked. */
public final class ErrorCode$1 implements CompoundButton.OnCheckedChangeListener {
    private final ShoppingPaymentWithQrChoiseActivity activity;

    public ErrorCode$1(ShoppingPaymentWithQrChoiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShoppingPaymentWithQrChoiseActivity.Companion.setBonusVisibility(activity, isChecked);
    }
}
