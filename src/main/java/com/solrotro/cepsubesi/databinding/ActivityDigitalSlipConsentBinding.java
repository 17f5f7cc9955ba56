package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrotro.android.widget.InfoCardGeneralView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_digital_slip_consent.
 */
public final class ActivityDigitalSlipConsentBinding {
    private final LinearLayout rootView;

    public final TextView description;

    public final Switch slipSwitch;

    public final TextView infoText;

    public final InfoCardGeneralView ecologicalView;

    public final LinearLayout slipTypeRow;

    private ActivityDigitalSlipConsentBinding(LinearLayout rootView, TextView description, Switch slipSwitch,
            TextView infoText, InfoCardGeneralView ecologicalView, LinearLayout slipTypeRow) {
        this.rootView = rootView;
        this.description = description;
        this.slipSwitch = slipSwitch;
        this.infoText = infoText;
        this.ecologicalView = ecologicalView;
        this.slipTypeRow = slipTypeRow;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDigitalSlipConsentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDigitalSlipConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_digital_slip_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDigitalSlipConsentBinding bind(View rootView) {
        return new ActivityDigitalSlipConsentBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.description),
                (Switch) rootView.findViewById(R.id.slipSwitch),
                (TextView) rootView.findViewById(R.id.infoText),
                (InfoCardGeneralView) rootView.findViewById(R.id.ecologicalView),
                (LinearLayout) rootView.findViewById(R.id.slipTypeRow));
    }
}
