/*
 * Acts as a result listener that only logs each stage of a session check under the tag
 * "SessionUtils"; the result and error objects it receives are not read.
 */
package app.core;

import android.util.Log;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

public final class SessionCheckListener implements app.core.RequestExecutor.ResultListener {
    @Override
    public final void onRequestStarted() {
        Log.d("SessionUtils", "Session Check started");
    }

    @Override
    public final void onResult(BaseOutputBean baseOutputBean) {
        // Nothing from baseOutputBean is kept or passed on, so callers learn only from the log
        // that a reply came.
        Log.d("SessionUtils", "Session Check received");
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
        Log.d("SessionUtils", "Session Check error occured");
    }

    @Override
    public final void onRequestCancelled() {
        Log.d("SessionUtils", "Session Check canceled");
    }
}
