/*
 * Handles editor actions on the two period inputs. A delete key event behaves as in
 * BackspaceKeyListener. An Enter key event moves focus to the next field to the right in the same
 * parent, or runs validation when there is none. Action ids 7 through 16 select all non-blank
 * text. Every path returns false, so the action is never marked as handled.
 */
package com.solrotro.android.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class PlateEditorActionListener implements TextView.OnEditorActionListener {

    final EmploymentPeriodInputViewWithErrorView inputView;

    PlateEditorActionListener(EmploymentPeriodInputViewWithErrorView view) {
        inputView = view;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (((EditText) view).getText() != null && ((EditText) view).getText().toString() != null
                    && !((EditText) view).getText().toString().trim().equals("")) {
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
        } else if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            View nextView = view.focusSearch(View.FOCUS_RIGHT);
            // A view found in another parent, or no view at all, counts as the end of this input,
            // so the whole input validates instead of focus leaving its container.
            if (nextView != null && nextView.getParent() == view.getParent()) {
                nextView.setFocusable(true);
                nextView.requestFocus();
                if (nextView instanceof EditText) {
                    ((EditText) nextView).selectAll();
                }
                return false;
            } else {
                inputView.validate();
            }
        } else if (actionId >= 7 && actionId <= 16 &&
                ((EditText) view).getText() != null && ((EditText) view).getText().toString() != null && !"".equals(((EditText) view).getText().toString().trim())) {
            ((EditText) view).selectAll();
            return false;
        }
        return false;
    }

}
