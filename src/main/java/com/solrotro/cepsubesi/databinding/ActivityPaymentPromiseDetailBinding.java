package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;

/**
 * The binding of layout activity_payment_promise_detail: the product's detail rows and its
 * payment promise and restructure buttons.
 */
public final class ActivityPaymentPromiseDetailBinding {
    private final LinearLayout rootView;
    public final PrefilledLabelListView detailInfoList;
    public final GBButton paymentPromiseButton;
    public final GBButton restructureButton;

    private ActivityPaymentPromiseDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.detailInfoList = rootView.findViewById(R.id.paymentPromiseDetailInfoList);
        this.paymentPromiseButton = rootView.findViewById(R.id.paymentPromiseButton);
        this.restructureButton = rootView.findViewById(R.id.paymentPromiseRestructureButton);
    }

    public static ActivityPaymentPromiseDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityPaymentPromiseDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_payment_promise_detail, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
