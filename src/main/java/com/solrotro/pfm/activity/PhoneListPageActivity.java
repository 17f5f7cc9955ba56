/*
 * Lists phone numbers from a saved PhoneNumberInformationEntryMobileOutput and sends taps and the
 * header add button on to other service screens. applySavedData keeps that output and gives its
 * phoneNumberList, with a PhoneRowFactory, to the base list. The factory builds a PhoneViewHolder
 * for each row, and each holder binds one FixedPhoneNumberMobileOutput. onItemClick reads the
 * tapped entry back from SessionStore and starts the update entry only for non-GSM numbers.
 * onLayoutReady registers an "ADD" header button, which onHeaderButtonClicked turns into the
 * new-number entry.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PhoneEntryPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.profile.PhoneNumberUpdateEntryMobileInput;
import com.solrotro.pfm.output.profile.FixedPhoneNumberMobileOutput;
import com.solrotro.pfm.output.profile.PhoneNumberInformationEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class PhoneListPageActivity extends RecyclerViewListActivity {

    /**
     * Assigned only in applySavedData, and getContentConfig reads it without a null check, so
     * applySavedData must run before the empty-state config is requested.
     */
    private PhoneNumberInformationEntryMobileOutput phoneInfoOutput;

    /**
     * Looks up its three views once in the constructor by ids from row_type_phone_number and
     * reuses them on each bind.
     */
    private static final class PhoneViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private           ImageView iconView;
        private           TextView  nameView;
        private           ImageView arrowView;

        public PhoneViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, adapter, listener);

            nameView = (TextView) view.findViewById(R.id.nameTextView);
            iconView = (ImageView) view.findViewById(R.id.iconImageView);
            arrowView = (ImageView) view.findViewById(R.id.arrowImageView);
        }

        @Override
        public final void bindData(Context context, Object data, int position, final boolean isLast, BaseRecyclerViewAdapter.ViewHolder mClickListener) {

            // Unchecked cast, so every item in phoneNumberList must be a
            // FixedPhoneNumberMobileOutput.
            FixedPhoneNumberMobileOutput output = (FixedPhoneNumberMobileOutput) data;
            this.nameView.setText(output.phoneNumberStarred);
            // GSM rows hide the arrow because onItemClick ignores them; INVISIBLE keeps the space,
            // so rows stay aligned.
            if (output.gsmNumber) {
                this.arrowView.setVisibility(View.INVISIBLE);
            } else {
                this.arrowView.setVisibility(View.VISIBLE);
            }

            // The icon shows only for exactly "X"; communicationC must be non-null, since equals
            // is called on it.
            if (!output.communicationC.equals("X")) {
                this.iconView.setVisibility(View.INVISIBLE);
            } else {
                this.iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives the base list the same row layout for every view type.
     */
    public static final class PhoneRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_phone_number;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View rootView,
                                                                    BaseRecyclerViewAdapter.AdapterDelegate rowFactory,
                                                                    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new PhoneViewHolder(rootView, rowFactory, clickListener);

        }
    }

    @Override
    public final void onItemClick(View view, int position, int id, int viewType) {
        super.onItemClick(view, position, id, viewType);

        // The tapped item is read from SessionStore under SELECTED_ITEM after super.onItemClick. A
        // null item or a GSM number does nothing.
        FixedPhoneNumberMobileOutput output = (FixedPhoneNumberMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

        if(output != null && !output.gsmNumber) {
            // Only the selected number's itemValue goes into the input; the entry itself is passed
            // to the navigator as the second bean.
            PhoneNumberUpdateEntryMobileInput input = new PhoneNumberUpdateEntryMobileInput();
            input.selectedPhoneNumber = output.itemValue;
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            navigator.launchServiceAndFinish("cs//appl/phoneNumber/update/entry", input, output);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean detailBean) {
        phoneInfoOutput = (PhoneNumberInformationEntryMobileOutput) outputBean;
        // phoneNumberList is wrapped as is, so a null list reaches the base class unchanged and
        // getContentConfig reports the empty state.
        BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", phoneInfoOutput.phoneNumberList, null);

        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PhoneRowFactory(), containerModel), null);

    }

    @Override
    public final void onLayoutReady(Bundle savedInstance) {
        super.onLayoutReady(savedInstance);
        // The tag "ADD" must match both the map key and the check in onHeaderButtonClicked.
        BaseActivity.HeaderButton refreshButton = new BaseActivity.HeaderButton();
        refreshButton.tag = "ADD";
        refreshButton.iconResId = R.drawable.top_action_item_add;
        headerButtons.put("ADD", refreshButton);
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        // Other tags are left to the base class only.
        if ("ADD".equals(tag)) {
            PhoneEntryPageInitializationParameters parameters = new PhoneEntryPageInitializationParameters();
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            navigator.launchTransactionEntry("cs//appl/phoneNumber/new/entry", parameters);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Empty when the list is null or has zero items; a list of two numbers gives false and the
        // rows are shown.
        boolean showEmpty = false;
        if(phoneInfoOutput.phoneNumberList == null || phoneInfoOutput.phoneNumberList.size() == 0)
            showEmpty = true;

        return new EmptyStateModel(showEmpty, R.string.empty_screen_phone_message, R.drawable.empty_screen_iphone);
    }
}
