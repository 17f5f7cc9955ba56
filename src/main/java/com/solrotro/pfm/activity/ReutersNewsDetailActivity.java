/*
 * Shows the full text of one news story picked from a story list kept in the session store, and
 * lets the user step to the previous or next story with arrow buttons in the header.
 * applySavedData reads the list container and the selected index from the session store.
 * createContentView inflates the layout, registers the PREV and NEXT buttons and fetches the story
 * at that index. Each fetch sends the story id to a service; on success the headline and date are
 * taken from the list entry and the body from the reply, all rendered as HTML. The PREV item is
 * dimmed and disabled whenever the index is 0.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.markettracking.ReutersNewsDetailMobileInput;
import com.solrotro.pfm.output.markettracking.ReutersNewsContainerOutput;
import com.solrotro.pfm.output.markettracking.ReutersNewsDetailContainerOutput;
import com.solrotro.pfm.output.markettracking.ReutersNewsDetailOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import core.ReutersNewsDetailTask;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class ReutersNewsDetailActivity extends BaseAppStepActivity {
    /**
     * Root of the inflated detail layout; the success callback finds the header, date and story
     * text views inside it.
     */
    ViewGroup contentView4;
    /**
     * Date and headline of the shown story, copied from the list entry on each successful fetch;
     * if containerOutput is null they keep their earlier values.
     */
    String dateText;
    String headline;
    ReutersNewsContainerOutput containerOutput;
    /**
     * Zero-based position in containerOutput.reutersList of the story on screen; it picks the
     * story id and bounds PREV/NEXT moves.
     */
    int selectedIndex;

    @Override
    public final void applySavedData(BaseOutputBean savedInstanceState, BaseOutputBean localSessionBeanHolder) {
        super.applySavedData(savedInstanceState, localSessionBeanHolder);
        this.containerOutput = (ReutersNewsContainerOutput) SessionStore.get("REUTERS_CONTAINER_OUTPUT");
        // Both values must be set here, before createContentView calls fetchNewsDetail, which
        // reads the container at this index.
        this.selectedIndex = ((Integer) SessionStore.get("SELECTED_INDEX")).intValue();
    }

    @Override
    public final void onBundleReady(Bundle intent) {
        this.logonRequired = false;
    }

    @Override
    public final View createContentView() {
        this.contentView4 = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_reuters_news_detail, null);
        // A width and height of -1 are MATCH_PARENT, and a weight of 1.0 lets the content take the
        // remaining space of a LinearLayout parent.
        this.contentView4.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        HeaderButton btnDetailEntries = new HeaderButton();
        btnDetailEntries.tag = "PREV";
        btnDetailEntries.iconResId = R.drawable.content_left_arrow;
        // Buttons are keyed by tag; the same key comes back in onHeaderButtonClicked and is used
        // by findMenuItemByKey.
        this.headerButtons.put("PREV", btnDetailEntries);
        HeaderButton btnDetailEntries2 = new HeaderButton();
        btnDetailEntries2.tag = "NEXT";
        btnDetailEntries2.iconResId = R.drawable.content_right_arrow;
        this.headerButtons.put("NEXT", btnDetailEntries2);
        // The text views are filled later, asynchronously, by the success callback, so the view is
        // returned empty at first.
        fetchNewsDetail();
        return this.contentView4;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        if (this.selectedIndex == 0) {
            MenuItem itemPrev = findMenuItemByKey("PREV");
            if (itemPrev != null) {
                itemPrev.setEnabled(false);
                // An alpha of 120 out of 255 draws the icon at about 47% opacity to show it is
                // disabled.
                itemPrev.getIcon().setAlpha(120);
            }
        }
        return result;
    }


    @Override
    protected final void onHeaderButtonClicked(String key) {
        if ("PREV".equals(key)) {
            // PREV at index 0 does nothing.
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                fetchNewsDetail();
            }
        } else if ("NEXT".equals(key) && selectedIndex < containerOutput.reutersList.size() - 1) {
            this.selectedIndex++;
            fetchNewsDetail();
        }
        // After any click, the PREV state is refreshed: disabled and dimmed at index 0, otherwise
        // re-enabled at full alpha 255.
        if (this.selectedIndex == 0) {
            MenuItem itemPrev = findMenuItemByKey("PREV");
            if (itemPrev != null) {
                itemPrev.setEnabled(false);
                itemPrev.getIcon().setAlpha(120);
                return;
            }
            return;
        }
        MenuItem itemPrev2 = findMenuItemByKey("PREV");
        if (itemPrev2 != null) {
            itemPrev2.setEnabled(true);
            itemPrev2.getIcon().setAlpha(255);
        }
    }


    private void fetchNewsDetail() {
        ReutersNewsDetailMobileInput detailMobileInput = new ReutersNewsDetailMobileInput();
        // The selected entry's storyid is sent as the service's pid.
        detailMobileInput.pid = this.containerOutput.reutersList.get(this.selectedIndex).storyid;
        new AccountDetailNavigator(new WeakReference(this)).launch(detailMobileInput, new ReutersNewsDetailTask(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean output_) {
                ReutersNewsDetailActivity activity = ReutersNewsDetailActivity.this;
                ReutersNewsDetailContainerOutput output = (ReutersNewsDetailContainerOutput) output_;
                // A null output leaves the previous story on screen.
                if (output != null) {
                    List<ReutersNewsDetailOutput> reutersList = output.reutersStoryList;
                    // Only the first entry of reutersStoryList is shown.
                    ReutersNewsDetailOutput detailOutput = (ReutersNewsDetailOutput) reutersList.get(0);
                    TextView headerTV = (TextView) activity.contentView4.findViewById(R.id.header_textview);
                    TextView dateTV = (TextView) activity.contentView4.findViewById(R.id.date_textview);
                    TextView storyTV = (TextView) activity.contentView4.findViewById(R.id.story_textview);
                    if (activity.containerOutput != null) {
                        activity.headline = activity.containerOutput.reutersList.get(activity.selectedIndex).headline;
                        activity.dateText = activity.containerOutput.reutersList.get(activity.selectedIndex).dtime;
                    }
                    headerTV.setText(Html.fromHtml(activity.headline));
                    dateTV.setText(Html.fromHtml(activity.dateText));
                    storyTV.setText(Html.fromHtml(detailOutput.story));
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // The service error is replaced with a generic message before the dialog shows it;
                // closing the dialog only dismisses it.
                errorOutput.setErrorID("COMMON_ERROR");
                errorOutput.setExceptionInfo(ReutersNewsDetailActivity.this.getResources().getString(R.string.cps_generic_exception_message));
                ReutersNewsDetailActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected final void onSaveState(Bundle outState) {
        // The container is put back into the session store only when
        // AndroidSystemUtils.isAlwaysFinishActivitiesEnabled reports true.
        if (AndroidSystemUtils.isAlwaysFinishActivitiesEnabled(this)) {
            SessionStore.put("REUTERS_CONTAINER_OUTPUT", this.containerOutput);
        }
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }
}
