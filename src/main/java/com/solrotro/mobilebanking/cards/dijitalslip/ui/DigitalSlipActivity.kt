/*
 * Shows a slip's HTML in a WebView on a step screen, or an empty state when the slip has no
 * content. applySavedData stores the bean, and createContentView, getContentConfig and
 * getCustomTitle then each check whether slipContent is null to decide what to show. Assigning a
 * plain WebViewClient keeps link loads inside this WebView.
 */
package com.solrotro.mobilebanking.cards.dijitalslip.ui

import android.view.View
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import app.core.EmptyStateModel
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileOutput
import com.solrotro.pfm.activity.base.BaseAppStepActivity

import com.solrotro.cepsubesi.databinding.DigitalSlipBinding
import o.LongClickListeners

class DigitalSlipActivity : BaseAppStepActivity() {

    private lateinit var output: DigitalSlipMobileOutput
    private lateinit var binding: DigitalSlipBinding

    override fun applySavedData(input: BaseOutputBean?, output: BaseOutputBean?) {
        // createContentView, getContentConfig and getCustomTitle all read output, so it must be assigned
        // here before any of them run. A lateinit read before assignment throws.
        this.output = input as DigitalSlipMobileOutput
    }

    override fun createContentView(): View {
        binding = DigitalSlipBinding.inflate(layoutInflater).apply {
            webView.webViewClient = WebViewClient()
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
            webView.setOnLongClickListener(LongClickListeners.noLongClick)

            // The white background is set on the view so areas the HTML does not cover stay white.
            webView.setBackgroundColor(ContextCompat.getColor(this@DigitalSlipActivity, R.color.whiteAbsolute))

            // With null content nothing is loaded, so the WebView stays blank; getContentConfig
            // reports no data in that same case.
            output.slipContent?.let {
                webView.loadData(it, "text/html; charset=utf-8", "utf-8")
            }
        }

        return binding.root
    }

    /**
     * The first argument is the no-data flag, true only when slipContent is null, and the
     * buttonType set below shows the empty state with no button.
     */
    override fun getContentConfig(): EmptyStateModel {
        val noDataScreenInfo = EmptyStateModel(
                output.slipContent == null,
                R.string.slip_detail_no_data,
                R.drawable.nodata_search,
                false
        )
        noDataScreenInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON
        return noDataScreenInfo
    }

    override fun getCustomTitle(): String {
        // This uses the same null test as getContentConfig, so the title and the empty state
        // always agree.
        return if (output.slipContent == null) {
            getResources().getString(R.string.page_name_digital_slip_no_data)
        } else {
            getResources().getString(R.string.page_name_digital_slip)
        }
    }

    companion object {
        @JvmStatic
        val isEnabled: Boolean
            get() = true
    }
}
