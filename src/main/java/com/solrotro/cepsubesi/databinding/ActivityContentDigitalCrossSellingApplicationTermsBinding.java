package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_digital_cross_selling_application_terms.
 */
public final class ActivityContentDigitalCrossSellingApplicationTermsBinding {
    private final ScrollView rootView;

    public final LinearLayout termsContainer;

    private ActivityContentDigitalCrossSellingApplicationTermsBinding(ScrollView rootView, LinearLayout termsContainer) {
        this.rootView = rootView;
        this.termsContainer = termsContainer;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityContentDigitalCrossSellingApplicationTermsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_content_digital_cross_selling_application_terms, null, false));
    }

    public static ActivityContentDigitalCrossSellingApplicationTermsBinding bind(View rootView) {
        LinearLayout termsContainer = (LinearLayout) rootView.findViewById(R.id.termsContainer);
        if (termsContainer == null) {
            throw new NullPointerException("Missing required view with ID: termsContainer");
        }
        return new ActivityContentDigitalCrossSellingApplicationTermsBinding((ScrollView) rootView, termsContainer);
    }
}
