/*
 * Holds one step of a saving insurance entry form: three LicensePlateOutputData holders, six
 * strings and two booleans, each read and written only through its own getter and setter. The
 * three plate holders start as new empty objects, so their getters return a non-null object until
 * a setter replaces it. The strings start null and the booleans start false. Every setter stores
 * the reference it is given without copying, so a caller that later edits a plate object it passed
 * in also changes this input.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;

public class SavingInsuranceEntry11MobileInput extends BaseGsonInput
{
   /**
    * Created eagerly, like plate and digerPlaka. getOtherPlaka returns null only after
    * setOtherPlaka has been given null.
    */
   private LicensePlateOutputData otherPlaka = new LicensePlateOutputData();
   private LicensePlateOutputData plate = new LicensePlateOutputData();
   private LicensePlateOutputData digerPlaka = new LicensePlateOutputData();
   private String tcYabanciKimlikNo1;
   /**
    * A plain string kept apart from the plate objects; nothing here keeps it in step with plate.
    */
   private String plakaNo;
   private String ruhsatSahibiSecimi;
   private String digerPlakaGirisiIcinIsaretleyin;
   private String aracinPlakasiYokIseIsaretleyin;
   private String aracinPlakasiYokIseIsaretleyinDiger;
   /**
    * Defaults to false. No code here links it to string fields such as
    * aracinPlakasiYokIseIsaretleyin.
    */
   private boolean carHasAPlate;
   /**
    * Defaults to false until setCarLicenseOwner(true) is called.
    */
   private boolean carLicenseOwner;
   
   
   
   /**
    * @return boolean
    */
   public boolean isCarHasAPlate() {
      return carHasAPlate;
   }
   
   
   
   /**
    * @param carHasAPlate
    */
   public void setCarHasAPlate(boolean carHasAPlate) {
      this.carHasAPlate = carHasAPlate;
   }
   
   
   
   /**
    * @return boolean
    */
   public boolean isCarLicenseOwner() {
      return carLicenseOwner;
   }
   
   
   
   /**
    * @param carLicenseOwner
    */
   public void setCarLicenseOwner(boolean carLicenseOwner) {
      this.carLicenseOwner = carLicenseOwner;
   }
   
   
   
   /**
    * @return String
    */
   public String getAracinPlakasiYokIseIsaretleyin() {
      return aracinPlakasiYokIseIsaretleyin;
   }
   
   
   
   /**
    * @param aracinPlakasiYokIseIsaretleyin
    */
   public void setAracinPlakasiYokIseIsaretleyin(String aracinPlakasiYokIseIsaretleyin) {
      this.aracinPlakasiYokIseIsaretleyin = aracinPlakasiYokIseIsaretleyin;
   }
   
   
   
   /**
    * @return String
    */
   public String getAracinPlakasiYokIseIsaretleyinDiger() {
      return aracinPlakasiYokIseIsaretleyinDiger;
   }
   
   
   
   /**
    * @param aracinPlakasiYokIseIsaretleyinDiger
    */
   public void setAracinPlakasiYokIseIsaretleyinDiger(
         String aracinPlakasiYokIseIsaretleyinDiger) {
      // Stored unchecked, so null or empty strings are kept exactly as given.
      this.aracinPlakasiYokIseIsaretleyinDiger = aracinPlakasiYokIseIsaretleyinDiger;
   }
   
   
   
   /**
    * @return LicensePlateOutputData
    */
   public LicensePlateOutputData getPlate() {
      // Returns the held object itself, so edits made through it change this input.
      return plate;
   }
   
   
   
   /**
    * @param plate
    */
   public void setPlate(LicensePlateOutputData plate) {
      // Accepts null, after which getPlate returns null instead of the initial empty object.
      this.plate = plate;
   }
   
   
   
   /**
    * @return String
    */
   public String getTcYabanciKimlikNo1() {
      return tcYabanciKimlikNo1;
   }
   
   
   
   /**
    * @param tcYabanciKimlikNo1
    */
   public void setTcYabanciKimlikNo1(String tcYabanciKimlikNo1) {
      this.tcYabanciKimlikNo1 = tcYabanciKimlikNo1;
   }
   
   
   
   /**
    * @return String
    */
   public String getRuhsatSahibiSecimi() {
      return ruhsatSahibiSecimi;
   }
   
   
   
   /**
    * @param ruhsatSahibiSecimi
    */
   public void setRuhsatSahibiSecimi(String ruhsatSahibiSecimi) {
      this.ruhsatSahibiSecimi = ruhsatSahibiSecimi;
   }
   
   
   
   /**
    * @return String
    */
   public String getPlakaNo() {
      return plakaNo;
   }
   
   
   
   /**
    * @param plakaNo
    */
   public void setPlakaNo(String plakaNo) {
      this.plakaNo = plakaNo;
   }
   
   
   
   /**
    * @return String
    */
   public String getDigerPlakaGirisiIcinIsaretleyin() {
      return digerPlakaGirisiIcinIsaretleyin;
   }
   
   
   
   /**
    * @param digerPlakaGirisiIcinIsaretleyin
    */
   public void setDigerPlakaGirisiIcinIsaretleyin(
         String digerPlakaGirisiIcinIsaretleyin) {
      this.digerPlakaGirisiIcinIsaretleyin = digerPlakaGirisiIcinIsaretleyin;
   }
   
   
   
   /**
    * @return LicensePlateOutputData
    */
   public LicensePlateOutputData getOtherPlaka() {
      return otherPlaka;
   }
   
   
   
   /**
    * @param otherPlaka
    */
   public void setOtherPlaka(LicensePlateOutputData otherPlaka) {
      this.otherPlaka = otherPlaka;
   }
   
   
   
   /**
    * @return LicensePlateOutputData
    */
   public LicensePlateOutputData getDigerPlaka() {
      return digerPlaka;
   }
   
   
   
   /**
    * @param digerPlaka
    */
   public void setDigerPlaka(LicensePlateOutputData digerPlaka) {
      // Replaces the eagerly created holder. Passing null makes getDigerPlaka return null.
      this.digerPlaka = digerPlaka;
   }
   
}
