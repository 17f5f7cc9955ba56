package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The line at the top which shows what has been dialed. The on-screen keys.
 */
public class KeypadView extends FrameLayout implements View.OnClickListener {

    private TextView mText;
    private Paint mPaint;
    private boolean mIsRtl;

    public KeypadView(Context context) {
        super(context);
        doLayout(context);
    }

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doLayout(context);
    }

    public KeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        doLayout(context);
    }

    protected void doLayout(Context context) {
        inflate(getContext(), R.layout.jgsdk_keypad, this);
        addButtonClickListeners();
        mText = (TextView)findViewById(R.id.jgsdk_digits_entered);
        mPaint = new Paint();
        mPaint.setTextSize(mText.getTextSize());
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        // Shows a dial pad whose twelve buttons each send their digit to the current
        // JabberGuestCall instance and append it to a one-line display. Construction inflates the
        // layout, wires the buttons to onClick, binds the view's context to the call instance, and
        // picks the text direction from the locale. Each click trims the display from the front so
        // it fits the view's measured width, then forwards the digit with sendDigits.
        callInstance.registerContext(getContext());

        // Is the current locale RTL or LTR.
        Locale locale = context.getResources().getConfiguration().locale;
        // Direction is judged by the first character of the locale's display name: a right-to-left
        // or Arabic letter there sets mIsRtl.
        String testString = locale.getDisplayName();
        char firstChar = testString.charAt(0);
        byte firstCharDir = Character.getDirectionality(firstChar);
        if (firstCharDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || firstCharDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
            mIsRtl = true;
        } else {
            mIsRtl = false;
        }
    }

    private void addButtonClickListeners() {
        int[] buttonsIds = new int[] {R.id.jgsdk_dial0, R.id.jgsdk_dial1, R.id.jgsdk_dial2, R.id.jgsdk_dial3,
                                      R.id.jgsdk_dial4, R.id.jgsdk_dial5, R.id.jgsdk_dial6, R.id.jgsdk_dial7, R.id.jgsdk_dial8,
                                      R.id.jgsdk_dial9, R.id.jgsdk_dial_hash, R.id.jgsdk_dial_star};
        for (int buttonId : buttonsIds) {
            View button = findViewById(buttonId);
            button.setOnClickListener(this);
            button.setSoundEffectsEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button's tag holds the digit string it sends; a click on a view with no tag is
        // ignored.
        String digit = (String)v.getTag();
        JabberGuestCall callInstance = JabberGuestCall.getInstance();
        if (callInstance != null && digit != null) {
            displayDigits(digit);
            callInstance.sendDigits(digit);
        }
    }

    private void displayDigits(String digits) {
        // In RTL locales an LRM is prefixed to keep the display consistent.
        CharSequence currentText = mText.getText();
        // Strip the mark from the previous display so it is neither counted toward the fit nor
        // doubled.
        if (currentText.length() > 0 && currentText.charAt(0) == '\u200E') { // Remove previous LRM
            currentText = currentText.subSequence(1, currentText.length());
        }
        CharSequence seq = currentText + digits;

        int length = seq.length();
        int actualTextViewSpace = mText.getMeasuredWidth() - mText.getPaddingLeft() - mText.getPaddingRight();
        // With measureForwards false, breakText counts how many characters fit from the end, so
        // the oldest digits drop first: if "1234567" is entered and five fit, "34567" is shown.
        int charsFit = mPaint.breakText(seq, 0, length, false, actualTextViewSpace, null);
        seq = seq.subSequence(length - charsFit, length);

        // The mark goes on after trimming, so trimming can never remove it.
        if (mIsRtl) {
            String almStr = "\u200E";
            seq = almStr + seq;
            mText.setText(seq);
        } else {
            mText.setText(seq);
        }
    }

    public void clearDisplayedDigits() {
        if (mText != null) {
            mText.setText("");
        }
    }

    public void setDigitsTextViewVisibility(int visibility) {
        mText.setVisibility(visibility);
    }
}
