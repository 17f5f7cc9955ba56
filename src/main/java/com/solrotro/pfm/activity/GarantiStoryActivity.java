/*
 * Shows a full-screen pager of stories from a GarantiStoryListMobileOutput, with one
 * GarantiStoryContainer per page, starting at its starterStoryIndex. read must store that output
 * before isPlayable builds the screen, because isPlayable and the adapter read it directly. The
 * adapter tags each page "STORY_VIEW_TAG_" plus its position, and the scroll-state listener, back
 * handling and lifecycle methods use that tag to find the current page again. Page changes made
 * through storyListener block paging and window touches for 250 ms, using the shared disableUntil
 * time and a delayed runnable. Stories with a nonblank storyKey get a "story_seen" client log when
 * they become current, and their key is added to a seen list stored under
 * GARANTI_STORY_SEEN_ITEMS_SHARED_PREF.
 */
package com.solrotro.pfm.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.analytics.model.LogInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GarantiStoryViewPager;
import com.solrotro.android.widget.discover.GarantiStoryContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.garantistory.GarantiStoryContentMobileOutput;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileItem;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import o.AttributeManipulator;
import o.BannerDraggingLayout$OnDismissListener;
import o.FileValidationRule;
import o.checkContext;
import o.connectButton;
import o.setNavigationIcon;

public class GarantiStoryActivity extends BaseAppStepActivity {
    private BannerDraggingLayout$OnDismissListener dismissListener = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();
    private GarantiStoryListMobileOutput storyListOutput;
    private GarantiStoryViewPager viewPager;
    private int currentIndex = 0;

    // Time until which paging is blocked, -1 when it is not blocked
    private long disableUntil;
    /**
     * Runs clearFlagRunnable 250 ms after a timed block starts.
     */
    Handler handler = new Handler();

    private ClearFlagRunnable clearFlagRunnable = new ClearFlagRunnable();

    /**
     * Callbacks given to every container. The two int methods move one page forward or back from
     * the given position, and each blocks paging for 250 ms. The boolean method reports whether
     * that block is still running. For example, a call at time 10000 ms sets disableUntil to
     * 10250, so the check is true until then. It is false once disableUntil is -1 or the time has
     * passed.
     */
    final GarantiStoryContainer.IconCompatParcelizer storyListener = new GarantiStoryContainer.IconCompatParcelizer() {
        public final void RemoteActionCompatParcelizer(int i) {
            GarantiStoryActivity.this.viewPager.setCurrentItem(i + 1);
            GarantiStoryActivity.this.RemoteActionCompatParcelizer(new Date().getTime() + 250);
        }

        public final void IconCompatParcelizer(int i) {
            GarantiStoryActivity.this.viewPager.setCurrentItem(i - 1);
            GarantiStoryActivity.this.RemoteActionCompatParcelizer(new Date().getTime() + 250);
        }

        public final boolean IconCompatParcelizer() {
            return new Date().getTime() < GarantiStoryActivity.this.disableUntil;
        }
    };

    /**
     * Posted by RemoteActionCompatParcelizer(long) to end a touch block. It only clears the window
     * flag and leaves disableUntil alone, because that value expires by time on its own.
     */
    private final class ClearFlagRunnable implements Runnable {
        private ClearFlagRunnable() {
        }

        public final void run() {
            // Makes the window touchable again
            GarantiStoryActivity.this.getWindow().clearFlags(16);
        }
    }

    /**
     * Builds pages from the given output and reads its storyList on every call, so a null
     * storyList gives zero pages. firstInstantiation is true only for the first page this adapter
     * builds, so only that page gets the initial getFlags call and the initialization tracking.
     */
    final class StoryPagerAdapter extends setNavigationIcon {
        private GarantiStoryListMobileOutput output;
        private boolean firstInstantiation = true;

        StoryPagerAdapter(GarantiStoryListMobileOutput garantiStoryListMobileOutput) {
            super();
            this.output = garantiStoryListMobileOutput;
        }

        public final int write() {
            int i = 0;
            if (this.output.storyList != null) {
                i = 0 + this.output.storyList.size();
            }
            return i;
        }

        /**
         * A page's key object is the container view itself, so each view matches only its own key.
         */
        public final boolean MediaBrowserCompat$CustomActionResultReceiver(View view, Object obj) {
            return view == obj;
        }

