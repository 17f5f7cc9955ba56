package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SMSRemainTimeView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SignInputView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_change_limit_sms_otp.
 */
public final class ActivityChangeLimitSmsOtpBinding {
    private final LinearLayout rootView;

    public final PrefilledSimpleView infoView;
    public final SelectorView phoneSelector;
    public final SignInputView pinInput;
    public final SMSRemainTimeView remainTimeView;
    public final Button resendView;
    public final Button submitButton;

    private ActivityChangeLimitSmsOtpBinding(LinearLayout rootView, PrefilledSimpleView infoView, SelectorView phoneSelector,
            SignInputView pinInput, SMSRemainTimeView remainTimeView, Button resendView, Button submitButton) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.phoneSelector = phoneSelector;
        this.pinInput = pinInput;
        this.remainTimeView = remainTimeView;
        this.resendView = resendView;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeLimitSmsOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangeLimitSmsOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_limit_sms_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChangeLimitSmsOtpBinding bind(View rootView) {
        return new ActivityChangeLimitSmsOtpBinding((LinearLayout) rootView,
                (PrefilledSimpleView) required(rootView, R.id.infoView),
                (SelectorView) required(rootView, R.id.phoneSelector),
                (SignInputView) required(rootView, R.id.pinInput),
                (SMSRemainTimeView) required(rootView, R.id.remainTimeView),
                (Button) required(rootView, R.id.resendView),
                (Button) required(rootView, R.id.submitButton));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
