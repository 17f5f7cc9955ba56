package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_change_limit_biometric_information.
 */
public final class ActivityChangeLimitBiometricInformationBinding {
    private final LinearLayout rootView;

    public final TextView informationText;
    public final CheckBox confirmCheckBox;
    public final Button continueButton;

    private ActivityChangeLimitBiometricInformationBinding(LinearLayout rootView, TextView informationText, CheckBox confirmCheckBox, Button continueButton) {
        this.rootView = rootView;
        this.informationText = informationText;
        this.confirmCheckBox = confirmCheckBox;
        this.continueButton = continueButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeLimitBiometricInformationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_change_limit_biometric_information, null, false));
    }

    public static ActivityChangeLimitBiometricInformationBinding bind(View rootView) {
        TextView informationText = (TextView) rootView.findViewById(R.id.informationText);
        CheckBox confirmCheckBox = (CheckBox) rootView.findViewById(R.id.confirmCheckBox);
        Button continueButton = (Button) rootView.findViewById(R.id.continueButton);
        if (informationText == null || confirmCheckBox == null || continueButton == null) {
            throw new NullPointerException("Missing required view in activity_change_limit_biometric_information");
        }
        return new ActivityChangeLimitBiometricInformationBinding((LinearLayout) rootView, informationText, confirmCheckBox, continueButton);
    }
}