        /**
         * Creates the container for position i and sets it up with the story, the allowed URLs,
         * the page count, the image duration and whether i is the pager's current item. It then
         * adds the container to the pager and, if the page is current, counts it as seen.
         */
        public final Object MediaBrowserCompat$CustomActionResultReceiver(ViewGroup viewGroup, int i) {
            GarantiStoryContainer garantiStoryContainer = new GarantiStoryContainer(viewGroup.getContext(), null);
            GarantiStoryListMobileItem garantiStoryListMobileItem = this.output.storyList.get(i);
            String allowedUrls = this.output.allowedUrls;
            int size = this.output.storyList.size();
            long duration = GarantiStoryActivity.getImageDuration(GarantiStoryActivity.this);
            garantiStoryContainer.setupStoryView(garantiStoryListMobileItem, allowedUrls, i, size, duration, GarantiStoryActivity.this.viewPager.getCurrentItem() == i, GarantiStoryActivity.this.storyListener);
            // Other code finds this page again by this tag; for example, position 3 gets
            // "STORY_VIEW_TAG_3".
            garantiStoryContainer.setTag("STORY_VIEW_TAG_".concat(String.valueOf(i)));
            boolean isFirst = this.firstInstantiation;
            if (isFirst) {
                this.firstInstantiation = false;
                garantiStoryContainer.getFlags();
            }
            viewGroup.addView(garantiStoryContainer);
            // Only a page that is current when it is built is counted here; other pages are
            // counted when the pager settles on them.
            if (GarantiStoryActivity.this.viewPager.getCurrentItem() == i) {
                if (isFirst) {
                    BaseActivity context = (BaseActivity) viewGroup.getContext();
                    if (this.output != null && this.output.storyList != null
                            && this.output.storyList.get(GarantiStoryActivity.this.viewPager.getCurrentItem()) != null) {
                        String storyKey = this.output.storyList.get(GarantiStoryActivity.this.viewPager.getCurrentItem()).storyKey;
                        // Blank or whitespace-only keys skip tracking, so such stories send no
                        // initialization event.
                        if (storyKey != null && !storyKey.trim().equals("")) {
                            // Builds tracking data from the internal campaign evar name and the
                            // value that FileValidationRule.RemoteActionCompatParcelizer returns
                            // for the taxonomy prefix resource, an empty string and the story key.
                            // It then sends this data with the activity as context.
                            o.R.RemoteActionCompatParcelizer builder = new o.R.RemoteActionCompatParcelizer((byte) 0);
                            builder.RemoteActionCompatParcelizer = Value.Evar.INTERNAL_CAMPAIGN.getName();
                            builder.MediaBrowserCompat$ItemReceiver = FileValidationRule.RemoteActionCompatParcelizer(GarantiStoryActivity.this.getResources()
                                    .getString(R.string.garanti_story_taxonomy_prefix), "",
                                    this.output.storyList.get(GarantiStoryActivity.this.viewPager.getCurrentItem()).storyKey);
                            o.R trackingData = new o.R(builder, (byte) 0);
                            BannerDraggingLayout$OnDismissListener.MediaBrowserCompat$CustomActionResultReceiver(context, trackingData);
                            GarantiStoryActivity.onReceiveResult(this.output.storyList.get(GarantiStoryActivity.this.viewPager.getCurrentItem()).storyKey, "story_initialization");
                        }
                    }
                }
                // Inside this branch i equals the current item, so both calls refer to the same
                // story.
                GarantiStoryActivity.logStorySeen(this.output.storyList.get(i));
                GarantiStoryActivity.markStorySeen(GarantiStoryActivity.this,
                        this.output.storyList.get(GarantiStoryActivity.this.viewPager.getCurrentItem()));
            }
            return garantiStoryContainer;
        }

        /**
         * A container gets its own MediaBrowserCompat$CustomActionResultReceiver call before it
         * leaves the pager; any other object is only removed.
         */
        public final void MediaBrowserCompat$CustomActionResultReceiver(ViewGroup viewGroup, int i, Object obj) {
            if (obj instanceof GarantiStoryContainer) {
                ((GarantiStoryContainer) obj).MediaBrowserCompat$CustomActionResultReceiver();
            }
            viewGroup.removeView((View) obj);
        }

        public final int write(Object obj) {
            return -2;
        }
    }

