package app.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A shown message whose given texts are links: tapping one runs the message's action. Built with
 * {@link Builder} (the texts to mark and the action) and put on a validator, whose failure message
 * the field then shows with the links.
 */
public final class ClickableMessage {

    public final List<String> spannableTexts;
    public final Function0<Unit> clickAction;

    private ClickableMessage(List<String> spannableTexts, Function0<Unit> clickAction) {
        this.spannableTexts = spannableTexts;
        this.clickAction = clickAction;
    }

    /** Marks every occurrence of the texts in the view's current text as a link to the action. */
    public void applyTo(TextView view) {
        CharSequence text = view.getText();
        if (text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (String part : spannableTexts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            int start = plain.indexOf(part);
            while (start >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (clickAction != null) {
                            clickAction.invoke();
                        }
                    }
                }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(part, start + part.length());
            }
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final class Builder {
        public final List<String> spannableTexts = new ArrayList<>();
        public Function0<Unit> clickAction;

        public ClickableMessage build() {
            return new ClickableMessage(new ArrayList<>(spannableTexts), clickAction);
        }
    }
}
