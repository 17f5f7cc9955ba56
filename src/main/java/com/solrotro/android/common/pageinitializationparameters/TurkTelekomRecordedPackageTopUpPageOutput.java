package com.solrotro.android.common.pageinitializationparameters;


public class TurkTelekomRecordedPackageTopUpPageOutput extends NavigationCommonBasePageOutput {

}
