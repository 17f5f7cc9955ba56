/*
 * Shows the details of a virtual card top-up rule taken from a VirtualCardTopUpDetailOutput.
 * applySavedData stores that output and the card item value first, and only then can
 * createContentView build the rows and header from them. The list shows one row per detail entry
 * plus a final status row with a switch, above a three-line header. The update button sends the
 * current limits and the card item value to the entry service, and the cancel button opens the
 * cancel confirm step. The screen is marked active in ActivityTracker while it lives.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.SelfDrivenAccountRuleStatus
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.input.VirtualCardTopUpControlMobileInput
import com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model.VirtualCardTopUpDetailOutput
import com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model.VirtualCardsCustomArgs
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.common.OutputMobileData
import com.solrotro.pfm.output.search.URLNavigationOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.NumberFormatter
import com.solrotro.cepsubesi.databinding.ActivityContentVirtualcardTopupDetailBinding
import com.solrotro.cepsubesi.databinding.RowTypeVirtualcardTopupDetailLayoutBinding
import o.handleRemoteUnheld

class VirtualCardTopUpDetailActivity : BaseAppStepActivity() {

    private lateinit var binding: ActivityContentVirtualcardTopupDetailBinding
    /**
     * Set only in applySavedData, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entryOutput: VirtualCardTopUpDetailOutput
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var adapter: TopUpDetailAdapter? = null
    /**
     * Stays empty unless the navigation URL carries a cardItemValue parameter, and is sent to the
     * entry service as it is.
     */
    private var cardItemValue: String = ""
    /**
     * Used as the first argument of VirtualCardsCustomArgs when the entry screen is loaded.
     */
    private val transactionType = "UPD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_content_virtualcard_topup_detail,
            null,
            false
        )
        recyclerView = binding.recyclerView
        viewManager = LinearLayoutManager(this)
        recyclerView.layoutManager = viewManager
        // The adapter keeps its own reference to entryOutput, so assigning the field again later
        // does not reach it.
        adapter = TopUpDetailAdapter(entryOutput)
        recyclerView.adapter = adapter

        // Both clicks go through the companion helpers, which receive the activity as an argument.
        binding.updateButton.setOnClickListener {
            loadEntry(this)
        }

        binding.cancelButton.setOnClickListener {
            confirmCancel(this)
        }


        // The header has three entries: the card product name alone, then the main-card and
        // virtual-card available limits, each formatted with the same grouping pattern and a
        // two-decimal tail.
        binding.header.run {
            val mainCardHeader = IdentityHeaderBean(entryOutput.header.cardProductName)
            val mainCardLimitHeader = IdentityHeaderBean(
                context.resources.getString(R.string.vcard_limit_update_main_card_limit),
                NumberFormatter.format(
                    entryOutput.header.mainCardAvailableLimit,
                    "###,###,###,###,##0.00"
                ),
                "TL"
            )

            val vcardLimitHeader = IdentityHeaderBean(
                context.resources.getString(R.string.vcard_limit_update_vcard_limit),
                NumberFormatter.format(
                    entryOutput.header.virtualCardAvailableLimit,
                    "###,###,###,###,##0.00"
                ),
                "TL"
            )
            populateRows(
                arrayListOf(
                    mainCardHeader,
                    mainCardLimitHeader,
                    vcardLimitHeader
                )
            )
        }

        return binding.root
    }

    override fun applySavedData(output: BaseOutputBean?, state: BaseOutputBean?) {
        super.applySavedData(output, state)
        // createContentView builds the adapter and headers from entryOutput, so this must run before the
        // view is built.
        entryOutput = output as VirtualCardTopUpDetailOutput
        // The card item value is carried as a parameter of the navigation URL
        state?.let { state ->
            (state as URLNavigationOutput).navigationURL?.let { navigationUrl ->
                if (navigationUrl.contains("cardItemValue=")) {
                    // Keeps the text after the first "cardItemValue=" up to any later occurrence,
                    // so "x?cardItemValue=42" gives "42". If the URL lacks the marker this stays
                    // empty, and loadEntry sends it blank.
                    cardItemValue = navigationUrl.split("cardItemValue=")[1]
                }
            }
        }
    }

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    inner class TopUpDetailAdapter(private val entryOutput: VirtualCardTopUpDetailOutput) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Positions inside topUpDetailInfo bind that element, and the one extra position past its
         * end falls back to statusCode. For example, with two info items, positions 0 and 1 bind
         * them and position 2 binds statusCode.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as DetailViewHolder).bind(
                entryOutput.topUpDetailInfo.getOrElse(position) { entryOutput.statusCode },
            )
            // Flushes pending data-binding work on this row at once instead of waiting for the
            // next frame.
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DetailViewHolder(
                RowTypeVirtualcardTopupDetailLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
                parent.context
            )
        }

        override fun getItemCount(): Int {
            // One row more than the info list, to hold the status row.
            return entryOutput.topUpDetailInfo.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Every row uses the same layout, so a single view type is returned.
            return R.layout.row_type_virtualcard_topup_detail_layout
        }

        inner class DetailViewHolder(
            val binding: RowTypeVirtualcardTopupDetailLayoutBinding,
            val context: Context
        ) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The row's look is chosen by the runtime type of obj. OutputMobileData shows the name
             * and value text, and a String shows an explanation plus the switch. Any other type
             * changes nothing, so a recycled row keeps whatever it showed before.
             */
            fun bind(obj: Any) {
                when (obj) {
                    is OutputMobileData -> {
                        binding.valueText.visibility = View.VISIBLE
                        binding.statusSwitch.visibility = View.GONE
                        binding.nameText.text = obj.displayName
                        // A null displayValue is shown as empty text.
                        binding.valueText.text = obj.displayValue ?: ""
                    }
                    is String -> {
                        binding.valueText.visibility = View.GONE
                        binding.statusSwitch.visibility = View.VISIBLE
                        // The explanation text and the switch state both follow whether the status
                        // equals the ACTIVE value.
                        binding.nameText.text = if (obj.isActive()) {
                            context.resources.getString(R.string.virtualcard_topup_toggle_on_expl)
                        } else {
                            context.resources.getString(R.string.virtualcard_topup_toggle_off_expl)
                        }
                        binding.statusSwitch.apply {
                            isChecked = obj.isActive()
                            setOnCheckedChangeListener(handleRemoteUnheld.read_3)
                        }
                    }
                    else -> onBindNothing()
                }
            }

            /**
             * Exact string equality, so any other value, including a different letter case, counts
             * as inactive.
             */
            private fun String.isActive(): Boolean = this == SelfDrivenAccountRuleStatus.ACTIVE.value

            private fun onBindNothing() {}
        }
    }

    companion object {
        /**
         * Both limits default to zero. They are replaced only when topUpDetailInfo holds exactly
         * two entries, read as the main-card limit at index 0 and the card limit at index 1.
         */
        private fun loadEntry(activity: VirtualCardTopUpDetailActivity) {
            var mainCardAvailableLimit = BigDecimal(0)
            var cardAvailableLimit = BigDecimal(0)

            // Reads the activity's private fields through the parameter, since the companion has
            // no instance of its own.
            val transactionType = (activity.transactionType)
            val output = activity.entryOutput
            if (output.topUpDetailInfo.size == 2) {
                mainCardAvailableLimit = (output.topUpDetailInfo[0] as OutputMobileData).value
                cardAvailableLimit = (output.topUpDetailInfo[1] as OutputMobileData).value
            }
            (VirtualCardsCustomArgs(
                transactionType,
                mainCardAvailableLimit,
                cardAvailableLimit
            ) as BaseOutputBean).also { outputBean ->AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish(
                "cs//sda/rules/virtualcardtopup/entry",
                VirtualCardTopUpControlMobileInput(
                    activity.cardItemValue,
                ),
                outputBean
            )}
        }

        /**
         * Opens the cancel confirm step with an empty BaseGsonInput, nulls for the other optional
         * arguments and true as the last flag. Unlike loadEntry, it sends no card item value or
         * limits.
         */
        private fun confirmCancel(activity: VirtualCardTopUpDetailActivity) {
            AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                "cs//virtualcardtopup/cancel/confirm",
                null,
                BaseGsonInput(),
                null,
                null,
                null,
                true
            )
        }
    }
}
