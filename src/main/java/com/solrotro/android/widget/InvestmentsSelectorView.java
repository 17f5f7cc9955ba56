/*
 * Selector view for investment screens whose reset() and resetToDefault() also drop the inherited
 * helperObject after the base reset, while clear() keeps it; init adds nothing to the base setup.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InvestmentsSelectorView extends SelectorView
{
    public InvestmentsSelectorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InvestmentsSelectorView(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
    	super.init(context, attrs);
    }

    
    @Override
    public final void reset()
    {
        super.reset();
        this.helperObject = null;
    }

    @Override
    public final void clear()
    {
    	super.clear();
    }
    
    @Override
    public final void resetToDefault()
    {
    	super.resetToDefault();
        this.helperObject = null;
    }
}
