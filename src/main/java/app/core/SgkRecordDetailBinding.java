package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordDetailMobileOutput;

/**
 * The service request of the cs//pymnt/sgk/recorddetail page: SgkRecordDetailMobileInput (the
 * record) to sgkrecorddetail.json, answered with SgkRecordDetailMobileOutput.
 */
public final class SgkRecordDetailBinding extends ListItemFactory {
    public SgkRecordDetailBinding() {
        super(RequestType.BASE_URL + "sgkrecorddetail.json", SgkRecordDetailMobileOutput.class.getName());
    }
}
