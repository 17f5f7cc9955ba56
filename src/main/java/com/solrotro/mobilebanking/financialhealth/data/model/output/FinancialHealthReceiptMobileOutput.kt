/*
 * Parcelable receipt summary with a non-null total spending amount and a replaceable list of
 * per-category entries.
 */
package com.solrotro.mobilebanking.financialhealth.data.model.output

import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class FinancialHealthReceiptMobileOutput(
        val spendingTotalAmount: BigDecimal,
        var receiptCategories: ArrayList<FinancialHealthReceiptCategoryOutput>,
) : BaseGsonOutput(), Parcelable
