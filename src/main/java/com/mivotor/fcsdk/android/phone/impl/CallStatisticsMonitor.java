/*
 * Polls WebRTC statistics for the first audio and video track of the stream stored under
 * "remote_media_stream" and hands them to a listener every five seconds. start creates a Timer
 * whose task, holding csmLock, posts a collection runnable to the main looper, sleeps one second
 * and then passes the most recently stored reports to the listener. The runnable asks the peer
 * connection for stats asynchronously, and each callback writes its reports into a volatile field
 * only while the monitor is running. stop clears the running flag and the stored reports and
 * cancels the timer, so later runnables and callbacks do nothing.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.calvafen.AudioTrack;
import org.calvafen.MediaStream;
import org.calvafen.PeerConnection;
import org.calvafen.StatsObserver;
import org.calvafen.StatsReport;
import org.calvafen.VideoTrack;

/**
 * This class manages the call statistics retrieval and monitoring for a call.
 * It passes the collected statistics to the CallStatisticsListener.
 */
public class CallStatisticsMonitor
{
    private static final String TAG                       = "CallStatisticsMonitor";
    private static final long   ONE_SECOND                = 1000;
    private static final int    FIVE_SECONDS              = 5000;
    private static final String MEDIA_STREAM_LABEL_REMOTE = "remote_media_stream";
    /**
     * The caller's table itself is kept and read at each collection, so streams added or removed
     * later are seen.
     */
    private Hashtable<String, MediaStream> mActiveStreams;
    Context                     mContext;

    private CallStatisticsListener mListener;
    private PeerConnection         mPeerConnection;
    /**
     * Latest reports for each media, written by stats callbacks and read by the timer thread,
     * hence volatile; null until a callback has stored a result, and again after stop.
     */
    private volatile StatsReport[] mLastFiveSecondsRemoteAudioStats;
    private volatile StatsReport[] mLastFiveSecondsRemoteVideoStats;
    /**
     * Read without the lock by the runnable and the stats callbacks, so it is volatile.
     */
    private volatile boolean   mRunning;
    private Timer     mTimer;
    private TimerTask mTimerTask;

    CallStatisticsMonitor(
        final PeerConnection peerConnection,
        final Hashtable<String, MediaStream> activeStreams,
        final CallStatisticsListener listener,
        final Context context)
    {
        if (peerConnection == null || activeStreams == null || listener == null || context == null)
        {
            throw new IllegalArgumentException("Constructor arguments cannot be null");
        }

        // csmLock is already set here, because field initialisers run before the constructor body
        // even though the field is declared at the end of the class.
        synchronized (csmLock)
            {
            mPeerConnection = peerConnection;
            mActiveStreams = activeStreams;
            mListener = listener;
            mContext = context;
            mRunning = false;
        }
    }

    public void start()
    {
        synchronized (csmLock)
            {
            Log.i(TAG, "Starting CallStatisticsMonitor");

            mTimer = new Timer();
            mTimerTask = new GetStatisticsTimerTask();
            // First run comes after five seconds, then every five seconds; at a fixed rate, a late
            // run is followed by catch-up runs to keep the schedule.
            mTimer.scheduleAtFixedRate(mTimerTask, FIVE_SECONDS, FIVE_SECONDS);

            mRunning = true;

            Log.i(TAG, "Started CallStatisticsMonitor");
        }
    }

    public void stop()
    {
        synchronized (csmLock)
            {
            Log.i(TAG, "Stopping CallStatisticsMonitor");

            // Cleared under the lock, so a pending runnable or stats callback sees it and drops
            // its result. The timer task holds the same lock through its one-second wait, so stop
            // can block until that round finishes.
            mRunning = false;
            mLastFiveSecondsRemoteAudioStats = null;
            mLastFiveSecondsRemoteVideoStats = null;

            if (mTimerTask != null)
            {
                mTimerTask.cancel();
                mTimerTask = null;
            }

            if (mTimer != null)
            {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }

            Log.i(TAG, "Stopped CallStatisticsMonitor");
        }
    }

    class GetStatisticsRunnable
        implements Runnable
    {

        private GetStatisticsRunnable()
        {

        }

        /**
         * Runs on the main thread without csmLock; it only starts the stats requests, whose
         * results arrive later through the observers.
         */
        public void run()
        {
            if (!mRunning)
            {
                Log.i(TAG, "Not collecting remote stream call statistics");
                return;
            }

            Log.i(TAG, "Collecting remote stream call statistics");

            if (mActiveStreams == null)
            {
                Log.i(TAG,
                      "Not collecting remote stream call statistics as there are no active streams");
                return;
            }

            MediaStream remoteStream = mActiveStreams.get(MEDIA_STREAM_LABEL_REMOTE);
            if (remoteStream == null)
            {
                Log.i(TAG,
                      "Not collecting remote stream call statistics as there are no remote streams");
                return;
            }

            // Only the first track of each kind is sampled; a stream with no track of a kind
            // leaves that stored report unchanged.
            if (!remoteStream.audioTracks.isEmpty())
            {
                AudioTrack remoteAudioTrack = remoteStream.audioTracks.getFirst();
                if (remoteAudioTrack != null)
                {
                    mPeerConnection.getStats(new StatsObserver()
                    {
                        @Override
                        public void onComplete(StatsReport[] reports)
                        {
                            if (mRunning)
                            {
                                mLastFiveSecondsRemoteAudioStats = reports;
                            }
                        }
                    }, remoteAudioTrack);
                }
            }

            if (!remoteStream.videoTracks.isEmpty())
            {
                VideoTrack remoteVideoTrack = remoteStream.videoTracks.getFirst();
                if (remoteVideoTrack != null)
                {
                    mPeerConnection.getStats(new StatsObserver()
                    {
                        @Override
                        public void onComplete(StatsReport[] reports)
                        {
                            if (mRunning)
                            {
                                mLastFiveSecondsRemoteVideoStats = reports;
                            }
                        }
                    }, remoteVideoTrack);
                }
            }

            Log.i(TAG, "Scheduled collection of remote stream statistics");
        }
    }

    class GetStatisticsTimerTask
        extends TimerTask
    {
        private GetStatisticsTimerTask()
        {

        }

        @Override
        public void run()
        {
            // Holding the lock across the post, the sleep and the listener call keeps stop from
            // clearing state partway through a round.
            synchronized (csmLock)
                {
                if (mRunning)
                {
                    // A new Handler on the main looper each round, so the runnable runs on the
                    // main thread, not on this timer thread.
                    Handler handler = new Handler(mContext.getMainLooper());
                    handler.post(new GetStatisticsRunnable());

                    //wait for some period of time for stats to be retrieved
                    try
                    {
                        // Gives the asynchronous getStats calls up to a second; an interrupt just
                        // ends the wait early. Results are not awaited beyond this, so the
                        // listener may get the previous round's reports, or null.
                        Thread.sleep(ONE_SECOND);
                    }
                    catch (InterruptedException e)
                    {

                    }

                    if (mRunning && mListener != null)
                    {
                        mListener.onCallStatisticsData(mLastFiveSecondsRemoteAudioStats,
                                                       mLastFiveSecondsRemoteVideoStats);
                    }
                }
            }
        }
    }

    /**
     * Guards construction, start, stop and each timer round.
     */
    private Object csmLock = new Object();
}
