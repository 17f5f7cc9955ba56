/*
 * Builds a personal security settings screen as one sectioned list of tap and switch rows, filled
 * when the page's entry output reaches read. read casts that output, fetches the current token
 * status through a reflectively resolved static method and derives rememberMeState, then builds
 * each row, leaving out rows whose feature flag or configuration excludes them. Row callbacks
 * either open pages or call backend services through PageNavigator; on success they update
 * CONFIGURATION, preferences or the row itself and redraw the recycler adapter. The remember-me
 * flow relies on read having set rememberMeState before the switch is touched.
 */
package com.solrotro.pfm.activity.settings

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.model.ProfileRowType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.application.GTGetDeviceListInput
import com.solrotro.pfm.input.settings.login.SettingsLoginRememberUserMobileInput
import com.solrotro.pfm.input.settings.login.SettingsMobileInput
import com.solrotro.pfm.output.login.GTTokenDeviceListContainerOutput
import com.solrotro.pfm.output.settings.LoginSettingsPageEntryMobileOutput
import com.solrotro.pfm.output.settings.login.SettingsLoginRememberUserMobileOutput
import com.solrotro.tokenization.GTTokenDataContainer
import java.lang.ref.WeakReference
import o.AppPreferences
import o.CONFIGURATION
import o.HowToContent
import o.NetworkUnmeteredController
import o.NotificationCenter
import o.PageExtension
import o.PageNavigator
import o.RememberUserService
import o.RemoteConfigBlacklistRule
import o.RetentionPolicy
import o.SettingsRow
import o.SettingsRowBinder
import o.TokenizedRememberUserService
import o.UpdateSettingsService
import o.UserPreferences

/**
 * Page content comes only from read, which passes the finished rows to the inherited listArgs
 * through setSections.
 */
class SecuritySettingsPersonalActivity : SectionedSelectionListActivity() {

