/*
 * Holds the personal and employment details of a profile as plain public fields with no logic of
 * its own. Several attributes appear twice: once as a nested list-item object (activity subject,
 * education status, job, social security, working title, working type) and once as a display
 * string. Every string field starts null and is filled by whatever builds the object.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class PersonelInformationMobileOutput
extends BaseGsonOutput {
    public ActivitySubjectListItemMobileOutput activitySubject;
    public String activitySubjectStr;
    public String doesNotWorkFlag;
    public BaseParameterTypeClassItemMobileOutput educationStatus;
    public String educationStatusStr;
    public String educationStatusStr1;
    public String foundationDate1;
    public String foundationDateStr;
    public JobListItemMobileOutput job;
    public String job1;
    public String jobStr;
    public String lastFinishedSchool;
    public String lastFinishedSchool1;
    public BaseParameterTypeClassItemMobileOutput socialSecurity;
    public String sosyalGuvenlikKurumu;
    public String sosyalGuvenlikKurumu1;
    public String sosyalGuvenlikNo;
    public String sosyalGuvenlikNo1;
    public String startWorkingDate1;
    public String startworkingDateStr;
    public String titleStr;
    /**
     * The only primitive field, so it reads false rather than null when never set.
     */
    public boolean turkish;
    public String workingActivityTypeStr;
    public String workingLocation1;
    public String workingLocationStr;
    public WorkingTitleListItemMobileOutput workingTitle;
    public String workingTitleStr;
    public WorkingTypeListItemMobileOutput workingType;
    public String workingTypeStr;
    public String workingTypeString;
}
