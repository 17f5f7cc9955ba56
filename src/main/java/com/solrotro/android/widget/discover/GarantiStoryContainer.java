/*
 * Shows one group of stories, each an image or a video, with progress bars, a title, an optional
 * swipe button and tap zones for going back and forward. setupStoryView binds the group and shows
 * the current entry. showStory loads images through Picasso and builds an ExoPlayer instance for
 * videos; once a video is ready, the player callbacks feed its real length into the progress bars.
 * The bar callbacks onNext, onPrev and onComplete move currentIndex, and group changes go to the
 * StoryActionListener or close the activity. Touches pause and resume both the bars and the video,
 * and a swipe or the swipe button opens a URL or a deeplink. A stall check and a bounded retry
 * count fall back to a one-second story when a video cannot play.
 */
package com.solrotro.android.widget.discover;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.analytics.model.LogInput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.GarantiStoryPausableProgressBar;
import com.solrotro.android.widget.GarantiStoryView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.GarantiStoryActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.garantistory.GarantiStoryContentMobileOutput;
import com.solrotro.pfm.output.garantistory.GarantiStoryContentVideoMobileOutput;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileItem;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.viewholder.imagedhub.GarantiStoryContentButtonActionTypeEnum;
import com.solrotro.pfm.viewholder.imagedhub.GarantiStoryContentButtonTypeEnum;
import com.solrotro.utils.omniture.common.Value;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import o.ActivityFinder;
import o.AnalyticsEvent;
import o.AnalyticsTracker;
import o.AppConnectNoOpGeofencing;
import o.AttributeManipulator;
import o.BufferControl;
import o.ChunkSources;
import o.ClientLogger;
import o.DashStreamSource;
import o.DataSources;
import o.ExoPlayerInstance;
import o.ExtractorSourceFactories;
import o.FileValidationRule;
import o.HttpSourceFactory;
import o.ImageLoadCallback;
import o.MediaRenderer;
import o.MediaSettings;
import o.PlayableMediaSource;
import o.ProgressiveMediaSourceImpl;
import o.PushRegistrationResult;
import o.RequiredField;
import o.SmoothStreamingMediaSource;
import o.SwipeDetector;
import o.TrackSelectionController;
import o.TransferSpeedMeter;
import o.VideoTrackSelector;
import o.r7;
import o.w0;

/**
 * Most methods read the current entry as storyItem.contentList.get(currentIndex), so
 * setupStoryView must have run with a non-null item before any touch, click, player or progress
 * callback arrives.
 */
public class GarantiStoryContainer extends RelativeLayout implements GarantiStoryView.StoriesListener, TrackSelectionController.Listener, PlaybackControlView.VisibilityListener, SwipeDetector.Listener, AttributeManipulator.CloseListener {
    /**
     * Static, so every container and every data source built here shares one bandwidth meter.
     */
    private static final TransferSpeedMeter EXTENSIONS = new TransferSpeedMeter();
    /**
     * Bar length in milliseconds for image stories. showStory restores it each time an image is
     * shown, because video stories overwrite the bar duration.
     */
    private long storyDuration;
    public GarantiStoryListMobileItem storyItem;
    SimpleExoPlayerView playerView;
    private Handler playerHandler;
    private DataSources.Factory dataSourceFactory;
    private VideoTrackSelector trackSelector;
    /**
     * Cleared after each prepare and set again by onError, so onPositionJump records the resume
     * position only while recovering from an error.
     */
    private boolean needsPositionUpdate;
    /**
     * Set when the current player first reaches the ready state and cleared by releasePlayer. For
     * video entries it gates touches and swipe actions.
     */
    private boolean playbackReady;
    Handler handler;
    private StallChecker stallChecker;
    /**
     * Whether the player should start by itself once ready. When false, onStateChanged pauses the
     * story instead of starting its bar.
     */
    public boolean playWhenReady;
    /**
     * Set from outside during a drag. While it is set, a cancelled touch leaves the story paused
     * instead of resuming it.
     */
    private boolean dragging;
    private ImageView imageView;
    private LinearLayout swipeButtonLayout;
    private GBTextView swipeButtonTitle;
    private StoryActionListener storyActionListener;
    private int groupIndex;
    private int groupSize;
    public GarantiStoryView storyView;
    public int currentIndex;
    /**
     * Time of the last ACTION_DOWN. On release it is compared with tapTimeout to tell a hold from
     * a tap.
     */
    long lastTapTime;
    long tapTimeout;
    private View bottomGradient;
    private GBTextView titleView;
    public AttributeManipulator attributeManipulator;
    /**
     * Counts createPlayer calls made on the error path and is reset to zero by showStory. dashUrl
     * is used only while the count is zero or below; at three or more the video falls back to a
     * one-second story.
     */
    private int videoRetryCount;
    private ExoPlayerInstance exoPlayer;
    /**
     * Saved player position and window. A window index of -1 means the next prepared player does
     * not seek.
     */
    private long resumePosition;
    private int resumeWindowIndex;
    private SwipeDetector touchDetector;
    private String campaignName;
    private AnalyticsTracker dismissListener;
    private View.OnTouchListener touchListener;

