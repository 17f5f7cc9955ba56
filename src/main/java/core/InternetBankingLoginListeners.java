package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

import app.core.RequestExecutor;

/**
 * The answers to the login notification's buttons (InternetBankingLoginIntentService), which run
 * with no page on screen: a refused confirm or decline is told in a toast; an accepted one needs
 * nothing more, the notification is gone.
 */
public final class InternetBankingLoginListeners {

    private InternetBankingLoginListeners() {
    }

    static class Listener implements RequestExecutor.ResultListener {
        final Context context;

        Listener(Context context) {
            this.context = context;
        }

        @Override
        public void onRequestStarted() {
        }

        @Override
        public void onRequestCancelled() {
        }

        @Override
        public void onError(final ErrorOutput errorOut) {
            if (errorOut == null || TextUtils.isEmpty(errorOut.exceptionInfo)) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, errorOut.exceptionInfo, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onResult(BaseOutputBean output) {
        }
    }

    /** The login was declined from the notification. */
    public static final class DeclineListener extends Listener {
        public DeclineListener(Context context) {
            super(context);
        }
    }

    /** The login was confirmed from the notification. */
    public static final class ConfirmListener extends Listener {
        public ConfirmListener(Context context) {
            super(context);
        }
    }
}
