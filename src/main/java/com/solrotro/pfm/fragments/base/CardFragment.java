/*
 * Supplies a fragment whose whole view is a new CardView, built on every onCreateView and held
 * privately, while inheriting the notification state read on attach.
 */
package com.solrotro.pfm.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.widget.CardView;

public abstract class CardFragment extends BasePFMFragment {
    private CardView cardView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        cardView = new CardView(getActivity());
        return cardView;
    }
}
