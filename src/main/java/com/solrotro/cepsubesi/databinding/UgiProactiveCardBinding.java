package com.solrotro.cepsubesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.core.UgiProactiveDataViewModel;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UgiProactiveData;

/**
 * The binding of layout ugi_proactive_card (variable ugiProactiveDataViewModel): shows the view
 * model's proactive data (icon, title, text, the action's title) whenever it changes.
 */
public final class UgiProactiveCardBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView actionView;
    public final ImageView closeButton;

    private UgiProactiveDataViewModel ugiProactiveDataViewModel;
    private final Observer<UgiProactiveData> dataObserver = new Observer<UgiProactiveData>() {
        @Override
        public void onChanged(UgiProactiveData data) {
            if (data == null) {
                return;
            }
            iconView.setImageResource(data.getImageRes());
            titleView.setText(data.getTitle());
            contentView.setText(data.getContent());
            actionView.setText(data.getButtonText());
        }
    };

    private UgiProactiveCardBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.iconView = rootView.findViewById(R.id.ugiProactiveIcon);
        this.titleView = rootView.findViewById(R.id.ugiProactiveTitle);
        this.contentView = rootView.findViewById(R.id.ugiProactiveContent);
        this.actionView = rootView.findViewById(R.id.actionView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    public static UgiProactiveCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ugi_proactive_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UgiProactiveCardBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public UgiProactiveDataViewModel getUgiProactiveDataViewModel() {
        return ugiProactiveDataViewModel;
    }

    public void setUgiProactiveDataViewModel(UgiProactiveDataViewModel viewModel) {
        if (ugiProactiveDataViewModel != null) {
            ugiProactiveDataViewModel.proactiveData.removeObserver(dataObserver);
        }
        ugiProactiveDataViewModel = viewModel;
        if (viewModel != null) {
            viewModel.proactiveData.observeForever(dataObserver);
        }
    }
}
