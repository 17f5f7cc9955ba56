package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class UnreadMessageCountOutput extends BaseGsonOutput {

	public BigDecimal unreadMessageCount;

}
