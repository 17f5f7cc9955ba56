package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.ShoppingPaymentQrAmountView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout shopping_payment_with_qr_amount.
 */
public final class ShoppingPaymentWithQrAmountBinding {
    private final LinearLayout rootView;

    public final LinearLayout shoppingPaymentWithQrParent;

    public final ImageView closeButton;

    public final TextView amountText;

    public final ShoppingPaymentQrAmountView amountInput;

    public final Button continueButton;

    private ShoppingPaymentWithQrAmountBinding(LinearLayout rootView, ImageView closeButton,
            TextView amountText, ShoppingPaymentQrAmountView amountInput, Button continueButton) {
        this.rootView = rootView;
        this.shoppingPaymentWithQrParent = rootView;
        this.closeButton = closeButton;
        this.amountText = amountText;
        this.amountInput = amountInput;
        this.continueButton = continueButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShoppingPaymentWithQrAmountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingPaymentWithQrAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_payment_with_qr_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShoppingPaymentWithQrAmountBinding bind(View rootView) {
        return new ShoppingPaymentWithQrAmountBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.closeButton),
                (TextView) rootView.findViewById(R.id.amountText),
                (ShoppingPaymentQrAmountView) rootView.findViewById(R.id.amountInput),
                (Button) rootView.findViewById(R.id.continueButton));
    }
}
