package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.ArrayList;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullForm2MobileOutput extends BaseGsonOutput {

	public int fullFormHowToType;

	public String workPlaceName;

	public ArrayList<ComboOutputData> educationTypeList;

	public ArrayList<ComboOutputData> jobTypeList;

	public ArrayList<ComboOutputData> universityList;

	public ArrayList<ComboOutputData> universityClassList;

	public ArrayList<ComboOutputData> workTitleList;

	public ArrayList<ComboOutputData> activitySubjectList;

	public String dateiseBaslamaTarihiItemValue;

	public String currentYear;

	public String startYear;

	public ArrayList<ComboOutputData> socialSecurityTypesList;

	public boolean bonusGenc;

	public boolean student;

	public boolean selfEmployed;

	public boolean workerGroup;

	public String basvurulanKartNo;

	public String basvurulanKartGrup;

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getWorkPlaceName() {
		return workPlaceName;
	}

	public ArrayList<ComboOutputData> getEducationTypeList() {
		return educationTypeList;
	}

	public ArrayList<ComboOutputData> getJobTypeList() {
		return jobTypeList;
	}

	public ArrayList<ComboOutputData> getUniversityList() {
		return universityList;
	}

	public ArrayList<ComboOutputData> getUniversityClassList() {
		return universityClassList;
	}

	public ArrayList<ComboOutputData> getWorkTitleList() {
		return workTitleList;
	}

	public ArrayList<ComboOutputData> getActivitySubjectList() {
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

	public ArrayList<ComboOutputData> getSocialSecurityTypesList() {
		return socialSecurityTypesList;
	}

	public boolean isBonusGenc() {
		return bonusGenc;
	}

	public boolean isStudent() {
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
