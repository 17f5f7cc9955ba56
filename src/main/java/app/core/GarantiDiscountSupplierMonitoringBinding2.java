package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringMobileModelOutput;

/**
 * TFS supplier monitoring entry data (dates, list types, firms), answered with GarantiDiscountSupplierMonitoringMobileModelOutput.
 */
public final class GarantiDiscountSupplierMonitoringBinding2 extends ListItemFactory {
    public GarantiDiscountSupplierMonitoringBinding2() {
        super(RequestType.BASE_URL + "garantidiscountsuppliermonitoring.json", GarantiDiscountSupplierMonitoringMobileModelOutput.class.getName());
    }
}
