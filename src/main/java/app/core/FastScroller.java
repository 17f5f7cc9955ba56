package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * State of the index bar that IndexableListView draws: where it stands, its letters, and whether
 * it is hidden (0), fading in (1), shown (2) or fading out (3). The list reads and sets the fields
 * and draws the bar itself; this class runs the fades.
 */
public final class FastScroller {

    private static final long FADE_DURATION = 200;
    private static final long HIDE_DELAY = 1000;

    public int state = 0;
    public float alpha = 0f;
    public float density;
    public float textScale;
    public float margin;
    public float thumbWidth;
    public float bubblePadding;
    public int viewWidth;
    public int viewHeight;
    public RectF bounds;
    public String[] sections;
    public int currentSection = -1;
    public boolean isIndexing = false;
    public ListView listView;
    public SectionIndexer indexer;

    private long animationStart;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - animationStart) / (float) FADE_DURATION);
            switch (state) {
                case 1:
                    alpha = progress;
                    if (progress >= 1f) {
                        setState(2);
                        return;
                    }
                    break;
                case 3:
                    alpha = 1f - progress;
                    if (progress >= 1f) {
                        setState(0);
                        return;
                    }
                    break;
                default:
                    return;
            }
            listView.invalidate();
            handler.postDelayed(this, 10);
        }
    };

    public FastScroller(Context context, ListView listView) {
        this.listView = listView;
        this.density = context.getResources().getDisplayMetrics().density;
        this.textScale = context.getResources().getDisplayMetrics().scaledDensity;
        this.margin = 10 * density;
        this.thumbWidth = 20 * density;
        this.bubblePadding = 5 * density;
        if (listView.getAdapter() instanceof SectionIndexer) {
            this.indexer = (SectionIndexer) listView.getAdapter();
            this.sections = (String[]) indexer.getSections();
        }
    }

    public void setState(int newState) {
        handler.removeCallbacks(step);
        state = newState;
        switch (newState) {
            case 0:
                alpha = 0f;
                break;
            case 1:
                animationStart = SystemClock.uptimeMillis() - (long) (alpha * FADE_DURATION);
                handler.post(step);
                break;
            case 2:
                alpha = 1f;
                break;
            case 3:
                alpha = 1f;
                animationStart = SystemClock.uptimeMillis() + HIDE_DELAY;
                handler.postDelayed(step, HIDE_DELAY);
                break;
            default:
                break;
        }
        listView.invalidate();
    }

    public boolean contains(float x, float y) {
        return bounds != null && x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
    }

    public int getSectionByPoint(float y) {
        if (sections == null || sections.length == 0 || bounds == null) {
            return 0;
        }
        if (y < bounds.top + margin) {
            return 0;
        }
        if (y >= bounds.top + bounds.height() - margin) {
            return sections.length - 1;
        }
        return (int) ((y - bounds.top - margin) / ((bounds.height() - 2 * margin) / sections.length));
    }
}
