/*
 * Runs a background loop that blocks until the JCF service factory reports a dispatcher task, then
 * posts a pump of all pending tasks to the Handler's thread; the one-permit semaphore lets the
 * loop wait again only after that pump finishes.
 */
package com.cisco.jabber.guest.sdk.jcf;

import android.os.Handler;

import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.ServiceFactory;

import java.util.concurrent.Semaphore;

class JcfDispatcher implements Runnable {
    private final Semaphore mDispatchSemaphore = new Semaphore(1);
    private final Runnable  mDispatchRunnable = new Runnable() {
        public void run() {
            Log.d("JabberGuestSDK", "JCF: pumping task.");
            ServiceFactory.getInstance().pumpAllDispatcherTasks();
            mDispatchSemaphore.release();
        }
    };
    /**
     * Created during construction, which happens on the thread calling startAsThread, so pumps run
     * on that thread's Looper.
     */
    private final Handler mDispatcherHandler = new Handler();

    private static Thread mThread = null;

    public JcfDispatcher() {
    }

    public static Thread startAsThread() {
        if ((mThread == null) || !mThread.isAlive()) {
            mThread = new Thread(new JcfDispatcher());
            mThread.start();
        }

        return mThread;
    }

    public void run() {
        while (true) {
            try {
                mDispatchSemaphore.acquire();
                Log.d("JabberGuestSDK", "JCF: waiting for task.");
                ServiceFactory.getInstance().waitForDispatcherTask();
                mDispatcherHandler.post(mDispatchRunnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
