package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * A hint offering the virtual assistant; hintTextFormatted is HTML.
 */
public class VirtualAssistantHint extends BaseGsonOutput {

    public String hintTextFormatted;

}
