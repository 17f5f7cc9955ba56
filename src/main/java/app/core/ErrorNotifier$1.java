/*
 * Request listener that ignores start, result and cancellation and turns only an error into a
 * system notification, using the context captured when it was built.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

public final class ErrorNotifier$1 implements RequestExecutor.ResultListener {

    /**
     * Context handed to the notification builder; it is held as long as the listener lives.
     */
    final Context context;
    
    public ErrorNotifier$1(Context context) {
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
        ErrorNotifier.showErrorNotification(this.context, errorOutput);
    }

    @Override
    public final void onRequestCancelled() {
    }
}
