/*
 * Holds one card's detail data as flat public fields and carries it across an Android Parcel.
 * writeToParcel lets BaseGsonOutput write its own state first and then writes each instance field
 * in one fixed order. The protected Parcel constructor, reached through CREATOR, reads the base
 * state and then the fields in that same order. Booleans travel as single bytes, strings as parcel
 * strings, lists through their element type's CREATOR, and nested objects through writeParcelable
 * and readParcelable. A parcel carries no field names, so those two sequences are the whole
 * contract and must change together.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

/**
 * The class declares no serialVersionUID; this annotation only silences the compiler warning about
 * that.
 */
@SuppressWarnings("serial")
public class CardDetailMobileOutput extends BaseGsonOutput implements Parcelable {

    /**
     * Rebuilds an instance by reading values strictly in the order writeToParcel wrote them.
     * Nothing checks types or names, so a mismatch does not fail here. If writeToParcel gained one
     * extra writeString after email, this constructor would hand that string's bytes to the week
     * list read, and every later field would be shifted and wrong.
     */
    protected CardDetailMobileOutput(Parcel in) {
        // The base state was written first, so it must be read first to leave the parcel
        // positioned at virtualCardFlag.
        super.readFromParcel(in);
        virtualCardFlag = in.readString();
        virtualCardExpireDate = in.readString();
        cvv2 = in.readString();
        // Booleans are stored as one byte and any nonzero value reads as true, so a written 1
        // gives true and 0 gives false.
        alterSecurityStatus = in.readByte() != 0;
        motoStatus = in.readByte() != 0;
        intStatus = in.readByte() != 0;
        ecommerce_flag = in.readString();
        eCommerce_message = in.readString();
        earlyPaymentDate = in.readString();
        isEasyCard = in.readByte() != 0;
        amexMsg = in.readString();
        thySegmentCode = in.readString();
        tkNumber = in.readString();
        dateOfOpening = in.readString();
        cardType = in.readString();
        statementDate = in.readString();
        lastPaymentDate = in.readString();
        nextStatementDate = in.readString();
        nextEarlyPaymentDate = in.readString();
        nextLastPaymentDate = in.readString();
        paymentWeek = in.readString();
        paymentType = in.readString();
        paymentAccountTl = in.readString();
        paymentAccountUsd = in.readString();
        paymentAccountEur = in.readString();
        paymentRate = in.readString();
        email = in.readString();
        // The three payment lists share one element type and are read with its CREATOR. A list
        // written as null comes back null, while an empty list comes back as an empty ArrayList.
        cardDetailPaymentWeekListMobileOutput = in.createTypedArrayList(CardDetailPaymentDebtInfoListMobileOutput.CREATOR);
        cardDetailPaymentTypeListMobileOutput = in.createTypedArrayList(CardDetailPaymentDebtInfoListMobileOutput.CREATOR);
        cardDetailPaymentRateListMobileOutput = in.createTypedArrayList(CardDetailPaymentDebtInfoListMobileOutput.CREATOR);
        alterPaymentDebtInfo = in.readByte() != 0;
        hasNoAvailableTLPatmentAccount = in.readByte() != 0;
        hasNoAvailableUSDPatmentAccount = in.readByte() != 0;
        hasNoAvailableEURPatmentAccount = in.readByte() != 0;
        // Each container is rebuilt by the creator of the class name recorded in the parcel,
        // looked up through this class loader. A null written by writeParcelable is read back as
        // null.
        paymentAccountTLList = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
        paymentAccountUSDList = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
        paymentAccountEURList = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
        intStatusText = in.readString();
        motoStatusText = in.readString();
        giftDataList = in.createTypedArrayList(ComboOutputData.CREATOR);
        alterTLAccount = in.readByte() != 0;
        alterUSDAccount = in.readByte() != 0;
        alterEURAccount = in.readByte() != 0;
        paymentTlTextAccountBranchName = in.readString();
        paymentTlTextIban = in.readString();
        paymentUsdTextAccountBranchName = in.readString();
        paymentUsdTextIban = in.readString();
        paymentEurTextAccountBranchName = in.readString();
        paymentEurTextIban = in.readString();
        paymentTlTextBranchName = in.readString();
        paymentUsdTextBranchName = in.readString();
        paymentEurTextBranchName = in.readString();
        imagePath = in.readString();
        extre = in.readString();
        eekstreKampanyasi = in.readString();
        canChangeExtreAddress = in.readByte() != 0;
        canDefChangeEextreAddress = in.readByte() != 0;
        doesEextreAddressExist = in.readByte() != 0;
        totalEkstreFee = in.readString();
        emailList = in.createTypedArrayList(CardDetailEmailListOutput.CREATOR);
        hasGift = in.readByte() != 0;
        amex = in.readByte() != 0;
        gold = in.readByte() != 0;
        shopAndMiles = in.readByte() != 0;
        bonusOrMoney = in.readByte() != 0;
        totalGift = in.readString();
        emailCampChangeable = in.readByte() != 0;
        harcadikcaBiriktirenAllowed = in.readByte() != 0;
        rewardTransferAllowed = in.readByte() != 0;
        doesAccountSummaryExist = in.readByte() != 0;
        paymentDay = in.readString();
        showSingleLimitUsageMessage = in.readByte() != 0;
        singleLimitUsageText = in.readString();
        isPaymentDateExpired = in.readByte() != 0;
        selectedCard = in.readParcelable(TransCardMobileOutput.class.getClassLoader());
        pcmShiftStatement = in.readString();
        pcmInstallmentStatement = in.readString();
        pcmTrxShiftAndIns = in.readString();
        pcmInstallmentCash = in.readString();
        // Read last because it is written last; it is the only field kept private.
        evergreenActive = in.readByte() != 0;
    }

