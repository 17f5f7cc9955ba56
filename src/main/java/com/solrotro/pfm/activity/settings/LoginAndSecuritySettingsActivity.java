/*
 * Turns a LoginAndSecuritySettingsPageEntryMobileOutput into a sectioned settings list. read
 * stores the output and builds four sections in fixed order: video, login/security/notification,
 * emergency events, and last login with devices. Optional rows are left null when their condition
 * fails; buildRows drops the nulls, and setSections keeps only non-empty sections as list
 * containers. Click handlers and view binders capture this activity and read pageOutput when they
 * run, so the field must hold the latest output.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.login.GTTokenDeviceListOutput;
import com.solrotro.pfm.output.settings.LoginAndSecuritySettingsPageEntryMobileOutput;
import com.solrotro.widget.ExpandableRowsView;

import java.util.ArrayList;
import java.util.List;

import common.ListPresenter;
import common.PageType;
import common.SectionFooter;
import common.SettingsRow;
import common.UserSession;

public class LoginAndSecuritySettingsActivity
extends SectionedSelectionListActivity {
    /**
     * Written by read; later read by the security-settings click handler and the video row binder.
     */
    LoginAndSecuritySettingsPageEntryMobileOutput pageOutput;

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The field is assigned before any row is built because the handlers and binders created
        // below refer to it.
        LoginAndSecuritySettingsPageEntryMobileOutput output = this.pageOutput = (LoginAndSecuritySettingsPageEntryMobileOutput)baseOutputBean;
        // One slot per section; setSections reads exactly four.
        List[] arrlist = new List[4];
        SettingsRow[] videoRows = new SettingsRow[1];
        ExpandableRowsView.RowData deviceHeader = null;
        SettingsRow deviceListRow = null;
        SettingsRow videoRow;
        // An inactive video leaves the slot null, so section 0 ends up empty and is skipped.
        if (!output.videoInfo.getVideoActive()) {
            videoRow = null;
        } else {
            videoRow = new SettingsRow();
            videoRow.rowType = ProfileRowType.CUSTOM;
            videoRow.layoutResId = R.layout.row_type_profile_video;
            videoRow.viewBinder = new LoginAndSecuritySettingsActivity$5(this);
        }
        videoRows[0] = videoRow;
        arrlist[0] = LoginAndSecuritySettingsActivity.buildRows(videoRows);
        SettingsRow[] settingsRows = new SettingsRow[3];
        SettingsRow loginRow = new SettingsRow();
        loginRow.title = this.getString(R.string.page_title_login_settings);
        loginRow.rowType = ProfileRowType.SIMPLE_ROW;
        loginRow.clickAction = new LoginAndSecuritySettingsActivity$1(this);
        settingsRows[0] = loginRow;
        SettingsRow securityRow = new SettingsRow();
        securityRow.title = this.getString(R.string.page_title_security_settings);
        securityRow.rowType = ProfileRowType.SIMPLE_ROW;
        securityRow.clickAction = new LoginAndSecuritySettingsActivity$2(this);
        settingsRows[1] = securityRow;
        SettingsRow notificationRow = new SettingsRow();
        notificationRow.title = this.getString(R.string.profile_settings_notification_settings);
        notificationRow.clickAction = new LoginAndSecuritySettingsActivity$4(this);
        settingsRows[2] = notificationRow;
        arrlist[1] = LoginAndSecuritySettingsActivity.buildRows(settingsRows);
        SettingsRow[] emergencyRows = new SettingsRow[1];
        SettingsRow emergencyRow;
        // Corporate customers get no emergency row, which leaves section 2 empty.
        if (UserSession.getInstance().customerInfo.corporate) {
            emergencyRow = null;
        } else {
            emergencyRow = new SettingsRow();
            emergencyRow.title = this.getString(R.string.page_name_emergency_events);
            emergencyRow.iconResId = R.drawable.settings_emergency_icon;
            emergencyRow.clickAction = new LoginAndSecuritySettingsActivity$3(this);
        }
        emergencyRows[0] = emergencyRow;
        arrlist[2] = LoginAndSecuritySettingsActivity.buildRows(emergencyRows);
        SettingsRow[] deviceListRows = new SettingsRow[1];
        // The device row is built when a last login time exists or at least one device is listed;
        // with neither, section 3 is empty. Example: no login time and two devices give a null
        // last-login row, a header, and two device rows.
        if (this.pageOutput.lastLoginTime != null || !this.pageOutput.deviceList.isEmpty()) {
            ExpandableRowsView.RowData lastLoginRow;
            if (this.pageOutput.lastLoginTime != null) {
                // The label and the time are joined with a single space.
                StringBuilder builder = new StringBuilder()
                        .append(this.getString(R.string.dashboard_last_successful_login_date)).append(" ")
                        .append(this.pageOutput.lastLoginTime);
                lastLoginRow = new ExpandableRowsView.RowData(builder.toString(), null);
            } else {
                lastLoginRow = null;
            }
            List deviceRows;
            if (!this.pageOutput.deviceList.isEmpty()) {
                deviceHeader = new ExpandableRowsView.RowData(this.getString(R.string.remove_devices_matching_text), null);
                deviceRows = new ArrayList<>();
                for (GTTokenDeviceListOutput device : this.pageOutput.deviceList) {
                    deviceRows.add(new ExpandableRowsView.RowData(device.deviceModelDisplayText, device.lastLoginTimestamp));
                }
            } else {
                deviceRows = null;
            }
            deviceListRow = new SettingsRow();
            deviceListRow.rowType = ProfileRowType.CUSTOM;
            deviceListRow.layoutResId = R.layout.row_type_profile_device_list;
            deviceListRow.viewBinder = new LoginAndSecuritySettingsActivity$6(this, lastLoginRow, deviceHeader, deviceRows);
        }
        deviceListRows[0] = deviceListRow;
        arrlist[3] = LoginAndSecuritySettingsActivity.buildRows(deviceListRows);
        this.setSections(arrlist);
    }

    /**
     * Copies the non-null rows in argument order. An all-null input yields an empty list, never
     * null.
     */
    private static List<SettingsRow> buildRows(SettingsRow ... arrsettingsRow) {
        ArrayList<SettingsRow> arrayList = new ArrayList<SettingsRow>();
        int n = arrsettingsRow.length;
        int n2 = 0;
        do {
            if (n2 >= n) {
                return arrayList;
            }
            SettingsRow settingsRow = arrsettingsRow[n2];
            if (settingsRow != null) {
                arrayList.add(settingsRow);
            }
            ++n2;
        } while (true);
    }

    @SafeVarargs
    private final void setSections(List<SettingsRow> ... arrlist) {
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> arrayList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        int n = 0;
        do {
            if (n >= 4) {
                // Example: with the video and emergency sections empty, two containers are built,
                // and the login settings section comes first with its header hidden.
                ListPresenter listPresenter = new ListPresenter(this);
                this.listCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listPresenter, arrayList);
                return;
            }
            List<SettingsRow> list = arrlist[n];
            if (!list.isEmpty()) {
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", list, "", null);
                // Only the first visible section hides its header
                listContainerModel.sectionHeaderInvisible = arrayList.size() == 0;
                arrayList.add(listContainerModel);
            }
            ++n;
        } while (true);
    }

    @Override
    public final PageType getHowToType() {
        return HowToType.HOW_TO_TYPE_LOGIN_SETTINGS;
    }

    @Override
    public final SectionFooter getSectionFooter() {
        return null;
    }
}
