/*
 * Acts as an uncaught-exception handler that reports an error code and message to the liveness
 * core's error reporter and then holds the failing thread. presentException starts a dedicated
 * HandlerThread and posts a HandleError to it; that runnable calls the core's
 * errorReporterCallback with the stored context, if the core and the callback still exist, and
 * then sets mOkToQuit. Meanwhile the calling thread sleeps in a loop, and only an interrupt ends
 * it, by exiting the process. reset clears the context and activity and stops the handler thread.
 */
package com.belvaza.face_liveness.api;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import engine.liveness.component.core.LivenessCore;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultCaughtExceptionHandler;
    public WeakReference<LivenessCore> mLivenessApi;
    private Context mContext;
    private Activity mActivity;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Looper mLooper;
    public Thread mFinishThread;

    private AtomicBoolean mOkToQuit = new AtomicBoolean(false);
    private ConditionVariable mTerminate = new ConditionVariable();

    public ExceptionHandler(LivenessCore liveness, Context context) {
        mContext   = context;
        // A weak reference does not keep the core alive, so processError must check for null.
        mLivenessApi = new WeakReference<>(liveness);
        mDefaultCaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void presentException(final int error, final String description) {
        // Closing the condition makes any later block() on it wait until it is opened again.
        mTerminate.close();

        try {
            mHandlerThread = new HandlerThread("ExceptionHandlerThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        } catch (Exception e) {
            return;
        }

        HandleError handleErrorRunnable = new HandleError(error, description);
        mHandler.post(handleErrorRunnable);

        try {
            // The report runs on the handler's own looper, so it proceeds while this thread
            // sleeps. The loop only ends through an interrupt.
            while (true) {Thread.sleep(100);}
        } catch (InterruptedException e) {
            e.printStackTrace();
            // After the interrupt the process exits with status 0, and killProcess then ends it by
            // pid.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * quitSafely lets messages that are already due run before the looper stops, and join waits
     * for the thread to end. An interrupt during the join is printed and swallowed.
     */
    public void reset() {
        mContext = null;
        mActivity = null;
        try {
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Every uncaught throwable is reported as code 1, and the message may be null.
        presentException(1, e.getMessage());
    }

    public class HandleError implements Runnable {

        public int mError;
        public String mDescription;
        public Looper mHandlerLooper;

        public void processError() {
            LivenessCore core = mLivenessApi.get();
            if (core != null && core.errorReporterCallback != null) {
                core.errorReporterCallback.onErrorReporter(mError, mDescription, mContext);
            }
            // The flag is set even when there is no core or callback to report to.
            mOkToQuit.set(true);
        }

        public HandleError(int error, String description) {
            mError = error;
            mDescription = description;
        }

        @Override
        public void run() {
            processError();
        }
    }
}
