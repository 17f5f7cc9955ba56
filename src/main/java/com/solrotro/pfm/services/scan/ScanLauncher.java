/*
 * Declares one endpoint that posts an UploadDocumentMbsInput body to the dashboard documents path
 * and returns a ServiceCall typed to UploadDocumentMbsOutput.
 */
package com.solrotro.pfm.services.scan;

import com.solrotro.output.scan.UploadDocumentMbsOutput;
import com.solrotro.pfm.input.scan.UploadDocumentMbsInput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface ScanLauncher {
	@ServiceEndpoint(path = "dashboard/documents/senddocumenttombs.json")
	ServiceCall<UploadDocumentMbsOutput> sendDocument(@ServiceBody UploadDocumentMbsInput input);
}
