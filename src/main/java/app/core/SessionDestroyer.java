/*
 * Ends the current session by sending an online request when GBApplication reports an active
 * session, and an offline request otherwise. Both branches attach a listener that only logs
 * started, received, error and cancelled under "SessionUtils". Callers therefore get no result or
 * error back from destroySession.
 */
package app.core;

import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

public final class SessionDestroyer {

    /**
     * The session flag is read once, and only one of the two requests is sent per call.
     */
    public static void destroySession() {
        if (GBApplication.isSessionActive()) {
            app.core.RequestExecutor requestExecutor = new app.core.RequestExecutor(new app.core.OnlineSessionRequest());
            // The listener is assigned before execute() so that it is in place for every callback
            // the request may fire, including onRequestStarted.
            requestExecutor.listener = new app.core.RequestExecutor.ResultListener() {
                @Override
                public final void onRequestStarted() {
                    Log.d("SessionUtils", "DestroySession started");
                }

                @Override
                public final void onResult(BaseOutputBean baseOutputBean) {
                    Log.d("SessionUtils", "DestroySession received");
                }

                @Override
                public final void onError(ErrorOutput errorOutput) {
                    // Errors are only logged; nothing retries, and no error reaches the caller.
                    Log.d("SessionUtils", "DestroySession error occured");
                }

                @Override
                public final void onRequestCancelled() {
                    Log.d("SessionUtils", "DestroySession canceled");
                }
            };
            requestExecutor.execute();
        } else {
            // Used when no session is active, and it logs the same messages as the online branch,
            // so the log does not show which request was sent.
            app.core.RequestExecutor requestExecutor2 = new app.core.RequestExecutor(new app.core.OfflineSessionRequest());
            requestExecutor2.listener = new app.core.RequestExecutor.ResultListener() {
                @Override
                public final void onRequestStarted() {
                    Log.d("SessionUtils", "DestroySession started");
                }

                @Override
                public final void onResult(BaseOutputBean baseOutputBean) {
                    Log.d("SessionUtils", "DestroySession received");
                }

                @Override
                public final void onError(ErrorOutput errorOutput) {
                    Log.d("SessionUtils", "DestroySession error occured");
                }

                @Override
                public final void onRequestCancelled() {
                    Log.d("SessionUtils", "DestroySession canceled");
                }
            };
            requestExecutor2.execute();
        }
    }
}
