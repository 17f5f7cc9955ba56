/*
 * Shows a spend-and-save detail screen: a RecyclerView of name and value rows, plus update and
 * cancel buttons. The base class passes the screen data to applySavedData, and createContentView
 * then builds the list from entryOutput.spendAndSaveDetailInfo. Each button gets a click listener
 * built with this activity. The companion functions launch the update entry service and the cancel
 * confirmation page through AccountDetailNavigator, which holds the activity only through a
 * WeakReference.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model.SpendAndSaveDetailOutput
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.common.OutputMobileData
import java.lang.ref.WeakReference
import androidx.databinding.DataBindingUtil
import app.core.AccountDetailNavigator
import com.solrotro.cepsubesi.databinding.ActivityContentSpendAndSaveDetailBinding
import com.solrotro.cepsubesi.databinding.RowTypeSpendAndSaveDetailLayoutBinding
import common.SpendAndSaveCancelClickListener
import common.SpendAndSaveUpdateClickListener

/**
 * Lists the detail rows of a SpendAndSaveDetailOutput; applySavedData must run before createContentView, which uses
 * entryOutput.
 */
class SpendAndSaveDetailActivity : BaseAppStepActivity() {
    private lateinit var binding: ActivityContentSpendAndSaveDetailBinding
    private lateinit var entryOutput: SpendAndSaveDetailOutput
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var adapter: DetailAdapter

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        val inflater = LayoutInflater.from(this)
        // The layout is inflated with a null parent and without attaching, and the view is
        // returned to the base class. This is why the InflateParams lint warning is suppressed.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_content_spend_and_save_detail, null, false
        )
        recyclerView = binding.recyclerView

        viewManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(viewManager)

        // entryOutput is lateinit; reaching this before applySavedData throws
        // UninitializedPropertyAccessException.
        adapter =
            DetailAdapter(entryOutput.spendAndSaveDetailInfo)
        recyclerView.setAdapter(adapter)

        // Each listener is given this activity, so any screen it opens is launched from this
        // screen.
        binding.updateButton.setOnClickListener(
            SpendAndSaveUpdateClickListener(
                this
            )
        )

        binding.cancelButton.setOnClickListener(
            SpendAndSaveCancelClickListener(
                this
            )
        )

        return binding.root
    }

    /**
     * The base class's handling runs first, and then the bean is stored. The cast fails if the
     * bean is null or of another type.
     */
    override fun applySavedData(outputBean: BaseOutputBean?, callerActivity: BaseOutputBean?) {
        super.applySavedData(outputBean, callerActivity)
        entryOutput = (outputBean as SpendAndSaveDetailOutput)
    }

    class DetailViewHolder(val binding: RowTypeSpendAndSaveDetailLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter keeps the list it is given at construction, so changes to entryOutput after that
     * are not shown.
     */
    inner class DetailAdapter(private val detailList: List<OutputMobileData>) :
        RecyclerView.Adapter<DetailViewHolder>() {

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            val item = detailList[position]
            with(holder) {
                binding.nameText.text = item.displayName
                // A null displayValue is shown as an empty row value.
                binding.valueText.text = item.displayValue ?: ""
                // Binds the row immediately rather than on the next frame, so the recycled row
                // shows the new item before it is laid out.
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DetailViewHolder {
            // Row views are inflated using the parent's context.
            val binding =
                RowTypeSpendAndSaveDetailLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )

            return DetailViewHolder(
                binding
            )
        }

        override fun getItemCount() = detailList.size

        /**
         * Every position returns the same row layout id, so there is one view type, and
         * onCreateViewHolder does not read viewType.
         */
        override fun getItemViewType(position: Int) =
            R.layout.row_type_spend_and_save_detail_layout
    }

    // Click handlers for the update and cancel buttons
    companion object {
        /**
         * Opens the update entry service path. The WeakReference keeps the navigator from holding
         * the activity alive.
         */
        @JvmStatic
        fun openUpdateEntry(activity: SpendAndSaveDetailActivity) {
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
                "cs//spendandsave/update/entry", null, true
            )
        }

        /**
         * Opens the cancel confirmation path, with a new BaseGsonInput as the request input.
         */
        @JvmStatic
        fun openCancelConfirm(activity: SpendAndSaveDetailActivity) {
            AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                "cs//spendandsave/cancel/confirm",
                null, BaseGsonInput(), null, null, null, true
            )
        }
    }
}
