/*
 * A LinearLayout that inflates the card_container layout into itself when constructed. It holds an
 * enabled flag that starts true and a State that starts as EXPANDED.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class NotificationContainer extends LinearLayout {
    private boolean enabled = true;
    private LayoutInflater inflater;
    private State state = State.EXPANDED;

    public NotificationContainer(final Context context) {
        this(context, null);
    }

    public NotificationContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(R.layout.card_container, this, true);
    }
}
