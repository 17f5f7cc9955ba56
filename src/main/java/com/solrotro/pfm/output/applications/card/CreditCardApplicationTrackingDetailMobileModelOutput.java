package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CreditCardApplicationTrackingDetailMobileModelOutput extends BaseGsonOutput {

	public List<CardApplicationStatusDetailStepMobileOutput> applicationSteps;

	public boolean cardOpenUsage;

	public boolean updateDeliveryAddress;

	public String cardNumber;

	public String updateHomeAddress;

	public String updateBranchAddress;

	public String deliveryAddress;

	public String barcodeId;

	public String queryNum;

}
