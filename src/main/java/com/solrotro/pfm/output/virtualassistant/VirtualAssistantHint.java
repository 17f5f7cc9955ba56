package com.solrotro.pfm.output.virtualassistant;

import java.io.Serializable;

/**
 * The virtual assistant's hint that a login or transaction answer may carry: HTML text the
 * dashboard and the transaction-complete page show once.
 */
public class VirtualAssistantHint implements Serializable {

    public String hintTextFormatted;
}
