/*
 * Renders text in which registered marker pairs wrap clickable phrases. addLinkText maps an
 * opening marker to a closing marker. setLinkedText finds each opening-to-closing stretch in the
 * text, removes every marker occurrence, and puts a ClickableSpan over the inner text that
 * remains, shifting the offsets to match. A click passes the opening marker to the LinkListener.
 * Markers must be registered before setLinkedText, because the map is read only during that call.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import com.solrotro.cepsubesi.R;
import o.AppStrings;
import com.solrotro.android.utils.ThemeUtils;

public class GBLinkedTextView extends GBTextView {
    /**
     * Maps each opening marker to its closing marker, with one entry per opening marker.
     */
    private HashMap<String, String> linkTexts;
    LinkListener listener;

    public GBLinkedTextView(Context context) {
        super(context);
        this.linkTexts = new HashMap();
    }

    public GBLinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linkTexts = new HashMap();
    }

    public GBLinkedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.linkTexts = new HashMap();
    }

    /**
     * Uses the server message for the id when one exists, and otherwise the packaged string.
     */
    public final void setLinkedText(int id) {
        CharSequence string = AppStrings.getServerMessage(getContext(), id);
        CharSequence string2 = string;
        if (string == null) {
            string2 = AppStrings.getPackagedString(getContext(), id);
        }

        setLinkedText(string2);
    }

    public final void setLinkedText(CharSequence text) {
        String string = text.toString();
        boolean isEmptyString = false;
        // toString never returns null, so only a blank check is effective. Blank text is shown as
        // empty, with no spans and no change to the movement method.
        if (string == null || string.trim().equals("")) {
            isEmptyString = true;
        }

        SpannableString spannable;
        if (isEmptyString) {
            spannable = new SpannableString("");
        } else {
            // Matches are found in the original text, before the markers are stripped, so each
            // span start must move left by the marker lengths removed before it.
            List linkMatches = this.findLinkMatches(string);
            string = this.stripLinkTexts(string);
            spannable = new SpannableString(string);
            Context context = this.getContext();
            int colorAttr = R.attr.componentGhostButtonTextColor;
            Intrinsics.checkNotNullParameter(context, "context");
            final int linkColor = ThemeUtils.getThemeColor(context, colorAttr);
            Iterator matchIterator = linkMatches.iterator();

            // Total length of marker texts removed before the current match
            int removedLength = 0;

            while (matchIterator.hasNext()) {
                final LinkMatch match = (LinkMatch) matchIterator.next();
                int length = match.linkText.length();
                int length2 = match.replacement.length();
                int start = match.start;
                int end = match.end;
                // Example: with "[" mapped to "]" in "Go [here] now", the match is 3..9, spanStart
                // is 3 - 0 = 3, and removedLength grows to 2 for any later match.
                int spanStart = start - removedLength;
                removedLength += length + length2;
                ClickableSpan span = new ClickableSpan() {

                    public final void onClick(View widget) {
                        LinkListener linkListener = GBLinkedTextView.this.listener;
                        if (linkListener != null) {
                            linkListener.onLinkClicked(match.linkText);
                        }
                    }

                    public final void updateDrawState(TextPaint paint) {
                        paint.setColor(linkColor);
                        // Style 1 is Typeface.BOLD. Links use the theme color and have no
                        // underline.
                        paint.setTypeface(Typeface.create("Helvetica", 1));
                        paint.setUnderlineText(false);
                    }
                };
                // The inner length is the match length minus both markers. In the example, 9 - 3 -
                // 1 - 1 + 3 = 7, so "here" covers 3..7 in "Go here now".
                int spanEnd = end - start - length - length2 + spanStart;
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // extend the span.
                spannable.setSpan(span, spanStart, spanEnd, 33);
            }

            // ClickableSpan gets taps only when the view uses LinkMovementMethod.
            this.setMovementMethod(LinkMovementMethod.getInstance());
            this.setHighlightColor(Color.parseColor("#ffff0000"));

        }

        this.setText(spannable);
    }

    /**
     * Blank opening markers are ignored. A later call with the same opening marker replaces its
     * closing marker.
     */
    public final void addLinkText(String linkText, String clickableText) {
        if (!linkText.trim().equals("")) {
            this.linkTexts.remove(linkText);
            this.linkTexts.put(linkText, clickableText);
        }
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * Removes every occurrence of both markers anywhere in the text, not only those inside matched
     * pairs.
     */
    private String stripLinkTexts(String srcText) {
        Iterator keyIterator = this.linkTexts.keySet().iterator();

        while (keyIterator.hasNext()) {
            Object toReplace = keyIterator.next();
            String replacement = this.linkTexts.get(toReplace);
            srcText = srcText.replace((CharSequence) toReplace, "");
            srcText = srcText.replace(replacement, "");
        }

        return srcText;
    }

    private List<LinkMatch> findLinkMatches(String srcText) {
        List matches = new ArrayList();
        Iterator keyIterator = this.linkTexts.keySet().iterator();

        while (keyIterator.hasNext()) {
            Object linkText = keyIterator.next();
            matches.addAll(this.findMatches((String) linkText, this.linkTexts.get(linkText), srcText));
        }

        // Sorting by start lets the running removedLength in setLinkedText be applied in text
        // order, even when matches come from different marker pairs.
        Collections.sort(matches);
        return matches;
    }

    private List<LinkMatch> findMatches(String linkText, String clickableText, String srcText) {
        // Pattern.quote treats the markers as literal text. The reluctant .*? ends each match at
        // the nearest closing marker, and because . skips line terminators, a pair split across
        // lines does not match.
        Matcher matcher = Pattern.compile(Pattern.quote(linkText) + ".*?" + Pattern.quote(clickableText)).matcher(srcText);
        ArrayList resultList = new ArrayList();

        while (matcher.find()) {
            LinkMatch match = new LinkMatch((byte) 0);
            match.linkText = linkText;
            match.replacement = clickableText;
            match.start = matcher.start();
            match.end = matcher.end();
            resultList.add(match);
        }

        return resultList;
    }

    public interface LinkListener {
        void onLinkClicked(String linkText);
    }

    final class LinkMatch implements Comparable {
        int start;
        int end;
        String linkText;
        String replacement;
        final GBLinkedTextView owner = GBLinkedTextView.this;

        private LinkMatch() {
        }

        /**
         * Orders by start offset only.
         */
        public final int compareTo(Object other) {
            LinkMatch match = (LinkMatch) other;
            return this.start < match.start ? -1 : (this.start > match.start ? 1 : 0);
        }

        LinkMatch(byte b) {
            this();
        }
    }
}
