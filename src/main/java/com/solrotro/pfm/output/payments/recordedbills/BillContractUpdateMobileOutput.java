/*
 * Data for updating a recorded bill contract: identifying strings, three payment-instrument slots
 * laid out as in the detail output, a payment type, the list of instruments to choose from and
 * detail rows. The slot flags are named isPaymentInstrumentNSelected, while the step-2 output uses
 * paymentInstrumentNSelected, so values cannot be copied across by matching field names.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class BillContractUpdateMobileOutput extends BaseGsonOutput {
    public String rumuz;
    public String faturaTipi;
    public String tesisatNo;
    public String musteriAdi;
    public String kurum;
    public String tesisatTipi;
    
    public boolean isPaymentInstrument1Selected;
    public String paymentInstrument1CardItemValue;
    public String paymentInstrument1AccountItemValue;
    public TransCardMobileOutput paymentInstrument1Card;
    public TransAccountMobileOutput paymentInstrument1Account;
    public boolean isPaymentInstrument2Selected;
    public String paymentInstrument2CardItemValue;
    public String paymentInstrument2AccountItemValue;
    public TransCardMobileOutput paymentInstrument2Card;
    public TransAccountMobileOutput paymentInstrument2Account;
    public boolean isPaymentInstrument3Selected;
    public String paymentInstrument3CardItemValue;
    public String paymentInstrument3AccountItemValue;
    public TransCardMobileOutput paymentInstrument3Card;
    public TransAccountMobileOutput paymentInstrument3Account;

    public String billPaymentType;
    public List<InvoiceFirmPaymentInstrumentsMobileOutput> instruments;
    /**
     * Detail rows, each carrying an int rowType, a key and up to four value strings.
     */
    public ArrayList<MobileDetailDataOutput> values;
}
