/*
 * Holds fifteen private fields for a saving insurance entry step. They include strings, booleans,
 * BigDecimal amounts and one LicensePlateOutputData, each behind a getter and setter that store
 * and return the value unchanged. No field has an initializer: the objects and strings start null
 * and the booleans start false. No method checks one field against another, so keeping related
 * values consistent is left to the caller.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;

import java.math.BigDecimal;

public class SavingInsuranceEntry2MobileInput extends BaseGsonInput
{
   private String            kaskomodelYili;
   private String            kaskomarka;
   private String            kaskomodel;
   /**
    * Defaults to false. Nothing here ties it to whether hasarsizlikPlakaOutput has been set.
    */
   private boolean           hasarsizlikIndirimi;
   /**
    * Has no initializer, so it stays null until setHasarsizlikPlakaOutput runs. Check for null
    * before reading its parts.
    */
   private LicensePlateOutputData hasarsizlikPlakaOutput;
   private boolean           lpgDurumBilgisi;
   private boolean           ekTechizat;
   /**
    * The BigDecimal amounts start null, not zero, so an unset value can be told apart from an
    * entered zero.
    */
   private BigDecimal        sesVeGoruntu;
   private BigDecimal        diger;
   private String            ilSigorta;
   private String            ilceSigorta;
   private String            tcYabanciKimlikNo1;
   private String            sigortaliAdresiruhsatSahibiBenim;
   /**
    * Numeric, while kaskomodelYili is a string. The two are stored separately and neither is
    * derived from the other.
    */
   private BigDecimal        modelYear;
   /**
    * Defaults to false until setCarLicenseOwner(true) is called.
    */
   private boolean 		  carLicenseOwner; 
   
   
   
   public String getKaskomodelYili()
   {
      return this.kaskomodelYili;
   }
   
   public void setKaskomodelYili(String kaskomodelYili)
   {
      this.kaskomodelYili = kaskomodelYili;
   }
   
   public String getKaskomarka()
   {
      return kaskomarka;
   }
   
   public void setKaskomarka(String kaskomarka)
   {
      this.kaskomarka = kaskomarka;
   }
   
   public String getKaskomodel()
   {
      return kaskomodel;
   }
   
   public void setKaskomodel(String kaskomodel)
   {
      this.kaskomodel = kaskomodel;
   }
   
   public boolean isHasarsizlikIndirimi()
   {
      return hasarsizlikIndirimi;
   }
   
   public void setHasarsizlikIndirimi(boolean hasarsizlikIndirimi)
   {
      this.hasarsizlikIndirimi = hasarsizlikIndirimi;
   }
   
   public LicensePlateOutputData getHasarsizlikPlakaOutput()
   {
      // Returns the stored reference, not a copy, so changes made through it also change this
      // input.
      return hasarsizlikPlakaOutput;
   }
   
   public void setHasarsizlikPlakaOutput(LicensePlateOutputData hasarsizlikPlakaOutput)
   {
      // Keeps the caller's object as is. Later edits by the caller show here, and null is
      // accepted.
      this.hasarsizlikPlakaOutput = hasarsizlikPlakaOutput;
   }
   
   public boolean isLpgDurumBilgisi()
   {
      return lpgDurumBilgisi;
   }
   
   public void setLpgDurumBilgisi(boolean lpgDurumBilgisi)
   {
      this.lpgDurumBilgisi = lpgDurumBilgisi;
   }
   
   /**
    * @return boolean ekTechizat
    */
   public boolean isEkTechizat()
   {
      return ekTechizat;
   }
   
   /**
    * @param ekTechizat
    */
   public void setEkTechizat(boolean ekTechizat)
   {
      this.ekTechizat = ekTechizat;
   }
   
   public BigDecimal getSesVeGoruntu()
   {
      // May return null if setSesVeGoruntu was never called.
      return sesVeGoruntu;
   }
   
   public void setSesVeGoruntu(BigDecimal sesVeGoruntu)
   {
      this.sesVeGoruntu = sesVeGoruntu;
   }
   
   public BigDecimal getDiger()
   {
      // May return null if setDiger was never called.
      return diger;
   }
   
   public void setDiger(BigDecimal diger)
   {
      this.diger = diger;
   }
   
   public String getIlSigorta()
   {
      return ilSigorta;
   }
   
   public void setIlSigorta(String ilSigorta)
   {
      this.ilSigorta = ilSigorta;
   }
   
   public String getIlceSigorta()
   {
      return ilceSigorta;
   }
   
   public void setIlceSigorta(String ilceSigorta)
   {
      this.ilceSigorta = ilceSigorta;
   }
   
   public String getTcYabanciKimlikNo1()
   {
      return tcYabanciKimlikNo1;
   }
   
   public void setTcYabanciKimlikNo1(String tcYabanciKimlikNo1)
   {
      this.tcYabanciKimlikNo1 = tcYabanciKimlikNo1;
   }
   
   public String getSigortaliAdresiruhsatSahibiBenim()
   {
      return sigortaliAdresiruhsatSahibiBenim;
   }
   
   public void setSigortaliAdresiruhsatSahibiBenim(String sigortaliAdresiruhsatSahibiBenim)
   {
      this.sigortaliAdresiruhsatSahibiBenim = sigortaliAdresiruhsatSahibiBenim;
   }
   
   /**
    * @return BigDecimal
    */
   public BigDecimal getModelYear()
   {
      // May return null if setModelYear was never called.
      return modelYear;
   }
   
   /**
    * @param modelYear
    */
   public void setModelYear(BigDecimal modelYear)
   {
      this.modelYear = modelYear;
   }
   
   
   
   /**
    * @return the carLicenseOwner
    */
   public boolean isCarLicenseOwner() {
      return carLicenseOwner;
   }
   
   
   
   /**
    * @param carLicenseOwner the carLicenseOwner to set
    */
   public void setCarLicenseOwner(boolean carLicenseOwner) {
      this.carLicenseOwner = carLicenseOwner;
   }
}
