package o;

import com.solrotro.mobilebanking.financialhealth.data.model.output.FinancialHealthReceiptCategoryOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * The receipt confirm page's categories: each with the saving limit it will get.
 */
public final class externalCameraConfigEnableSynchronousAnalysisNative extends ReceiptCategoryAdapter {

    public externalCameraConfigEnableSynchronousAnalysisNative(List<FinancialHealthReceiptCategoryOutput> categories) {
        super(categories);
    }

    @Override
    BigDecimal amountOf(FinancialHealthReceiptCategoryOutput category) {
        return category.getSavingAmount();
    }
}
