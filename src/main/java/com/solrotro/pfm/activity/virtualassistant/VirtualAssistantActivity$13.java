package com.solrotro.pfm.activity.virtualassistant;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Runnable that leaves keyboard mode and hides the soft keyboard. It then either goes back into
 * keyboard mode, or restores the voice layout: the hint button replaces the send button, the input
 * field is hidden, the overlay is tinted, and the microphone slides back to translation zero over
 * 450 ms. VirtualAssistantActivity$13$1 continues the sequence when that slide ends.
 */
final class VirtualAssistantActivity$13 implements Runnable {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$13(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.leaveKeyboardMode();
        final Activity hostActivity = this.activity;
        final EditText editText = this.activity.inputEditText;
        // Hide the soft keyboard; any failure is ignored
        try {
            ((InputMethodManager)hostActivity.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Throwable e) {
        }
        // Once text has been submitted, control returns straight to keyboard mode and skips the
        // voice layout and the slide below.
        if (this.activity.textSubmitted) {
            this.activity.enterKeyboardMode();
            return;
        }
        this.activity.sendButton.setVisibility(View.GONE);
        this.activity.hintButton.setVisibility(View.VISIBLE);
        this.activity.transparentView.setBackgroundColor(-436207616);
        this.activity.inputEditText.setVisibility(View.INVISIBLE);
        this.activity.keyboardButton.setVisibility(View.VISIBLE);
        this.activity.inputEditText.clearFocus();
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat((Object)this.activity.microphoneButtonLayout, "translationX", new float[] { 0.0f });
        ofFloat.setRepeatCount(0);
        ofFloat.setDuration(450L);
        ofFloat.addListener(new VirtualAssistantActivity$13$1(this));
        ofFloat.start();
    }
}
