/*
 * Shows the calculators hub page, whose entries depend on a runtime check and whose routes carry
 * tokenization data fetched through reflection. read() always lists the currency converter first
 * and overdraft last, adding the e-time and loan entries between them only when a reflectively
 * invoked check returns true. write() builds each entry's input bean, fills its tokenizationInfo
 * from a reflectively called static read(Context), and opens the route through setAlignmentMode.
 * Every reflective call unwraps the thrown error's cause, and the outer handlers pass it through
 * rethrow so neither method has to declare checked exceptions.
 */
package com.solrotro.pfm.fragments.transhub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.RetentionPolicy;
import o.setAlignmentMode;

/**
 * Transaction hub page listing the calculators
 */
public class TransactionHubCalculationsFragment extends TransactionHubBaseFragment {

    /**
     * Named write here, but builds the fragment like the other factories, keeping param under
     * "HubViewInitializationParameters".
     */
    public static TransactionHubCalculationsFragment write(TransactionHubViewInitializationParameters param) {
        TransactionHubCalculationsFragment fragment = new TransactionHubCalculationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True here, while the BondTbill page sets it to false.
        this.MediaBrowserCompat$MediaItem = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        // With the check false, the list is converter then overdraft; with it true, it is
        // converter, e-time, loan, overdraft. All four carry the same 0x8c code, so write() tells
        // them apart only by resource id.
        try {
            ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> menuList = new ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>();
            menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_convert_text_single_line, 0x00, 0x8c));
            // The helper and its check are resolved reflectively; failures surface with their original cause
            Object helper;
            try {
                // The class is resolved by RetentionPolicy.RemoteActionCompatParcelizer from three
                // computed values. Its no-argument static read() is then invoked with a null
                // receiver to get the helper instance used below.
                helper = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(182 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getTouchSlop() >> 8) + 16, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1))).getMethod("read", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Method.invoke wraps a failure inside the target in InvocationTargetException, so
                // rethrowing getCause() surfaces the target's own exception; a throwable with no
                // cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            FragmentActivity activity = getActivity();
            boolean isRequired;
            try {
                long threadTime = SystemClock.currentThreadTimeMillis();
                // fromMediaItemList is called on the helper with the activity. Its Boolean result
                // is unboxed, so a null return would throw NullPointerException.
                isRequired = (Boolean) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(184 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("fromMediaItemList", Context.class).invoke(helper, new Object[]{activity});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Both gated entries are added together, so the list never holds only one of them.
            if (isRequired) {
                menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.activity_hubtitle_etime_calculations,
                        0x00, 0x8c));
                menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operations_loan_calculator, 0x00, 0x8c));
            }
            menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operations_overdraft_calculations, 0x00, 0x8c));
            return menuList;
        } catch (Throwable thrown) {
            // Passes any throwable, checked or not, through unchanged; the throw keyword only
            // satisfies the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(onReceiveResult.customPageTitle);
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer menuItem) {
        try {
            // Each branch builds a fresh input bean and hands it to setAlignmentMode.read with a
            // null output bean; an id matching no branch does nothing.
            if (R.string.ic_operations_overdraft_calculations == menuItem.MediaBrowserCompat$ItemReceiver) {
                PublicBaseMobileInput bean = new PublicBaseMobileInput();
                BaseActivity baseActivity = (BaseActivity) getActivity();
                TokenizationInfoInput tokenizationInfo;
                try {
                    int group = ExpandableListView.getPackedPositionGroup(0L);
                    int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // The tokenization info comes from a static read(Context) on a reflectively
                    // resolved class, called with the host activity.
                    tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(group, offset, (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))).getMethod("read", Context.class).invoke(null, new Object[]{baseActivity});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                bean.tokenizationInfo = tokenizationInfo;
                // getActivity() is read again here. The WeakReference lets setAlignmentMode refer
                // to the activity without keeping it reachable.
                baseActivity = (BaseActivity) getActivity();
                new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).read("cs//appl/credit/kmh/application/calculator", (BaseInputBean) bean, (BaseOutputBean) null);
            } else if (R.string.ic_convert_text_single_line == menuItem.MediaBrowserCompat$ItemReceiver) {
                // Unlike the other three branches, the converter bean gets tokenization info only
                // when the helper's check is true; otherwise its tokenizationInfo keeps the bean's
                // default.
                CurrencyConverterMobileInput bean = new CurrencyConverterMobileInput();
                Object helper;
                try {
                    helper = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(183 - View.MeasureSpec.getMode(0), 15 - TextUtils.lastIndexOf("", '0', 0), (char) View.MeasureSpec.getMode(0))).getMethod("read", (Class[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Context context = getContext();
                boolean isRequired;
                try {
                    // Uses the same helper lookup pattern as read(), but the check method here is
                    // onReceiveResult, not fromMediaItemList, so the two gates can give different
                    // answers.
                    isRequired = (Boolean) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(183 - Color.green(0), (ViewConfiguration.getScrollBarSize() >> 8) + 16, (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("onReceiveResult", Context.class).invoke(helper, new Object[]{context});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (isRequired) {
                    Context tokenContext = getContext();
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(ViewConfiguration.getFadingEdgeLength() >> 16, View.MeasureSpec.makeMeasureSpec(0, 0) + 51, (char) (ViewConfiguration.getTouchSlop() >> 8))).getMethod("read", Context.class).invoke(null, new Object[]{tokenContext});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    bean.tokenizationInfo = tokenizationInfo;
                }
                BaseActivity baseActivity = (BaseActivity) getActivity();
                new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).read("cs//dashboard/currencyconverter", (BaseInputBean) bean, (BaseOutputBean) null);
            } else if (R.string.ic_operations_loan_calculator == menuItem.MediaBrowserCompat$ItemReceiver) {
                // The loan branch mirrors the overdraft flow except for its route.
                PublicBaseMobileInput bean = new PublicBaseMobileInput();
                BaseActivity baseActivity = (BaseActivity) getActivity();
                TokenizationInfoInput tokenizationInfo;
                try {
                    tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(Color.green(0), 51 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) View.resolveSize(0, 0))).getMethod("read", Context.class).invoke(null, new Object[]{baseActivity});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                bean.tokenizationInfo = tokenizationInfo;
                baseActivity = (BaseActivity) getActivity();
                new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).read("cs//appl/standbycreditapplicationnw/creditCalculatorCS1Public", (BaseInputBean) bean, (BaseOutputBean) null);
            } else if (R.string.activity_hubtitle_etime_calculations == menuItem.MediaBrowserCompat$ItemReceiver) {
                // The e-time branch also mirrors the overdraft flow, passing the activity as a
                // FragmentActivity to read(Context).
                PublicBaseMobileInput bean = new PublicBaseMobileInput();
                FragmentActivity activity = getActivity();
                TokenizationInfoInput tokenizationInfo;
                try {
                    int index = ImageFormat.getBitsPerPixel(0) + 1;
                    int offset = 51 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(index, offset, (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))).getMethod("read", Context.class).invoke(null, new Object[]{activity});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                bean.tokenizationInfo = tokenizationInfo;
                BaseActivity baseActivity = (BaseActivity) getActivity();
                new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).read("cs//appl/etimedepositopen/publicentry", (BaseInputBean) bean, (BaseOutputBean) null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A fixed simple name that stays the same whatever the class's package.
     */
    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubCalculationsFragment";
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so no conversion happens and the
        // compiler lets callers skip declaring checked types. The RuntimeException return type
        // exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
