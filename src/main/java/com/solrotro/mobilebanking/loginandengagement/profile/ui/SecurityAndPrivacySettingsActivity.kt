/*
 * Builds a sectioned settings list for a security and privacy screen from the entry output passed
 * to read. read builds SettingsRow objects into two sections. buildRows drops the null rows that
 * permission checks produce, and addSections wraps the non-empty lists into adapter models stored
 * in recyclerViewArgs. Each row's onClick goes to a route string through a navigator. The security
 * settings row first puts the root status, a device id and a remember-me flag into an input bean.
 * The companion object also binds the custom card and device-list views and fetches statement
 * preference visibility before navigating.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.ui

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
import common.ActivityNavigator
import common.ClassResolver
import common.CustomViewFactory
import common.DeviceListRenderer
import common.FooterProvider
import common.HowToSource
import common.PreferencesConfig
import common.ProfileState
import common.SecurityCheckListener
import common.SecurityTipsListener
import common.SectionHeaderFactory
import common.SectionNavigator
import common.ServiceCallback
import common.ServiceInvocationHandler
import common.SettingsRow

class SecurityAndPrivacySettingsActivity : SectionedSelectionListActivity() {
    /**
     * Set from read's input; because it is lateinit, reading it before read runs throws.
     */
    private lateinit var entryOutput: LoginAndSecuritySettingsPageEntryMobileOutput

    override fun read(input: BaseOutputBean?, output: BaseOutputBean?) {
        // The cast throws on a null input or on an input of any other type.
        entryOutput = input as LoginAndSecuritySettingsPageEntryMobileOutput
        // Kept so the row lambdas below can pass the activity to navigators and companion helpers.
        val activity = this

        // Section 0: Privacy, Change Password, Security Settings, Transaction Limits, Card Events, Discover
        val section0 = buildRows(
            SettingsRow().apply {
                title = getString(R.string.privacy_and_personal_data)
                rowType = ProfileRowType.SIMPLE_ROW
                // Each click creates a new ActivityNavigator that holds the activity only through
                // a WeakReference.
                onClick = {
                    val nav = ActivityNavigator(WeakReference(activity))
                    nav.navigate("cs//settings/privacyandpersonaldata", null as BaseOutputBean?, true)
                }
            },
            if (ProfileState.get().permissions.corporate) null else SettingsRow().apply {
                title = getString(R.string.change_password)
                rowType = ProfileRowType.SIMPLE_ROW
                onClick = { openChangePassword(activity) }
            },
            SettingsRow().apply {
                title = getString(R.string.page_title_security_settings)
                rowType = ProfileRowType.SIMPLE_ROW
                onClick = {
                    val inputBean = LoginSettingsPageEntryMobileInput().apply {
                        // True only when GBApplication.write() reports ROOTED; any other status
                        // gives false.
                        jailbroken = GBApplication.write() == DeviceRootStatus.ROOTED
                    }
                    // The device id provider is resolved and called reflectively
                    val deviceIdProvider = try {
                        // The arguments to ClassResolver.resolve are computed at runtime.
                        // getMethod("read").invoke(null) calls a static method, and the catch
                        // rethrows the cause of a reflective failure so the caller sees the
                        // underlying exception.
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        (ClassResolver.resolve(
                            183 - Color.alpha(0),
                            View.resolveSize(0, 0) + 16,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                        ) as Class<*>).getMethod("read").invoke(null)
                    } catch (e: Throwable) { throw e.cause ?: e }
                    val context = this@SecurityAndPrivacySettingsActivity
                    val deviceId = try {
                        // The same resolve pattern gives a class whose fromMediaItem(Context) is
                        // invoked on the provider above, with this activity as the context. Its
                        // possibly null String result becomes the device id.
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        (ClassResolver.resolve(
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 183,
                            16 - View.MeasureSpec.getMode(0),
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
                        ) as Class<*>).getMethod("fromMediaItem", Context::class.java)
                            .invoke(deviceIdProvider, context) as String?
                    } catch (e: Throwable) { throw e.cause ?: e }
                    inputBean.deviceId = deviceId
                    val preferencesName = PreferencesConfig.read
                    val preference = if (preferencesName == null) {
                        // Used only when PreferencesConfig.read is null, so a configured name
                        // always takes precedence; mode 0 is MODE_PRIVATE.
                        context.getSharedPreferences("com.solrotro.preferences", 0)
                    } else {
                        // The remember-me value read from this file defaults to "N" when it is
                        // missing or empty, so the bean never receives an empty flag.
                        context.getSharedPreferences(preferencesName, 0)
                    }
                    var rememberMeLoginValue = preference.getString("REMEMBER_ME_KEY", null)
                    if (TextUtils.isEmpty(rememberMeLoginValue)) rememberMeLoginValue = "N"
                    inputBean.rememberMe = rememberMeLoginValue
                    val nav = ActivityNavigator(WeakReference(activity))
                    nav.navigateWithInput("cs//profile/loginandsecuritysettings/securitysettingspersonal", inputBean, null)
                }
            },
            if (ProfileState.get().permissions.corporate || !ProfileState.get().permissions.myLimitsAvailable) null else SettingsRow().apply {
                // The row is omitted for corporate profiles or when myLimitsAvailable is false. It
                // is the only row here that sets showArrow.
                title = getString(R.string.page_title_transaction_limit_settings)
                rowType = ProfileRowType.SIMPLE_ROW
                showArrow = true
                onClick = { openTransactionLimits(activity) }
            },
            if (ProfileState.get().permissions.corporate) null else SettingsRow().apply {
                // This row sets no rowType, so it keeps the SettingsRow default.
                title = getString(R.string.card_emergency_events)
                onClick = {
                    val nav = ActivityNavigator(WeakReference(activity))
                    nav.navigate("cs//profile/emergencysettings", null as BaseOutputBean?, true)
                }
            },
            SettingsRow().apply {
                // The row's view comes from the discover layout and is bound by CustomViewFactory.
                rowType = ProfileRowType.CUSTOM
                layoutRes = R.layout.activity_content_discover_profile
                viewFactory = CustomViewFactory(activity)
            }
        )

        // Section 1: Last login + Device list
        val section1 = buildRows(
            run {
                // With no last login time and no devices, the row is null and buildRows returns an
                // empty list, which addSections then skips.
                if (entryOutput.lastLoginTime == null && entryOutput.deviceList.isEmpty()) {
                    return@run null
                }
                // The three pieces are independent: lastLoginRow exists only with a login time,
                // and the title and device rows only with devices. DeviceListRenderer can
                // therefore receive any mix of nulls.
                var lastLoginRow: com.solrotro.widget.ExpandableRowsView.Row? = null
                if (entryOutput.lastLoginTime != null) {
                    val sb = StringBuilder()
                    sb.append(getString(R.string.dashboard_last_successful_login_date)).append(' ')
                    // The label and the time are joined by a single space, and the row has no
                    // second value.
                    lastLoginRow = com.solrotro.widget.ExpandableRowsView.Row(sb.append(entryOutput.lastLoginTime).toString(), null)
                }
                var deviceTitleRow: com.solrotro.widget.ExpandableRowsView.Row? = null
                var deviceRows: ArrayList<com.solrotro.widget.ExpandableRowsView.Row>? = null
                if (!entryOutput.deviceList.isEmpty()) {
                    deviceTitleRow = com.solrotro.widget.ExpandableRowsView.Row(getString(R.string.remove_devices_matching_text), null)
                    val rows = ArrayList<com.solrotro.widget.ExpandableRowsView.Row>()
                    deviceRows = rows
                    for (device in entryOutput.deviceList) {
                        // Adds one row per device in list order, with the model display text first
                        // and the last login timestamp second.
                        rows.add(com.solrotro.widget.ExpandableRowsView.Row(
                            device.deviceModelDisplayText,
                            device.lastLoginTimestamp
                        ))
                    }
                }
                SettingsRow().apply {
                    rowType = ProfileRowType.CUSTOM
                    layoutRes = R.layout.row_type_profile_device_list
                    viewFactory = DeviceListRenderer(lastLoginRow, deviceTitleRow, deviceRows)
                }
            }
        )

        // The argument order sets the order of the sections on screen.
        addSections(section0, section1)
    }

    override fun getHowToSource(): HowToSource = HowToType.HOW_TO_TYPE_NONE
    override fun getFooterProvider(): FooterProvider? = null

    /**
     * Skips empty sections and wraps each remaining one in a ListContainerModel. Only the first
     * kept model hides its header, so if section 0 were empty, the device section's header would
     * be hidden instead.
     */
    private fun addSections(vararg sections: List<SettingsRow>) {
        val models = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        for (section in sections) {
            if (section.isEmpty()) continue
            // Every kept section gets the same constructor arguments apart from its row list.
            val model = BaseRecyclerViewAdapter.ListContainerModel(false, "0", section, "", null)
            model.sectionHeaderInvisible = models.size == 0
            models.add(model)
        }
        // Replaces recyclerViewArgs outright, so sections from any earlier call are not kept.
        recyclerViewArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(SectionHeaderFactory(this), models)
    }

    /**
     * Returns a new list with the nulls removed and the order kept; if every argument is null, the
     * list is empty.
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
            // Uses SectionNavigator, while the other row actions in read use ActivityNavigator.
            val nav = SectionNavigator(WeakReference(activity))
            nav.navigate("cs//appl/changePassword/entry", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun openPersonalDataInfo(activity: SecurityAndPrivacySettingsActivity) {
            // Follows the same pattern as openChangePassword, for the personal data usage info
            // route.
            val nav = SectionNavigator(WeakReference(activity))
            nav.navigate("cs//settings/personaldatausageinfo", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun bindSecurityCard(activity: SecurityAndPrivacySettingsActivity, holder: BaseRecyclerViewAdapter.ViewHolder) {
            // Each view is looked up on the holder's item view and cast; a view of another type
            // makes the cast throw.
            val title: TextView = AppConnectInternal.findViewById(holder.itemView, R.id.title_text_view) as GBTextView
            val detail: TextView = AppConnectInternal.findViewById(holder.itemView, R.id.detail_text_view) as GBTextView
            val btn = AppConnectInternal.findViewById(holder.itemView, R.id.apply_button_text_view) as GBTextView
            val icon = AppConnectInternal.findViewById(holder.itemView, R.id.insight_image_view) as ImageView
            // (1 until 3) gives 1 or 2 with equal chance, so every bind picks one card at random,
            // and rebinding the same holder can switch cards. 1 gives the security check card and
            // 2 the security tips card, so the nested type == 2 test is always true when reached.
            val type = (1 until 3).random(Random.Default)
            if (type != 1) {
                if (type == 2) {
                    title.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_title)
                    detail.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_detail)
                    btn.text = activity.getString(R.string.profile_security_and_privacy_settings_security_tips_button_name)
                    icon.setImageResource(R.drawable.contact_details_insight_icon)
                    btn.setOnClickListener(SecurityTipsListener(activity))
                }
            } else {
                title.text = activity.getString(R.string.profile_security_and_privacy_settings_check_title)
                detail.text = activity.getString(R.string.profile_security_and_privacy_settings_check_detail)
                btn.text = activity.getString(R.string.profile_security_and_privacy_settings_check_button_name)
                icon.setImageResource(R.drawable.gdpr_text_insight_icon)
                btn.setOnClickListener(SecurityCheckListener(activity))
            }
        }

        @JvmStatic
        fun loadStatementPreferences(activity: SecurityAndPrivacySettingsActivity) {
            val data = DefinitionsActivityInitializationParameters()
            // The dynamic proxy implements the service interface, so every call on it, including
            // callStatementPreferencesVisibleService, goes to a ServiceInvocationHandler built
            // with this activity.
            val statementPreferencesService = Proxy.newProxyInstance(
                StatementPreferencesActivitiesService::class.java.classLoader,
                arrayOf(StatementPreferencesActivitiesService::class.java),
                ServiceInvocationHandler(activity as BaseActivity)
            ) as StatementPreferencesActivitiesService
            val result = statementPreferencesService.callStatementPreferencesVisibleService(BaseGsonInput())
            // data is filled in and navigation happens only in onSuccess; this callback overrides
            // no other method.
            result.enqueue(object : ServiceCallback() {
                override fun onSuccess(output: Any?) {
                    // The cast throws if the output is null or of another type.
                    val entryOutput = output as StatementPreferencesVisibilityOutput
                    data.statementPreferencesVisibilityOutput = entryOutput
                    val nav = ActivityNavigator(WeakReference(activity))
                    // Passes false as the last argument, while the other
                    // ActivityNavigator.navigate calls in this file pass true.
                    nav.navigate("cs//appl/definitions/entry", data as BaseOutputBean?, false)
                }
            })
        }

        @JvmStatic
        fun openTransactionLimits(activity: SecurityAndPrivacySettingsActivity) {
            val nav = ActivityNavigator(WeakReference(activity))
            nav.navigate("cs//profile/loginandsecuritysettings/transactionlimitsettings", null as BaseOutputBean?, true)
        }

        @JvmStatic
        fun bindDeviceList(lastLoginRow: com.solrotro.widget.ExpandableRowsView.Row?, deviceTitleRow: com.solrotro.widget.ExpandableRowsView.Row?, deviceRows: List<com.solrotro.widget.ExpandableRowsView.Row>?, holder: BaseRecyclerViewAdapter.ViewHolder) {
            // The cast throws if the view is not an ExpandableRowsView. setRows takes the same
            // three optional pieces that read builds for DeviceListRenderer.
            val rowsView = AppConnectInternal.findViewById(holder.itemView, R.id.device_list_view) as ExpandableRowsView
            rowsView.setRows(lastLoginRow, deviceTitleRow, deviceRows)
        }
    }
}
