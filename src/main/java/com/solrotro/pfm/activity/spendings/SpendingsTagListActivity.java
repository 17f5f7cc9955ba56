/*
 * Shows the user's spending tags as a scrolling list, with a notification switch row placed above
 * it. Saved output supplies the tags and the switch state through applySavedData, and
 * onLayoutReady uses them to build the switch row. Toggling the switch sends a
 * NotificationSwitchRequest. Tapping a tag opens its limit edit page, and a matching result
 * refetches the list and restores the scroll position. Any successful change sets resultChanged,
 * which makes the back press report RESULT_OK.
 */
package com.solrotro.pfm.activity.spendings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.spendings.SpendingsEditTagEntryOutput;
import com.solrotro.output.spendings.SpendingsTagDetailMobileOutput;
import com.solrotro.pageinitializationparameters.SpendingsEditComparisonInfoCustomInitializationParams;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.spendingsandearnings.SpendingsNotificationSwitchMobileInput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ListItemFactory;
import app.core.NumberFormatter;
import common.NotificationSwitchRequest;
import common.UpdateStatusRequest;

public class SpendingsTagListActivity extends RecyclerViewListActivity {

    /**
     * Is filled in onLayoutReady only when dataLoaded is true; the switch success callback also
     * writes its content description.
     */
    GBSwitchCompat notificationSwitch;
    private TextView infoTextView;
    private String titleText;
    private String infoMessage;
    /**
     * Holds the same list object that backs the adapter, so a row position from onItemClick
     * indexes straight into it.
     */
    private List<SpendingsTagDetailMobileOutput> tagDetails;
    /**
     * Is set after a successful switch toggle or list refresh; onBackPressed turns it into
     * RESULT_OK for the caller.
     */
    boolean resultChanged = false;
    /**
     * Is captured in onItemClick before leaving the page and used after the refresh to scroll
     * back.
     */
    private int firstVisiblePosition = 0;
    private ViewGroup listContainer;
    /**
     * Is set only in applySavedData; if that has not run before onLayoutReady, no switch row is
     * built.
     */
    boolean dataLoaded = false;
    /**
     * Holds the server-side switch state and is updated only after a toggle request succeeds,
     * never on the raw click.
     */
    boolean notificationChecked = false;

    /**
     * Inflates the shared list layout into a new LinearLayout and keeps it as listContainer, whose
     * parent later receives the switch row.
     */
    @Override
    public final View createContentView() {
        listContainer = new LinearLayout(this);
        View.inflate(this, R.layout.recyclerview_list_activity, listContainer);
        initViews(listContainer);
        return listContainer;
    }

    /**
     * Receives the saved page output and turns its tag list into the adapter arguments that the
     * base list activity renders.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        SpendingsEditTagEntryOutput output = (SpendingsEditTagEntryOutput) baseOutputBean;

        this.tagDetails = output.tagDetailList;
        dataLoaded = true;
        notificationChecked = output.notificationChecked;
        // tagDetailList is passed both to tagDetails and to the model, so list rows and the click
        // lookup stay aligned.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", output.tagDetailList, null);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TagAdapterFactory(), listContainerModel);
    }

    /**
     * Builds the switch row only after the base layout is ready, because it needs listContainer to
     * have a parent.
     */
    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        titleText = getResources().getString(R.string.notification_settings_spendings_title_text);
        infoMessage = getResources().getString(R.string.notification_settings_spendings_info_text);

        // Remove a previously added notification settings row before adding it again
        try {
            // Any Throwable from the lookup or removal is only logged, so the rest of the layout
            // setup still runs.
            View viewByTag = AppConnectInternal.findViewWithTag(this.findViewById(R.id.contentContainer), "SPE");
            if (viewByTag != null) {
                ((ViewGroup) this.findViewById(R.id.contentContainer)).removeView(viewByTag);
            }
        } catch (Throwable e) {
            GBLogger.log("SpendingsTagListActivity", "Unexpected Exception: " + e);
        }

