/*
 * Shows a read-only list of the app's permissions, each row with a title and a description, plus a
 * button that leads to this app's page in the system settings. applySavedData(...) stores the
 * loaded bean and puts a copy of its permission items, paired with PermissionRowFactory, into the
 * inherited listArgs field. The factory gives every row the same layout and wraps it in a
 * PermissionViewHolder, which sets the two texts for each item. createContentView() inflates the
 * layout, passes it to initViews(...) and wires the settings button, which asks for confirmation
 * in a dialog before leaving the app.
 */
package com.solrotro.pfm.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.settings.ApplicationPermissionsItemMobileOutput;
import com.solrotro.pfm.output.settings.ApplicationPermissionsListMobileOutput;

import java.util.ArrayList;

public class ApplicationPermissionsListActivity extends RecyclerViewListActivity {

    /**
     * Holds the bean from the last applySavedData(...) call; the rows use a copy of its
     * permissions taken at that moment, so later changes to that list do not reach the rows.
     */
    ApplicationPermissionsListMobileOutput permissionList;

    /**
     * Reads the permission list into the list arguments of this activity.
     *
     * @param output
     *            bean to be read
     * @param input
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
        permissionList = (ApplicationPermissionsListMobileOutput) output;

        // The items are copied into a new ArrayList<Object> so the generic adapter can hold them
        // as plain objects; a null permissions list would throw a NullPointerException in this
        // constructor.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                false, "", new ArrayList<Object>(permissionList.permissions), null);

        // One factory serves every row, so every item gets the same layout and holder type.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PermissionRowFactory(),
                listContainerModel);
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_application_permissions_list,
                null);

        ViewGroup contentView = rootView;
        initViews(contentView);

        GBButton settingsButton = (GBButton) rootView
                .findViewById(R.id.application_permissions_list_settings_button);
        settingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is reported to the AppConnect SDK before the dialog is built.
                AppConnectInternal.collectButtonClickEvent(v);

                // The dialog shows OK/cancel buttons labelled yes and no; only the positive result
                // leads anywhere.
                final GTDialog showInformationalDialog = GTDialog.newInstanceWithButtons(
                        getString(R.string.information_popup_title),
                        getString(R.string.application_permissions_navigate_to_settings_warning),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources()
                                .getString(R.string.yes), getResources().getString(R.string.no));
                showInformationalDialog.buttonListener = new GTDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(int resultCode) {
                        // Only BUTTON_POSITIVE is handled; the negative button or any other result
                        // code falls through with no action.
                        switch (resultCode) {
                            case DialogInterface.BUTTON_POSITIVE: {

                                // Builds the standard intent for this app's details page in system
                                // settings; the data URI uses the package scheme with this app's
                                // own package name.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                break;
                            }

                        }
                    }
                };

                // The fragment is shown with an empty tag.
                showInformationalDialog.show(getSupportFragmentManager(), "");
            }
        });

        return rootView;
    }

    /**
     * Returns the same row layout for every view type and passes the view type through to each new
     * PermissionViewHolder.
     */
    private final class PermissionRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view,
                                               BaseRecyclerViewAdapter.AdapterDelegate recyclerViewAdapter, int itemViewType,
                                               BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickDelayOption) {
            return new PermissionViewHolder(view, recyclerViewAdapter, clickDelayOption, itemViewType);
        }

        @Override
        public int getItemLayoutId(int viewType) {

            return R.layout.row_application_permission_description;
        }
    }

    /**
     * Looks up the two text views once when the holder is created, so bindData(...) only has to
     * set text when a row is reused.
     */
    private final class PermissionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private final GBTextView titleView;
        private final GBTextView descriptionView;

        PermissionViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate recyclerViewAdapter,
                             BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickDelayOption,
                             int recyclerViewType) {
            super(view, recyclerViewAdapter, clickDelayOption, recyclerViewType);

            titleView = (GBTextView) AppConnectInternal.findViewById(view, R.id.row_application_permission_title);
            descriptionView = (GBTextView) AppConnectInternal.findViewById(view,
                    R.id.row_application_permission_description);
        }

        @Override
        public void bindData(Context context, Object viewModel, int position, boolean isMarkedSelected,
                             BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // The cast relies on every item in the list being an
            // ApplicationPermissionsItemMobileOutput; an item of another type would throw a
            // ClassCastException here.
            final ApplicationPermissionsItemMobileOutput setting = (ApplicationPermissionsItemMobileOutput) viewModel;

            titleView.setText(setting.title);
            descriptionView.setText(setting.descriptionText);
        }
    }
}
