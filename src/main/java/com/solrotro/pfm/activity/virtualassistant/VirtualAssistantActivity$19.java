package com.solrotro.pfm.activity.virtualassistant;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that holds the activity reference. All three of its callbacks have empty bodies, so
 * any text change reported to it causes no action and leaves the activity's state untouched.
 */
final class VirtualAssistantActivity$19 implements TextWatcher {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$19(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void afterTextChanged(final Editable editable) {
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
