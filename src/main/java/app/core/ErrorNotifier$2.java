/*
 * Listener with the same behaviour as its sibling: start, result and cancellation do nothing, and
 * an error becomes a system notification built with the stored context.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

public final class ErrorNotifier$2 implements RequestExecutor.ResultListener {
    
    final Context context;

    public ErrorNotifier$2(Context context) {
        this.context = context;
    }

    @Override
    public final void onRequestStarted() {
    }

    @Override
    public final void onResult(BaseOutputBean output) {
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
        // Every error goes out under the same fixed notification id, so it replaces an earlier
        // error notification instead of stacking.
        ErrorNotifier.showErrorNotification(this.context, errorOutput);
    }

    @Override
    public final void onRequestCancelled() {
    }
}
