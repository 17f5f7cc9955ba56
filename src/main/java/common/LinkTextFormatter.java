package common;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a text with tagged parts ("Tap <clickhere>here</clickhere> to cancel") into the text
 * without the tags, each tagged part a link that tells the listener its tag ("<clickhere>").
 */
public final class LinkTextFormatter {

    private static final Pattern TAGGED = Pattern.compile("<([A-Za-z0-9_]+)>(.*?)</\\1>", Pattern.DOTALL);

    private LinkTextFormatter() {
    }

    public static SpannableString format(Context context, String text, final LinkClickEvent.Listener listener) {
        StringBuilder plain = new StringBuilder();
        java.util.List<int[]> ranges = new java.util.ArrayList<>();
        java.util.List<LinkClickEvent> events = new java.util.ArrayList<>();
        Matcher matcher = TAGGED.matcher(text == null ? "" : text);
        int last = 0;
        while (matcher.find()) {
            plain.append(text, last, matcher.start());
            int start = plain.length();
            plain.append(matcher.group(2));
            ranges.add(new int[]{start, plain.length()});
            events.add(new LinkClickEvent("<" + matcher.group(1) + ">", matcher.group(2)));
            last = matcher.end();
        }
        if (text != null) {
            plain.append(text.substring(last));
        }
        SpannableString result = new SpannableString(plain);
        for (int i = 0; i < ranges.size(); i++) {
            final LinkClickEvent event = events.get(i);
            result.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClicked(event);
                }
            }, ranges.get(i)[0], ranges.get(i)[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
