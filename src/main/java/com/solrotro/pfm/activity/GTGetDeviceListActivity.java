/*
 * Lists the devices registered for the token service from a saved output and lets the user tap one
 * to start removing its token. applySavedData keeps the output and copies its device list in order
 * into devices, then passes that list with a DeviceListAdapter to the base list screen. The
 * adapter gives each row a DeviceListViewHolder with one layout and one view type, and supplies
 * the message shown when the list is empty. onItemClick reads the tapped entry from the stored
 * output, fills a GTTokenRemoveDeviceInfoInput and launches the remove-token service, finishing
 * this screen.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.GTRemoveTokenInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.GTTokenRemoveDeviceInfoInput;
import com.solrotro.pfm.output.login.GTTokenDeviceListContainerOutput;
import com.solrotro.pfm.output.login.GTTokenDeviceListOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmbeddedTokenFacade;
import app.core.EmptyStateModel;
import app.core.PreferenceStore2;
import app.core.SwitchHelper;
import app.core.AccountDetailNavigator;

public class GTGetDeviceListActivity extends RecyclerViewListActivity {
    /**
     * Set by applySavedData; onItemClick reads device entries from it, so a click before the data
     * is applied would find it null.
     */
    GTTokenDeviceListContainerOutput deviceListContainer;
    /**
     * A single list instance that is cleared and refilled on each applySavedData and then handed
     * to the list adapter.
     */
    List<GTTokenDeviceListOutput> devices = new ArrayList();
    /**
     * Copied into each removal request; no code in this class changes it from 0.
     */
    int notificationSettingsMode = 0;
    private boolean stateFlag = false;

    public final class DeviceListViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public DeviceListViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate type, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener remoteActionCompatParcelizer) {
            super(view, type, remoteActionCompatParcelizer);
            // Makes the whole row clickable so a tap reaches onItemClick through the listener.
            view.setClickable(true);
        }

        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // Rows whose data is not a GTTokenDeviceListOutput are left unbound.
            if (obj instanceof GTTokenDeviceListOutput) {
                GTTokenDeviceListOutput gTTokenDeviceListOutput = (GTTokenDeviceListOutput) obj;
                // The row views are looked up again on every bind instead of being cached in the
                // holder.
                TextView lastLoginInfoLabel = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.lastLoginInfoLabel);
                TextView lastLoginInfo = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.lastLoginInfo);
                TextView deviceInfo = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.deviceInfo);
                TextView deviceInfoLabel = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.deviceInfoLabel);
                GBTextView thisDeviceInfo = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.thisDeviceInfo);
                lastLoginInfoLabel.setText(context.getResources().getString(R.string.last_login_info_label));
                // The timestamp and device model strings from the output are shown unchanged.
                lastLoginInfo.setText(gTTokenDeviceListOutput.lastLoginTimestamp);
                deviceInfo.setText(gTTokenDeviceListOutput.deviceModelDisplayText);
                deviceInfoLabel.setText(context.getResources().getString(R.string.device_label));
                thisDeviceInfo.setText(context.getResources().getString(R.string.this_device_info_label));
                // The "this device" label is visible only on the row where ownDevice is true.
                if (!gTTokenDeviceListOutput.ownDevice) {
                    thisDeviceInfo.setVisibility(View.GONE);
                } else {
                    thisDeviceInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    final class DeviceListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate type, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener remoteActionCompatParcelizer) {
            return new DeviceListViewHolder(view, type, remoteActionCompatParcelizer);
        }

        /**
         * Every position uses the same row layout and view type 0, so the list has a single row
         * kind.
         */
        public final int getItemLayoutId(int i) {
            return R.layout.gt_token_device_list;
        }

        public final int getViewTypeFor(int i, Object obj) {
            return 0;
        }

        public DeviceListAdapter() {
        }

        /**
         * Supplies the no-data message and image shown when the device list is empty.
         */
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(R.string.matched_devices_no_data_msg, R.drawable.tokenization_nodata, false);
        }
    }

    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        GTTokenDeviceListContainerOutput gTTokenDeviceListContainerOutput = (GTTokenDeviceListContainerOutput) baseOutputBean2;
        this.deviceListContainer = gTTokenDeviceListContainerOutput;
        // A null or empty deviceList leaves devices empty, so the empty state is shown; two
        // entries are copied as two rows in the same order.
        List<GTTokenDeviceListOutput> list = gTTokenDeviceListContainerOutput.deviceList;
        this.devices.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                this.devices.add(list.get(i));
            }
        }
        // The list is passed through RecyclerViewListCustomArgs with a new adapter on each apply,
        // using the shared devices list.
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DeviceListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.devices, "")), baseOutputBean2);
    }

    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_token_device_list_result, (ViewGroup) null);
        // rootView keeps the root so the base list setup in initViews(viewGroup) can find its
        // views.
        this.rootView = viewGroup;
        initViews(viewGroup);
        // Returns the same root view that initViews has just set up.
        return this.rootView;
    }

    public final void onItemClick(View view, int i, int i2, int i3) {
        GTTokenRemoveDeviceInfoInput gTTokenRemoveDeviceInfoInput = new GTTokenRemoveDeviceInfoInput();
        EmbeddedTokenFacade.getInstance().initialize(this);
        // The row position i is used directly as an index into the stored deviceList, which lines
        // up with the rows because devices was copied from it in order.
        GTTokenDeviceListOutput gTTokenDeviceListOutput = this.deviceListContainer.deviceList.get(i);
        gTTokenRemoveDeviceInfoInput.deviceId = gTTokenDeviceListOutput.deviceId;
        gTTokenRemoveDeviceInfoInput.deviceModel = gTTokenDeviceListOutput.deviceModelDisplayText;
        gTTokenRemoveDeviceInfoInput.isOwnDevice = gTTokenDeviceListOutput.ownDevice;
        EmbeddedTokenFacade.getInstance();
        // Falls back to the default preferences file when no name is configured
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Reads the activation flag from the configured preferences file, or the default one when
        // no name is set; the serial is added only when the flag is true, and a missing key counts
        // as false.
        if ((preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getBoolean("ACTIVATED_ON_CEPSUBE_KEY", false)) {
            gTTokenRemoveDeviceInfoInput.csmSerial = SwitchHelper.getEncryptedSerial(this);
        }
        gTTokenRemoveDeviceInfoInput.notificationSettingsMode = this.notificationSettingsMode;
        gTTokenRemoveDeviceInfoInput.selOpType = gTTokenDeviceListOutput.operatingSystemType;
        // Starts the removal service with the filled input and init parameters holding the token
        // type and the own-device flag, then finishes this screen.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//login/removetoken", (BaseInputBean) gTTokenRemoveDeviceInfoInput, (BaseOutputBean) new GTRemoveTokenInitializationParameters(gTTokenDeviceListOutput.tokenType, gTTokenDeviceListOutput.ownDevice));
    }
}
