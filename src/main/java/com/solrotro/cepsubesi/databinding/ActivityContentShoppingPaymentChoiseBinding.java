package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_shopping_payment_choise.
 */
public final class ActivityContentShoppingPaymentChoiseBinding {
    private final LinearLayout rootView;

    public final TextView merchantNameView;

    public final TextView amountView;

    public final AccountSelectorView accountSelector;

    public final CheckBox bonusCheckBox;

    public final AmountView shoppingPaymentQrAmount;

    public final CheckBoxErrorView shoppingPaymentQrFirmBonus;

    private ActivityContentShoppingPaymentChoiseBinding(LinearLayout rootView, TextView merchantNameView,
            TextView amountView, AccountSelectorView accountSelector, CheckBox bonusCheckBox,
            AmountView shoppingPaymentQrAmount, CheckBoxErrorView shoppingPaymentQrFirmBonus) {
        this.rootView = rootView;
        this.merchantNameView = merchantNameView;
        this.amountView = amountView;
        this.accountSelector = accountSelector;
        this.bonusCheckBox = bonusCheckBox;
        this.shoppingPaymentQrAmount = shoppingPaymentQrAmount;
        this.shoppingPaymentQrFirmBonus = shoppingPaymentQrFirmBonus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContentShoppingPaymentChoiseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContentShoppingPaymentChoiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_content_shopping_payment_choise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContentShoppingPaymentChoiseBinding bind(View rootView) {
        return new ActivityContentShoppingPaymentChoiseBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.merchantNameView),
                (TextView) rootView.findViewById(R.id.amountView),
                (AccountSelectorView) rootView.findViewById(R.id.accountSelector),
                (CheckBox) rootView.findViewById(R.id.bonusCheckBox),
                (AmountView) rootView.findViewById(R.id.shoppingPaymentQrAmount),
                (CheckBoxErrorView) rootView.findViewById(R.id.shoppingPaymentQrFirmBonus));
    }
}
