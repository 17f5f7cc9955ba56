/*
 * Unit info request built from the static unitInfoUrl, which is read as each instance is
 * constructed, so later changes reach only new instances.
 */
package app.core;

import com.solrotro.maps.output.UnitInfoMobileOutput;

/**
 * Service for the unit info request.
 */
public final class UnitInfoService extends JsonHttpRequest {
   public static String unitInfoUrl = "https://csb.bank.example/isube/atmoperations/getunitinfo.json";

   public UnitInfoService() {
      super(UnitInfoService.unitInfoUrl, UnitInfoMobileOutput.class.getName());
   }
}
