/*
 * Shows a list of switch records in a RecyclerView. newInstance wraps the given list in a
 * SwitchRecordModelMobileOutput and stores it as a Parcelable argument. onCreate reads the model
 * back under the same key and onCreateView inflates the container. onViewCreated then gives the
 * RecyclerView a BaseRecyclerViewAdapter over the model's records. ViewHolderFactory creates a
 * UserViewHolder per row, which shows the trimmed customer name and number and attaches its click
 * handler on each bind.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.output.SwitchRecordMobileOutput;
import com.solrotro.pfm.output.SwitchRecordModelMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.SwitchHelper;

/**
 * Lists switchable customer records. Tapping a row passes its record to SwitchHelper.launchSwitch.
 */
public class UserChangeFragment extends RecyclerViewListFragment {
    /**
     * Assigned in onViewCreated; null until the view has been created.
     */
    public RecyclerView recyclerView;
    /**
     * Null when the fragment has no arguments; onViewCreated reads its records without a check, so
     * the fragment needs its arguments set as newInstance does.
     */
    public SwitchRecordModelMobileOutput userList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one newInstance writes, and the stored Parcelable is cast
            // back to the model type.
            this.userList = (SwitchRecordModelMobileOutput) arguments.get("UserChangeFragmentInitializationParameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.containerView = (LinearLayout) layoutInflater.inflate(R.layout.fragment_content_user_change, null);
        return this.containerView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) this.containerView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // records is cast to ArrayList before it becomes the adapter's data, so a records list of
        // another List type fails the cast.
        this.recyclerView.setAdapter(new BaseRecyclerViewAdapter(getContext(), new ViewHolderFactory(), (ArrayList) this.userList.records));
    }

    /**
     * Builds the fragment with its record list already in the arguments, which onCreate and
     * onViewCreated depend on.
     */
    public static UserChangeFragment newInstance(List<SwitchRecordMobileOutput> list) {
        UserChangeFragment userChangeFragment = new UserChangeFragment();
        SwitchRecordModelMobileOutput switchRecordModelMobileOutput = new SwitchRecordModelMobileOutput();
        switchRecordModelMobileOutput.records = list;
        Bundle bundle = new Bundle();
        // putParcelable requires the model to be Parcelable; onCreate reads it back under this
        // same key.
        bundle.putParcelable("UserChangeFragmentInitializationParameters", switchRecordModelMobileOutput);
        userChangeFragment.setArguments(bundle);
        return userChangeFragment;
    }

    static final class UserViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView nameView;
        GBTextView numberView;

        public UserViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate factory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, factory, listener);
            this.nameView = (GBTextView) AppConnectInternal.findViewById(view, R.id.nameTextView);
            this.numberView = (GBTextView) AppConnectInternal.findViewById(view, R.id.customerNumberTextView);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            String customerNumber;
            final SwitchRecordMobileOutput switchRecordMobileOutput = (SwitchRecordMobileOutput) obj;
            String customerName = switchRecordMobileOutput.customerName;
            // customerNumber may be null, so it becomes a String only when present, for example
            // 12345 becomes "12345"; the emptiness check below then covers both missing and empty
            // values.
            if (switchRecordMobileOutput.customerNumber != null) {
                customerNumber = String.valueOf(switchRecordMobileOutput.customerNumber);
            } else {
                customerNumber = null;
            }
            // Null or empty values show as an empty string, and others lose surrounding
            // whitespace, so " 42 " is shown as "42".
            String nameText = TextUtils.isEmpty(customerName) ? "" : customerName.trim();
            String numberText = TextUtils.isEmpty(customerNumber) ? "" : customerNumber.trim();
            // A new listener is set on every bind and replaces the previous one, so a recycled row
            // launches the record it currently shows, captured in the final local above.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to AppConnectInternal before the switch is launched
                    // with the view's context.
                    AppConnectInternal.collectButtonClickEvent(view);
                    SwitchHelper.launchSwitch(switchRecordMobileOutput, view.getContext());
                }
            });
            this.nameView.setText(nameText);
            this.numberView.setText(numberText);
        }
    }

    public static final class ViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private ViewHolderFactory() {
        }

        /**
         * The byte argument is ignored; it only forwards to the private constructor.
         */
        public ViewHolderFactory(byte b) {
            this();
        }

        @Override
        public final int getItemLayoutId(int i) {
            // Every position uses the same row layout, whatever i is.
            return R.layout.row_type_switch_user;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate factory, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new UserViewHolder(view, factory, listener);
        }
    }
}
