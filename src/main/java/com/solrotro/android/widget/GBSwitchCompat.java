/*
 * A SwitchCompat that paints its thumb and track green when checked and light grey when unchecked.
 * On Lollipop and later, each constructor installs state-based tint lists. setChecked and
 * setEnabled also apply colour filters directly, and for a disabled checked switch they use
 * translucent greens. The colours are public static fields, so a change affects every instance,
 * but tint lists already built keep the values they were made with.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class GBSwitchCompat extends SwitchCompat {

    public static int checkedThumbColor = Color.rgb(166, 211, 142);
    public static int checkedTrackColor = Color.rgb(79, 167, 29);
    /**
     * An alpha of 102 out of 255 is about 40% opacity over the same greens used for the enabled
     * checked state.
     */
    public static int checkedThumbDisabledColor = Color.argb(102, 166, 211, 142);
    public static int checkedTrackDisabledColor = Color.argb(102, 79, 167, 29);
    /**
     * There is no separate disabled unchecked colour; setEnabled(false) on an unchecked switch
     * uses these same values.
     */
    public static int uncheckedThumbColor = Color.rgb(229, 229, 229);
    public static int uncheckedTrackColor = Color.rgb(244, 244, 244);
    private ColorStateList thumbTint = null;
    private ColorStateList trackTint = null;

    public GBSwitchCompat(Context context) {
        super(context);
        // setTintList exists only from API 21, hence the guard; older versions get only the colour
        // filters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getThumbDrawable().setTintList(this.createThumbTintList());
            this.getTrackDrawable().setTintList(this.createTrackTintList());
        }
    }

    public GBSwitchCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getThumbDrawable().setTintList(this.createThumbTintList());
            this.getTrackDrawable().setTintList(this.createTrackTintList());
        }
    }

    public GBSwitchCompat(Context context, AttributeSet attributeSet, int t) {
        super(context, attributeSet, t);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getThumbDrawable().setTintList(this.createThumbTintList());
            this.getTrackDrawable().setTintList(this.createTrackTintList());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Colours follow the checked state at the time of this call. A later setChecked applies
        // the enabled colours whatever the enabled state, so call setEnabled after it to keep the
        // disabled look.
        if (enabled == false) {
            if (this.isChecked()) {
                this.getThumbDrawable().setColorFilter(checkedThumbDisabledColor, PorterDuff.Mode.SRC_IN);
                this.getTrackDrawable().setColorFilter(checkedTrackDisabledColor, PorterDuff.Mode.SRC_IN);
            } else {
                this.getThumbDrawable().setColorFilter(uncheckedThumbColor, PorterDuff.Mode.SRC_IN);
                this.getTrackDrawable().setColorFilter(uncheckedTrackColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            if (this.isChecked()) {
                this.getThumbDrawable().setColorFilter(checkedThumbColor, PorterDuff.Mode.SRC_IN);
                this.getTrackDrawable().setColorFilter(checkedTrackColor, PorterDuff.Mode.SRC_IN);
            } else {
                this.getThumbDrawable().setColorFilter(uncheckedThumbColor, PorterDuff.Mode.SRC_IN);
                this.getTrackDrawable().setColorFilter(uncheckedTrackColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // With either drawable missing, only the checked state changes and no colour is applied.
        if (this.getThumbDrawable() == null || this.getTrackDrawable() == null) {
            return;
        }

        if (checked) {
            this.getThumbDrawable().setColorFilter(checkedThumbColor, PorterDuff.Mode.SRC_IN);
            this.getTrackDrawable().setColorFilter(checkedTrackColor, PorterDuff.Mode.SRC_IN);
        } else {
            this.getThumbDrawable().setColorFilter(uncheckedThumbColor, PorterDuff.Mode.SRC_IN);
            this.getTrackDrawable().setColorFilter(uncheckedTrackColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Built once and cached in thumbTint. The empty state set in the second entry matches any
     * state, so order matters: a checked view matches the first entry, and everything else falls
     * through to the unchecked colour.
     */
    private ColorStateList createThumbTintList() {
        if (this.thumbTint == null) {
            int[][] states = new int[2][];
            int[] colors = new int[2];
            states[0] = new int[]{android.R.attr.state_checked};
            colors[0] = checkedThumbColor;
            states[1] = new int[]{};
            colors[1] = uncheckedThumbColor;
            this.thumbTint = new ColorStateList(states, colors);
        }
        return this.thumbTint;
    }

    /**
     * Same layout as the thumb list, using the track colours.
     */
    private ColorStateList createTrackTintList() {
        if (this.trackTint == null) {
            int[][] states = new int[2][];
            int[] colors = new int[2];
            states[0] = new int[]{android.R.attr.state_checked};
            colors[0] = checkedTrackColor;
            states[1] = new int[]{};
            colors[1] = uncheckedTrackColor;
            this.trackTint = new ColorStateList(states, colors);
        }
        return this.trackTint;
    }
}