    /**
     * Sets the shared block time on both this activity and the pager. -1 lifts the block and makes
     * the window touchable at once. Any other value makes the window ignore touches, and
     * clearFlagRunnable restores them 250 ms later whatever value was passed.
     */
    public final void RemoteActionCompatParcelizer(long until) {
        this.disableUntil = until;
        if (this.viewPager != null) {
            this.viewPager.setDisableViewPagerUntil(until);
        }
        if (until == -1) {
            getWindow().clearFlags(16);
        } else {
            // Blocks touches for a short time while the page changes
            getWindow().setFlags(16, 16);
            this.handler.postDelayed(this.clearFlagRunnable, 250);
        }
    }

    /**
     * Closes the story screen. It blocks input for 250 ms, calls fromMediaItem and
     * MediaBrowserCompat$CustomActionResultReceiver on each container still in the pager, removes
     * them all, then finishes with a fade-in and bottom-exit animation. With a null viewPager only
     * the input block happens, and finish is not called.
     */
    public final void MediaSessionCompat$ResultReceiverWrapper() {
        RemoteActionCompatParcelizer(new Date().getTime() + 250);
        if (this.viewPager != null) {
            for (int i = 0; i < this.viewPager.getChildCount(); i++) {
                if (this.viewPager.getChildAt(i) instanceof GarantiStoryContainer) {
                    GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) this.viewPager.getChildAt(i);
                    garantiStoryContainer.fromMediaItem();
                    garantiStoryContainer.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
            this.viewPager.removeAllViews();
            finish();
            overridePendingTransition(android.R.anim.fade_in, R.anim.close_exit_bottom);
        }
    }

    /**
     * Builds the screen. storyListOutput must already be set by read, because starterStoryIndex is
     * read here without a null check. viewPager is assigned before the -1 call so that this call
     * also clears the pager's own block.
     */
    public final View isPlayable() {
        View fromPlaybackState;
        setContentView(R.layout.activity_content_garanti_story);
        getWindow().addFlags(1024);
        this.viewPager = (GarantiStoryViewPager) findViewById(R.id.view_pager);
        RemoteActionCompatParcelizer(-1);
        // currentIndex starts at the starter page; the idle branch of the listener compares
        // against it.
        this.currentIndex = this.storyListOutput.starterStoryIndex;
        StoryPagerAdapter storyPagerAdapter = new StoryPagerAdapter(this.storyListOutput);
        this.viewPager.setAdapter(storyPagerAdapter);
        // Pages built after this compare their position with this item to decide which one is
        // current.
        this.viewPager.setCurrentItem(this.storyListOutput.starterStoryIndex);
        this.viewPager.addOnPageChangeListener(new ViewPager.read() {

            public final void onPageScrolled(int i, float f, int i2) {
            }

            public final void onPageSelected(int i) {
            }

            // ViewPager reports 1 while dragging, 2 while settling and 0 when idle.
            public final void onPageScrollStateChanged(int i) {
                GarantiStoryActivity activity = GarantiStoryActivity.this;
                if (activity.viewPager != null) {
                    int i2 = 0;
                    // When a drag starts, each container gets IconCompatParcelizer set to false,
                    // write() on its MediaBrowserCompat$CustomActionResultReceiver field, a
                    // fromMediaItem call and its dragging flag turned on.
                    if (i == 1) {
                        while (i2 < activity.viewPager.getChildCount()) {
                            if (activity.viewPager.getChildAt(i2) instanceof GarantiStoryContainer) {
                                GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) activity.viewPager.getChildAt(i2);
                                garantiStoryContainer.IconCompatParcelizer = false;
                                garantiStoryContainer.MediaBrowserCompat$CustomActionResultReceiver.write();
                                garantiStoryContainer.fromMediaItem();
                                garantiStoryContainer.setCurrentlyDragging(true);
                            }
                            i2++;
                        }
                    } else if (i == 2) {
                        while (i2 < activity.viewPager.getChildCount()) {
                            if (activity.viewPager.getChildAt(i2) instanceof GarantiStoryContainer) {
                                GarantiStoryContainer garantiStoryContainer2 = (GarantiStoryContainer) activity.viewPager.getChildAt(i2);
                                garantiStoryContainer2.IconCompatParcelizer = false;
                                garantiStoryContainer2.MediaBrowserCompat$CustomActionResultReceiver.write();
                                garantiStoryContainer2.fromMediaItem();
                                garantiStoryContainer2.setCurrentlyDragging(false);
                            }
                            i2++;
                        }
                        GarantiStoryActivity.logStorySeen(activity.storyListOutput.storyList.get(activity.viewPager.getCurrentItem()));
                        GarantiStoryActivity.markStorySeen(activity, activity.storyListOutput.storyList.get(activity.viewPager.getCurrentItem()));
                        GarantiStoryContainer garantiStoryContainer3 = (GarantiStoryContainer) activity.viewPager.findViewWithTag("STORY_VIEW_TAG_" + activity.viewPager.getCurrentItem());
                        garantiStoryContainer3.setCurrentCounter(0);
                        garantiStoryContainer3.setupStoryView(activity.storyListOutput.storyList.get(activity.viewPager.getCurrentItem()), activity.storyListOutput.allowedUrls, activity.viewPager.getCurrentItem(), activity.storyListOutput.storyList.size(), GarantiStoryActivity.getImageDuration(activity), true, activity.storyListener);
                        garantiStoryContainer3.getFlags();
                    } else if (i == 0) {
                        while (i2 < activity.viewPager.getChildCount()) {
                            if (activity.viewPager.getChildAt(i2) instanceof GarantiStoryContainer) {
                                ((GarantiStoryContainer) activity.viewPager.getChildAt(i2)).setCurrentlyDragging(false);
                            }
                            i2++;
                        }
                        if (activity.viewPager.getCurrentItem() != activity.currentIndex || activity.currentIndex != 0) {
                            if (activity.viewPager.getCurrentItem() == activity.currentIndex && activity.currentIndex == activity.storyListOutput.storyList.size() - 1) {
                                ((GarantiStoryContainer) activity.viewPager.findViewWithTag("STORY_VIEW_TAG_" + activity.viewPager.getCurrentItem())).write();
                            }
                        } else {
                            GarantiStoryContainer garantiStoryContainer4 = (GarantiStoryContainer) activity.viewPager.findViewWithTag("STORY_VIEW_TAG_" + activity.viewPager.getCurrentItem());
                            garantiStoryContainer4.setCurrentCounter(0);
                            garantiStoryContainer4.setupStoryView(activity.storyListOutput.storyList.get(activity.viewPager.getCurrentItem()), activity.storyListOutput.allowedUrls, activity.viewPager.getCurrentItem(), activity.storyListOutput.storyList.size(), GarantiStoryActivity.getImageDuration(activity), true, activity.storyListener);
                            garantiStoryContainer4.getFlags();
                        }
                        // Stored after the checks so that the next idle state compares against the
                        // page that is current now.
                        activity.currentIndex = activity.viewPager.getCurrentItem();
                    }
                }
            }
        });
        fromPlaybackState = fromPlaybackState();
        return fromPlaybackState;
    }

