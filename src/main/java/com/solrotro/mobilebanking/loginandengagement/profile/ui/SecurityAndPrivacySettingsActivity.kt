package com.solrotro.mobilebanking.loginandengagement.profile.ui

import app.core.IntValued
import app.core.AccountDetailNavigator
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters
import com.solrotro.android.utils.DeviceRootStatus
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.model.ProfileRowType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.settings.LoginSettingsPageEntryMobileInput
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput
import com.solrotro.pfm.output.settings.LoginAndSecuritySettingsPageEntryMobileOutput
import com.solrotro.pfm.services.statementpreferences.StatementPreferencesActivitiesService
import com.solrotro.widget.ExpandableRowsView
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import kotlin.random.Random
import app.core.PreferenceStore2
import app.core.SessionManager
import app.core.SettingsRow
import app.core.SettingsRowViewProvider
import o.alu
import o.setCallbackParameters
import o.setClickTimeServerInSeconds

class SecurityAndPrivacySettingsActivity : SectionedSelectionListActivity() {
    private lateinit var entryOutput: LoginAndSecuritySettingsPageEntryMobileOutput

    override fun applySavedData(input: BaseOutputBean?, output: BaseOutputBean?) {
        // Throws ClassCastException if the input is any other output type. Section 1 reads
        // entryOutput, so it must be assigned before the rows are built.
        entryOutput = input as LoginAndSecuritySettingsPageEntryMobileOutput
        val activity = this

        // Section 0: Privacy, Change Password, Security Settings, Transaction Limits, Card Events, Discover
        val section0 = buildRows(
            SettingsRow().apply {
                title = getString(R.string.privacy_and_personal_data)
                rowType = ProfileRowType.SIMPLE_ROW
                clickAction = SettingsRow.ClickAction {
                    val nav = AccountDetailNavigator(WeakReference(activity))
                    nav.launchServiceOrNavigate("cs//settings/privacyandpersonaldata", null as BaseOutputBean?, true)
                }
            },
            if (SessionManager.getInstance().currentUserInfo.corporate) null else SettingsRow().apply {
                title = getString(R.string.change_password)
                rowType = ProfileRowType.SIMPLE_ROW
                clickAction = SettingsRow.ClickAction { openChangePassword(activity) }
            },
            SettingsRow().apply {
                title = getString(R.string.page_title_security_settings)
                rowType = ProfileRowType.SIMPLE_ROW
                clickAction = SettingsRow.ClickAction {
                    val inputBean = LoginSettingsPageEntryMobileInput().apply {
                        // Only an exact ROOTED status sends true. Every other root status is
                        // reported as not jailbroken.
                        jailbroken = GBApplication.getDeviceRootStatus() == DeviceRootStatus.ROOTED
                    }
                    val context = this@SecurityAndPrivacySettingsActivity
                    // The device token helper's id of this device; null is sent as a null deviceId.
                    val deviceId = alu.`ˊ`().`ᐝ`(context)
                    inputBean.deviceId = deviceId
                    val preferencesName = PreferenceStore2.customPreferenceName
                    val preference = if (preferencesName == null) {
                        // Mode 0 is MODE_PRIVATE. A missing or empty REMEMBER_ME_KEY value is sent
                        // as "N", so rememberMe is never null or empty.
                        context.getSharedPreferences("com.solrotro.preferences", 0)
                    } else {
                        context.getSharedPreferences(preferencesName, 0)
                    }
                    var rememberMeLoginValue = preference.getString("REMEMBER_ME_KEY", null)
                    if (TextUtils.isEmpty(rememberMeLoginValue)) rememberMeLoginValue = "N"
                    inputBean.rememberMe = rememberMeLoginValue
                    val nav = AccountDetailNavigator(WeakReference(activity))
                    nav.launchServiceAndFinish("cs//profile/loginandsecuritysettings/securitysettingspersonal", inputBean, null)
                }
            },
            if (SessionManager.getInstance().currentUserInfo.corporate || !SessionManager.getInstance().currentUserInfo.limitChangeParam) null else SettingsRow().apply {
                title = getString(R.string.page_title_transaction_limit_settings)
                rowType = ProfileRowType.SIMPLE_ROW
                clickAction = SettingsRow.ClickAction { openTransactionLimits(activity) }
            },
            if (SessionManager.getInstance().currentUserInfo.corporate) null else SettingsRow().apply {
                title = getString(R.string.card_emergency_events)
                clickAction = SettingsRow.ClickAction {
                    val nav = AccountDetailNavigator(WeakReference(activity))
                    nav.launchServiceOrNavigate("cs//profile/emergencysettings", null as BaseOutputBean?, true)
                }
            },
            SettingsRow().apply {
                // Always present, so section 0 always has at least this row and the privacy row.
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.activity_content_discover_profile
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindSecurityCard(activity, holder) }
            }
        )

