/*
 * Holds one card's data as public fields and lets it move between Android components as a
 * Parcelable. writeToParcel first has the base class write its own data, then writes this class's
 * fields in a fixed order. Booleans go as single bytes, strings with writeString, amounts with
 * writeSerializable and nested lists with writeTypedList. The protected Parcel constructor reads
 * them back in exactly the same order, and CREATOR hands that constructor to the framework. The
 * selected flag serves the Selectable contract and is also parceled, so a selection survives a
 * round trip.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.Selectable;

/**
 * Any field added to this class must be written in writeToParcel and read in the Parcel
 * constructor at the same position on both sides, or every later field is read from the wrong
 * bytes.
 */
public class TransCardMobileOutput extends BaseGsonOutput implements Selectable, Parcelable {

    public String  cardEncryptedNum;
    public String  virtualCardNum;
    /**
     * Starts false in an object built by the no-arg constructor; the Parcel constructor overwrites
     * it with the stored byte.
     */
    public boolean selected = false;
    public String  itemValue;
    public String  paymentType;
    public String  formattedCardNum;
    public String  formattedMainCardNum;
    public String  name;
    public String  surname;
    public String  cardType;
    /**
     * Several flags such as this one, isEasyCard, isCompanyKart, isAutoPayment and isCorporateCard
     * are Strings rather than booleans. They are parceled with writeString, so their text,
     * including null, is kept exactly as received and callers must interpret it themselves.
     */
    public String  isCardVirtual;
    public String  cardStatus;
    public String  mutualLimit;
    /**
     * BigDecimal amounts go through writeSerializable and come back through readSerializable with
     * a cast. A null amount stays null, and a value keeps its scale, so 1500.00 is not turned into
     * 1500.
     */
    public BigDecimal customerAvailableLimit;
    public String  mainOrAdditionalCardFlag;
    public String  mainOrAdditionalCardText;
    public String  followingStatus;
    public String  cardProduct;
    public String  cardProductName;
    public BigDecimal availableBonus;
    public BigDecimal cardLimit;
    public BigDecimal cardAvailableLimit;
    public String  lastPaymentDate;
    public String  statementDate;
    public BigDecimal organization;
    public String  flexiPlusInstallIndicator;
    public String  flexiPlusRewardIndicator;
    public boolean singlePaymentType;
    public String  igarantiCard;
    public boolean debtPaymentAllowed;
    public boolean moneyTransferAllowed;
    public boolean limitUpdateAllowed;
    public boolean oldVirtualCard;
    /**
     * Kept apart from the String isCardVirtual; each is written and read on its own.
     */
    public boolean cardVirtualOrNot;
    public boolean cashAdvanceAllowed;
    public String  isEasyCard;
    public BigDecimal cardCashAvailableLimit;
    public BigDecimal  cardCashLimit;
    public String  cardBrand;
    public String  isCompanyKart;
    public BigDecimal installmentCashAdvanceCode;
    /**
     * These product flags start false in a new object. Each is stored as one byte, 1 for true and
     * 0 for false, in the order they are declared.
     */
    public boolean isFlexi         = false;
    public boolean isShopAndMiles  = false;
    public boolean isAmex          = false;
    public boolean isMoney         = false;
    public boolean isAltin         = false;
    public boolean isBonusTrink    = false;
    public boolean isBonusCepte    = false;
    public boolean isBonusTurkcellNFC = false;
    public boolean isSMCepte          = false;
    public boolean isSMTurkcellNFC    = false;
    public boolean isBonusCompanion   = false;
    public boolean isBonus            = false;
    public boolean isFirstComeSelected;
    public boolean isVirtualCardsDebtShown;
    public boolean isRedTlAmount;
    public boolean isRedUsdAmount;
    public boolean isRedEurAmount;
    public boolean isRedGbpAmount;
    public String  isAutoPayment;
    public String  isCorporateCard;
    public boolean showAsClosed;
    public boolean isBranchDeliveredCard;
    public boolean showActivateCardUsageButton;
    public com.solrotro.pfm.output.accountsandproducts.cardlistrowdata.CardListDataOutput cardListData;
    /**
     * Written with writeTypedList and rebuilt with CardFinanceInfoMobileOutput.CREATOR, so the
     * element type must stay Parcelable. A null list comes back as null and an empty list as an
     * empty list.
     */
    public java.util.ArrayList<CardFinanceInfoMobileOutput> cardFinanceInfoList;
    public String  pcmShiftStatement;
    public String  pcmInstallmentStatement;
    public String  pcmTrxShiftAndIns;
    public String  pcmInstallmentCash;
    public BigDecimal statementDebtTL;
    public BigDecimal remainingStatementDebtTL;
    public String  intpUsage;
    public String  hasOpenNetworkPack;
    public String  hasCloseNetworkPack;
    public String  packagePhotoCode;
    public String  packagePhotoType;
    public String  hasMorePackage;
    /**
     * Handled like cardFinanceInfoList, but rebuilt with CreditCardListPackagesOutput.CREATOR.
     */
    public java.util.ArrayList<CreditCardListPackagesOutput> packageItems;
    /**
     * Parceled as a boxed Integer through writeSerializable rather than writeInt. The Parcel
     * constructor casts back to Integer and unboxes, so if the encoding changes, both sides must
     * change together.
     */
    public int     numberOfPackage;
    public boolean isPoseidonCard;
    /**
     * The per-currency statement and last-payment dates are the last block of the parcel, in the
     * order TL, USD, EUR, GBP. Within each currency the statement date comes first on both sides.
     */
    public String  statementDateTL;
    public String  lastPaymentDateTL;
    public String  statementDateUSD;
    public String  lastPaymentDateUSD;
    public String  statementDateEUR;
    public String  lastPaymentDateEUR;
    public String  statementDateGBP;
    public String  lastPaymentDateGBP;
    public String  pcmTxnInstToInst;

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setCardFinanceInfoList(java.util.ArrayList<CardFinanceInfoMobileOutput> cardFinanceInfoList) {
        this.cardFinanceInfoList = cardFinanceInfoList;
    }

