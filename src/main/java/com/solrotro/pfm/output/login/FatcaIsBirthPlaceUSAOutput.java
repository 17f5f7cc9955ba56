/*
 * Holds seventeen string fields, each named with a leading e. They cover a birth-country value, a
 * tax liability flag and description, and document and liability record details such as
 * identifiers, status and user fields. The class has no logic.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaIsBirthPlaceUSAOutput extends BaseGsonOutput {

  public String eusaBirthCountry;
  public String eusaTaxLiabFlag;
  public String eusaTaxLiabDescr;
  public String edocumentId;
  public String edocumentType;
  public String edocumentAuthUser;
  public String edocumentAsync;
  public String edocumentUserid;
  public String eliabReferenceId;
  public String edocumentStatus;
  public String eliabCreateUserid;
  public String eliabUpdateUserid;
  public String eliabDescReferenc;
  public String eliabDescInstance;
  public String eliabDescCrUser;
  public String eliabDescUpUser;
  public String eliabInstanceId;

}
