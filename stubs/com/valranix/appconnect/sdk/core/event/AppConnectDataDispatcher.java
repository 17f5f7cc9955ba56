/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.core.event.AppConnectDataDispatcher (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (DataDispatcher): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.core.event;



public interface AppConnectDataDispatcher {
    void heuristicCheckForDispatch();

    void softImmediateDispatch();

    void tryDispatchImmediately();
}