        if (dataLoaded) {
            // Adding the row to index 0 of this parent places it above the list rather than inside
            // the RecyclerView.
            ViewGroup viewByTagToAdd = (ViewGroup) this.listContainer.getParent();
            // Inflating with no parent and attach set to false returns the row itself, so it can
            // be tagged before it is added.
            View spvoicetonotification = this.getLayoutInflater().inflate(R.layout.row_type_profile, null, false);
            spvoicetonotification.setTag("SPE");
            viewByTagToAdd.addView(spvoicetonotification, 0);

            TextView profileTextExplanation = (TextView) AppConnectInternal.findViewById(spvoicetonotification, R.id.profileTextExplanation);
            ImageView profileArrowImage = (ImageView) AppConnectInternal.findViewById(spvoicetonotification, R.id.profileArrowImage);
            notificationSwitch = (GBSwitchCompat) AppConnectInternal.findViewById(spvoicetonotification, R.id.switch_compat);
            LinearLayout profileSwitchLayout = (LinearLayout) AppConnectInternal.findViewById(spvoicetonotification, R.id.settingContentLayout);
            TextView newBadgeLayout = (TextView) AppConnectInternal.findViewById(spvoicetonotification, R.id.newBadgeTextView);
            infoTextView = (TextView) AppConnectInternal.findViewById(spvoicetonotification, R.id.setting_info);

            // Clearing the listener first keeps the setChecked call below from firing a
            // notification request while the initial state is applied.
            notificationSwitch.setOnCheckedChangeListener(null);
            profileSwitchLayout.setBackgroundResource(R.color.white);
            notificationSwitch.setVisibility(View.VISIBLE);
            profileArrowImage.setVisibility(View.GONE);
            notificationSwitch.setChecked(notificationChecked);

            infoTextView.setVisibility(View.VISIBLE);
            newBadgeLayout.setVisibility(View.GONE);

            infoTextView.setText(infoMessage);


            // Is attached only after the initial state is set, so only user toggles (and later
            // setChecked calls) reach it.
            notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, final boolean notificationSwitchStatus) {
                    AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, notificationSwitchStatus);
                    final SpendingsTagListActivity activity = SpendingsTagListActivity.this;
                    SpendingsNotificationSwitchMobileInput spendingsNotificationSwitchMobileInput = new SpendingsNotificationSwitchMobileInput();
                    spendingsNotificationSwitchMobileInput.notificationSwitchStatus = notificationSwitchStatus;
                    // The navigator holds the activity through a WeakReference; the input carries
                    // only the new switch state.
                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(spendingsNotificationSwitchMobileInput,
                        new NotificationSwitchRequest(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                // Records the new state only after the server accepts it. It also
                                // refreshes the spoken description and shows a dialog that
                                // confirms whether the switch is now on or off.
                                activity.resultChanged = true;
                                activity.notificationChecked = notificationSwitchStatus;
                                if (notificationSwitchStatus) {
                                    activity.notificationSwitch.setContentDescription(SpendingsTagListActivity.getTitleText(activity) + " " + activity.getResources().getString(R.string.setting) + " " + activity.getResources().getString(R.string.postpone_statement_past_status_open));
                                    activity.showInfoDialog(activity.getString(R.string.page_name_profile_settings_receipt_warning), activity.getString(R.string.page_name_profile_settings_receipt_warning_change) + activity.getResources().getString(R.string.switch_change_open));
                                } else {
                                    activity.notificationSwitch.setContentDescription(SpendingsTagListActivity.getTitleText(activity) + " " + activity.getResources().getString(R.string.setting) + " " + activity.getResources().getString(R.string.closed));
                                    activity.showInfoDialog(activity.getString(R.string.page_name_profile_settings_receipt_warning), activity.getString(R.string.page_name_profile_settings_receipt_warning_change) + activity.getResources().getString(R.string.switch_change_close));

                                }
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                }
            });


            // Mode 2 (no) hides the row container and title text from accessibility services, and
            // mode 1 (yes) keeps the switch focusable. The switch's content description then
            // speaks the title plus its on or off state.
            ViewCompat.setImportantForAccessibility(spvoicetonotification, 2);
            ViewCompat.setImportantForAccessibility(profileTextExplanation, 2);
            ViewCompat.setImportantForAccessibility(notificationSwitch, 1);
            // Sets the description for the initial state here; later changes are handled in the
            // success callback above.
            if (notificationChecked) {
                notificationSwitch.setContentDescription(
                    titleText + " " +
                        getResources().getString(R.string.setting) + " " +
                        getResources().getString(R.string.postpone_statement_past_status_open));
            } else {
                notificationSwitch.setContentDescription(
                    titleText + " " +
                        getResources().getString(R.string.setting) + " " +
                        getResources().getString(R.string.closed));
            }

            boolean readState;

            // The title text view is shown only when titleText is non-null and not blank. For
            // example, "  " trims to empty and hides the view.
            if (titleText != null) {
                if (titleText.trim().equals("")) {
                    readState = true;
                } else {
                    readState = false;
                }
            } else {
                readState = true;
            }
            if (!readState) {
                profileTextExplanation.setVisibility(View.VISIBLE);
                profileTextExplanation.setText(titleText);
            } else {
                profileTextExplanation.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final String getCustomTitle() {
        return getString(R.string.page_name_profile_settings_receipt_warning);
    }

    /**
     * Saves the scroll position, then copies the tapped tag's fields into page parameters and
     * opens the tag limit edit page.
     */
    @Override
    public final void onItemClick(View view, int position, int viewType, int column) {
        super.onItemClick(view, position, viewType, column);
        // Is read before navigating so the refreshed list can later scroll back to the same first
        // row.
        firstVisiblePosition = ((LinearLayoutManager) recyclerView
            .getLayoutManager()).findFirstVisibleItemPosition();
        SpendingsEditComparisonInfoCustomInitializationParams pageInitializationParameters = new SpendingsEditComparisonInfoCustomInitializationParams();
        pageInitializationParameters.selectedTag = tagDetails.get(position).tagItem;
        pageInitializationParameters.hasReceipt = tagDetails.get(position).hasReceipt;
        // A null alertAmount is not copied, so the parameter object keeps its own default value.
        if (tagDetails.get(position).alertAmount != null) {
            pageInitializationParameters.alertAmount = tagDetails.get(position).alertAmount;
        }
        pageInitializationParameters.alertEnabled = tagDetails.get(position).alertEnabled;
        // Marks this launch as coming from the tag list rather than from an alert.
        pageInitializationParameters.fromAlert = false;
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//spendings/edittaglimit/entry", pageInitializationParameters, false);
    }

    /**
     * Reloads the tag list only when request code 1035 comes back with RESULT_OK; other results
     * change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1035) {
            new AccountDetailNavigator(new WeakReference<>(this)).launch(null,
                new UpdateStatusRequest(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {

                        // The UpdateStatusRequest result is cast to the same output type as the
                        // saved data. The adapter is then rebuilt from it and setupList is called
                        // again on listContainer.
                        SpendingsEditTagEntryOutput output = (SpendingsEditTagEntryOutput) baseOutputBean;
                        tagDetails = output.tagDetailList;
                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", tagDetails, null);
                        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TagAdapterFactory(), listContainerModel);
                        // Scrolling runs after setupList so it acts on the new adapter. With
                        // firstVisiblePosition 7, a 10-item list scrolls row 7 to the top, while a
                        // 5-item list skips the scroll.
                        SpendingsTagListActivity.this.setupList(listContainer, listArgs);
                        // Restore the scroll position the list had before opening the edit page
                        if (firstVisiblePosition < tagDetails.size()) {
                            ((LinearLayoutManager) SpendingsTagListActivity.getRecyclerView(SpendingsTagListActivity.this).getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, 0);
                        }

                        // Marks the page as changed so that the caller is told RESULT_OK on back.
                        resultChanged = true;
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }

    }

    /**
     * Sets RESULT_OK only when a toggle or a refresh succeeded; otherwise the default result is
     * left as is.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Caches the tag name and limit text views for one list row so that binding does not look them
     * up again.
     */
    static final class TagViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public final GBTextView limitText;
        public final GBTextView tagName;

        public TagViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate iAdapterFactory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener viewHolderEventListener) {
            super(itemView, iAdapterFactory, viewHolderEventListener);
            this.tagName = (GBTextView) AppConnectInternal.findViewById(itemView,
                R.id.spendings_edit_tag_textview);
            this.limitText = (GBTextView) AppConnectInternal.findViewById(itemView,
                R.id.spendings_edit_tag__limit_textview);
        }


        /**
         * Fills one row from a SpendingsTagDetailMobileOutput; rowObject must be of that type or
         * the cast throws.
         */
        @Override
        public final void bindData(final Context context, Object rowObject, int queryTime, boolean readState,
                          BaseRecyclerViewAdapter.ViewHolder viewHandler) {
            super.bindData(context, rowObject, queryTime, readState, viewHandler);
            SpendingsTagDetailMobileOutput spendingsTagDetailMobileOutput = (SpendingsTagDetailMobileOutput) rowObject;

            // If tagItem or its displayName is null, the name view's text is left untouched.
            if (spendingsTagDetailMobileOutput.tagItem != null && spendingsTagDetailMobileOutput.tagItem.displayName != null) {
                this.tagName.setText(spendingsTagDetailMobileOutput.tagItem.displayName);
            }
            if (spendingsTagDetailMobileOutput.comparisonAmount != null) {
                // Formats the comparison amount with grouped digits and two decimals, then appends
                // the currency text from resources.
                this.limitText.setText(NumberFormatter.format(spendingsTagDetailMobileOutput.comparisonAmount, "###,###,###,###,##0.00") + " " + context.getResources().getString(R.string.currency_code_TL));
            } else {
                // Is cleared explicitly so a reused row never keeps the amount from an earlier
                // binding.
                this.limitText.setText("");

            }


        }
    }

    /**
     * Supplies the holder type and row layout for the tag list and is created in applySavedData
     * and in the refresh callback.
     */
    static final class TagAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        /**
         * With a private constructor, instances come only from the enclosing activity.
         */
        private TagAdapterFactory() {
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate iAdapterFactory,
                                                                   BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener viewHolderEventListener) {
            return new TagViewHolder(itemView, iAdapterFactory, viewHolderEventListener);
        }

        @Override
        public final int getItemLayoutId(int queryTime) {
            return R.layout.row_type_spendings_edit_tag;
        }

        @Override
        public final ListItemFactory getLayoutForType(int queryTime) {
            return new UpdateStatusRequest();
        }
    }

    /**
     * Static accessor that the anonymous switch callback uses to read titleText for the content
     * description.
     */
    static String getTitleText(SpendingsTagListActivity activity) {
        return activity.titleText;
    }

    /**
     * Static accessor that the refresh callback uses to reach the RecyclerView and restore the
     * scroll position.
     */
    static RecyclerView getRecyclerView(SpendingsTagListActivity activity) {
        return activity.recyclerView;
    }
}
