/*
 * A form row that shows a labelled on/off switch in place of a text field. It meets the
 * ViewWithErrorView contract by returning null for the edit and icon views and reporting its value
 * as "true" or "false". init inflates the layout, reads the label text from XML attributes and
 * installs a checked-change listener. That listener reports the change to AppConnectInternal and
 * then forwards it to an optional OnCheckChangedListener. Setters can later replace the label,
 * switch and header references.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;

import com.solrotro.cepsubesi.R;

public class SwitchButtonView extends ViewWithErrorView {

    /**
     * Receives the switch's new checked state after each toggle.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(final boolean isChecked);
    }

    /**
     * In this class only setSwitchLabel assigns this; init fills the visible label through a local
     * lookup instead.
     */
    protected GBTextView write;
    /**
     * init takes the switch from the inflated layout, and setChecked, isChecked and getValue all
     * go through it, so it must be set before they are called.
     */
    protected GBSwitchCompat IconCompatParcelizer;

    public SwitchButtonView.OnCheckChangedListener MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Assigned only by setSwitchHeader; nothing in this class reads it.
     */
    protected GBTextView RemoteActionCompatParcelizer;

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButtonView(Context context) {
        super(context);
    }

    @Override
    protected final void init(final Context context, final AttributeSet attrs) {
        // The layout is inflated first because the findViewById lookups below need it.
        View.inflate(context, R.layout.switch_button_view, this);
        IconCompatParcelizer = (GBSwitchCompat) findViewById(R.id.switchButton);

        TextView switchLabelTextView = (TextView) findViewById(R.id.switchLabelTextView);

        // The toggle listener is attached only inside this branch, so a view built without
        // attributes never forwards toggles to MediaBrowserCompat$CustomActionResultReceiver.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButtonView);

            String label = ta.getString(R.styleable.SwitchButtonView_switch_button_label_text);

            if (!TextUtils.isEmpty(label)) {
                switchLabelTextView.setText(label);
            }

            ta.getString(R.styleable.SwitchButtonView_switch_button_header_text);

            // After recycle the TypedArray must not be read again, so every attribute is read
            // above this line.
            ta.recycle();

            final SwitchButtonView switchButtonView = this;

            IconCompatParcelizer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
                    if (switchButtonView.MediaBrowserCompat$CustomActionResultReceiver != null) {
                        switchButtonView.MediaBrowserCompat$CustomActionResultReceiver.onCheckChanged(b);
                    }
                }
            });
        }
        // The parent's init runs last, after the switch and label are already in place.
        super.init(context, attrs);
    }

    public void setSwitchLabel(GBTextView label) {
        write = label;
    }

    public void setSwitchButton(GBSwitchCompat button) {
        IconCompatParcelizer = button;
    }

    public void setSwitchHeader(GBTextView header) {
        RemoteActionCompatParcelizer = header;
    }

    /**
     * CompoundButton fires its checked-change listener when the state actually changes, so a
     * change made in code also reaches OnCheckChangedListener.
     */
    public void setChecked(boolean onOff) {
        IconCompatParcelizer.setChecked(onOff);
    }

    public final boolean isChecked() {
        return IconCompatParcelizer.isChecked();
    }

    public void setOnCheckChangedListener(SwitchButtonView.OnCheckChangedListener onCheckChangedListener) {
        this.MediaBrowserCompat$CustomActionResultReceiver = onCheckChangedListener;
    }

    @Override
    public final EditText getEditText() {
        // There is no text field, so callers get null here.
        return null;
    }

    @Override
    public final String getValue() {
        // A checked switch gives "true" and an unchecked one gives "false".
        return String.valueOf(IconCompatParcelizer.isChecked());
    }

    @Override
    public void setFocusChangedListener() {
    }

    /**
     * No text field, so there is no pen icon to draw.
     */
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    /**
     * The switch row carries the enabled/disabled backgrounds.
     */
    @Override
    public final View getBackgroundView() {
        return findViewById(R.id.switchButtonViewLayout);
    }
}
