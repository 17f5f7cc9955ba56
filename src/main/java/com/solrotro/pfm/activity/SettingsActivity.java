/*
 * Builds the settings menu as a recycler list and turns a tap on a row into a service call or a
 * page navigation. applySavedData chooses titles and icons by whether the current user is
 * corporate. For non-corporate users, each row also gets a feature id from a fixed table, and the
 * view holder uses that id to lay a disabled layer over rows whose hub item is not enabled.
 * onItemClick handles positions 0 to 6: notification settings, social network or definitions,
 * help, FAQ, sharing the app, sending an invitation and entering a promotion. Share texts are
 * fetched once and cached for later taps.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.NotificationSettingsEntryMobileInput;
import com.solrotro.pfm.input.share.ShareApplicationInfoMobileInput;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;
import com.solrotro.pfm.output.notification.NotificationSettingsEntryOutput;
import com.solrotro.pfm.output.share.ShareApplicationInfoMobileOutput;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkSettingsEntryOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.AppUtils;
import app.core.CCLoginMenuHelper;
import app.core.FacebookConnector;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import core.ShareApplicationInfoMapping;
import app.core.ShareIntentHelper;
import app.core.SocialNetworkSettingsEntryOutputSpec;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class SettingsActivity extends RecyclerViewListActivity {
    NotificationSettingsEntryOutput notificationOutput;
    /**
     * Cached share texts: null until the first successful share-info call, after which later share
     * taps reuse them with no new request.
     */
    ShareApplicationInfoMobileOutput shareOutput;
    /**
     * Rows built in applySavedData; bindData reads its size to find the last row.
     */
    private List<SettingsRow> rows = null;

    @Override
    public final void applySavedData(BaseOutputBean savedInstanceState, BaseOutputBean localSessionBeanHolder) {
        // Stays null for corporate users; the loop only indexes it for non-corporate users.
        int[] featureIds = null;
        this.notificationOutput = (NotificationSettingsEntryOutput) savedInstanceState;
        String[] rowTitles = null;
        TypedArray icons = null;
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            rowTitles = getResources().getStringArray(R.array.menu_settings);
            icons = getResources().obtainTypedArray(R.array.menu_settings_images);
        } else {
            rowTitles = getResources().getStringArray(R.array.menu_settings_corporate);
            icons = getResources().obtainTypedArray(R.array.menu_settings_images_corporate);
        }
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            // Ids matched by index to the titles; the loop reads featureIds[i] for every title, so
            // the non-corporate title array must not have more than seven entries.
            featureIds = new int[]{65, 66, 67, 68, 69, 78, 79};
        }
        List<SettingsRow> rowList = new ArrayList<>(rowTitles.length);
        for (int i = 0; i < rowTitles.length; i++) {
            SettingsRow row = new SettingsRow();
            // The icon array is indexed like the titles, so it must be at least as long.
            row.icon = icons.getDrawable(i);
            row.title = rowTitles[i];
            // Corporate rows keep the int default featureId of 0.
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                row.featureId = featureIds[i];
            }
            rowList.add(row);
        }
        // Every drawable has been read by now; the TypedArray must not be used after recycle.
        icons.recycle();
        this.rows = rowList;
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.rows, null);
        // RowFactory supplies the holders and the row layout for the adapter built from these
        // args.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowFactory(), model);
    }

    @Override
    protected final void onBundleReady(Bundle intent) {
        // The sub-menu entries are put in the session store before the base class handles the
        // bundle.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//settings"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.cps_settings_title));
        super.onBundleReady(intent);
    }

    @Override
    public final void onItemClick(View view, int position, int viewMemberPosition, int rowModelPosition) {
        // The switch is on adapter position, so the order of these cases must match the order of
        // titles in the resource arrays.
        switch (position) {
            case 0:
                NotificationSettingsEntryMobileInput input = new NotificationSettingsEntryMobileInput();
                // The jailbroken flag is true only when the device root status is ROOTED.
                input.jailbroken = GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED;
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//settings/notification", (BaseInputBean) input, (BaseOutputBean) null);
                return;
            case 1:
                // Corporate users, or any user when Facebook is unavailable, go straight to the
                // definitions page; others first load the social network settings and pass the
                // result to that page as data.
                if (SessionManager.getInstance().currentUserInfo.corporate || !FacebookConnector.isFacebookAvailable()) {
                    new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//appl/definitions/entry", null, false);
                    return;
                } else {
                    new AccountDetailNavigator(new WeakReference(this)).launch(null, new SocialNetworkSettingsEntryOutputSpec(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean output) {
                            // Any other output type is ignored, and no navigation happens.
                            if (output instanceof SocialNetworkSettingsEntryOutput) {
                                new AccountDetailNavigator(new WeakReference(SettingsActivity.this)).navigateToPage("cs//appl/definitions/entry", null, output, NavigationTarget.findRequestCode("cs//appl/definitions/entry"));
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
            case 2:
                TransactionHelpTextMobileInput transactionHelpTextMobileInput = new TransactionHelpTextMobileInput();
                Context applicationContext = GBApplication.getAppContext();
                // The version name of the app's own package is sent with the help request.
                transactionHelpTextMobileInput.appVersion = AppUtils.getVersionName(applicationContext, applicationContext.getPackageName());
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//settings/help", (BaseInputBean) transactionHelpTextMobileInput, (BaseOutputBean) null);
                return;
            case 3:
                new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//settings/faq", null, true);
                return;
            case 4:
                // The screen is tracked as "<page title> : <share label>" on every tap, before the
                // cache is checked.
                AnalyticsTracker.trackScreen(this, getPageTitle2() + " : " + getResources().getString(R.string.menu_share));
                // On the first tap the share info is fetched; on success it is cached and shareApp
                // runs. The error callback is null, so failures go to the default error handling.
                if (this.shareOutput == null) {
                    ShareApplicationInfoMobileInput input2 = new ShareApplicationInfoMobileInput();
                    new ServiceLauncher(new WeakReference(this)).launch(input2, new ShareApplicationInfoMapping(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean output) {
                            if (output instanceof ShareApplicationInfoMobileOutput) {
                                SettingsActivity.this.shareOutput = (ShareApplicationInfoMobileOutput) output;
                                SettingsActivity.this.shareApp();
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                // Cached texts are shared at once.
                shareApp();
                return;
            case 5:
                SendInvitationPageData invitationPageData = new SendInvitationPageData();
                // Both the invitation and the promotion pages get an empty Gson input and page
                // data with fromPublic set to false.
                invitationPageData.fromPublic = false;
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//secure/sendinvitationview", new BaseGsonInput(), invitationPageData);
                return;
            case 6:
                SendInvitationPageData invitationPageData2 = new SendInvitationPageData();
                invitationPageData2.fromPublic = false;
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//secure/enterpromotionview", new BaseGsonInput(), invitationPageData2);
                return;
            default:
                return;
        }
    }

    /**
     * Needs shareOutput to be non-null. The Facebook slot gets facebookUrl when it is non-empty,
     * otherwise facebookMessage; for example, a facebookUrl of "" sends facebookMessage instead.
     */
    final void shareApp() {
        String mailSubject = this.shareOutput.emailSubject;
        String forTwitter = this.shareOutput.twitterMessage;
        String emailContent = this.shareOutput.emailMessage;
        String forFacebook = this.shareOutput.facebookUrl;
        ShareIntentHelper.shareText(this, mailSubject, "", this.shareOutput.commonMessage, TextUtils.isEmpty(forFacebook) ? this.shareOutput.facebookMessage : forFacebook, forTwitter, emailContent);
    }

    @Override
    protected final BaseActivity.ToolbarHomeMenuStyle getHomeMenuStyle() {
        return BaseActivity.ToolbarHomeMenuStyle.SIDE_MENU;
    }

    /**
     * Binds one SettingsRow into the row_type_settings layout: icon, title, divider indent and
     * disabled overlay.
     */
    private final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public RowViewHolder(View viewToBeHeld, BaseRecyclerViewAdapter.AdapterDelegate adapterRef, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowClickListener, int positionInAdapter) {
            super(viewToBeHeld, adapterRef, rowClickListener, positionInAdapter);
        }

        @Override
        public final void bindData(Context context, Object itemData, int position, boolean isItemBeingAnimated, BaseRecyclerViewAdapter.ViewHolder recycledViewHolder) {
            SettingsRow row = (SettingsRow) itemData;
            ImageView iconImageView = (ImageView) this.itemView.findViewById(R.id.iconImageView);
            GBTextView nameTextView = (GBTextView) this.itemView.findViewById(R.id.nameTextView);
            LinearLayout disabledLayout = (LinearLayout) this.itemView.findViewById(R.id.disabled_layer);
            iconImageView.setImageDrawable(row.icon);
            nameTextView.setText(row.title);
            LinearLayout dividerIv = (LinearLayout) this.itemView.findViewById(R.id.dividerImageSettings);
            android.widget.LinearLayout.LayoutParams dividerParams = (android.widget.LinearLayout.LayoutParams) dividerIv.getLayoutParams();
            // The divider is indented on every row except the last: margin = (icon measured width
            // + 65) * density. For example, a width of 48 at density 2.0 gives (48 + 65) * 2 = 226
            // px. The last row's divider runs full width.
            if (position < SettingsActivity.this.rows.size() - 1) {
                dividerParams.setMargins((int) (((float) (iconImageView.getMeasuredWidth() + 65)) * context.getResources().getDisplayMetrics().density), 0, 0, 0);
            } else {
                dividerParams.setMargins(0, 0, 0, 0);
            }
            dividerIv.setLayoutParams(dividerParams);
            // The overlay is shown when the hub item found for 64 and the row's featureId is not
            // enabled; corporate rows pass featureId 0.
            if (!CCLoginMenuHelper.isHubItemEnabled(CCLoginMenuHelper.findHubMenuItem(64, row.featureId))) {
                disabledLayout.setVisibility(View.VISIBLE);
            } else {
                disabledLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every view type uses the same holder class and the same row layout.
     */
    private final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private RowFactory() {
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View viewToBeHeld, BaseRecyclerViewAdapter.AdapterDelegate adapterRef, int rowId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowClickListener) {
            // The adapter's rowId is passed on as positionInAdapter.
            return new RowViewHolder(viewToBeHeld, adapterRef, rowClickListener, rowId);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_settings;
        }
    }

    /**
     * Plain holder for one row: the title and icon come from the resource arrays, and featureId is
     * used only for the enabled check.
     */
    private final class SettingsRow {
        String title;
        Drawable icon;
        int featureId;

        private SettingsRow() {
        }
    }
}
