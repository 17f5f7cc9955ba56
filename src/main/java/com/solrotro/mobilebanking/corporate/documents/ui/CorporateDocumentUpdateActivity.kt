package com.solrotro.mobilebanking.corporate.documents.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.documents.data.input.CorporateDocumentsListMobileInput
import com.solrotro.pfm.activity.documents.DocumentUpdateActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.lang.ref.WeakReference
import o.CameraIdModel
import o.GridLayout.Assoc
import o.InitializationStatus
import o.collectSwipeEvent
import o.onInitCompleted
import o.setAlignmentMode
import o.setmCamera

class CorporateDocumentUpdateActivity : DocumentUpdateActivity() {
    override fun i_(): collectSwipeEvent {
        return HowToType.HOW_TO_TYPE_CORPORATE_DOCUMENTS
    }

    override fun isRated() {
        // The update service call runs only when sequentialApply is false and X_() returns true.
        if (`MediaSessionCompat$Token`().sequentialApply) {
            Assoc(WeakReference<CorporateDocumentUpdateActivity>(this)).write("cs//appl/profile/documents/digitalconfirm", null, true)
        } else if (X_()) {
            `MediaSessionCompat$QueueItem`()
        }
    }

    override fun isThumbUp() {
        // With a null or empty action list, no buttons are added and the container is hidden.
        if (`MediaSessionCompat$Token`().actionList == null || `MediaSessionCompat$Token`().actionList.isEmpty()) {
            // 8 is View.GONE.
            equals().setVisibility(8)
            return
        }
        val size = `MediaSessionCompat$Token`().actionList.size
        for (i in 0 until size) {
            // SEND_EMAIL entries never get a button here.
            if (`MediaSessionCompat$Token`().actionList[i].displayValue != "SEND_EMAIL") {
                val comboOutputData = `MediaSessionCompat$Token`().actionList[i]
                val context: Context = this
                // Only index 0 gets the primary submit_button layout; if that entry is SEND_EMAIL,
                // every button added uses the secondary layout.
                val gBButton = View.inflate(context, if (i == 0) R.layout.submit_button else R.layout.secondary_submit_button, null) as GBButton
                gBButton.setText(comboOutputData.displayName)
                gBButton.setOnClickListener(CameraIdModel(this, comboOutputData))
                // dp values converted to pixels
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                // Adding 0.5f before toInt() rounds to the nearest pixel, e.g. density 2.75 gives
                // 16dp → 44.5 → 44 px and 5dp → 14.25 → 14 px.
                layoutParams.setMargins((context.resources.displayMetrics.density * 16.0f + 0.5f).toInt(), (context.resources.displayMetrics.density * 5.0f + 0.5f).toInt(), (context.resources.displayMetrics.density * 16.0f + 0.5f).toInt(), 0)
                gBButton.setPadding(0, (context.resources.displayMetrics.density * 14.0f + 0.5f).toInt(), 0, (context.resources.displayMetrics.density * 14.0f + 0.5f).toInt())
                equals().addView(gBButton, layoutParams)
            }
        }
        // 0 is View.VISIBLE, even when every entry was skipped and nothing was added.
        equals().setVisibility(0)
    }

    override fun `MediaSessionCompat$QueueItem`() {
        ServiceLauncher(WeakReference<CorporateDocumentUpdateActivity>(this)).`MediaBrowserCompat$CustomActionResultReceiver`(BaseGsonInput(), onInitCompleted(), { bean ->
            val customOkPageOutput = CustomOkPageOutput()
            // The cast throws ClassCastException if the success bean is not a
            // BaseTransactionOKMobileOutput.
            customOkPageOutput.message = (bean as BaseTransactionOKMobileOutput).message
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
            val customOkButton = CustomOkButton()
            customOkButton.write = true
            // The write = true button is labelled with the corporate documents title, and the
            // second one with the dashboard name.
            customOkButton.`MediaBrowserCompat$MediaItem` = GBApplication.fromMediaItemList().resources.getString(R.string.activity_title_corporate_documents)
            customOkButton.RemoteActionCompatParcelizer = InitializationStatus(this)
            val customOkButton2 = CustomOkButton()
            customOkButton2.write = false
            customOkButton2.`MediaBrowserCompat$MediaItem` = GBApplication.fromMediaItemList().resources.getString(R.string.page_name_dashboard)
            customOkButton2.RemoteActionCompatParcelizer = setmCamera(this)
            customOkPageOutput.customOkButtonList = listOf(customOkButton, customOkButton2)
            setAlignmentMode(WeakReference<CorporateDocumentUpdateActivity>(this)).IconCompatParcelizer("cs//corporate/profile/documents/update/ok", null as BaseOutputBean?, customOkPageOutput)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {
        @JvmStatic
        fun `MediaBrowserCompat$CustomActionResultReceiver`(activity: CorporateDocumentUpdateActivity) {
            // Reloading the list happens only while getRating() is true.
            if (activity.getRating()) {
                val input = CorporateDocumentsListMobileInput()
                input.firstQuery = "Y"
                setAlignmentMode(WeakReference<CorporateDocumentUpdateActivity>(activity)).read("cs//corporate/profile/documents/list", input, null as BaseOutputBean?)
            }
        }

        @JvmStatic
        fun IconCompatParcelizer(activity: CorporateDocumentUpdateActivity) {
            if (activity.getRating()) {
                activity.getErrorMessage()
            }
        }

        @JvmStatic
        fun RemoteActionCompatParcelizer(activity: CorporateDocumentUpdateActivity, data: ComboOutputData) {
            // The chosen action's displayValue is what gets passed on, not its displayName.
            activity.fromMediaItemList(data.displayValue)
        }
    }
}
