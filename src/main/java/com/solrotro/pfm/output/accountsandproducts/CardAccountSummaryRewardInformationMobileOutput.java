/*
 * Groups a bonus-companion flag with plain and sectioned reward lists and reward texts. Each of
 * these comes as a regular and a bonus-companion variant. writeToParcel writes the flag as an int,
 * then the four lists, then the two texts. The Parcel constructor reads them back in the same
 * order, giving each list its element type's class loader. The two setters replace the
 * bonus-companion lists after construction.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.SectionListItem;

import java.util.ArrayList;
import java.util.List;

public class CardAccountSummaryRewardInformationMobileOutput extends BaseGsonOutput implements Parcelable {
    /**
     * Defaults to false. In a Parcel it is encoded as an int where 0 means true and 1 means false.
     */
    public boolean relatedBonusCompanion = false;
    public List<OutputMobileData> rewardList;
    public List<OutputMobileData> rewardListBonusCompanion;
    public List<SectionListItem> sectionRewardList;
    public List<SectionListItem> sectionRewardListBonusCompanian;
    public String rewardText;
    public String rewardTextBonusCompanion;

    public void setRewardListBonusCompanion(List<OutputMobileData> rewardListBonusCompanion) {
        this.rewardListBonusCompanion = rewardListBonusCompanion;
    }

    public void setSectionRewardListBonusCompanian(List<SectionListItem> sectionRewardListBonusCompanian) {
        this.sectionRewardListBonusCompanian = sectionRewardListBonusCompanian;
    }

    public static Creator<CardAccountSummaryRewardInformationMobileOutput> getCreator() {
        return CREATOR;
    }

    public CardAccountSummaryRewardInformationMobileOutput(){}

    /**
     * This is a static final field, so it is initialised when the class loads even though it is
     * declared after getCreator. getCreator therefore never returns null.
     */
    public static final Creator<CardAccountSummaryRewardInformationMobileOutput> CREATOR = new Creator<CardAccountSummaryRewardInformationMobileOutput>() {
        @Override
        public CardAccountSummaryRewardInformationMobileOutput createFromParcel(Parcel source) {
            return new CardAccountSummaryRewardInformationMobileOutput(source);
        }

        @Override
        public CardAccountSummaryRewardInformationMobileOutput[] newArray(int size) {
            return new CardAccountSummaryRewardInformationMobileOutput[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 0 and false as 1, and the constructor maps 0 back to true. For
        // example, a true flag writes 0 and reads back as true. Changing only one side of this
        // mapping would flip the value on every round trip.
        dest.writeInt(relatedBonusCompanion ? 0 : 1);
        // writeList tags each element with its type. The reader must therefore pass a class loader
        // that can resolve OutputMobileData and SectionListItem.
        dest.writeList(rewardList);
        dest.writeList(rewardListBonusCompanion);
        dest.writeList(sectionRewardList);
        dest.writeList(sectionRewardListBonusCompanian);
        dest.writeString(rewardText);
        dest.writeString(rewardTextBonusCompanion);
    }

    /**
     * Reads in write order: the flag, the two reward lists, the two section reward lists, then the two reward texts.
     */
    public CardAccountSummaryRewardInformationMobileOutput(Parcel in) {
        this.relatedBonusCompanion = in.readInt() == 0 ? true : false;
        // Each list is created before readList fills it, so all four list fields are non-null
        // after unparceling.
        this.rewardList = new ArrayList<>();
        in.readList(this.rewardList, OutputMobileData.class.getClassLoader());
        this.rewardListBonusCompanion = new ArrayList<>();
        in.readList(this.rewardListBonusCompanion, OutputMobileData.class.getClassLoader());
        this.sectionRewardList = new ArrayList<>();
        in.readList(this.sectionRewardList, SectionListItem.class.getClassLoader());
        this.sectionRewardListBonusCompanian = new ArrayList<>();
        in.readList(this.sectionRewardListBonusCompanian, SectionListItem.class.getClassLoader());
        this.rewardText = in.readString();
        this.rewardTextBonusCompanion = in.readString();
    }
}