    /**
     * Set at the start of read; being lateinit, any access before read runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entryData: LoginSettingsPageEntryMobileOutput

    // 0: tokenization in use, 1: tokenization usage disabled, 2: token not active
    private var rememberMeState = 0

    /**
     * A first argument of any type other than LoginSettingsPageEntryMobileOutput fails the cast
     * with ClassCastException; each call rebuilds every row and replaces listArgs.
     */
    override fun read(easyJsonObjectWrapper: BaseOutputBean, str: BaseOutputBean) {
        entryData = easyJsonObjectWrapper as LoginSettingsPageEntryMobileOutput
        val context: Context = this
        // Token status is resolved reflectively
        val tokenStatus = try {
            (RetentionPolicy.resolveClass(
                KeyEvent.getModifierMetaStateMask().toByte() + 184,
                16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Context::class.java).invoke(null, context)
        } catch (e: Throwable) {
            // Method.invoke wraps the callee's exception in InvocationTargetException, so its
            // cause is rethrown to surface the original error; throwables without a cause
            // propagate unchanged.
            throw e.cause ?: e
        }
        // NOT_ACTIVE is tested first, so an inactive token gives 2 even when
        // tokenizationUsageEnabled is true; otherwise the flag selects 0 when true and 1 when
        // false.
        this.rememberMeState = when {
            tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE -> 2
            entryData.tokenizationUsageEnabled -> 0
            else -> 1
        }

        val removeDeviceRow = SettingsRow().apply {
            title = getString(R.string.remove_device_matching_personal_text)
            rowType = ProfileRowType.SIMPLE_ROW
            // Loads the device list before navigating: on success the output opens the device list
            // page, and on failure the error goes to the error-popup overload of read with
            // CLOSE_PAGE.
            onClick = {
                PageNavigator(WeakReference(this@SecuritySettingsPersonalActivity)).callService(
                    GTGetDeviceListInput(), NetworkUnmeteredController(),
                    { easyJsonObjectWrapper1 ->
                        PageNavigator(WeakReference(this@SecuritySettingsPersonalActivity)).startPageWithData(
                            "cs//login/loginDeviceList", easyJsonObjectWrapper1 as GTTokenDeviceListContainerOutput, false
                        )
                    },
                    {
                        this@SecuritySettingsPersonalActivity.read(
                            it,
                            BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE
                        )
                    },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }
        }
        // Disabled features yield null here; listOfNotNull drops them later, so the list only gets
        // shorter and leaves no gap.
        val additionalConfirmRow = if (entryData.additionalConfirmEnabled) {
            SettingsRow().apply {
                rowType = ProfileRowType.SIMPLE_ROW
                title = getString(R.string.define_additional_confirmation)
                onClick = {
                    PageNavigator(WeakReference(this@SecuritySettingsPersonalActivity)).startPage(
                        "cs//addconf/entry"
                    )
                }
            }
        } else {
            null
        }
        val dashboardBalanceRow = if (CONFIGURATION.getInstance().appSettings.isFaceliftEnabled) {
            SettingsRow().apply {
                rowType = ProfileRowType.SWITCH_ROW
                title = getString(R.string.personal_profile_settings_dashboard_balance)
                // Inverts the stored disable flag, so disableDashboardBalance false shows the
                // switch on.
                checked = !(CONFIGURATION.getInstance().appSettings.disableDashboardBalance)
                // The new value goes to the server first; the local flag changes only in the
                // success callback of updateDashboardBalance.
                onCheckedChange = { updateDashboardBalance(this@SecuritySettingsPersonalActivity, it) }
            }
        } else {
            null
        }
        var showPublicDashboardBalance = RemoteConfigBlacklistRule.isPublicDashboardEnabled(context)
        val preferencesName = AppPreferences.preferencesName
        // With no preferencesName the default "com.solrotro.preferences" file is read; a missing
        // key counts as false.
        val smeDashboardEnabled = (if (preferencesName == null) context.getSharedPreferences("com.solrotro.preferences", 0)
        else context.getSharedPreferences(preferencesName, 0)).getBoolean("SME_DASHBOARD_ENABLED", false)
        // Example: remote config enabled, corporate false, SME flag true gives false, so the row
        // is omitted.
        if (showPublicDashboardBalance) {
            // Not offered to corporate or SME dashboard users
            showPublicDashboardBalance = !CONFIGURATION.getInstance().appSettings.corporate && !smeDashboardEnabled
        }
        val publicDashboardBalanceRow = if (showPublicDashboardBalance) {
            SettingsRow().apply {
                rowType = ProfileRowType.SWITCH_ROW
                title = getString(R.string.profile_settings_public_dashboard_balance)
                checked = RemoteConfigBlacklistRule.isPublicDashboardBalanceVisible(context)
                subtitle = getString(R.string.profile_settings_public_prod_exp_enabled)
                subtitleOff = getString(R.string.profile_settings_public_prod_exp_disabled)
                subtitleVisible = true
                // Unlike the dashboard balance switch, this choice is stored locally through
                // RemoteConfigBlacklistRule with no service call, then the row's checked value is
                // set and the whole adapter redrawn.
                onCheckedChange = {
                    RemoteConfigBlacklistRule.setPublicDashboardBalanceVisible(context, it)
                    checked = it
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        } else {
            null
        }
        val rememberMeRow = SettingsRow().apply {
            rowType = ProfileRowType.SWITCH_ROW
            title = getString(R.string.personal_remember_me_text)
            val rememberMePreferencesName = AppPreferences.preferencesName
            var editValue = (if (rememberMePreferencesName == null) context.getSharedPreferences("com.solrotro.preferences", 0)
            else context.getSharedPreferences(rememberMePreferencesName, 0)).getString("REMEMBER_ME_KEY", null)
            // Worked values: a missing or empty key becomes "N" and the switch is off; "Y" turns
            // it on, and so would any other non-"N" value.
            if (TextUtils.isEmpty(editValue)) {
                editValue = "N"
            }
            this.checked = !(TextUtils.isEmpty(editValue) || "N" == editValue)
            // The switch's new value is ignored; onRememberMeClicked works out the toggle from the
            // stored preference instead.
            this.onCheckedChange = { onRememberMeClicked(this@SecuritySettingsPersonalActivity, this@apply) }
        }
        // Rows keep this order in a single section; null entries are dropped.
        setSections(
            listOfNotNull(removeDeviceRow, additionalConfirmRow, dashboardBalanceRow, publicDashboardBalanceRow, rememberMeRow)
        )
    }

    override fun getHowToContent(): HowToContent = HowToType.HOW_TO_TYPE_SECURITY_SETTINGS_PERSONAL

    /**
     * Turns each non-empty row list into one section and hands them, with a SettingsRowBinder, to
     * the list as listArgs.
     */
    private fun setSections(vararg listArr: List<SettingsRow>) {
        val arrayList = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        listArr.indices.forEach {
            val currentList = listArr[it]
            if (currentList.isNotEmpty()) {
                // sectionHeaderInvisible is evaluated before add, so only the first non-empty
                // list, with size still 0, hides its header; for lists [], [A], [B], A's section
                // has no header and B's has one.
                arrayList.add(
                    BaseRecyclerViewAdapter.ListContainerModel(
                        false,
                        "0",
                        currentList,
                        "",
                        null
                    ).also { model -> model.sectionHeaderInvisible = arrayList.size == 0 }
                )
            }
        }
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            SettingsRowBinder(
                this
            ), arrayList
        )
    }

    override fun getPageExtension(): PageExtension? {
        return null
    }

    companion object {
        /**
         * value true means the balance is shown, so disableDashboardBalance is stored as false;
         * then DASHBOARD_REFRESH_KEY is passed with true to NotificationCenter.read.
         */
        fun setDashboardBalanceDisabled(value: Boolean) {
            CONFIGURATION.getInstance().appSettings.disableDashboardBalance = !value
            NotificationCenter.read(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)
        }

        private fun updateDashboardBalance(
            activity: SecuritySettingsPersonalActivity,
            value: Boolean
        ) {
            // The request carries the inverted switch value, matching how the row derives checked
            // from disableDashboardBalance.
            val settingsMobileInput = SettingsMobileInput()
            settingsMobileInput.disableDashboardBalance = !value
            val updateSettingsService = UpdateSettingsService()
            // The failure callback is null, so on error CONFIGURATION keeps its old flag and
            // nothing here resets the switch.
            PageNavigator(WeakReference(activity)).callService(
                settingsMobileInput, updateSettingsService,
                { setDashboardBalanceDisabled(value) }, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }

        /**
         * Flips remember-me against the server, then on success stores the new state, calls a
         * reflective read method when the token is inactive, and syncs the row from preferences.
         */
        private fun onRememberMeClicked(
            activity: SecuritySettingsPersonalActivity,
            settingsRow: SettingsRow
        ) {
            val appContext: Context = activity
            val preferencesName = AppPreferences.preferencesName
            var tmp = (if (preferencesName == null) appContext.getSharedPreferences("com.solrotro.preferences", 0)
            else appContext.getSharedPreferences(preferencesName, 0)).getString("REMEMBER_ME_KEY", null)
            if (TextUtils.isEmpty(tmp)) {
                tmp = "N"
            }
            // The pre-call state read from preferences: "Y" gives true, a missing key becomes "N"
            // and gives false.
            val isRemembered = !TextUtils.isEmpty(tmp) && "N" != tmp
            val settingsLoginRememberUserMobileInput = SettingsLoginRememberUserMobileInput()
            // Requests the opposite of the stored state, so each click toggles it whatever the
            // switch showed.
            settingsLoginRememberUserMobileInput.rememberMe = !isRemembered
            val tokenization = TokenizedRememberUserService()
            // Both services are constructed, but the tokenized one is used only when
            // rememberMeState is 0; states 1 and 2 use RememberUserService.
            val tokenization2 = if (activity.rememberMeState == 0) tokenization else RememberUserService()
            PageNavigator(WeakReference(activity)).callService(
                settingsLoginRememberUserMobileInput, tokenization2,
                { output ->
                    AppPreferences.putValue(appContext, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null)
                    // Token status is fetched again inside the success callback, after the service
                    // call has returned, rather than reusing the value from read.
                    val tokenStatus = try {
                        (RetentionPolicy.resolveClass(
                            183 - (ViewConfiguration.getTouchSlop() shr 8),
                            16 - Gravity.getAbsoluteGravity(0, 0),
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Context::class.java)
                            .invoke(null, appContext)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Set to true after every successful call, whichever direction the toggle
                    // went.
                    AppPreferences.putBoolean(
                        activity.applicationContext,
                        "CORPORATE_CUST_NO_REMEMBER_CONFIRMATION_COMPLETE_STRING",
                        true
                    )
                    // isRemembered holds the state before the call, so true means remember-me was
                    // just turned off and the key becomes "N".
                    if (isRemembered) {
                        UserPreferences.putString(appContext, "REMEMBER_ME_KEY", "N")
                        // Only with an inactive token is the reflective read(Context, String)
                        // called, here with a null string.
                        if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
                            try {
                                val minVolume = AudioTrack.getMinVolume()
                                (RetentionPolicy.resolveClass(
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 100,
                                    39 - View.getDefaultSize(0, 0),
                                    (45249 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                                ) as Class<*>).getMethod("read", Context::class.java, String::class.java)
                                    .invoke(null, appContext, null)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    } else {
                        UserPreferences.putString(appContext, "REMEMBER_ME_KEY", "Y")
                        if (tokenStatus == GTTokenDataContainer.GTTokenStatus.NOT_ACTIVE) {
                            // The service output supplies encryptedUserInfo for the same kind of
                            // reflective call; an output of another type fails this cast.
                            val encryptedUserInfo = (output as SettingsLoginRememberUserMobileOutput).encryptedUserInfo
                            try {
                                (RetentionPolicy.resolveClass(
                                    99 - TextUtils.lastIndexOf("", '0'),
                                    39 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                    (Color.alpha(0) + 45249).toChar()
                                ) as Class<*>).getMethod("read", Context::class.java, String::class.java)
                                    .invoke(null, appContext, encryptedUserInfo)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    // The row shows what is read back from the preferences file rather than the
                    // requested value; the !! throws if the recycler has no adapter.
                    val updatedPreferencesName = AppPreferences.preferencesName
                    var updatedValue = (if (updatedPreferencesName == null) appContext.getSharedPreferences("com.solrotro.preferences", 0)
                    else appContext.getSharedPreferences(updatedPreferencesName, 0)).getString("REMEMBER_ME_KEY", null)
                    if (TextUtils.isEmpty(updatedValue)) {
                        updatedValue = "N"
                    }
                    settingsRow.checked = !(TextUtils.isEmpty(updatedValue) || "N" == updatedValue)
                    activity.recyclerView.adapter!!.notifyDataSetChanged()
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }
}