    public GarantiStoryContainer(Context context) {
        this(context, null);
    }

    public GarantiStoryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoRetryCount = 0;
        this.needsPositionUpdate = true;
        this.playbackReady = false;
        this.handler = new Handler();
        this.stallChecker = new StallChecker();
        this.currentIndex = 0;
        this.lastTapTime = 0L;
        this.tapTimeout = 500L;
        this.playWhenReady = false;
        this.dragging = false;
        this.dismissListener = AnalyticsTracker.getInstance();
        // Turns a press on the reverse or skip zone into hold-to-pause: the press pauses and the
        // release resumes. A press held longer than tapTimeout consumes the release, so the zone's
        // click handler does not also jump stories. Example: down at 1000 ms and up at 1800 ms
        // gives 800 > 500, so it returns true; up at 1200 ms gives 200, so it returns false and
        // the click runs.
        this.touchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = GarantiStoryContainer.this.storyItem.contentList.get(GarantiStoryContainer.this.currentIndex);
                // Until a video is ready, touches pass straight through, so nothing pauses a
                // player that has not yet started.
                if (!GarantiStoryContainer.this.isVideoReady(garantiStoryContentMobileOutput)) {
                    return false;
                }
                int action = motionEvent.getAction();
                // Action codes follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
                // ACTION_CANCEL. Any other action is ignored.
                if (action != 0) {
                    if (action != 1) {
                        if (action != 3) {
                            return false;
                        }
                        // A cancel that arrives while dragging leaves the story paused. Only a
                        // cancel without a drag resumes it, the same way a release does.
                        if (!GarantiStoryContainer.this.dragging) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // While a view with id inapp_browser_container is present under the
                            // content view, touches neither pause nor resume the story.
                            if (AppConnectInternal.findViewById(AppConnectInternal.findViewById(((BaseActivity) GarantiStoryContainer.this.getContext()).getWindow().getDecorView(), android.R.id.content), R.id.inapp_browser_container) == null) {
                                GarantiStoryContainer.this.storyView.resume();
                                GarantiStoryContainer.this.resumePlaybackIfVideo(garantiStoryContentMobileOutput);
                            }
                            // Returning true consumes the release after a long hold, which keeps
                            // the zone's click from firing.
                            if (GarantiStoryContainer.this.tapTimeout < currentTimeMillis - GarantiStoryContainer.this.lastTapTime) {
                                return true;
                            }
                            return false;
                        }
                    } else {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        if (AppConnectInternal.findViewById(AppConnectInternal.findViewById(((BaseActivity) GarantiStoryContainer.this.getContext()).getWindow().getDecorView(), android.R.id.content), R.id.inapp_browser_container) == null) {
                            GarantiStoryContainer.this.storyView.resume();
                            GarantiStoryContainer.this.resumePlaybackIfVideo(garantiStoryContentMobileOutput);
                        }
                        if (GarantiStoryContainer.this.tapTimeout < currentTimeMillis2 - GarantiStoryContainer.this.lastTapTime) {
                            return true;
                        }
                        return false;
                    }
                } else {
                    // The press time is stored before pausing, so the release can measure how long
                    // the hold lasted.
                    GarantiStoryContainer.this.lastTapTime = System.currentTimeMillis();
                    if (AppConnectInternal.findViewById(AppConnectInternal.findViewById(((BaseActivity) GarantiStoryContainer.this.getContext()).getWindow().getDecorView(), android.R.id.content), R.id.inapp_browser_container) == null) {
                        GarantiStoryContainer.this.storyView.pause();
                        GarantiStoryContainer.this.pauseVideoIfNeeded(garantiStoryContentMobileOutput);
                    }
                }
                return false;
            }
        };
        // Inflates into this view itself, so the findViewById calls below find children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.garanti_story_container, this, true);
        this.storyView = (GarantiStoryView) findViewById(R.id.stories);
        this.titleView = (GBTextView) findViewById(R.id.content_title);
        this.imageView = (ImageView) findViewById(com.ralvara.iksdk.R.id.image);
        this.playerView = (SimpleExoPlayerView) findViewById(R.id.exo_view);
        this.swipeButtonLayout = (LinearLayout) findViewById(R.id.swipe_button_layout);
        this.swipeButtonTitle = (GBTextView) findViewById(R.id.swipe_button_title_text_view);
        this.bottomGradient = findViewById(R.id.stories_bottom_gradient);
    }

    /**
     * Read only by the touch listener when it handles ACTION_CANCEL.
     */
    public void setCurrentlyDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Only sets the index. Callers set it before setupStoryView so that the matching entry is
     * shown and its bar is selected.
     */
    public void setCurrentCounter(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Stores the group data even when item is null, then returns without building views or
     * listeners. Otherwise it resets the bar flags, sizes the bars to the entry count and shows
     * the entry at currentIndex. With autoPlay it starts the bar at once for images and for videos
     * this device may not play; a playable video waits for onStateChanged to start its bar.
     */
    public void setupStoryView(GarantiStoryListMobileItem item, String campaignName, int groupIndex, int groupSize, long storyDuration, boolean autoPlay, StoryActionListener listener) {
        this.storyItem = item;
        this.campaignName = campaignName;
        this.groupIndex = groupIndex;
        this.groupSize = groupSize;
        this.storyDuration = storyDuration;
        this.playWhenReady = autoPlay;
        if (item == null) {
            return;
        }
        final List<GarantiStoryContentMobileOutput> list = item.contentList;
        final int i = groupIndex;
        // Created on each setup; dispatchTouchEvent reads it on every touch.
        this.touchDetector = new SwipeDetector((BaseActivity) getContext(), this);
        // Clears flags left from a previous run, so the reverse and skip handlers accept input
        // again.
        this.storyView.completed = false;
        this.storyView.reverseStarted = false;
        this.storyView.skipStarted = false;
        this.storyView.setStoriesCount(list.size());
        this.storyView.setStoryDuration(this.storyDuration);
        this.storyView.setStoriesListener(this);
        this.storyView.setCurrentStory(this.currentIndex);
        this.titleView.setText(this.storyItem.storyText);
        // currentIndex must be a valid index into the entry list, otherwise get throws.
        GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = list.get(this.currentIndex);
        showStory(garantiStoryContentMobileOutput);
        if (autoPlay) {
            if (hasImage(garantiStoryContentMobileOutput)) {
                GarantiStoryView garantiStoryView = this.storyView;
                garantiStoryView.setCurrentStory(this.currentIndex);
                garantiStoryView.progressBars.get(this.currentIndex).startProgress();
            } else if (garantiStoryContentMobileOutput != null && !hasImage(garantiStoryContentMobileOutput) && garantiStoryContentMobileOutput.contentVideo != null && !MediaSettings.canPlayVideo(getContext())) {
                this.storyView.setStoryDuration(1000L);
                GarantiStoryView garantiStoryView2 = this.storyView;
                garantiStoryView2.setCurrentStory(this.currentIndex);
                garantiStoryView2.progressBars.get(this.currentIndex).startProgress();
            }
        }
        // Reverse tap. At the first entry of a later group it asks the listener for the previous
        // group, and at the first entry of the first group it does nothing. Otherwise it finishes
        // the current bar with false and marks reverseStarted. i is the group index captured at
        // setup.
        findViewById(R.id.reverse).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Containers set up without autoPlay ignore taps, and so does a container whose
                // listener is missing or busy.
                if (!autoPlay) {
                    return;
                }
                if (GarantiStoryContainer.this.storyActionListener == null || GarantiStoryContainer.this.storyActionListener.isBusy()) {
                    return;
                }
                // Example: groupIndex 2 at entry 0 asks for the previous group, while groupIndex 0
                // at entry 0 fails both tests and the tap is ignored.
                if (i != 0 && GarantiStoryContainer.this.currentIndex - 1 < 0) {
                    GarantiStoryContainer.this.storyActionListener.moveToPreviousGroup(i);
                } else if (i != 0 || GarantiStoryContainer.this.currentIndex - 1 >= 0) {
                    // Only one skip or reverse may be in flight. The flags stay set until
                    // something clears them, such as setupStoryView, so rapid taps finish only one
                    // bar.
                    if (!GarantiStoryContainer.this.storyView.skipStarted && !GarantiStoryContainer.this.storyView.reverseStarted && !GarantiStoryContainer.this.storyView.completed && GarantiStoryContainer.this.storyView.current >= 0) {
                        GarantiStoryPausableProgressBar garantiStoryPausableProgressBar = GarantiStoryContainer.this.storyView.progressBars.get(GarantiStoryContainer.this.storyView.current);
                        GarantiStoryContainer.this.storyView.reverseStarted = true;
                        garantiStoryPausableProgressBar.finishProgress(false);
                    }
                }
            }
        });
        findViewById(R.id.reverse).setOnTouchListener(this.touchListener);
        // Skip tap. On the last entry the group ends through onComplete; otherwise the current bar
        // is finished with true and skipStarted is set.
        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (!autoPlay) {
                    return;
                }
                if (GarantiStoryContainer.this.storyActionListener == null || GarantiStoryContainer.this.storyActionListener.isBusy()) {
                    return;
                }
                // Example: with three entries, a skip at index 2 ends the group, while a skip at
                // index 1 finishes bar 1.
                if (GarantiStoryContainer.this.currentIndex == list.size() - 1) {
                    GarantiStoryContainer.this.onComplete();
                    return;
                }
                if (!GarantiStoryContainer.this.storyView.skipStarted && !GarantiStoryContainer.this.storyView.reverseStarted && !GarantiStoryContainer.this.storyView.completed && GarantiStoryContainer.this.storyView.current >= 0) {
                    GarantiStoryPausableProgressBar garantiStoryPausableProgressBar = GarantiStoryContainer.this.storyView.progressBars.get(GarantiStoryContainer.this.storyView.current);
                    GarantiStoryContainer.this.storyView.skipStarted = true;
                    garantiStoryPausableProgressBar.finishProgress(true);
                }
            }
        });
        findViewById(R.id.skip).setOnTouchListener(this.touchListener);
        setActionListener(listener);
    }

    /**
     * Starts the current bar and the video again with autoplay on, and zeroes resumePosition.
     */
    public final void restartStory() {
        this.playWhenReady = true;
        GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = this.storyItem.contentList.get(this.currentIndex);
        this.storyView.progressBars.get(this.currentIndex).startProgress();
        this.resumePosition = 0L;
        resumePlaybackIfVideo(garantiStoryContentMobileOutput);
    }

    public void setActionListener(StoryActionListener storyActionListener) {
        this.storyActionListener = storyActionListener;
    }

    /**
     * Image entries and non-video entries count as ready at once, and a null entry is never ready.
     * A video counts as ready only after the current player reported the ready state.
     */
    private boolean isVideoReady(GarantiStoryContentMobileOutput output) {
        if (output == null) {
            return false;
        }
        boolean isVideo = !hasImage(output) && output.contentVideo != null;
        if (isVideo) {
            return this.playbackReady;
        }
        return true;
    }

    /**
     * Expects a player to exist whenever the entry is a video. Image entries and null leave the
     * player untouched.
     */
    private void pauseVideoIfNeeded(GarantiStoryContentMobileOutput output) {
        if (!hasImage(output) && output != null && output.contentVideo != null) {
            this.exoPlayer.core.setPlayWhenReady(false);
        }
    }

    /**
     * Called after the browser closes through onClosed. A null entry at currentIndex leaves
     * everything paused.
     */
    public final void resumeStory() {
        GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = this.storyItem.contentList.get(this.currentIndex);
        if (garantiStoryContentMobileOutput == null) {
            return;
        }
        this.storyView.resume();
        resumePlaybackIfVideo(garantiStoryContentMobileOutput);
    }

    /**
     * Resumes the player only for a video entry, only on a device allowed to play video, and only
     * when a player exists. After a fallback that released the player, it does nothing.
     */
    private void resumePlaybackIfVideo(GarantiStoryContentMobileOutput output) {
        if (!hasImage(output)) {
            boolean isVideo = output != null && !hasImage(output) && output.contentVideo != null;
            if (isVideo && MediaSettings.canPlayVideo(getContext()) && this.exoPlayer != null) {
                this.exoPlayer.core.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void onNext() {
        // At the last entry the index stays where it is and nothing changes.
        List<GarantiStoryContentMobileOutput> list = this.storyItem.contentList;
        if (list.size() > this.currentIndex + 1) {
            this.currentIndex++;
            showStory(list.get(this.currentIndex));
        }
    }

    @Override
    public final void onComplete() {
        // Turns autoplay off first. In the last group, where groupIndex >= groupSize - 1 (for
        // example 2 of 3), it closes the hosting story activity; otherwise the listener is asked
        // to leave group i.
        this.playWhenReady = false;
        int i = this.groupIndex;
        if (i >= this.groupSize - 1) {
            ActivityFinder finder = ActivityFinder.INSTANCE;
            Activity activity = finder.findActivity(this);
            if (activity instanceof GarantiStoryActivity) {
                ((GarantiStoryActivity) activity).closeStories();
            }
        } else if (this.storyActionListener != null) {
            this.storyActionListener.moveToNextGroup(i);
        }
    }

    /**
     * Feeds every event to the swipe detector first. In detector state 1 the event is always
     * rewritten to ACTION_CANCEL, and in state 2 only when the gesture detector consumed it.
     * Children such as the tap zones then get a cancel instead of a click while a swipe is
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        SwipeDetector detector = this.touchDetector;
        if (detector.enabled) {
            boolean onTouchEvent = detector.gestureDetector.onTouchEvent(motionEvent);
            int i = detector.state;
            if (i == 1) {
                motionEvent.setAction(3);
            } else if (i == 2 && onTouchEvent) {
                motionEvent.setAction(3);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Direction 1 runs the entry's button action as a swipe, and direction 2 closes the story
     * activity. Direction 2 and any other direction report false.
     */
    @Override
    public final boolean onSwipe(int direction) {
        if (direction != 1) {
            if (direction != 2) {
                return false;
            }
            ActivityFinder finder = ActivityFinder.INSTANCE;
            Activity activity = finder.findActivity(this);
            if (activity instanceof GarantiStoryActivity) {
                ((GarantiStoryActivity) activity).closeStories();
            }
            return false;
        }
        return handleStoryAction(true);
    }

    /**
     * A swipe button needs a non-blank image URL or a video, a button of the swipe type with
     * non-blank text and action, and an action type of URL or deeplink. The entry must not be
     * null.
     */
    private static boolean isSwipeButton(GarantiStoryContentMobileOutput output) {
        return ((output.contentImageUrl != null && !output.contentImageUrl.trim().equals("")) || output.contentVideo != null) && output.contentButton != null && output.contentButton.storyButtonType == GarantiStoryContentButtonTypeEnum.GARANTI_STORY_SWIPE_BUTTON.getValue() && output.contentButton.button1Text != null && !output.contentButton.button1Text.trim().equals("") && output.contentButton.button1Action != null && !output.contentButton.button1Action.trim().equals("") && (output.contentButton.button1ActionType == GarantiStoryContentButtonActionTypeEnum.GARANTI_STORY_BUTTON_ACTION_URL.getValue() || output.contentButton.button1ActionType == GarantiStoryContentButtonActionTypeEnum.GARANTI_STORY_BUTTON_ACTION_DEEPLINK.getValue());
    }

    @Override
    public final void onPrev() {
        // At index 0 nothing happens; moving to another group goes through the reverse handler
        // instead.
        int i = this.currentIndex;
        if (i - 1 >= 0) {
            List<GarantiStoryContentMobileOutput> list = this.storyItem.contentList;
            this.currentIndex--;
            showStory(list.get(this.currentIndex));
        }
    }

    @Override
    public final void onSeekFinished() {
    }

    /**
     * Removes each listener before cancelling, so the cancel does not deliver an end callback to
     * the bar, then drops the animation reference.
     */
    public final void clearAnimations() {
        for (GarantiStoryPausableProgressBar garantiStoryPausableProgressBar : this.storyView.progressBars) {
            Animation animation = garantiStoryPausableProgressBar.animation;
            if (animation != null) {
                animation.setAnimationListener(null);
                garantiStoryPausableProgressBar.animation.cancel();
                garantiStoryPausableProgressBar.animation = null;
            }
        }
    }

    @Override
    public final void onTracksReady() {
    }

    /**
     * For an image, the current bar starts. For a video with no player yet, a player is built
     * without counting a retry and starts according to playWhenReady. A video that already has a
     * player is left alone.
     */
    public final void prepareVideoStory() {
        GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = this.storyItem.contentList.get(this.currentIndex);
        if (hasImage(garantiStoryContentMobileOutput)) {
            GarantiStoryView garantiStoryView = this.storyView;
            if (garantiStoryView.current >= 0) {
                garantiStoryView.progressBars.get(garantiStoryView.current).startProgress();
            }
            return;
        }
        boolean z = false;
        if (garantiStoryContentMobileOutput != null && !hasImage(garantiStoryContentMobileOutput) && garantiStoryContentMobileOutput.contentVideo != null) {
            z = true;
        }
        if (z) {
            if (this.exoPlayer == null) {
                initPlayerView();
                createPlayer(false);
            }
        }
    }

    @Override
    public final void onClosed() {
        resumeStory();
    }

    @Override
    public final void onVisibilityChange(int visibility) {
    }

    /**
     * Each call first hides all media views, releases any player (saving its position) and resets
     * the retry count, so each entry starts clean. Images load through Picasso with the stored
     * image duration. Playable videos get the placeholder duration and a fresh player. Videos the
     * device may not play get one second and no swipe button.
     */
    private void showStory(GarantiStoryContentMobileOutput output) {
        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
        this.imageView.setVisibility(8);
        this.playerView.setVisibility(8);
        this.swipeButtonLayout.setVisibility(8);
        this.bottomGradient.setVisibility(8);
        releasePlayer();
        this.videoRetryCount = 0;
        if (hasImage(output)) {
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.imageView.setAdjustViewBounds(true);
            this.imageView.setAlpha(1.0f);
            this.imageView.setVisibility(0);
            this.storyView.setStoryDuration(this.storyDuration);
            // The callback only sets the crop again after the load. A failed load leaves the view
            // empty while the bar still runs.
            Picasso.with(getContext()).load(output.contentImageUrl).into(this.imageView, new ImageLoadCallback() {
                @Override
                public final void onSuccess() {
                    GarantiStoryContainer.this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public final void onError() {
                }
            });
            if (isSwipeButton(output)) {
                this.swipeButtonLayout.setVisibility(0);
                this.bottomGradient.setVisibility(0);
                this.swipeButtonTitle.setText(output.contentButton.button1Text);
                this.swipeButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        GarantiStoryContainer.this.handleStoryAction(false);
                    }
                });
            }
        } else {
            final boolean hasVideo = output != null && !hasImage(output) && output.contentVideo != null;
            if (hasVideo) {
                if (!MediaSettings.canPlayVideo(getContext())) {
                    this.storyView.setStoryDuration(1000L);
                    return;
                }
                // Long placeholder duration until the player reports the real one.
                this.storyView.setStoryDuration(3600000L);
                this.playerView.setVisibility(0);
                initPlayerView();
                createPlayer(false);
                if (isSwipeButton(output)) {
                    this.swipeButtonLayout.setVisibility(0);
                    this.bottomGradient.setVisibility(0);
                    this.swipeButtonTitle.setText(output.contentButton.button1Text);
                    this.swipeButtonLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            GarantiStoryContainer.this.handleStoryAction(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Resets the saved position so the new player starts at the default position, builds a fresh
     * data source factory and turns off the playback controls. It must run before createPlayer,
     * which uses playerHandler and dataSourceFactory.
     */
    private void initPlayerView() {
        this.playerView.setVisibility(0);
        this.resumeWindowIndex = -1;
        // -9223372036854775807L marks an unset position.
        this.resumePosition = -9223372036854775807L;
        this.playerHandler = new Handler();
        this.dataSourceFactory = buildDataSourceFactory();
        this.playerView.setControllerVisibilityListener(this);
        this.playerView.requestFocus();
        this.playerView.setUseController(false);
    }

    /**
     * Runs the current entry's button action and returns true when it did. It returns false when
     * the entry has no valid swipe button, when its video is not ready, or when the action type is
     * neither URL nor deeplink. For a URL it pauses story and video, sets the activity's
     * blocked-until time 250 ms ahead and shows the URL through an AttributeManipulator; for a
     * deeplink it releases the player, pauses the bars and navigates.
     */
    private boolean handleStoryAction(boolean swiped) {
        GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = this.storyItem.contentList.get(this.currentIndex);
        if (!isSwipeButton(garantiStoryContentMobileOutput) || !isVideoReady(garantiStoryContentMobileOutput)) {
            return false;
        }
        if (garantiStoryContentMobileOutput.contentButton.button1ActionType == GarantiStoryContentButtonActionTypeEnum.GARANTI_STORY_BUTTON_ACTION_URL.getValue()) {
            trackStoryClick(swiped);
            this.storyView.pause();
            pauseVideoIfNeeded(garantiStoryContentMobileOutput);
            ((GarantiStoryActivity) getContext()).setBlockedUntil(new Date().getTime() + 250L);
            this.attributeManipulator = new AttributeManipulator();
            this.attributeManipulator.url = garantiStoryContentMobileOutput.contentButton.button1Action;
            this.attributeManipulator.campaignName = this.campaignName;
            this.attributeManipulator.show((BaseActivity) getContext());
            // Registering this container as close listener makes onClosed resume the story when
            // the browser closes.
            this.attributeManipulator.closeListener = this;
        } else if (garantiStoryContentMobileOutput.contentButton.button1ActionType != GarantiStoryContentButtonActionTypeEnum.GARANTI_STORY_BUTTON_ACTION_DEEPLINK.getValue()) {
            return false;
        } else {
            // The player is released before navigating, so coming back to this entry needs a new
            // player, for example from prepareVideoStory.
            releasePlayer();
            this.storyView.pause();
            trackStoryClick(swiped);
            NavigationUtils.navigate(garantiStoryContentMobileOutput.contentButton.button1Action, getContext(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.FALSE, null, null, true);
        }
        return true;
    }

    /**
     * Sends the click to analytics with a taxonomy built from the prefix, an empty part, the story
     * key, and the swipe-button key joined by a dash to either the swipe key or the click key. It
     * then logs a story_click event with the story key. Only this second log is guarded: its
     * exceptions are caught and written to GBLogger.
     */
    private void trackStoryClick(boolean swiped) {
        String string = getResources().getString(R.string.garanti_story_click_key);
        if (swiped) {
            string = getResources().getString(R.string.garanti_story_swipe_key);
        }
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder((byte) 0);
        builder.evarName = Value.Evar.INTERNAL_CAMPAIGN.getName();
        builder.evarValue = FileValidationRule.buildTaxonomy(getResources().getString(R.string.garanti_story_taxonomy_prefix), "", this.storyItem.storyKey, getResources().getString(R.string.garanti_story_swipe_button_key) + "-" + string);
        AnalyticsTracker.track((BaseActivity) getContext(), new AnalyticsEvent(builder, (byte) 0));
        String storyKey = this.storyItem.storyKey;
        try {
            LogInput logInput = new LogInput();
            logInput.setEventName("story_click");
            HashMap hashMap = new HashMap();
            hashMap.put("story_key", storyKey);
            logInput.setCustomParameters(hashMap);
            ClientLogger.log(logInput);
        } catch (Exception e) {
            GBLogger.write("Client logging story", e.getMessage());
        }
    }

    /**
     * Builds a new player for the current video and prepares it. countRetry is true only on the
     * error path, where each attempt raises videoRetryCount. Trace with a dashUrl: the first show
     * uses it and leaves the count at 0, and the first error uses it again and sets 1. The next
     * two errors use the plain video URL and set 2 and 3, and the fourth gives a one-second bar
     * that starts at once.
     */
    private void createPlayer(boolean countRetry) {
        GarantiStoryContentVideoMobileOutput garantiStoryContentVideoMobileOutput = this.storyItem.contentList.get(this.currentIndex).contentVideo;
        this.trackSelector = new VideoTrackSelector(new AppConnectNoOpGeofencing.Factory(EXTENSIONS));
        ExoPlayerInstance exoPlayerInstance = new ExoPlayerInstance((BaseActivity) getContext(), this.trackSelector, new BufferControl(), null, 0, 5000L);
        this.exoPlayer = exoPlayerInstance;
        exoPlayerInstance.scalingMode = 2;
        // One message per video renderer (track type 2) goes into the front of an array sized to
        // all renderers, and the array is then sent to the player core.
        TrackSelectionController.Message[] messages = new TrackSelectionController.Message[exoPlayerInstance.rendererCount];
        int i = 0;
        for (MediaRenderer renderer : exoPlayerInstance.renderers) {
            if (renderer.getTrackType() == 2) {
                messages[i] = new TrackSelectionController.Message(renderer, 5, 2);
                i++;
            }
        }
        exoPlayerInstance.core.sendMessages(messages);
        this.playerView.setResizeMode(3);
        this.exoPlayer.core.addListener(this);
        this.playerView.setPlayer(this.exoPlayer);
        // Set before the source is prepared, so playback starts by itself only when autoplay is
        // on.
        this.exoPlayer.core.setPlayWhenReady(this.playWhenReady);
        Uri uri;
        // dashUrl is tried only while no retry has been counted; later attempts use the plain
        // video URL.
        if (garantiStoryContentVideoMobileOutput.dashUrl != null && this.videoRetryCount <= 0) {
            uri = Uri.parse(garantiStoryContentVideoMobileOutput.dashUrl);
            if (countRetry) {
                this.videoRetryCount++;
            }
        } else {
            // Without a usable video URL the story gets one second. The bar is started here only
            // on the retry path; a first call only changes the duration.
            if (garantiStoryContentVideoMobileOutput.video == null || this.videoRetryCount >= 3) {
                this.storyView.setStoryDuration(1000L);
                if (countRetry) {
                    GarantiStoryView garantiStoryView = this.storyView;
                    if (garantiStoryView.current >= 0) {
                        garantiStoryView.progressBars.get(garantiStoryView.current).startProgress();
                    }
                }
                return;
            }
            uri = Uri.parse(garantiStoryContentVideoMobileOutput.video);
            if (countRetry) {
                this.videoRetryCount++;
            }
        }
        // No extension override is given, so the content type comes from the URI path.
        int contentType;
        if (TextUtils.isEmpty("")) {
            String path = uri.getPath();
            // A URI with no path falls back to type code 3.
            contentType = path == null ? 3 : RequiredField.contentTypeOf(path);
        } else {
            contentType = RequiredField.contentTypeOf("." + "");
        }
        PlayableMediaSource mediaSource;
        // Each content type code selects its own media source class, and any other code stops with
        // IllegalStateException.
        if (contentType == 0) {
            mediaSource = new DashStreamSource(uri, buildDataSourceFactory(), new ExtractorSourceFactories.SourceFactory(this.dataSourceFactory), this.playerHandler, null);
        } else if (contentType == 1) {
            mediaSource = new ProgressiveMediaSourceImpl(uri, buildDataSourceFactory(), new ChunkSources.Factory(this.dataSourceFactory), this.playerHandler, null);
        } else if (contentType == 2) {
            mediaSource = new SmoothStreamingMediaSource(uri, this.dataSourceFactory, this.playerHandler, null);
        } else if (contentType == 3) {
            mediaSource = new w0(uri, this.dataSourceFactory, new r7(), this.playerHandler, null);
        } else {
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
        // After releasePlayer has saved a position, the new player seeks to it before prepare.
        // initPlayerView and the live-window error path reset the index to -1, so in those cases
        // no seek happens.
        if (this.resumeWindowIndex != -1) {
            this.exoPlayer.seekTo(this.resumeWindowIndex, this.resumePosition);
        }
        this.exoPlayer.prepare(mediaSource, true, false);
        // onPositionJump ignores position updates from here until the next error.
        this.needsPositionUpdate = false;
        // The stall check is rearmed on each prepare. Any pending check is removed, and a new one
        // runs after five seconds, but only when autoplay is on.
        this.handler.removeCallbacks(this.stallChecker);
        if (this.playWhenReady) {
            this.handler.postDelayed(this.stallChecker, 5000L);
        }
    }

    /**
     * Each call creates a new factory; the HTTP layer and the outer wrapper both report to the
     * shared static meter.
     */
    private DataSources.Factory buildDataSourceFactory() {
        TransferSpeedMeter meter = EXTENSIONS;
        Context context = getContext();
        return new PushRegistrationResult(context, meter, new HttpSourceFactory(RequiredField.userAgent(getContext(), "ExoPlayerDemo"), meter));
    }

    /**
     * True only for a non-null entry with a non-blank image URL, so an entry with both an image
     * and a video counts as an image throughout this class.
     */
    public static boolean hasImage(GarantiStoryContentMobileOutput output) {
        if (output != null) {
            String contentImageUrl = output.contentImageUrl;
            return contentImageUrl != null && !contentImageUrl.trim().equals("");
        }
        return false;
    }

    /**
     * Acts on the first ready state (ExoPlayer state 3) of each player. The stall check is
     * cancelled and the bar takes the real video duration in place of the one-hour placeholder.
     * The story then starts its bar, or, without autoplay, pauses both bars and video. Later ready
     * states, such as after buffering, change nothing until releasePlayer clears playbackReady.
     */
    @Override
    public final void onStateChanged(boolean playing, int state) {
        if (state == 3 && !this.playbackReady) {
            this.handler.removeCallbacks(this.stallChecker);
            long duration = this.exoPlayer.core.getDuration();
            this.storyView.setStoryDuration(duration);
            this.playbackReady = true;
            if (!this.playWhenReady) {
                GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = this.storyItem.contentList.get(this.currentIndex);
                this.storyView.pause();
                pauseVideoIfNeeded(garantiStoryContentMobileOutput);
                return;
            }
            GarantiStoryView garantiStoryView = this.storyView;
            if (garantiStoryView.current >= 0) {
                garantiStoryView.progressBars.get(garantiStoryView.current).startProgress();
            }
        }
    }

    /**
     * Rebuilds the player after any playback error. A source error (type 0) whose cause chain
     * holds a BehindLiveWindowException restarts from the default position without counting a
     * retry. Every other error keeps the saved position and counts a retry, which moves playback
     * to the plain video URL and finally to a one-second bar.
     */
    @Override
    public final void onError(ExoPlaybackException exoPlaybackException) {
        this.needsPositionUpdate = true;
        boolean behindLiveWindow = false;
        if (exoPlaybackException.type == 0) {
            Throwable sourceException = exoPlaybackException.getSourceException();
            // Follows getCause until the chain ends or the live-window exception is found.
            while (true) {
                if (sourceException == null) {
                    break;
                } else if (sourceException instanceof BehindLiveWindowException) {
                    behindLiveWindow = true;
                    break;
                } else {
                    sourceException = sourceException.getCause();
                }
            }
        }
        if (behindLiveWindow) {
            releasePlayer();
            this.resumeWindowIndex = -1;
            this.resumePosition = -9223372036854775807L;
            createPlayer(false);
            return;
        }
        releasePlayer();
        createPlayer(true);
    }

    @Override
    public final void onPositionJump() {
        // Records the position only while needsPositionUpdate is set, which is from an error until
        // the next prepare.
        if (this.needsPositionUpdate) {
            updateResumePosition();
        }
    }

    /**
     * Saves the position before releasing, so a later createPlayer can seek back to it.
     * playbackReady is cleared even without a player, so the next entry waits for its own ready
     * state.
     */
    public final void releasePlayer() {
        this.playbackReady = false;
        if (this.exoPlayer != null) {
            updateResumePosition();
            this.exoPlayer.release();
            this.exoPlayer = null;
            this.trackSelector = null;
        }
    }

    /**
     * Needs a live player. A position is kept only for a seekable window, clamped to at least 0;
     * otherwise the unset marker is stored.
     */
    private void updateResumePosition() {
        this.resumeWindowIndex = this.exoPlayer.core.getCurrentWindowIndex();
        this.resumePosition = this.exoPlayer.core.isCurrentWindowSeekable() ? Math.max(0L, this.exoPlayer.core.getCurrentPosition()) : -9223372036854775807L;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Keys reach the player controller only when it is in use, and initPlayerView turns it
        // off.
        return super.dispatchKeyEvent(keyEvent) || (this.playerView.useController && this.playerView.controller.dispatchMediaKeyEvent(keyEvent));
    }

    // Gives up on a video that did not become ready in time and lets the story move on.
    final class StallChecker implements Runnable {
        private StallChecker() {
        }

        /**
         * Runs five seconds after a prepare with autoplay on. It acts only if autoplay is still on
         * and the current entry is a video whose player has not become ready. It then releases the
         * player and starts a one-second bar, so the story advances instead of waiting out the
         * placeholder duration.
         */
        @Override
        public final void run() {
            if (GarantiStoryContainer.this.playWhenReady) {
                GarantiStoryContentMobileOutput garantiStoryContentMobileOutput = GarantiStoryContainer.this.storyItem.contentList.get(GarantiStoryContainer.this.currentIndex);
                if (garantiStoryContentMobileOutput != null && !GarantiStoryContainer.hasImage(garantiStoryContentMobileOutput) && garantiStoryContentMobileOutput.contentVideo != null && !GarantiStoryContainer.this.playbackReady) {
                    GarantiStoryContainer.this.releasePlayer();
                    GarantiStoryContainer.this.storyView.setStoryDuration(1000L);
                    GarantiStoryView garantiStoryView = GarantiStoryContainer.this.storyView;
                    if (garantiStoryView.current >= 0) {
                        garantiStoryView.progressBars.get(garantiStoryView.current).startProgress();
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host of these containers. The move methods receive the group index given
     * at setup, and isBusy returning true makes reverse and skip taps do nothing.
     */
    public interface StoryActionListener {
        void moveToPreviousGroup(int groupIndex);

        boolean isBusy();

        void moveToNextGroup(int groupIndex);
    }
}
