/*
 * Shows the confirm step of the phone or SIM change flow, driven by a page-initialization object
 * that applySavedData must supply before the layout is ready. Its channel picks both the OK
 * endpoint used by onSave and the how-to subtitle. Back presses open a yes/no warning dialog, and
 * any button but the positive one leaves to the sub-menu item stored in the session.
 */
package com.solrotro.mobilebanking.selfservice.ui

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel
import com.solrotro.mobilebanking.selfservice.data.pageinitalization.SelfServiceTelChangeConfirmPageInitialization
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference
import app.core.SessionStore
import app.core.SubMenuItem

class SelfServiceTelChangeConfirmActivity : AbstractTransactionConfirmActivity() {

    /**
     * Set only in applySavedData, but onLayoutReady, getRequestUrl and getSubtitle read it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parameters : SelfServiceTelChangeConfirmPageInitialization

    override fun getRequestBody(): String? {
        return null
    }

    override fun applySavedData(output1: BaseOutputBean?, output2: BaseOutputBean?) {
        super.applySavedData(output1, output2)

        // A null or differently typed second output makes this cast throw.
        parameters = output2 as SelfServiceTelChangeConfirmPageInitialization
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        setHeaderTitle(parameters.title)
    }

    /**
     * Sends the request to the channel-specific OK URL with this screen's output bean through
     * AccountDetailNavigator.
     */
    override fun onSave() {
        AccountDetailNavigator(WeakReference<Activity?>(this))
            .launchServiceOrNavigate(getRequestUrl(), getOutputBean(),
                true)
    }

    override fun getRequestUrl(): String {
        return when (parameters.channel) {
            // SIM_CHANGE is the only other constant, so the else branch is the SIM change
            // endpoint.
            SelfServiceChannel.TEL_CHANGE -> {
                "cs//selfservice/telchange/ok"
            }
            else -> {
                "cs//selfservice/simchange/ok"
            }
        }
    }

    override fun getSubtitle(): IntValued {
        // Uses the same split as getRequestUrl: TEL_CHANGE gets the tel-change how-to type and
        // anything else gets the SIM-change one.
        return when (parameters.channel) {
            SelfServiceChannel.TEL_CHANGE -> {
                HowToType.HOW_TO_TYPE_SELFSERVICE_TELCHANGE
            }
            else -> {
                HowToType.HOW_TO_TYPE_SELFSERVICE_SIMCHANGE
            }
        }

    }

    /**
     * Only CLOSE reacts, reopening the back-button warning dialog, and any other value, null
     * included, is ignored.
     */
    fun onDialogAction(dialogType: String?) {
        if(dialogType == "CLOSE") onBackPressed()
    }

    /**
     * Opens the warning dialog instead of going back, and returning true reports the navigation as
     * blocked.
     */
    override fun isBackNavigationBlocked(): Boolean {
        onBackPressed()

        return true
    }

    override fun onBackPressed() {

        GTDialog.newInstanceWithButtons(
            resources.getString(R.string.warning),
            resources.getString(R.string.selfservice_close_popup_warning_message),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
            GTDialog.GTDialogType.DEFAULT,
            resources.getString(R.string.yes),
            resources.getString(R.string.no)
        ).also {
            it.arguments?.putBoolean(
                "EXTRA_ATTACH_WARNING_IMAGE",
                true
            )

            it.arguments?.putBoolean(
                "EXTRA_ATTACH_TITLE_WITH_THREE_BUTTON",
                true
            )

            it.arguments?.putBoolean(
                "EXTRA_CENTER_DIALOG_CONTENT",
                true
            )

            // The positive (yes) button only dismisses the dialog, while every other button
            // dismisses it and then leaves to the stored sub-menu item.
            it.buttonListener = GTDialog.ButtonListener { whichButton ->
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    it.dismiss()
                } else {
                    it.dismiss()
                    // The session must hold a SubMenuItem under this key, because null or another
                    // type makes the cast throw.
                    SessionStore.get("SUB_MENU_ITEM").also {
                        (it as SubMenuItem).apply {
                            AccountDetailNavigator(WeakReference(this@SelfServiceTelChangeConfirmActivity))
                                .apply {
                                    // With CLEAR_TOP and SINGLE_TOP, an existing instance of the
                                    // target is reused and the activities above it are closed.
                                    intentFlags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                }
                                .launchServiceOrNavigate(path,
                                    null,
                                    false)
                        }
                    }
                }

            }
        }.also {
            it.show(supportFragmentManager, "DIALOG_CONFIRM_CLOSE")
        }
    }
}
