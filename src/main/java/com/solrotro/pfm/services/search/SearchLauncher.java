/*
 * Declares two history-deletion endpoints under searchApplication, both sending a BaseInputBean
 * body and returning SearchApplicationResultContainerOutput.
 */
package com.solrotro.pfm.services.search;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.pfm.output.search.SearchApplicationResultContainerOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface SearchLauncher {
    @ServiceEndpoint(path = "searchApplication/deletehistory.json")
    ServiceCall<SearchApplicationResultContainerOutput> deleteHistory(@ServiceBody BaseInputBean baseInputBean);

    /**
     * Its signature matches deleteHistory exactly, so only the method chosen picks the endpoint.
     */
    @ServiceEndpoint(path = "searchApplication/deletepublichistory.json")
    ServiceCall<SearchApplicationResultContainerOutput> deletePublicHistory(@ServiceBody BaseInputBean baseInputBean);

}