        // Section 1: Last login + Device list
        val section1 = buildRows(
            run {
                // With neither a last login nor any devices the whole row is null. buildRows then
                // returns an empty list, and addSections skips that section.
                if (entryOutput.lastLoginTime == null && entryOutput.deviceList.isEmpty()) {
                    return@run null
                }
                var lastLoginRow: com.solrotro.widget.ExpandableRowsView.RowData? = null
                if (entryOutput.lastLoginTime != null) {
                    val sb = StringBuilder()
                    // For example, the label "Last login" and time "10:15" give the text "Last
                    // login 10:15".
                    sb.append(getString(R.string.dashboard_last_successful_login_date)).append(' ')
                    lastLoginRow = com.solrotro.widget.ExpandableRowsView.RowData(sb.append(entryOutput.lastLoginTime).toString(), null)
                }
                var deviceTitleRow: com.solrotro.widget.ExpandableRowsView.RowData? = null
                var deviceRows: ArrayList<com.solrotro.widget.ExpandableRowsView.RowData>? = null
                if (!entryOutput.deviceList.isEmpty()) {
                    // The device title row and device rows exist only together. Both stay null
                    // when the list is empty.
                    deviceTitleRow = com.solrotro.widget.ExpandableRowsView.RowData(getString(R.string.remove_devices_matching_text), null)
                    val rows = ArrayList<com.solrotro.widget.ExpandableRowsView.RowData>()
                    deviceRows = rows
                    for (device in entryOutput.deviceList) {
                        // One row per device, kept in the server's list order.
                        rows.add(com.solrotro.widget.ExpandableRowsView.RowData(
                            device.deviceModelDisplayText,
                            device.lastLoginTimestamp
                        ))
                    }
                }
                SettingsRow().apply {
                    rowType = ProfileRowType.CUSTOM
                    layoutResId = R.layout.row_type_profile_device_list
                    viewBinder = SettingsRow.ViewBinder { _, holder -> bindDeviceList(lastLoginRow, deviceTitleRow, deviceRows, holder) }
                }
            }
        )

        // Order fixes display order: section 0 first, then section 1.
        addSections(section0, section1)
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    private fun addSections(vararg sections: List<SettingsRow>) {
        val models = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        for (section in sections) {
            // Empty sections are skipped before the header check. This means the first section
            // actually shown is the one with the hidden header.
            if (section.isEmpty()) continue
            val model = BaseRecyclerViewAdapter.ListContainerModel(false, "0", section, "", null, false)
            // Only the first added section hides its header. Every later section keeps one.
            model.sectionHeaderInvisible = models.size == 0
            models.add(model)
        }
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(SettingsRowViewProvider(this), models)
    }

    /**
     * Keeps the given order and drops nulls. All-null input yields an empty list.
     */
    private fun buildRows(vararg rows: SettingsRow?): List<SettingsRow> {
        val filtered = ArrayList<SettingsRow>()
        for (row in rows) {
            if (row != null) filtered.add(row)
        }
        return filtered
    }

