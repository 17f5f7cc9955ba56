/*
 * Lists card family members in a recycler list, one row per element of the paraCardOutput list
 * from the first bean. applySavedData wraps that list in listArgs with an ItemFactory, which
 * inflates the same row layout for every position and binds it through a FamilyMemberViewHolder. A
 * tap reads the element at the tapped index from the same list. It opens the detail route only
 * when the element's displayValue is "1" to "4". The activity marks itself active in onCreate and
 * inactive in onDestroy, and sends open and close analytics events.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.applications.card.ParacardTypesMobileOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AnalyticsTracker;

public class DebitCardApplicationsCardFamilyMembersListActivity extends RecyclerViewListActivity {

    /**
     * The four displayValue codes for which onItemClick navigates, compared ignoring case.
     */
    private final String value1 = "1";
    private final String value2 = "2";
    private final String value3 = "3";
    private final String value4 = "4";
    /**
     * Set in applySavedData. onItemClick indexes its paraCardOutput without a null check, so the
     * bean must arrive before any tap.
     */
    private ParacardTypesMobileOutput paracardTypes;

    /**
     * An inner class, so each holder can reach the enclosing activity, whose resources supply the
     * fallback description.
     */
    final class FamilyMemberViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        final DebitCardApplicationsCardFamilyMembersListActivity activity;
        ImageView image;
        GBTextView name;
        GBTextView description;
        GBTextView newBadge;

        public FamilyMemberViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate rowFactory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, rowFactory, listener);
            this.activity = DebitCardApplicationsCardFamilyMembersListActivity.this;
            this.image = (ImageView) AppConnectInternal.findViewById(view, R.id.card_applications_family_image);
            this.name = (GBTextView) AppConnectInternal.findViewById(view, R.id.card_applicaitons_family_name);
            this.description = (GBTextView) AppConnectInternal.findViewById(view, R.id.card_applicaitons_family_description);
            this.newBadge = (GBTextView) AppConnectInternal.findViewById(view, R.id.newBadgeTextView);
            view.setClickable(true);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // obj is one element of paraCardOutput, the list handed to the adapter in applySavedData.
            ParacardTypesMobileOutput.ParacardMobileOutput paracardMobileOutput = (ParacardTypesMobileOutput.ParacardMobileOutput) obj;
            this.name.setText(paracardMobileOutput.getDebitCardType().displayName);
            // Picasso loads the image asynchronously and shows the placeholder drawable until it
            // is ready. No callback is passed.
            Picasso.with(context).load(paracardMobileOutput.getMemberImageUrl()).placeholder(R.drawable.card_application_placeholder).into(this.image, null);
            GBTextView gBTextView = this.description;
            String str = paracardMobileOutput.getDebitCardType().longDisplayText;
            String string;
            // When longDisplayText is null, the description falls back to the app_name string
            // resource.
            if (str != null) {
                string = str;
            } else {
                string = this.activity.getResources().getString(R.string.app_name);
            }
            gBTextView.setText(string);
            // The badge takes no space unless getNewBadge returns true.
            this.newBadge.setVisibility(paracardMobileOutput.getNewBadge() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Supplies the holder and row layout for the adapter. Both methods ignore the position, so
     * every row looks the same.
     */
    final class ItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        private ItemFactory() {
        }

        /**
         * The byte argument is unused. This constructor only delegates to the private one and is
         * the form applySavedData calls.
         */
        ItemFactory(byte b) {
            this();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate rowFactory, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new FamilyMemberViewHolder(view, rowFactory, listener);
        }

        @Override
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_activity_card_application_card_family_list;
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // A null first bean leaves listArgs unset. A non-null one must be a
        // ParacardTypesMobileOutput, or the cast throws.
        if (baseOutputBean != null) {
            this.paracardTypes = (ParacardTypesMobileOutput) baseOutputBean;
            // paraCardOutput is handed over as the adapter's data, so an adapter position equals
            // an index into that list. onItemClick relies on this.
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.paracardTypes.paraCardOutput, null);
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ItemFactory((byte) 0), listContainerModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with setActive(false) in onDestroy, which clears the flag before the base
        // teardown runs.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Any exception from tracking, including a missing resource, is swallowed so it cannot
        // stop the screen from opening.
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        try {
            // The close event is sent after super.onDestroy, with its errors swallowed just like
            // the open event.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onItemClick(View view, int i, int i2, int i3) {
        super.onItemClick(view, i, i2, i3);
        // i is used as the index into paraCardOutput. For example, a tap at position 2 whose
        // element has displayValue "3" navigates, while any other code does nothing beyond the
        // base handling.
        if (this.paracardTypes.paraCardOutput.get(i).getDebitCardType().displayValue.equalsIgnoreCase(this.value1) || this.paracardTypes.paraCardOutput.get(i).getDebitCardType().displayValue.equalsIgnoreCase(this.value2) || this.paracardTypes.paraCardOutput.get(i).getDebitCardType().displayValue.equalsIgnoreCase(this.value3) || this.paracardTypes.paraCardOutput.get(i).getDebitCardType().displayValue.equalsIgnoreCase(this.value4)) {
            // The tapped element itself is passed as the route's payload, with false as the flag.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//appl/cardfamilylist/debitdetail", this.paracardTypes.paraCardOutput.get(i), false);
        }
    }
}
