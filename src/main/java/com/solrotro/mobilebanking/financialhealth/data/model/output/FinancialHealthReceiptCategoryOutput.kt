/*
 * Parcelable record for one receipt category: its id, name, image, and spending, saving and target
 * amounts. Every field is nullable, so readers must handle missing values.
 */
package com.solrotro.mobilebanking.financialhealth.data.model.output

import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class FinancialHealthReceiptCategoryOutput(
    val categoryId: String?,
    val categoryName: String?,
    val categoryImage: String?,
    val spendingAmount: BigDecimal?,
    val savingAmount: BigDecimal?,
    val spendingTarget: BigDecimal?
) : BaseGsonOutput(), Parcelable
