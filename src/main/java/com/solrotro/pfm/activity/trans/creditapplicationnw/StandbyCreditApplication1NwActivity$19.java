/*
 * Focus listener for the activity's primaryInput field. When focus is lost, it dismisses the
 * primary warning, hides the primary info view, calls access$7800, sets the left icon according to
 * whether a value was entered, validates the field and clears focus. When focus is gained, it
 * shows the icon used for a non-empty value and switches the input into editing mode.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.text.TextUtils;
import android.view.View;

final class StandbyCreditApplication1NwActivity$19 implements View.OnFocusChangeListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$19(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (!b) {
            this.activity.primaryWarningHelper.dismiss();
            // 8 is View.GONE, so the info view takes no space once the field is left.
            this.activity.primaryInfoView.setVisibility(8);
            StandbyCreditApplication1NwActivity.access$7800(this.activity);
            // The icon is only swapped when the value text view exists and already has a left
            // drawable at index 0; fields without one keep none.
            if (this.activity.primaryInput.getValueTextView() != null && this.activity.primaryInput.getValueTextView().getCompoundDrawables()[0] != null) {
                if (!TextUtils.isEmpty(this.activity.primaryInput.getValue())) {
                    this.activity.primaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838291), null, null, null);
                }
                else {
                    this.activity.primaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838292), null, null, null);
                }
            }
            // validate() runs on every blur, even for an empty value, and its result is ignored
            // here.
            this.activity.primaryInput.validate();
            view.clearFocus();
        }
        else if (b) {
            // On focus, the non-empty icon is shown whatever the current value, under the same
            // left-drawable check as on blur.
            if (this.activity.primaryInput.getValueTextView() != null && this.activity.primaryInput.getValueTextView().getCompoundDrawables()[0] != null) {
                this.activity.primaryInput.getValueTextView().setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838291), null, null, null);
            }
            this.activity.primaryInput.setEditing(true);
        }
    }
}
