/*
 * Plays a video for one app step in a full-screen ExoPlayer view, using stream URLs from a
 * VideoStreamOutput that read(BaseOutputBean, BaseOutputBean) stores before playback starts.
 * preparePlayer builds the player and media source, restores any saved window and position, and
 * attaches a position callback that sends 25, 50, 75 and 98 percent watch milestones to analytics.
 * releasePlayer and updateWindowState save the play flag, window and position so the next
 * preparePlayer resumes from that point. Which lifecycle callbacks build and release the player
 * depends on comparing a version value with 23. Playback errors rebuild the player, moving from
 * the DASH URL to the plain video URL under a retry count, and the page closes with an error popup
 * once both are used up.
 */
package com.solrotro.pfm.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.omniture.model.VideoWatchPercentage;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import o.AppConnectNoOpGeofencing;
import o.BannerDraggingLayout$OnDismissListener;
import o.PushRegistrationResult;
import o.RequiredField;
import o.anonymous;
import o.enableAutoInit;
import o.getLocationExtension;
import o.getPriority;
import o.getPushNotification;
import o.getRawType;
import o.isMobileServicesAvailable;
import o.isSuccessFul;
import o.p6;
import o.r7;
import o.timedOut;
import o.w0;
import o.w1;
import o.x0;
import o.y5$a;
import o.y8;

