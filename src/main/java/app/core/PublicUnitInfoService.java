/*
 * Request bound to the public unit info address; the static URL field is read at construction, so
 * changing it affects only services created afterwards.
 */
package app.core;

import com.solrotro.maps.output.UnitInfoMobileOutput;

/**
 * Service for the public unit info request.
 */
public final class PublicUnitInfoService extends JsonHttpRequest {
   public static String publicUnitInfoUrl = "https://csb.bank.example/isube/atmoperations/getunitinfopublic.json";

   public PublicUnitInfoService() {
      super(PublicUnitInfoService.publicUnitInfoUrl, UnitInfoMobileOutput.class.getName());
   }
}
