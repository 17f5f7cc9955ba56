/*
 * Declares the QR collection endpoints as interface methods. Each method is annotated with a
 * relative path ending in .json, takes one argument marked as the request body, and returns a
 * ServiceCall typed by the expected output. The methods form a secured group and a public group
 * whose paths repeat the secured ones under a public/ prefix. The public group also adds two
 * password verification steps.
 */
package com.solrotro.pfm.services.collection;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.collection.common.CollectionReadQRInput;
import com.solrotro.pfm.input.collection.publicpage.PublicCollectionWithQREntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerificationMobileInput;
import com.solrotro.pfm.input.moneytransfers.qr.PublicPasswordVerifyContinueMobileInput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;
import com.solrotro.pfm.output.collection.common.CollectionParseQROutput;
import com.solrotro.pfm.output.collection.publicpage.PublicCollectionVerifyContinueMobileOutput;
import com.solrotro.pfm.output.collection.publicpage.PublicCollectionWithQREntryMobileOutput;
import com.solrotro.pfm.output.collection.secure.CollectionWithQREntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.qr.PublicPasswordVerificationMobileOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface CollectionWithQRService
{
  /**
   * The secured and public parse endpoints share both the CollectionReadQRInput body and the
   * CollectionParseQROutput result, so changing either type affects both paths.
   */
  @ServiceEndpoint(path = "qr/collection/parseqrcode.json")
  ServiceCall<CollectionParseQROutput> callReadQRService(@ServiceBody CollectionReadQRInput input);
  
  @ServiceEndpoint(path = "qr/collection/entry.json")
  ServiceCall<CollectionWithQREntryMobileOutput> callEntryService(@ServiceBody BaseGsonInput input);
  
  @ServiceEndpoint(path = "qr/collection/ok.json")
  ServiceCall<AdditionalConfirmationBaseGsonOutput> callOkService(@ServiceBody BaseGsonInput input);
  
  //Public
   
   @ServiceEndpoint(path = "public/qr/collection/parseqrcode.json")
    ServiceCall<CollectionParseQROutput> callPublicReadQRService(@ServiceBody CollectionReadQRInput input);
   
   /**
    * The secured entry sends only a BaseGsonInput, but the public entry needs its own
    * PublicCollectionWithQREntryMobileInput and returns a public-specific output type.
    */
   @ServiceEndpoint(path = "public/qr/collection/entry.json")
   ServiceCall<PublicCollectionWithQREntryMobileOutput> callPublicEntryService(@ServiceBody PublicCollectionWithQREntryMobileInput input);
   
   @ServiceEndpoint(path = "public/qr/collection/verify.json")
   ServiceCall<PublicPasswordVerificationMobileOutput> callPasswordVerificationService(@ServiceBody PublicPasswordVerificationMobileInput input);
   
   @ServiceEndpoint(path = "public/qr/collection/verifycontinue.json")
   ServiceCall<PublicCollectionVerifyContinueMobileOutput> callPasswordVerifyContinue(@ServiceBody PublicPasswordVerifyContinueMobileInput input);
   
   @ServiceEndpoint(path = "public/qr/collection/ok.json")
   ServiceCall<AdditionalConfirmationBaseGsonOutput> callPublicOkService(@ServiceBody BaseGsonInput input);
}
