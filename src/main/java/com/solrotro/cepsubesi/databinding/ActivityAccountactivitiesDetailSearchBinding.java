package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_accountactivities_detail_search.
 */
public final class ActivityAccountactivitiesDetailSearchBinding {
    private final LinearLayout rootView;

    public final PrefilledSimpleView infoView;
    public final PrefilledSimpleView bankNameView;
    public final DateRangePickerView dateRangePickerView;
    public final SelectorView debtCreditSelectorView;
    public final SelectorView tagSelectorView;
    public final AmountView minAmountView;
    public final AmountView maxAmountView;
    public final SimpleInputView descriptionInputView;

    private ActivityAccountactivitiesDetailSearchBinding(LinearLayout rootView, PrefilledSimpleView infoView,
            PrefilledSimpleView bankNameView, DateRangePickerView dateRangePickerView, SelectorView debtCreditSelectorView,
            SelectorView tagSelectorView, AmountView minAmountView, AmountView maxAmountView,
            SimpleInputView descriptionInputView) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.bankNameView = bankNameView;
        this.dateRangePickerView = dateRangePickerView;
        this.debtCreditSelectorView = debtCreditSelectorView;
        this.tagSelectorView = tagSelectorView;
        this.minAmountView = minAmountView;
        this.maxAmountView = maxAmountView;
        this.descriptionInputView = descriptionInputView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountactivitiesDetailSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_accountactivities_detail_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountactivitiesDetailSearchBinding bind(View rootView) {
        return new ActivityAccountactivitiesDetailSearchBinding((LinearLayout) rootView,
                (PrefilledSimpleView) rootView.findViewById(R.id.infoView),
                (PrefilledSimpleView) rootView.findViewById(R.id.bankNameView),
                (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView),
                (SelectorView) rootView.findViewById(R.id.debtCreditSelectorView),
                (SelectorView) rootView.findViewById(R.id.tagSelectorView),
                (AmountView) rootView.findViewById(R.id.minAmountView),
                (AmountView) rootView.findViewById(R.id.maxAmountView),
                (SimpleInputView) rootView.findViewById(R.id.descriptionInputView));
    }
}
