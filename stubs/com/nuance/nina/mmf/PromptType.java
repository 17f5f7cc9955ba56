// Stand-in for the Nuance Nina SDK's PromptType (how a prompt's text is written; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

public enum PromptType {
    TEXT,
    SSML
}
