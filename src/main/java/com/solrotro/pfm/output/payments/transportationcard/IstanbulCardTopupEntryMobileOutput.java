package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesAccountsMobileInput;
import java.util.List;

public class IstanbulCardTopupEntryMobileOutput extends BaseGsonOutput {

	public List<InvoiceContractPartMobileOutput> contractParts;

	public TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfoMobileOutput;

	public String entryPageImagePath;

	public List<PriceDataMobileOutput> priceList;

	public ExchangeBuySellActivitiesAccountsMobileInput firmData;

	public String qrRegex;

}
