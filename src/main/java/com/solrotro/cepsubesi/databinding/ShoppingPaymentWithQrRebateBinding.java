package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout shopping_payment_with_qr_rebate.
 */
public final class ShoppingPaymentWithQrRebateBinding {
    private final LinearLayout rootView;

    public final LinearLayout shoppingPaymentWithQrParent;

    public final TextView merchantNameText;

    public final TextView refundAmountText;

    public final TextView refundMessageText;

    public final Button acceptRefundButton;

    public final Button rejectRefundButton;

    public final ImageView closeButton;

    private ShoppingPaymentWithQrRebateBinding(LinearLayout rootView, TextView merchantNameText,
            TextView refundAmountText, TextView refundMessageText, Button acceptRefundButton,
            Button rejectRefundButton, ImageView closeButton) {
        this.rootView = rootView;
        this.shoppingPaymentWithQrParent = rootView;
        this.merchantNameText = merchantNameText;
        this.refundAmountText = refundAmountText;
        this.refundMessageText = refundMessageText;
        this.acceptRefundButton = acceptRefundButton;
        this.rejectRefundButton = rejectRefundButton;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShoppingPaymentWithQrRebateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingPaymentWithQrRebateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_payment_with_qr_rebate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShoppingPaymentWithQrRebateBinding bind(View rootView) {
        return new ShoppingPaymentWithQrRebateBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.merchantNameText),
                (TextView) rootView.findViewById(R.id.refundAmountText),
                (TextView) rootView.findViewById(R.id.refundMessageText),
                (Button) rootView.findViewById(R.id.acceptRefundButton),
                (Button) rootView.findViewById(R.id.rejectRefundButton),
                (ImageView) rootView.findViewById(R.id.closeButton));
    }
}