    /**
     * Both Selectable methods work on the single selected field. That field is also the third
     * value this class writes to the parcel, after cardEncryptedNum and virtualCardNum.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Returning 0 tells the framework the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first: the Parcel constructor calls super.readFromParcel before reading any
        // field of this class, so the base-class data sits at the start of the parcel.
        super.writeToParcel(dest);
        dest.writeString(this.cardEncryptedNum);
        dest.writeString(this.virtualCardNum);
        // True is written as byte 1 and false as 0. The reader tests the byte with != 0, so a
        // stored 1 reads back as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemValue);
        dest.writeString(this.paymentType);
        dest.writeString(this.formattedCardNum);
        dest.writeString(this.formattedMainCardNum);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.cardType);
        dest.writeString(this.isCardVirtual);
        dest.writeString(this.cardStatus);
        dest.writeString(this.mutualLimit);
        // readSerializable in the constructor casts this position back to BigDecimal, so writing
        // any other type here would make that cast throw ClassCastException.
        dest.writeSerializable(this.customerAvailableLimit);
        dest.writeString(this.mainOrAdditionalCardFlag);
        dest.writeString(this.mainOrAdditionalCardText);
        dest.writeString(this.followingStatus);
        dest.writeString(this.cardProduct);
        dest.writeString(this.cardProductName);
        dest.writeSerializable(this.availableBonus);
        dest.writeSerializable(this.cardLimit);
        dest.writeSerializable(this.cardAvailableLimit);
        dest.writeString(this.lastPaymentDate);
        dest.writeString(this.statementDate);
        dest.writeSerializable(this.organization);
        dest.writeString(this.flexiPlusInstallIndicator);
        dest.writeString(this.flexiPlusRewardIndicator);
        dest.writeByte(this.singlePaymentType ? (byte) 1 : (byte) 0);
        dest.writeString(this.igarantiCard);
        dest.writeByte(this.debtPaymentAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.moneyTransferAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.limitUpdateAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oldVirtualCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cardVirtualOrNot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cashAdvanceAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.isEasyCard);
        dest.writeSerializable(this.cardCashAvailableLimit);
        dest.writeSerializable(this.cardCashLimit);
        dest.writeString(this.cardBrand);
        dest.writeString(this.isCompanyKart);
        dest.writeSerializable(this.installmentCashAdvanceCode);
        dest.writeByte(this.isFlexi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShopAndMiles ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmex ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMoney ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAltin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBonusTrink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBonusCepte ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBonusTurkcellNFC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSMCepte ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSMTurkcellNFC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBonusCompanion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBonus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstComeSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVirtualCardsDebtShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedTlAmount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedUsdAmount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedEurAmount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedGbpAmount ? (byte) 1 : (byte) 0);
        dest.writeString(this.isAutoPayment);
        dest.writeString(this.isCorporateCard);
        dest.writeByte(this.showAsClosed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBranchDeliveredCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showActivateCardUsageButton ? (byte) 1 : (byte) 0);
        // A null list is written as a length of -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.cardFinanceInfoList);
        dest.writeString(this.pcmShiftStatement);
        dest.writeString(this.pcmInstallmentStatement);
        dest.writeString(this.pcmTrxShiftAndIns);
        dest.writeString(this.pcmInstallmentCash);
        dest.writeSerializable(this.statementDebtTL);
        dest.writeSerializable(this.remainingStatementDebtTL);
        dest.writeString(this.intpUsage);
        dest.writeString(this.hasOpenNetworkPack);
        dest.writeString(this.hasCloseNetworkPack);
        dest.writeString(this.packagePhotoCode);
        dest.writeString(this.packagePhotoType);
        dest.writeString(this.hasMorePackage);
        dest.writeTypedList(this.packageItems);
        // The int is autoboxed to Integer here, and the reader depends on that when it casts the
        // value back.
        dest.writeSerializable(this.numberOfPackage);
        dest.writeByte(this.isPoseidonCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.statementDateTL);
        dest.writeString(this.lastPaymentDateTL);
        dest.writeString(this.statementDateUSD);
        dest.writeString(this.lastPaymentDateUSD);
        dest.writeString(this.statementDateEUR);
        dest.writeString(this.lastPaymentDateEUR);
        dest.writeString(this.statementDateGBP);
        dest.writeString(this.lastPaymentDateGBP);
        // This is the last value written, so a new field appended here must also be read last in
        // the Parcel constructor.
        dest.writeString(this.pcmTxnInstToInst);
    }

    /**
     * Leaves every field at its declared default: selected and the product flags false, the other
     * booleans false, numberOfPackage 0 and all references null.
     */
    public TransCardMobileOutput() {
        super();
    }

