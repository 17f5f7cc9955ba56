package o;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Makes the part of a page's text between "&lt;clickhere&gt;" and "&lt;/clickhere&gt;" tappable (the
 * e-commerce credit utilization's payment plan link): the markers are dropped and a tap tells the
 * listener, with the tag.
 */
public final class ActionBasedMessageRoomDao {

    private static final String OPEN = "<clickhere>";
    private static final String CLOSE = "</clickhere>";

    private ActionBasedMessageRoomDao() {
    }

    public static SpannableString read(Context context, String text, final TaggedTextClick.write listener) {
        int start = text == null ? -1 : text.indexOf(OPEN);
        int end = start < 0 ? -1 : text.indexOf(CLOSE, start);
        if (end < 0) {
            return new SpannableString(text == null ? "" : text);
        }
        String shown = text.substring(0, start) + text.substring(start + OPEN.length(), end) + text.substring(end + CLOSE.length());
        SpannableString spannable = new SpannableString(shown);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.RemoteActionCompatParcelizer(new TaggedTextClick(OPEN));
            }
        }, start, end - OPEN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