public class VideoStreamActivity extends BaseAppStepActivity
        implements View.OnClickListener, p6.IconCompatParcelizer, PlaybackControlView.RemoteActionCompatParcelizer {

    /**
     * One static instance shared by the track selection factory and by every data source factory
     * this activity builds.
     */
    private static final getLocationExtension extensionFactory = new getLocationExtension();

    SimpleExoPlayerView playerView;
    private anonymous player;
    private SystemUiVisibilityListener visibilityListener;
    private isMobileServicesAvailable.IconCompatParcelizer dataSourceFactory;
    private getPriority trackSelectorFactory;
    /**
     * Counts rebuilds made with the retry policy: 0 still allows the DASH URL, 1 to 4 allow the
     * video URL, and 5 or more ends playback with the error popup.
     */
    private int retryCount = 0;
    /**
     * Set to true by a playback error and to false at the end of a completed preparePlayer;
     * onReceiveResult only saves the position while it is true.
     */
    private boolean shouldPrepare = true;
    private Handler handler;
    /**
     * Kept across releasePlayer and preparePlayer so a rebuilt player keeps the playing or paused
     * state it had.
     */
    private boolean playWhenReady = true;
    /**
     * -1 means no resume point is saved; any other value is the window that preparePlayer seeks
     * to.
     */
    private int resumeWindow;
    private long resumePosition;
    private VideoStreamOutput videoOutput;

    private final BannerDraggingLayout$OnDismissListener analytics = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();

    @Override
    public final View isPlayable() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_content_video_stream, null);
        playerView = (SimpleExoPlayerView) rootView.findViewById(R.id.exo_view);
        playerView.setVisibility(View.VISIBLE);

        visibilityListener = new SystemUiVisibilityListener();

        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Immersive full screen: low profile, hidden navigation and status bars, stable full screen layout
            decorView.setSystemUiVisibility(1287);
            decorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
        }

        // Starts with no resume point, so the first prepare resets the position.
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;

        // Created on the thread that runs isPlayable and passed to every media source.
        handler = new Handler();
        dataSourceFactory = createDataSourceFactory();

        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();

        return rootView;
    }

    @Override
    public final boolean Q_() {
        return false;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Bundle savedInstanceState) {
        size = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above 23 the player lives from onStart to onStop. At 23 or below it lives from u_ to
        // onPause. The opposite checks in u_, onPause and onStop keep the two pairs from both
        // acting.
        if (RequiredField.MediaBrowserCompat$MediaItem > 23) {
            preparePlayer(false);
        }
    }

    @Override
    public final void u_() {
        super.u_();
        // At 23 or below the player is always built here. Above 23 it is built here only if no
        // player exists yet.
        if (RequiredField.MediaBrowserCompat$MediaItem <= 23 || player == null) {
            preparePlayer(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (RequiredField.MediaBrowserCompat$MediaItem <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (RequiredField.MediaBrowserCompat$MediaItem > 23) {
            releasePlayer();
        }
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
    }

    // Internal methods

    private void preparePlayer(boolean retryWithPolicy) {
        AppConnectNoOpGeofencing.RemoteActionCompatParcelizer trackSelectionFactory = new AppConnectNoOpGeofencing.RemoteActionCompatParcelizer(extensionFactory);
        Uri uri;
        trackSelectorFactory = new getPriority(trackSelectionFactory);

        // Builds a new player on every call and registers this activity as one of its listeners.
        player = getPushNotification.MediaBrowserCompat$CustomActionResultReceiver(this, trackSelectorFactory,
                new timedOut(), null);
        player.getDescription.MediaBrowserCompat$CustomActionResultReceiver(this);

        player.RemoteActionCompatParcelizer = new anonymous.CustomActionResultReceiver() {
            // One flag per milestone, held by this callback only, so each rebuilt player reports
            // its milestones again.
            private boolean[] shownMilestones = new boolean[4];

            @Override
            public final void write(long position) {
                // Percent of the duration played, for example position 45000 of duration 60000
                // gives 75.0.
                double calculatedPosition = (double)position / player.getDescription.MediaBrowserCompat$ItemReceiver() * 100;

                GBLogger.RemoteActionCompatParcelizer("CPOS", String.valueOf(position) + " - " + player.getDescription.MediaBrowserCompat$ItemReceiver() + " - " + calculatedPosition);

                // The else-if chain reports at most one milestone per callback, the lowest one not
                // yet sent. A jump from 10 to 80 percent sends 25 now, then 50 and 75 on the next
                // two callbacks. The last milestone fires at 98 percent but is sent as the 100
                // percent event.
                if (calculatedPosition >=25 && !shownMilestones[0]) {
                    analytics.read(VideoStreamActivity.this, VideoWatchPercentage.WATCH_25P_OF);

                    shownMilestones[0] = true;
                } else if (calculatedPosition >=50 && !shownMilestones[1]) {
                    analytics.read(VideoStreamActivity.this, VideoWatchPercentage.WATCH_50P_OF);

                    shownMilestones[1] = true;
                } else if (calculatedPosition >= 75 && !shownMilestones[2]) {
                    analytics.read(VideoStreamActivity.this, VideoWatchPercentage.WATCH_75P_OF);

                    shownMilestones[2] = true;
                } else if (calculatedPosition >= 98 && !shownMilestones[3]) {
                    analytics.read(VideoStreamActivity.this, VideoWatchPercentage.WATCH_100P_OF);

                    shownMilestones[3] = true;
                }
            }
        };

        playerView.setPlayer(player);
        // Restores the play flag saved by releasePlayer, which is true on the first start.
        player.getDescription.RemoteActionCompatParcelizer(playWhenReady);

        // Retry trace: the first prepare uses DASH with count 0. The first error retries DASH and
        // sets count to 1. Later errors use the video URL at counts 1 to 4, reaching 5, and the
        // next error shows the popup. Without a DASH URL the video URL is used from the start.
        if (videoOutput.getDashURL() != null && retryCount <= 0) {
            uri = Uri.parse(videoOutput.getDashURL());
            if (retryWithPolicy) retryCount += 1;
        } else if (videoOutput.getVideoURL() != null && retryCount < 5){
            uri = Uri.parse(videoOutput.getVideoURL());
            if (retryWithPolicy) retryCount += 1;
        } else {
            // Both URLs are used up or absent, so the page closes through the error popup instead
            // of preparing a source.
            read(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE);
            return;
        }

        w1 mediaSource;

        int type;
        // The content type comes from the URI path, and a null path gives type 3.
        if (TextUtils.isEmpty("")) {
            String path = uri.getPath();
            type = path == null ? 3 : RequiredField.write(path);
        } else {
            type = RequiredField.write("." + "");
        }
        // Each type value from 0 to 3 selects a different media source class, and any other value
        // throws.
        if (type == 0) {
            mediaSource = new getRawType(uri, createDataSourceFactory(),
                    new x0.CustomActionResultReceiver(dataSourceFactory), handler, null);
        } else if (type == 1) {
            mediaSource = new y8(uri, createDataSourceFactory(),
                    new enableAutoInit.write(dataSourceFactory), handler, null);
        } else if (type == 2) {
            mediaSource = new y5$a(uri, dataSourceFactory, handler, null);
        } else if (type == 3) {
            mediaSource = new w0(uri, dataSourceFactory, new r7(), handler, null);
        } else {
            throw new IllegalStateException("Unsupported type: " + type);
        }

        // A saved window makes the player seek to the saved window and position before prepare.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.IconCompatParcelizer(resumeWindow, resumePosition);
        }
        // The second argument is true only when no resume point was saved, so a restored seek is
        // not reset. The third argument is always false here.
        player.MediaBrowserCompat$CustomActionResultReceiver(mediaSource, !haveResumePosition, false);
        shouldPrepare = false;
    }

    /**
     * Returns a new factory on each call, built from the shared extensionFactory and the
     * "ExoPlayerDemo" string.
     */
    private isMobileServicesAvailable.IconCompatParcelizer createDataSourceFactory() {
        return new PushRegistrationResult(this, extensionFactory, new isSuccessFul(
                RequiredField.MediaBrowserCompat$CustomActionResultReceiver(this, "ExoPlayerDemo"), extensionFactory));
    }

    @Override
    public final void MediaBrowserCompat$ItemReceiver() {
        analytics.read(this);
    }

    @Override
    public final void fromMediaItemList() {
    }

    @Override
    public final void IconCompatParcelizer(ExoPlaybackException e) {
        shouldPrepare = true;

        boolean isBehindLiveWindow = false;
        // Only source errors (type 0) are searched, through their whole cause chain, for a
        // BehindLiveWindowException.
        if (e.type == 0) {
            Throwable cause = e.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    isBehindLiveWindow = true;
                    break;
                }
                cause = cause.getCause();
            }
        }
        // Behind the live window: the saved position is dropped and the player is rebuilt without
        // counting a retry, so playback restarts from the default position.
        if (isBehindLiveWindow) {
            releasePlayer();
            resumeWindow = -1;
            resumePosition = -9223372036854775807L;
            preparePlayer(false);
        } else {
            // Any other error rebuilds with the retry policy, which uses up the retry count shown
            // in preparePlayer.
            releasePlayer();
            preparePlayer(true);
        }
    }

    @Override
    public final void onReceiveResult() {
        // Saves the current window and position only after an error has marked the player for
        // preparing again.
        if (shouldPrepare) {
            updateWindowState();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The play flag is saved before release so that the next preparePlayer can restore it.
            playWhenReady = player.getDescription.fromMediaItem();
            updateWindowState();
            player.MediaBrowserCompat$CustomActionResultReceiver();
            player = null;
            trackSelectorFactory = null;
        }
    }

    private void updateWindowState() {
        // Needs a non-null player. The position is clamped to at least 0 when isBrowsable is true.
        // Otherwise it becomes the same sentinel that isPlayable sets, while the window is still
        // saved.
        this.resumeWindow = player.getDescription.MediaBrowserCompat$MediaItem();
        this.resumePosition = player.getDescription.isBrowsable() ? Math.max(0L, player.getDescription.RemoteActionCompatParcelizer()) : -9223372036854775807L;
    }

    @Override
    public final void read(boolean z, int i) {
    }

    @Override
    public final boolean isBrowsable() {
        return true;
    }

    @Override
    public final void read(int visibility) {
        // A nonzero value means the system bars came back, so the immersive flags and listener are
        // applied again.
        if (visibility != 0) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(1287);
                decorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
            }
        }
    }

    @Override
    public final boolean k_() {
        return false;
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.read(baseOutputBean, baseOutputBean2);
        // The cast assumes the first bean is a VideoStreamOutput. It must be stored before
        // preparePlayer runs, because preparePlayer reads its URLs without a null check.
        videoOutput = (VideoStreamOutput) baseOutputBean;
        BannerDraggingLayout$OnDismissListener.MediaBrowserCompat$CustomActionResultReceiver(this, videoOutput.getVideoURL());
    }

    @Override
    public final boolean s_() {
        // Returns true when the output sets isDoNotFeedOmniture. Otherwise the decision is left to
        // the base class.
        if (videoOutput != null && videoOutput.isDoNotFeedOmniture()) {
            return true;
        }
        return super.s_();
    }

    @Override
    public final String h_() {
        // The name in the output overrides the base class name, unless that name is null.
        if (videoOutput != null && videoOutput.getOmnitureName() != null) {
            return videoOutput.getOmnitureName();
        }

        return super.h_();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When this playerView flag is set, the view is called with true before the key is
        // dispatched. The key counts as handled if super handles it or, with the flag set, the
        // view's controller does.
        boolean isVisible = playerView.MediaBrowserCompat$CustomActionResultReceiver;

        if (isVisible) {
            playerView.MediaBrowserCompat$CustomActionResultReceiver(true);
        }

        return super.dispatchKeyEvent(event) || (playerView.MediaBrowserCompat$CustomActionResultReceiver && playerView.IconCompatParcelizer_3.MediaBrowserCompat$CustomActionResultReceiver(event));
    }

    /**
     * Listens for changes to the Android UI system visibility.
     */
    private final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private SystemUiVisibilityListener() {}

        @Override
        public final void onSystemUiVisibilityChange(int i) {
            // Reacts only when the fullscreen bit has been cleared and the playerView flag is set.
            if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && playerView.MediaBrowserCompat$CustomActionResultReceiver) {
                playerView.MediaBrowserCompat$CustomActionResultReceiver(true);
            }
        }
    }
}
