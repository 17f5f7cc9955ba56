/*
 * Bundles a personal information record with the combo lists a form offers: activity subjects,
 * languages, jobs, working titles and types, marital and education status, and social security
 * types. Every list starts as an empty ArrayList, so a reader can loop over any list even when the
 * payload never sets it, unless something later assigns null.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class PersonelInformationMobileModelOutput extends BaseGsonOutput
{

    /**
     * This field has no initializer, so it stays null until assigned, unlike the lists below.
     */
    public PersonelInformationMobileOutput personalInformationInfo;
    // Activity Subject List
    public List<ComboOutputData> activitySubjectList = new ArrayList<ComboOutputData>();
    // CommunicationLanguage List
    public List<ComboOutputData> communicationLanguageList = new ArrayList<ComboOutputData>();
    // Job List
    public List<ComboOutputData> jobList = new ArrayList<ComboOutputData>();
    // WorkingTitle List
    public List<ComboOutputData> workingTitleList = new ArrayList<ComboOutputData>();
    /**
     * The commercial and non-commercial title lists sit beside the general one; nothing here fills
     * one list from another.
     */
    public List<ComboOutputData> workingTitleListCommercial = new ArrayList<ComboOutputData>();
    /**
     * Like the other lists, this starts empty rather than null.
     */
    public List<ComboOutputData> workingTitleListNonCommercial = new ArrayList<ComboOutputData>();
    // WorkingType List
    public List<ComboOutputData> workingTypeList = new ArrayList<ComboOutputData>();
    /**
     * The commercial and non-commercial type lists are filled on their own, apart from
     * workingTypeList.
     */
    public List<ComboOutputData> workingTypeListCommercial = new ArrayList<ComboOutputData>();
    /**
     * Like the other lists, this starts empty, so an unset list simply has no entries.
     */
    public List<ComboOutputData> workingTypeListNonCommercial = new ArrayList<ComboOutputData>();
    // MeritalStatus List
    public List<ComboOutputData> meritalStatusList = new ArrayList<ComboOutputData>();
    // EducationStatus List
    public List<ComboOutputData> educationStatusList = new ArrayList<ComboOutputData>();
    // SocialSecurityType List
    public List<ComboOutputData> socialSecurityTypeList = new ArrayList<ComboOutputData>();

}
