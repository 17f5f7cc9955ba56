package com.solrotro.cepsubesi.data;

/** The channel a proactive message comes from: the assistant, or a live agent's chat. */
public enum ProactiveChannelType {
    UGI_CHANNEL,
    LIVECHAT_CHANNEL
}
