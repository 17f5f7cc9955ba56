package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_slip_consent.
 */
public final class DigitalSlipConsentBinding {
    private final LinearLayout rootView;

    public final RadioButtonView radioButton;

    private DigitalSlipConsentBinding(LinearLayout rootView, RadioButtonView radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalSlipConsentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DigitalSlipConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.digital_slip_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DigitalSlipConsentBinding bind(View rootView) {
        RadioButtonView radioButton = (RadioButtonView) rootView.findViewById(R.id.radioButton);
        if (radioButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.radioButton));
        }
        return new DigitalSlipConsentBinding((LinearLayout) rootView, radioButton);
    }
}
