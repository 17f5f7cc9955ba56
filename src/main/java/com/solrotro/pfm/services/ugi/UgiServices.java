package com.solrotro.pfm.services.ugi;

import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.input.virtualassistant.VirtualAssistantLogInput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

/**
 * The assistant's (UGI) services that pages call: the log of what the customer did with it (the
 * input's logType says what, e.g. 37 a proactive card shown on a list page).
 */
public interface UgiServices {
    @ServiceEndpoint(path = "ugi/logugiactivities.json")
    ServiceCall<DummyOutput> logUgiActivities(@ServiceBody VirtualAssistantLogInput input);
}
