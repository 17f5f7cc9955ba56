/*
 * Lists the user's mail addresses in a recycler list and lets the user edit one or add a new one.
 * applySavedData wraps the address list from the saved output in a list model with
 * AddressRowFactory and hands it to the list base class, while getContentConfig switches to an
 * empty state when there is nothing to show. A row tap reads the selected address from
 * SessionStore and launches the update entry service, and the "ADD" header button opens the new
 * address entry. AddressViewHolder fills each row with type, address line, district and a
 * mailing-address star.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.profile.AddressUpdateEntryMobileInput;
import com.solrotro.pfm.output.profile.AddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.MailAddressMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class AddressListPageActivity extends RecyclerViewListActivity
{
    /**
     * Kept so getContentConfig can decide whether to show the empty state after the list has been
     * handed to the base class.
     */
    private AddressInformationEntryMobileOutput addressInfo;

    @Override
    public final void applySavedData(BaseOutputBean bundle, BaseOutputBean processOutputBean)
    {
        this.addressInfo = (AddressInformationEntryMobileOutput)bundle;
        // The bundle must be a non-null AddressInformationEntryMobileOutput here, because its
        // mailAddressList is read without a check.
        BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.addressInfo.mailAddressList, null);
        // The incoming processOutputBean is not forwarded; null is passed in its place.
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AddressRowFactory(), listModel), null);
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
        // An output with 0 addresses, a null list or no output at all gives true; a list with 3
        // addresses gives false and the rows are shown.
        boolean isEmpty = this.addressInfo == null || this.addressInfo.mailAddressList == null || this.addressInfo.mailAddressList.size() == 0;
        return new EmptyStateModel(isEmpty, 2131103040, 2130838361, false);
    }

    @Override
    public final void onItemClick(View view, int position, int itemId, int childPosition)
    {
        // The base handler runs first and SessionStore is read only after it; if nothing is stored
        // under SELECTED_ITEM, no service is launched.
        super.onItemClick(view, position, itemId, childPosition);
        MailAddressMobileOutput selectedAddress = (MailAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if(selectedAddress != null)
        {
            AddressUpdateEntryMobileInput input = new AddressUpdateEntryMobileInput();
            input.selectedMailAddress = selectedAddress.itemValue;
            // Only the address's itemValue goes into the request input, but the whole selected
            // address object is passed to the navigator alongside it.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/address/update/entry", input, selectedAddress);
        }
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
        addButton.tag = "ADD";
        addButton.iconResId = 2130837978;
        // The "ADD" key and tag must match the literal checked in onHeaderButtonClicked, or the
        // click will not open the entry page.
        this.headerButtons.put("ADD", addButton);
    }

    @Override
    protected final void onHeaderButtonClicked(String buttonTag)
    {
        super.onHeaderButtonClicked(buttonTag);
        if("ADD".equals(buttonTag))
        {
            AddressEntryPageInitializationParameters parameters = new AddressEntryPageInitializationParameters();
            new AccountDetailNavigator(new WeakReference(this)).launchTransactionEntry("cs//appl/address/new/entry", parameters);
        }
    }

    /**
     * Uses one row layout for every view type and builds an AddressViewHolder for each row.
     */
    public static final class AddressRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final int getItemLayoutId(int viewType)
        {
            return R.layout.row_type_address_list;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            return new AddressViewHolder(itemView, adapterDelegate, listener);
        }
    }

    /**
     * Looks up the four row views once in the constructor so bindData only sets their contents
     * when a row is reused.
     */
    private static final class AddressViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        private ImageView favoriteStar;
        private TextView addressType;
        private TextView addressText;
        private TextView districtText;

        public AddressViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
        {
            super(itemView, adapterDelegate, listener);
            this.favoriteStar = (ImageView)itemView.findViewById(R.id.favorite_star_id);
            this.addressType = (TextView)itemView.findViewById(R.id.address_type);
            this.addressText = (TextView)itemView.findViewById(R.id.address_text);
            this.districtText = (TextView)itemView.findViewById(R.id.district_text);
        }

        @Override
        public final void bindData(Context c, Object itemBean, int position, boolean listSelectableMode, BaseRecyclerViewAdapter.ViewHolder holder)
        {
            MailAddressMobileOutput address = (MailAddressMobileOutput)itemBean;
            this.addressType.setText(address.addressTypeText);
            // For a concatAdres of "A Street 5" and a zip of "12345" the line reads "A Street 5
            // 12345"; the district line joins county and city as "County/City".
            this.addressText.setText(String.format("%s %s", new Object[] {address.concatAdres, address.zipCodeNumber}));
            this.districtText.setText(String.format("%s/%s", new Object[] {address.insuranceCountyName, address.cityName}));
            // The star marks the address flagged "X" as the mailing address.
            if(address.mailingAddressType != null && "X".equals(address.mailingAddressType))
            {
                this.favoriteStar.setVisibility(View.VISIBLE);
            }
            else
            {
                // Holders are reused for other addresses, so the star must be hidden explicitly;
                // INVISIBLE keeps its space so the row layout does not shift.
                this.favoriteStar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
