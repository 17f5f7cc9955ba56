/*
 * Shows investment notification preferences as a list and opens the preference-update entry
 * service for a tapped row. The saved list output arrives through applySavedData and is shared by
 * reference with the adapter and every view holder, so the activity's click handler and the row
 * binder index the same preferencesList by position. createContentView builds the adapter and item
 * count from that output, and getContentConfig switches to the empty state from its
 * hasNoPreferences flag. Each row captures its layout defaults once and restores them before
 * binding, because a row's look depends on the item's inform status.
 */
package com.solrotro.activity.investmentextres;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateEntryMobileInput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentPreferencesOperationsOutput;

import java.lang.ref.WeakReference;


public class AccessPreferenceListActivity extends RecyclerViewListActivity {

    /**
     * Set only by applySavedData; createContentView, getContentConfig and onItemClick all
     * dereference it, so the saved data must be applied before the view is built.
     */
    private InvestmentExtreListMobileOutput  preferenceOutput;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean otherOutputBean) {
        preferenceOutput = (InvestmentExtreListMobileOutput) outputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_ACCESS_PREFERENCE_UPDATE;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_invesmentextres_access_preference_list_view, null);
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        // Row count comes from the preference list, matching the positions that bindPosition and
        // onItemClick look up.
        listContainerModel.itemSize = preferenceOutput.preferencesList.size();
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PreferenceAdapter(preferenceOutput), listContainerModel);
        initViews(rootView);

        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        boolean hasNoPreferences = preferenceOutput.hasNoPreferences;
        return new EmptyStateModel(hasNoPreferences, R.string.nodata_message_preference_list, R.drawable.icon_product_activities_no_data, false);
    }

    @Override
    public final void onItemClick(View view, int position, int extra1, int extra2) {
        super.onItemClick(view, position, extra1, extra2);
        // position indexes the same preferencesList the adapter bound, so the tapped row and the
        // item sent to the update service agree; only its itemValue is passed on.
        InvestmentPreferencesOperationsOutput investmentPreferencesOperationsOutput = preferenceOutput.preferencesList.get(position);
        PreferenceUpdateEntryMobileInput preferenceUpdateEntryMobileInput = new PreferenceUpdateEntryMobileInput();
        preferenceUpdateEntryMobileInput.preferenceItemValue = investmentPreferencesOperationsOutput.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/invstextre/preferenceupdate/entry", (BaseInputBean) preferenceUpdateEntryMobileInput, (BaseOutputBean) null);
    }

    /**
     * Holds one row's text views plus the emailLabel styling and the texts read from the freshly
     * inflated layout, which resetRow puts back before each bind.
     */
    static final class PreferenceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView  productNameLabel;
        GBTextView  emailLabel;
        GBTextView  monthlyEmailLabel;
        GBTextView  dailyEmailLabel;
        GBTextView  dailyEmailValue;
        GBTextView  monthlyEmailValue;
        GBTextView  infoLabel;
        private InvestmentExtreListMobileOutput  listOutput;
        private final float  emailLabelWeight;
        private final ColorStateList  emailLabelColors;
        private final float  emailLabelTextSize;
        private final Typeface  emailLabelTypeface;
        private final CharSequence[]  defaultTexts;

        public PreferenceViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate rowInitializer, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowClickListener, InvestmentExtreListMobileOutput preferenceOutput) {
            super(view, rowInitializer, rowClickListener);
            productNameLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.productNameLabel);
            emailLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.emailLabel);
            monthlyEmailLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.monthlyEmailLabel);
            dailyEmailLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.dailyEmailLabel);
            dailyEmailValue = (GBTextView) AppConnectInternal.findViewById(view, R.id.dailyEmail);
            monthlyEmailValue = (GBTextView) AppConnectInternal.findViewById(view, R.id.monthlyEmail);
            infoLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.infoLabel);
            listOutput = preferenceOutput;
            // Captured before any bind changes them; bindPosition later sets weight 3.0 or applies
            // a text appearance, so these originals are the only way back to the layout's look.
            emailLabelWeight = ((LinearLayout.LayoutParams) emailLabel.getLayoutParams()).weight;
            emailLabelColors = emailLabel.getTextColors();
            // getTextSize returns pixels, which is why resetRow restores it with COMPLEX_UNIT_PX
            // rather than the default sp unit.
            emailLabelTextSize = emailLabel.getTextSize();
            emailLabelTypeface = emailLabel.getTypeface();
            // Order matters: resetRow reads this array by index, 0 for emailLabel through 5 for
            // infoLabel.
            defaultTexts = new CharSequence[] {emailLabel.getText(), monthlyEmailLabel.getText(), dailyEmailLabel.getText(), dailyEmailValue.getText(), monthlyEmailValue.getText(), infoLabel.getText()};
        }

        /**
         * A recycled holder may still show a previous item's status texts, bold email or widened
         * label; restoring all of it first lets each branch of bindPosition change only what it
         * needs, and the early-return branches rely on the rest staying at defaults.
         */
        private void resetRow() {
            emailLabel.setText(defaultTexts[0]);
            monthlyEmailLabel.setText(defaultTexts[1]);
            dailyEmailLabel.setText(defaultTexts[2]);
            dailyEmailValue.setText(defaultTexts[3]);
            monthlyEmailValue.setText(defaultTexts[4]);
            infoLabel.setText(defaultTexts[5]);
            emailLabel.setTextColor(emailLabelColors);
            emailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, emailLabelTextSize);
            emailLabel.setTypeface(emailLabelTypeface);
            // The weight change takes effect only once the params are set back on the view.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emailLabel.getLayoutParams();
            layoutParams.weight = emailLabelWeight;
            emailLabel.setLayoutParams(layoutParams);
        }

        @Override
        public final void bindPosition(Context context, int position, int extra, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            InvestmentPreferencesOperationsOutput investmentPreferencesOperationsOutput = PreferenceViewHolder.this.listOutput.preferencesList.get(position);
            resetRow();
            productNameLabel.setText(investmentPreferencesOperationsOutput.productName);
            String status = investmentPreferencesOperationsOutput.informProcessStatus;
            boolean hasStatus = false;
            // Status is trimmed before comparison, so " N " counts as N. For N and P the email
            // label shows a status text in secondary color, widened to weight 3.0, and the method
            // returns with every other field at its reset default.
            if (!(status == null || status.trim().equals("")) && investmentPreferencesOperationsOutput.informProcessStatus.trim().equals("N")) {
                emailLabel.setText(R.string.INFORM_PROCESS_STATUS_NOK_TEXT);
                emailLabel.setTextColor(context.getResources().getColor(R.color.textSecondary));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emailLabel.getLayoutParams();
                layoutParams.weight = 3.0f;
                emailLabel.setLayoutParams(layoutParams);
                return;
            }
            String status2 = investmentPreferencesOperationsOutput.informProcessStatus;
            if (!(status2 == null || status2.trim().equals("")) && investmentPreferencesOperationsOutput.informProcessStatus.trim().equals("P")) {
                emailLabel.setText(R.string.INFORM_PROCESS_STATUS_PENDING_TEXT);
                emailLabel.setTextColor(context.getResources().getColor(R.color.textSecondary));
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) emailLabel.getLayoutParams();
                layoutParams2.weight = 3.0f;
                emailLabel.setLayoutParams(layoutParams2);
                return;
            }
            String status3 = investmentPreferencesOperationsOutput.informProcessStatus;
            // Any other non-blank status reaches here; only T fills the email and frequency
            // fields, while null, blank or other values leave the reset row showing just the
            // product name.
            if (status3 != null && !status3.trim().equals("")) {
                hasStatus = true;
            }
            if (hasStatus) {
                String trimmedStatus = investmentPreferencesOperationsOutput.informProcessStatus.trim();
                if (trimmedStatus.equals("T")) {
                    // Without an email, emailLabel holds the monthly caption, monthlyEmailLabel
                    // the daily caption, the daily flag drives monthlyEmailValue and the monthly
                    // flag drives infoLabel.
                    if (!investmentPreferencesOperationsOutput.emailRequested) {
                        emailLabel.setText(R.string.monthly_email);
                        emailLabel.setTextColor(context.getResources().getColor(R.color.textSecondary));
                        monthlyEmailLabel.setText(R.string.daily_email);
                        if (investmentPreferencesOperationsOutput.dailyEmailRequested) {
                            monthlyEmailValue.setText(R.string.availability_positive);
                        } else {
                            monthlyEmailValue.setText(R.string.availability_negative);
                        }
                        if (investmentPreferencesOperationsOutput.monthlyEmailRequested) {
                            infoLabel.setText(R.string.availability_positive);
                        } else {
                            infoLabel.setText(R.string.availability_negative);
                        }
                    } else {
                        // With an email, the address is shown in the bold medium style, and each
                        // flag sets its own value field to the positive or negative availability
                        // text.
                        emailLabel.setText(investmentPreferencesOperationsOutput.email);
                        // setTextAppearance can change size, typeface and color together, which
                        // resetRow undoes on the next bind.
                        emailLabel.setTextAppearance(context, R.style.GBMediumStyleBoldIfLessThanAPI21);
                        monthlyEmailLabel.setText(R.string.monthly_email);
                        dailyEmailLabel.setText(R.string.daily_email);
                        if (investmentPreferencesOperationsOutput.dailyEmailRequested) {
                            dailyEmailValue.setText(R.string.availability_positive);
                        } else {
                            dailyEmailValue.setText(R.string.availability_negative);
                        }
                        if (investmentPreferencesOperationsOutput.monthlyEmailRequested) {
                            monthlyEmailValue.setText(R.string.availability_positive);
                        } else {
                            monthlyEmailValue.setText(R.string.availability_negative);
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the row layout and creates view holders, handing each the same output object so
     * they can look up their item by position.
     */
    static final class PreferenceAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        private InvestmentExtreListMobileOutput  listOutput;

        public PreferenceAdapter(InvestmentExtreListMobileOutput preferenceOutput) {
            listOutput = preferenceOutput;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate rowInitializer, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowClickListener) {
            return new PreferenceViewHolder(view, rowInitializer, rowClickListener, listOutput);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_access_preference_list;
        }
    }
}
