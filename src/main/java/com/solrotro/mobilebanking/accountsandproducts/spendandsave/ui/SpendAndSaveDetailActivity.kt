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
import o.handleEstablished
import o.handleOfferRequest
import o.onReceiveContent
import o.onTopicNotSubscribed
import o.setAlignmentMode
import o.setMinAndMaxFrame

/**
 * Lists the detail rows of a SpendAndSaveDetailOutput; read must run before isPlayable, which uses
 * entryOutput.
 */
class SpendAndSaveDetailActivity : BaseAppStepActivity() {
    private lateinit var binding: setMinAndMaxFrame
    private lateinit var entryOutput: SpendAndSaveDetailOutput
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var adapter: DetailAdapter

    /**
     * Inflated with a null parent, so the root gets no layout params from a container.
     */
    @SuppressLint("InflateParams")
    override fun isPlayable(): View {
        val inflater = LayoutInflater.from(this)
        binding = onReceiveContent.`MediaBrowserCompat$CustomActionResultReceiver`(
            inflater,
            R.layout.activity_content_spend_and_save_detail, null, false
        )
        recyclerView = binding.fromMediaItem

        viewManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(viewManager)

        // entryOutput is lateinit; reaching this before read throws
        // UninitializedPropertyAccessException.
        adapter =
            DetailAdapter(entryOutput.spendAndSaveDetailInfo)
        recyclerView.setAdapter(adapter)

        binding.`MediaBrowserCompat$MediaItem`.setOnClickListener(
            handleEstablished(
                this
            )
        )

        binding.`MediaBrowserCompat$ItemReceiver`.setOnClickListener(
            handleOfferRequest(
                this
            )
        )

        return binding.`MediaBrowserCompat$CustomActionResultReceiver`
    }

    override fun read(outputBean: BaseOutputBean?, callerActivity: BaseOutputBean?) {
        super.read(outputBean, callerActivity)
        // A null bean or any type other than SpendAndSaveDetailOutput makes this cast throw.
        entryOutput = (outputBean as SpendAndSaveDetailOutput)
    }

    class DetailViewHolder(val binding: onTopicNotSubscribed) :
        RecyclerView.getMediaDescription(binding.`MediaBrowserCompat$CustomActionResultReceiver`)

    inner class DetailAdapter(private val detailList: List<OutputMobileData>) :
        RecyclerView.write<DetailViewHolder>() {

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            val item = detailList[position]
            with(holder) {
                binding.read.text = item.displayName
                // Rows are recycled, so a missing value is set to empty text rather than keeping
                // the previous row's value.
                binding.onReceiveResult.text = item.displayValue ?: ""
                binding.RemoteActionCompatParcelizer()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DetailViewHolder {
            val binding =
                onTopicNotSubscribed.IconCompatParcelizer(
                    LayoutInflater.from(parent.context),
                    parent
                )

            return DetailViewHolder(
                binding
            )
        }

        override fun getItemCount() = detailList.size

        /**
         * Every position returns the same layout id, so all rows share one view type.
         */
        override fun getItemViewType(position: Int) =
            R.layout.row_type_spend_and_save_detail_layout
    }

    // Click handlers for the update and cancel buttons
    companion object {
        /**
         * The activity is handed over only as a WeakReference; this route passes no extra
         * arguments.
         */
        @JvmStatic
        fun openUpdateEntry(activity: SpendAndSaveDetailActivity) {
            setAlignmentMode(WeakReference(activity)).IconCompatParcelizer(
                "cs//spendandsave/update/entry"
            )
        }

        /**
         * Unlike the update route, this call also passes an empty BaseGsonInput and true as the
         * last argument.
         */
        @JvmStatic
        fun openCancelConfirm(activity: SpendAndSaveDetailActivity) {
            setAlignmentMode(WeakReference(activity)).IconCompatParcelizer(
                "cs//spendandsave/cancel/confirm",
                null, BaseGsonInput(), null, null, null, true
            )
        }
    }
}
