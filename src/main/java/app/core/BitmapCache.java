/*
 * Decodes image bytes downsampled to fit a target size, and holds bitmaps in one process-wide LRU
 * memory cache keyed by string. The cache is created lazily on the first add and sized from the VM
 * heap limit. Reads and removals before that first add simply return null. Cache failures are
 * logged only when application logging is enabled, and never thrown.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;

public abstract class BitmapCache {
    /**
     * Stays null until the first addBitmapToMemCache call. Entries are weighed in kilobytes
     * against a budget of one eighth of the max heap.
     */
    private static LruCache<String, Bitmap> memCache;

    /**
     * Two passes over the bytes: the first reads only the dimensions, the second decodes with the
     * chosen sample size. If both limits are 0, the image's own size is used, so the sample size
     * stays 1.
     */
    public static Bitmap decodeSampledBitmap(byte[] image, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, options);


        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;

        if (maxWidth == 0 && maxHeight == 0) {
            maxWidth = outWidth;
            maxHeight = outHeight;
        }

        int sampleSize = 1;
        if (outWidth > maxWidth || outHeight > maxHeight) {
            // Example: a 4000x3000 image with limits 1000x1000 gives round(4.0)=4 and
            // round(3.0)=3. The smaller value, 3, is used, so the decoded bitmap is about
            // 1333x1000 and may still exceed one limit. The decoder may round inSampleSize down to
            // a power of two.
            int halfWidth = Math.round((float) outWidth / maxWidth);
            int halfHeight = Math.round((float) outHeight / maxHeight);

            sampleSize = halfWidth < halfHeight ? halfWidth : halfHeight;
        }

        // Must be reset, or the second decode would again return only bounds and a null bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        return BitmapFactory.decodeByteArray(image, 0, image.length, options);
    }

    /**
     * Synchronized so that concurrent first calls do not both build a cache. If a cache already
     * exists, it is emptied rather than replaced.
     */
    private static synchronized void initMemCache() {
        if (memCache != null) {
            clearMemCache();
        } else  {
            // Example: a 256 MB heap limit gives 262144 KB, so the cache holds about 32768 KB of
            // bitmaps.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;

            memCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Reports size in KB so it matches the KB-based capacity above; a mismatch
                    // would make eviction count entries instead of memory.
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        try {
            if (memCache != null) {
                return memCache.get(key);
            }
        } catch (Exception ex) {
            String tag = BitmapCache.class.getSimpleName();
            String message = "getBitmapFromMemCache failed: " + ex;
            if (GBApplication.isLoggingEnabled()) {
                Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
            }
        }
        return null;
    }

    /**
     * Creates the cache on first use. put replaces any bitmap already stored under the key, and
     * least recently used entries are evicted once the KB budget is exceeded.
     */
    public static boolean addBitmapToMemCache(String key, Bitmap bitmap) {
        try {
            if (memCache == null) {
                initMemCache();
            }

            memCache.put(key, bitmap);
        } catch (Exception ex) {
            String tag = BitmapCache.class.getSimpleName();
            String message = "addBitmapToMemCache failed: " + ex;
            if (GBApplication.isLoggingEnabled()) {
                Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
            }
        }
        return false;
    }

    /**
     * Returns the removed bitmap, or null when the key is absent, the cache was never created, or
     * removal throws.
     */
    public static Bitmap removeBitmapFromMemCache(String key) {
        try {
            if (memCache != null) {
                return memCache.remove(key);
            }
        } catch (Exception ex) {
            String tag = BitmapCache.class.getSimpleName();
            String message = "removeBitmapFromMemCache failed: " + ex;
            if (GBApplication.isLoggingEnabled()) {
                Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
            }
        }
        return null;
    }

    /**
     * evictAll drops every entry but keeps the cache object and its size budget.
     */
    private static synchronized void clearMemCache() {
        try {
            if (memCache != null) {
                memCache.evictAll();
            }
        } catch (Exception ex) {
            String tag = BitmapCache.class.getSimpleName();
            String message = "clearBitmapMemCache failed: " + ex;
            if (GBApplication.isLoggingEnabled()) {
                Log.e(tag, !TextUtils.isEmpty(message) ? message : "");
            }
        }
    }
}
