/*
 * A horizontal pair of buttons whose clicks are reported to one TwoButtonClickListener, supplied
 * as a fragment that implements it. initView inflates the layout and finds both buttons. It
 * attaches click handlers that report the click to AppConnectInternal and then call
 * onLeftButtonClick or onRightButtonClick. The text setters only relabel the buttons.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.AppConnectInternal;

import com.solrotro.cepsubesi.R;

public class TwoButtonView extends LinearLayout {

    public interface TwoButtonClickListener {
        void onRightButtonClick();
        void onLeftButtonClick();
    }

    /**
     * Null until setTwoButtonClickListener runs; a click before then, or after null is passed,
     * throws NullPointerException in the handlers below.
     */
    private TwoButtonClickListener listener = null;

    private GBButton leftButton;
    private GBButton rightButton;

    public TwoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwoButtonView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The fragment must implement TwoButtonClickListener or the cast throws ClassCastException; null is stored as
     * is.
     */
    public void setTwoButtonClickListener(Fragment fragment) {
        this.listener = (TwoButtonClickListener) fragment;
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    private void initView(Context context) {
        // Both constructors run this, so leftButton and rightButton are set before any setter can
        // be called.
        View view = View.inflate(context, R.layout.two_button_layout, this);
        leftButton = (GBButton) AppConnectInternal.findViewById(view, R.id.left_button);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The click is reported to AppConnectInternal before the listener runs, so it is
                // recorded even if the listener throws.
                listener.onLeftButtonClick();
            }
        });
        rightButton = (GBButton) AppConnectInternal.findViewById(view, R.id.right_button);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The right button calls onRightButtonClick while the left one calls
                // onLeftButtonClick.
                listener.onRightButtonClick();
            }
        });
        // Making the container clickable lets it consume touches its buttons do not handle, so
        // they do not pass to views behind it.
        setClickable(true);
    }
}
