/*
 * Detail view of a recorded bill contract: identifying strings, up to three payment-instrument
 * slots, an upper limit and fee texts. Each slot N has the same five fields: a selected flag, card
 * and account item values, and the card and account objects, while the ShowItem strings hold what
 * each slot displays. The class has no logic, so nothing here keeps a slot's flag in step with
 * which of its card or account is filled.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

import java.util.ArrayList;

public class BillContractDetailMobileOutput extends BaseGsonOutput {
    public String rumuz;
    public String faturaTipi;
    public String tesisatNo;
    public String musteriAdi;
    public String kurum;
    public String tesisatNoFormat;
    public String tesisatTipi;
    public String odemeSecenekleri;
    public String tahsilatTipi;
    public String odemeSekli;
    public String birinciOdemeAraci;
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
    /**
     * A CurrencyAmountMobileOutput here, whereas BillContractUpdateStep2MobileOutput keeps a field
     * of the same name as a plain BigDecimal.
     */
    public CurrencyAmountMobileOutput faturaUstLimiti;
    public String paymentInstrument1ShowItem;
    public String paymentInstrument2ShowItem;
    public String paymentInstrument3ShowItem;
    public String hesapKomisyonBilgileriIcinTiklayiniz;
    public String krediKartiKomisyonBilgileriIcinTiklayiniz;
    public String krediKartindanOdenenIslemUcreti;
    public String hesaptanOdenenIslemUcreti;
    
    /**
     * Package-private, unlike every other field here, so code outside this package cannot reach it
     * directly.
     */
    ArrayList<MobileDetailDataOutput> values;
}
