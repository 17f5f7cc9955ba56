package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullForm2MobileOutput extends BaseGsonOutput {

	public String fullFormHowToType;

	public String workPlaceName;

	public String educationTypeList;

	public String jobTypeList;

	public String universityList;

	public String universityClassList;

	public String workTitleList;

	public String activitySubjectList;

	public String dateiseBaslamaTarihiItemValue;

	public String currentYear;

	public String startYear;

	public String socialSecurityTypesList;

	public int bonusGenc;

	public int student;

	public boolean selfEmployed;

	public boolean workerGroup;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public String getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getWorkPlaceName() {
		return workPlaceName;
	}

	public String getEducationTypeList() {
		return educationTypeList;
	}

	public String getJobTypeList() {
		return jobTypeList;
	}

	public String getUniversityList() {
		return universityList;
	}

	public String getUniversityClassList() {
		return universityClassList;
	}

	public String getWorkTitleList() {
		return workTitleList;
	}

	public String getActivitySubjectList() {
		return activitySubjectList;
	}

	public String getDateiseBaslamaTarihiItemValue() {
		return dateiseBaslamaTarihiItemValue;
	}

	public String getCurrentYear() {
		return currentYear;
	}

	public String getStartYear() {
		return startYear;
	}

	public String getSocialSecurityTypesList() {
		return socialSecurityTypesList;
	}

	public int isBonusGenc() {
		return bonusGenc;
	}

	public int isStudent() {
		return student;
	}

	public boolean isSelfEmployed() {
		return selfEmployed;
	}

	public boolean isWorkerGroup() {
		return workerGroup;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
