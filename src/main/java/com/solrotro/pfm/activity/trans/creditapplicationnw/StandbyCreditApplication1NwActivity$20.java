/*
 * Focus listener for the secondaryInput field that matches the primary one. On blur it dismisses
 * secondaryWarningHelper, hides secondaryInfoView, calls access$7800, picks the left icon by
 * whether secondaryInput has a value, validates and clears focus. On focus it shows the non-empty
 * icon and turns on editing mode.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.text.TextUtils;
import android.view.View;

final class StandbyCreditApplication1NwActivity$20 implements View.OnFocusChangeListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$20(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (!b) {
            this.activity.secondaryWarningHelper.dismiss();
            this.activity.secondaryInfoView.setVisibility(8);
            StandbyCreditApplication1NwActivity.access$7800(this.activity);
            // The icon is only changed when a value text view exists and already carries a left
            // drawable; otherwise it is left alone.
            if (this.activity.secondaryInput.getValueTextView() != null && this.activity.secondaryInput.getValueTextView().getCompoundDrawables()[0] != null) {
                // TextUtils.isEmpty is true for both null and "", so either case gets drawable
                // 2130838292.
                if (!TextUtils.isEmpty(this.activity.secondaryInput.getValue())) {
                    this.activity.secondaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838291), null, null, null);
                }
                else {
                    this.activity.secondaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838292), null, null, null);
                }
            }
            this.activity.secondaryInfoView.setVisibility(8);
            // The validation result is ignored; the call runs so the field shows its state as soon
            // as it is left.
            this.activity.secondaryInput.validate();
            view.clearFocus();
        }
        else if (b) {
            // Gaining focus always shows drawable 2130838291, so an empty field gets the non-empty
            // icon while being edited.
            if (this.activity.secondaryInput.getValueTextView() != null && this.activity.secondaryInput.getValueTextView().getCompoundDrawables()[0] != null) {
                this.activity.secondaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838291), null, null, null);
            }
            this.activity.secondaryInput.setEditing(true);
        }
    }
}
