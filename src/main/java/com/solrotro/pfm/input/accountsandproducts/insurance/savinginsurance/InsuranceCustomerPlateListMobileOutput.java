/*
 * Holds a vehicle plate as four private fields, each with a plain getter and setter: a BigDecimal
 * city code and three strings for the letters, the number and the whole plate. Each setter stores
 * its own value only, so callers must keep the parts and plateNo consistent themselves.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class InsuranceCustomerPlateListMobileOutput extends BaseGsonInput
{
   private BigDecimal cityCode;
   private String     lettersPlate;
   private String     numberPlate;
   /**
    * No method builds this value from the other parts, and no method splits it into them.
    */
   private String     plateNo;
   
   public BigDecimal getCityCode()
   {
      return this.cityCode;
   }
   
   public void setCityCode(BigDecimal cityCode)
   {
      this.cityCode = cityCode;
   }
   
   public String getLettersPlate()
   {
      return this.lettersPlate;
   }
   
   public void setLettersPlate(String lettersPlate)
   {
      this.lettersPlate = lettersPlate;
   }
   
   public String getNumberPlate()
   {
      return this.numberPlate;
   }
   
   public void setNumberPlate(String numberPlate)
   {
      this.numberPlate = numberPlate;
   }
   
   public String getPlateNo()
   {
      return this.plateNo;
   }
   
   public void setPlateNo(String plateNo)
   {
      this.plateNo = plateNo;
   }
}