    /**
     * Keeps only the first bean, cast to the story list output, and ignores the second. This must
     * run before isPlayable.
     */
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.storyListOutput = (GarantiStoryListMobileOutput) baseOutputBean;
    }

    public final boolean Q_() {
        return false;
    }

    public final boolean S_() {
        return false;
    }

    public final boolean isBrowsable() {
        return true;
    }

    /**
     * Back is spent on the current page only when the in-app browser container exists under the
     * content view and the page's container is found by tag. In that case the container's
     * AttributeManipulator read gets MediaBrowserCompat$CustomActionResultReceiver when both are
     * set, and then getDescription runs. In every other case, including a null pager or a missing
     * page, the story screen closes through MediaSessionCompat$ResultReceiverWrapper.
     */
    public void onBackPressed() {
        boolean browserOpen;
        View contentView = AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content);
        View browserContainer = AppConnectInternal.findViewById(contentView, R.id.inapp_browser_container);
        if (browserContainer != null) {
            browserOpen = true;
        } else {
            browserOpen = false;
        }
        boolean handled = false;
        if (browserOpen) {
            if (!(this.viewPager == null || this.viewPager.getCurrentItem() < 0)) {
                GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) this.viewPager.findViewWithTag("STORY_VIEW_TAG_" + this.viewPager.getCurrentItem());
                if (garantiStoryContainer != null) {
                    AttributeManipulator attributeManipulator = garantiStoryContainer.write;
                    if (!(attributeManipulator == null || attributeManipulator.read == null)) {
                        attributeManipulator.read.MediaBrowserCompat$CustomActionResultReceiver();
                    }
                    garantiStoryContainer.getDescription();
                    handled = true;
                }
            }
        }
        if (!handled) {
            MediaSessionCompat$ResultReceiverWrapper();
        }
    }

    /**
     * Lifts any paging block. Unless the in-app browser container is showing, it also calls
     * MediaBrowserCompat$MediaItem on the current page's container.
     */
    public final void u_() {
        super.u_();
        RemoteActionCompatParcelizer(-1);
        GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) this.viewPager.findViewWithTag("STORY_VIEW_TAG_" + this.viewPager.getCurrentItem());
        View contentView = AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content);
        if (!(garantiStoryContainer == null || AppConnectInternal.findViewById(contentView, R.id.inapp_browser_container) != null)) {
            garantiStoryContainer.MediaBrowserCompat$MediaItem();
        }
    }

    /**
     * Acts only when no in-app browser container is showing. It takes the entry of the current
     * container's contentList at index read and calls fromMediaItem only when that entry has a
     * contentVideo and GarantiStoryContainer.RemoteActionCompatParcelizer returns false for it.
     */
    public void onPause() {
        super.onPause();
        GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) this.viewPager.findViewWithTag("STORY_VIEW_TAG_" + this.viewPager.getCurrentItem());
        if (garantiStoryContainer != null) {
            View contentView = AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content);
            View browserContainer = AppConnectInternal.findViewById(contentView, R.id.inapp_browser_container);
            boolean pauseNeeded = false;
            boolean browserOpen = browserContainer != null;
            if (!browserOpen) {
                GarantiStoryContentMobileOutput currentContent = garantiStoryContainer.onReceiveResult.contentList.get(garantiStoryContainer.read);
                if (!GarantiStoryContainer.RemoteActionCompatParcelizer(currentContent)) {
                    if (!(currentContent == null || GarantiStoryContainer.RemoteActionCompatParcelizer(currentContent) || currentContent.contentVideo == null)) {
                        pauseNeeded = true;
                    }
                    if (pauseNeeded) {
                        garantiStoryContainer.fromMediaItem();
                    }
                }
            }
        }
    }

    /**
     * Unlike onPause, calls fromMediaItem whatever the content type; the call is still skipped
     * while the in-app browser container is showing.
     */
    public void onStop() {
        super.onStop();
        GarantiStoryContainer garantiStoryContainer = (GarantiStoryContainer) this.viewPager.findViewWithTag("STORY_VIEW_TAG_" + this.viewPager.getCurrentItem());
        if (garantiStoryContainer != null) {
            View contentView = AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content);
            if (!(AppConnectInternal.findViewById(contentView, R.id.inapp_browser_container) != null)) {
                garantiStoryContainer.fromMediaItem();
            }
        }
    }

    /**
     * Sends a client log event named by the second argument, with the first argument as its
     * story_key parameter. Exceptions thrown while building or sending the event are caught, and
     * only their message is logged.
     */
    private static void onReceiveResult(String str, String str2) {
        try {
            LogInput logInput = new LogInput();
            logInput.setEventName(str2);
            HashMap hashMap = new HashMap();
            hashMap.put("story_key", str);
            logInput.setCustomParameters(hashMap);
            connectButton.write(logInput);
        } catch (Exception e) {
            GBLogger.write("Client logging story", e.getMessage());
        }
    }

    // Logs a "story_seen" event for stories that have a key
    private static void logStorySeen(GarantiStoryListMobileItem item) {
        if (item != null) {
            String storyKey = item.storyKey;
            if (storyKey != null && !storyKey.trim().equals("")) {
                onReceiveResult(item.storyKey, "story_seen");
            }
        }
    }

    // Adds the story's key to the stored list of seen stories
    private static void markStorySeen(GarantiStoryActivity activity, GarantiStoryListMobileItem item) {
        if (item != null) {
            String storyKey = item.storyKey;
            if (storyKey != null && !storyKey.trim().equals("")) {
                // A missing stored list starts empty, and a key already present is not added
                // again. The list is written back in both cases.
                List<String> seenKeys = checkContext.read(activity, "GARANTI_STORY_SEEN_ITEMS_SHARED_PREF");
                if (seenKeys == null) {
                    seenKeys = new ArrayList<>();
                }
                if (!seenKeys.contains(item.storyKey)) {
                    seenKeys.add(item.storyKey);
                }
                checkContext.write(activity, "GARANTI_STORY_SEEN_ITEMS_SHARED_PREF", seenKeys);
            }
        }
    }

    // Display time of an image story in milliseconds
    private static long getImageDuration(GarantiStoryActivity activity) {
        GarantiStoryListMobileOutput output = activity.storyListOutput;
        // imageDuration is in seconds, so 3 gives 3000 ms. A missing output or a value of 0 or
        // less falls back to 5000 ms.
        if (output != null && output.imageDuration > 0) {
            return activity.storyListOutput.imageDuration * 1000L;
        }
        return 5000L;
    }
}
