/*
 * Handles the delete key for one of the two period inputs. On a key press, a field that still
 * holds non-blank text has all of its text selected. A blank field instead passes focus to the
 * view found to its left and selects that view's text if it is an EditText.
 */
package com.solrotro.android.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class BackspaceKeyListener implements View.OnKeyListener {

    final EmploymentPeriodInputViewWithErrorView inputView;

    BackspaceKeyListener(EmploymentPeriodInputViewWithErrorView view) {
        inputView = view;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Every path returns false, so the event is never consumed and the EditText still applies
        // its own delete. Because all text is selected first, one press clears the whole field.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (((EditText) view).getText() != null && ((EditText) view).getText().toString() != null &&
                    !((EditText) view).getText().toString().trim().equals("")) {
                ((EditText) view).selectAll();
                return false;
            }
            View previousView = view.focusSearch(View.FOCUS_LEFT);
            if (previousView != null) {
                previousView.setFocusable(true);
                previousView.requestFocus();
                if (previousView instanceof EditText) {
                    ((EditText) previousView).selectAll();
                }
                return false;
            }
        }

        return false;
    }

}
