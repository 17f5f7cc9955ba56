package o;

import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter that keeps the page views it has made by position, so that
 * WrapContentViewPager can measure each page and take the tallest one's height.
 */
public abstract class flushI extends PagerAdapter {
    public final SparseArray<View> MediaBrowserCompat$CustomActionResultReceiver = new SparseArray<>();
}
