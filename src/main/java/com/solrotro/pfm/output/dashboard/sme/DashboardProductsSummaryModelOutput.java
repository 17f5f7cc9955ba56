package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DashboardProductsSummaryModelOutput extends BaseGsonOutput {

	public boolean showRelatedCorporateCombo;

	public List<SMERelatedCorporateMobileOutput> relatedCorporates;

	public String settingsHeaderExplanationText;

	public boolean showLessProducts;

	public List<String> sections;

	public int productCountToShow;

}