    /**
     * Rebuilds an object from a Parcel made by writeToParcel, with each read mirroring one write
     * at the same position. If one read is dropped or moved, every later field takes the bytes
     * meant for its neighbour.
     */
    protected TransCardMobileOutput(Parcel in) {
        // Reads the base class's data first, matching super.writeToParcel.
        super.readFromParcel(in);
        this.cardEncryptedNum = in.readString();
        this.virtualCardNum = in.readString();
        this.selected = in.readByte() != 0;
        this.itemValue = in.readString();
        this.paymentType = in.readString();
        this.formattedCardNum = in.readString();
        this.formattedMainCardNum = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.cardType = in.readString();
        this.isCardVirtual = in.readString();
        this.cardStatus = in.readString();
        this.mutualLimit = in.readString();
        // This cast works only while writeToParcel puts a BigDecimal or null at this position.
        this.customerAvailableLimit = (BigDecimal) in.readSerializable();
        this.mainOrAdditionalCardFlag = in.readString();
        this.mainOrAdditionalCardText = in.readString();
        this.followingStatus = in.readString();
        this.cardProduct = in.readString();
        this.cardProductName = in.readString();
        this.availableBonus = (BigDecimal) in.readSerializable();
        this.cardLimit = (BigDecimal) in.readSerializable();
        this.cardAvailableLimit = (BigDecimal) in.readSerializable();
        this.lastPaymentDate = in.readString();
        this.statementDate = in.readString();
        this.organization = (BigDecimal) in.readSerializable();
        this.flexiPlusInstallIndicator = in.readString();
        this.flexiPlusRewardIndicator = in.readString();
        this.singlePaymentType = in.readByte() != 0;
        this.igarantiCard = in.readString();
        this.debtPaymentAllowed = in.readByte() != 0;
        this.moneyTransferAllowed = in.readByte() != 0;
        this.limitUpdateAllowed = in.readByte() != 0;
        this.oldVirtualCard = in.readByte() != 0;
        this.cardVirtualOrNot = in.readByte() != 0;
        this.cashAdvanceAllowed = in.readByte() != 0;
        this.isEasyCard = in.readString();
        this.cardCashAvailableLimit = (BigDecimal) in.readSerializable();
        this.cardCashLimit = (BigDecimal) in.readSerializable();
        this.cardBrand = in.readString();
        this.isCompanyKart = in.readString();
        this.installmentCashAdvanceCode = (BigDecimal) in.readSerializable();
        this.isFlexi = in.readByte() != 0;
        this.isShopAndMiles = in.readByte() != 0;
        this.isAmex = in.readByte() != 0;
        this.isMoney = in.readByte() != 0;
        this.isAltin = in.readByte() != 0;
        this.isBonusTrink = in.readByte() != 0;
        this.isBonusCepte = in.readByte() != 0;
        this.isBonusTurkcellNFC = in.readByte() != 0;
        this.isSMCepte = in.readByte() != 0;
        this.isSMTurkcellNFC = in.readByte() != 0;
        this.isBonusCompanion = in.readByte() != 0;
        this.isBonus = in.readByte() != 0;
        this.isFirstComeSelected = in.readByte() != 0;
        this.isVirtualCardsDebtShown = in.readByte() != 0;
        this.isRedTlAmount = in.readByte() != 0;
        this.isRedUsdAmount = in.readByte() != 0;
        this.isRedEurAmount = in.readByte() != 0;
        this.isRedGbpAmount = in.readByte() != 0;
        this.isAutoPayment = in.readString();
        this.isCorporateCard = in.readString();
        this.showAsClosed = in.readByte() != 0;
        this.isBranchDeliveredCard = in.readByte() != 0;
        this.showActivateCardUsageButton = in.readByte() != 0;
        // Needs the element class's CREATOR to build each CardFinanceInfoMobileOutput.
        this.cardFinanceInfoList = in.createTypedArrayList(CardFinanceInfoMobileOutput.CREATOR);
        this.pcmShiftStatement = in.readString();
        this.pcmInstallmentStatement = in.readString();
        this.pcmTrxShiftAndIns = in.readString();
        this.pcmInstallmentCash = in.readString();
        this.statementDebtTL = (BigDecimal) in.readSerializable();
        this.remainingStatementDebtTL = (BigDecimal) in.readSerializable();
        this.intpUsage = in.readString();
        this.hasOpenNetworkPack = in.readString();
        this.hasCloseNetworkPack = in.readString();
        this.packagePhotoCode = in.readString();
        this.packagePhotoType = in.readString();
        this.hasMorePackage = in.readString();
        this.packageItems = in.createTypedArrayList(CreditCardListPackagesOutput.CREATOR);
        // The value is cast to Integer and then auto-unboxed into the int field. A null would
        // throw NullPointerException, but writeToParcel writes a boxed primitive here, which
        // cannot be null.
        this.numberOfPackage = (Integer) in.readSerializable();
        this.isPoseidonCard = in.readByte() != 0;
        this.statementDateTL = in.readString();
        this.lastPaymentDateTL = in.readString();
        this.statementDateUSD = in.readString();
        this.lastPaymentDateUSD = in.readString();
        this.statementDateEUR = in.readString();
        this.lastPaymentDateEUR = in.readString();
        this.statementDateGBP = in.readString();
        this.lastPaymentDateGBP = in.readString();
        this.pcmTxnInstToInst = in.readString();
    }

    /**
     * Entry point the framework uses to unparcel: createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<TransCardMobileOutput> CREATOR = new Parcelable.Creator<TransCardMobileOutput>() {
        @Override
        public TransCardMobileOutput createFromParcel(Parcel source) {
            return new TransCardMobileOutput(source);
        }

        @Override
        public TransCardMobileOutput[] newArray(int size) {
            return new TransCardMobileOutput[size];
        }
    };
}
