package o;

import android.view.View;

/** Long-click listeners the pages set on their views. */
public final class LongClickListeners {
    /** Takes the long click and does nothing with it (a web page's text is not selected or copied). */
    public static final View.OnLongClickListener noLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    };

    private LongClickListeners() {
    }
}
