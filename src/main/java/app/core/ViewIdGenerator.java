/*
 * Hands out view ids: the platform's View.generateViewId from API 17 on, and a shared atomic
 * counter below that.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIdGenerator {
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    @SuppressLint({"NewApi"})
    public static int generateViewId() {
        int result;
        int newVal;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int seed;
            // The compare-and-set loop retries when another thread has moved the counter, so no
            // two callers get the same id; after 16777215 the next value wraps to 1.
            do {
                seed = viewIdCounter.get();
                result = seed;
                newVal = result + 1;
                if (newVal > 16777215) {
                    newVal = 1;
                }
            } while (!viewIdCounter.compareAndSet(result, newVal));
        } else {
            newVal = View.generateViewId();
            result = newVal;
        }
        return result;
    }
}