    /**
     * The anonymous Creator is raw, so its methods return Object and the assignment to the typed
     * field is unchecked. Android finds this public static field by the name CREATOR when it needs
     * to unparcel the class.
     */
    public static final Creator<CardDetailMobileOutput> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CardDetailMobileOutput(parcel);
        }


        @Override
        public Object[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill; i may be zero.
            return new CardDetailMobileOutput[i];
        }
    };
    public String virtualCardFlag;
    public String virtualCardExpireDate;
    public String cvv2;
    public boolean alterSecurityStatus;
    public boolean motoStatus;
    public boolean intStatus;
    public String ecommerce_flag;
    public String eCommerce_message;
    public String earlyPaymentDate;
    public boolean isEasyCard;
    public String amexMsg;
    public String thySegmentCode;
    public String tkNumber;
    public String dateOfOpening;
    public String cardType;
    public String statementDate;
    public String lastPaymentDate;
    public String nextStatementDate;
    public String nextEarlyPaymentDate;
    public String nextLastPaymentDate;
    public String paymentWeek;
    public String paymentType;
    public String paymentAccountTl;
    public String paymentAccountUsd;
    public String paymentAccountEur;
    public String paymentRate;
    public String email;
    /**
     * Three lists of the same element type held side by side; they are written and read in week,
     * type, rate order.
     */
    public List<CardDetailPaymentDebtInfoListMobileOutput> cardDetailPaymentWeekListMobileOutput;
    public List<CardDetailPaymentDebtInfoListMobileOutput> cardDetailPaymentTypeListMobileOutput;
    public List<CardDetailPaymentDebtInfoListMobileOutput> cardDetailPaymentRateListMobileOutput;
    public boolean alterPaymentDebtInfo;
    /**
     * TL, USD and EUR fields come in parallel groups: availability flag, account container, alter
     * flag, and branch name and IBAN texts. Each group is parceled in TL, USD, EUR order.
     */
    public boolean hasNoAvailableTLPatmentAccount;
    public boolean hasNoAvailableUSDPatmentAccount;
    public boolean hasNoAvailableEURPatmentAccount;
    public AccountCardMobileContainerOutput paymentAccountTLList;
    public AccountCardMobileContainerOutput paymentAccountUSDList;
    public AccountCardMobileContainerOutput paymentAccountEURList;
    public String intStatusText;
    public String motoStatusText;
    public List<ComboOutputData> giftDataList;
    public boolean alterTLAccount;
    public boolean alterUSDAccount;
    public boolean alterEURAccount;
    public String paymentTlTextAccountBranchName;
    public String paymentTlTextIban;
    public String paymentUsdTextAccountBranchName;
    public String paymentUsdTextIban;
    public String paymentEurTextAccountBranchName;
    public String paymentEurTextIban;
    public String paymentTlTextBranchName;
    public String paymentUsdTextBranchName;
    public String paymentEurTextBranchName;
    public String imagePath;
    public String extre;
    public String eekstreKampanyasi;
    /**
     * Explicit false equals the Java default, and the parcel constructor overwrites it in any
     * case.
     */
    public boolean canChangeExtreAddress = false;
    public boolean canDefChangeEextreAddress;
    public boolean doesEextreAddressExist;
    public String totalEkstreFee;
    public List<CardDetailEmailListOutput> emailList;
    public boolean hasGift = false;
    public boolean amex = false;
    public boolean gold = false;
    public boolean shopAndMiles = false;
    public boolean bonusOrMoney = false;
    public String totalGift;
    public boolean emailCampChangeable;
    public boolean harcadikcaBiriktirenAllowed;
    public boolean rewardTransferAllowed;
    public boolean doesAccountSummaryExist;
    public String paymentDay;
    public boolean showSingleLimitUsageMessage;
    public String singleLimitUsageText;
    public boolean isPaymentDateExpired;
    public TransCardMobileOutput selectedCard;
    public String pcmShiftStatement;
    public String pcmInstallmentStatement;
    public String pcmTrxShiftAndIns;
    public String pcmInstallmentCash;
    /**
     * Private behind isEvergreenActive and setEvergreenActive, unlike the public fields, yet still
     * parceled as the final byte.
     */
    private boolean evergreenActive;

    /**
     * Leaves every field at its Java default: strings, lists and nested objects null, booleans
     * false.
     */
    public CardDetailMobileOutput() {
        super();
    }

    public boolean isEvergreenActive() {
        return evergreenActive;
    }

    public void setEvergreenActive(boolean evergreenActive) {
        this.evergreenActive = evergreenActive;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Calls the base class's one-argument writeToParcel first, then writes each field. The flags
     * argument is not used, and nested parcelables are written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(virtualCardFlag);
        dest.writeString(virtualCardExpireDate);
        dest.writeString(cvv2);
        // true is written as byte 1 and false as 0, the values the constructor tests with != 0.
        dest.writeByte((byte) (alterSecurityStatus ? 1 : 0));
        dest.writeByte((byte) (motoStatus ? 1 : 0));
        dest.writeByte((byte) (intStatus ? 1 : 0));
        dest.writeString(ecommerce_flag);
        dest.writeString(eCommerce_message);
        dest.writeString(earlyPaymentDate);
        dest.writeByte((byte) (isEasyCard ? 1 : 0));
        dest.writeString(amexMsg);
        dest.writeString(thySegmentCode);
        dest.writeString(tkNumber);
        dest.writeString(dateOfOpening);
        dest.writeString(cardType);
        dest.writeString(statementDate);
        dest.writeString(lastPaymentDate);
        dest.writeString(nextStatementDate);
        dest.writeString(nextEarlyPaymentDate);
        dest.writeString(nextLastPaymentDate);
        dest.writeString(paymentWeek);
        dest.writeString(paymentType);
        dest.writeString(paymentAccountTl);
        dest.writeString(paymentAccountUsd);
        dest.writeString(paymentAccountEur);
        dest.writeString(paymentRate);
        dest.writeString(email);
        // writeTypedList accepts null and records it, so createTypedArrayList returns null on the
        // other side.
        dest.writeTypedList(cardDetailPaymentWeekListMobileOutput);
        dest.writeTypedList(cardDetailPaymentTypeListMobileOutput);
        dest.writeTypedList(cardDetailPaymentRateListMobileOutput);
        dest.writeByte((byte) (alterPaymentDebtInfo ? 1 : 0));
        dest.writeByte((byte) (hasNoAvailableTLPatmentAccount ? 1 : 0));
        dest.writeByte((byte) (hasNoAvailableUSDPatmentAccount ? 1 : 0));
        dest.writeByte((byte) (hasNoAvailableEURPatmentAccount ? 1 : 0));
        // writeParcelable stores the object's class name before its content, which readParcelable
        // needs to pick the matching creator.
        dest.writeParcelable(paymentAccountTLList, 0);
        dest.writeParcelable(paymentAccountUSDList, 0);
        dest.writeParcelable(paymentAccountEURList, 0);
        dest.writeString(intStatusText);
        dest.writeString(motoStatusText);
        dest.writeTypedList(giftDataList);
        dest.writeByte((byte) (alterTLAccount ? 1 : 0));
        dest.writeByte((byte) (alterUSDAccount ? 1 : 0));
        dest.writeByte((byte) (alterEURAccount ? 1 : 0));
        dest.writeString(paymentTlTextAccountBranchName);
        dest.writeString(paymentTlTextIban);
        dest.writeString(paymentUsdTextAccountBranchName);
        dest.writeString(paymentUsdTextIban);
        dest.writeString(paymentEurTextAccountBranchName);
        dest.writeString(paymentEurTextIban);
        dest.writeString(paymentTlTextBranchName);
        dest.writeString(paymentUsdTextBranchName);
        dest.writeString(paymentEurTextBranchName);
        dest.writeString(imagePath);
        dest.writeString(extre);
        dest.writeString(eekstreKampanyasi);
        dest.writeByte((byte) (canChangeExtreAddress ? 1 : 0));
        dest.writeByte((byte) (canDefChangeEextreAddress ? 1 : 0));
        dest.writeByte((byte) (doesEextreAddressExist ? 1 : 0));
        dest.writeString(totalEkstreFee);
        dest.writeTypedList(emailList);
        dest.writeByte((byte) (hasGift ? 1 : 0));
        dest.writeByte((byte) (amex ? 1 : 0));
        dest.writeByte((byte) (gold ? 1 : 0));
        dest.writeByte((byte) (shopAndMiles ? 1 : 0));
        dest.writeByte((byte) (bonusOrMoney ? 1 : 0));
        dest.writeString(totalGift);
        dest.writeByte((byte) (emailCampChangeable ? 1 : 0));
        dest.writeByte((byte) (harcadikcaBiriktirenAllowed ? 1 : 0));
        dest.writeByte((byte) (rewardTransferAllowed ? 1 : 0));
        dest.writeByte((byte) (doesAccountSummaryExist ? 1 : 0));
        dest.writeString(paymentDay);
        dest.writeByte((byte) (showSingleLimitUsageMessage ? 1 : 0));
        dest.writeString(singleLimitUsageText);
        dest.writeByte((byte) (isPaymentDateExpired ? 1 : 0));
        // The selected card is nested the same way as the account containers and may be null.
        dest.writeParcelable(selectedCard, 0);
        dest.writeString(pcmShiftStatement);
        dest.writeString(pcmInstallmentStatement);
        dest.writeString(pcmTrxShiftAndIns);
        dest.writeString(pcmInstallmentCash);
        // Must stay the last write to mirror the constructor's final read.
        dest.writeByte((byte) (evergreenActive ? 1 : 0));
    }
}