    companion object {

        @JvmStatic
        fun openChangePassword(activity: SecurityAndPrivacySettingsActivity) {
            val nav = AccountDetailNavigator(WeakReference(activity))
            nav.launchServiceOrNavigate("cs//appl/changePassword/entry", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun openPersonalDataInfo(activity: SecurityAndPrivacySettingsActivity) {
            val nav = AccountDetailNavigator(WeakReference(activity))
            nav.launchServiceOrNavigate("cs//settings/personaldatausageinfo", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun bindSecurityCard(activity: SecurityAndPrivacySettingsActivity, holder: BaseRecyclerViewAdapter.ViewHolder) {
            val title: TextView = AppConnectInternal.findViewById(holder.itemView, R.id.title_text_view) as GBTextView
            val detail: TextView = AppConnectInternal.findViewById(holder.itemView, R.id.detail_text_view) as GBTextView
            val btn = AppConnectInternal.findViewById(holder.itemView, R.id.apply_button_text_view) as GBTextView
            val icon = AppConnectInternal.findViewById(holder.itemView, R.id.insight_image_view) as ImageView
            // The range yields 1 or 2 with equal chance. The card is picked again on every bind,
            // so it can switch when the row is rebound.
            val type = (1 until 3).random(Random.Default)
            if (type != 1) {
                if (type == 2) {
                    title.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_title)
                    detail.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_detail)
                    btn.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_button_name)
                    icon.setImageResource(R.drawable.contact_details_insight_icon)
                    btn.setOnClickListener { loadStatementPreferences(activity) }
                }
            } else {
                title.text = activity.getString(R.string.profile_security_and_privacy_settings_check_title)
                detail.text = activity.getString(R.string.profile_security_and_privacy_settings_check_detail)
                btn.text = activity.getString(R.string.profile_security_and_privacy_settings_check_button_name)
                icon.setImageResource(R.drawable.gdpr_text_insight_icon)
                btn.setOnClickListener { openPersonalDataInfo(activity) }
            }
        }

        @JvmStatic
        fun loadStatementPreferences(activity: SecurityAndPrivacySettingsActivity) {
            val data = DefinitionsActivityInitializationParameters()
            // Every service method call goes through ServiceInvocationHandler, which is built with
            // this activity.
            val statementPreferencesService = Proxy.newProxyInstance(
                StatementPreferencesActivitiesService::class.java.classLoader,
                arrayOf(StatementPreferencesActivitiesService::class.java),
                setCallbackParameters(activity as BaseActivity)
            ) as StatementPreferencesActivitiesService
            val result = statementPreferencesService.callStatementPreferencesVisibleService(BaseGsonInput())
            // Only onSuccess is overridden, so navigation to definitions happens only when the
            // call succeeds.
            result.RemoteActionCompatParcelizer(object : setClickTimeServerInSeconds() {
                override fun `MediaBrowserCompat$CustomActionResultReceiver`(output: Any?) {
                    val entryOutput = output as StatementPreferencesVisibilityOutput
                    data.statementPreferencesVisibilityOutput = entryOutput
                    val nav = AccountDetailNavigator(WeakReference(activity))
                    nav.launchServiceOrNavigate("cs//appl/definitions/entry", data as BaseOutputBean?, false)
                }
            })
        }

        @JvmStatic
        fun openTransactionLimits(activity: SecurityAndPrivacySettingsActivity) {
            val nav = AccountDetailNavigator(WeakReference(activity))
            nav.launchServiceOrNavigate("cs//profile/loginandsecuritysettings/transactionlimitsettings", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun bindDeviceList(lastLoginRow: com.solrotro.widget.ExpandableRowsView.RowData?, deviceTitleRow: com.solrotro.widget.ExpandableRowsView.RowData?, deviceRows: List<com.solrotro.widget.ExpandableRowsView.RowData>?, holder: BaseRecyclerViewAdapter.ViewHolder) {
            // Passes nulls through unchanged. The view receives whichever of the last-login and
            // device parts exist.
            val rowsView = AppConnectInternal.findViewById(holder.itemView, R.id.device_list_view) as ExpandableRowsView
            rowsView.setRows(lastLoginRow, deviceTitleRow, deviceRows)
        }
    }
}
