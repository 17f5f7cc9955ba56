/*
 * Maps the layout resource ids of this UI library to data-binding classes. A static SparseIntArray
 * turns each of eight layout ids into a small internal type code. Both write methods look up that
 * code, read the root view's tag through AppConnectInternal.getTag, check that the tag names the
 * same layout, and then build the matching binding. The single-view write handles all eight types,
 * while the array write handles only the proactive card type. The last method returns a
 * one-element list holding the androidx base adapters mapper.
 */
package com.solrotro.pfmuilibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;
import java.util.List;

import common.InfoCardGeneralViewBinding;
import common.InfoCardIconWithExplViewBinding;
import common.InfoCardViewBinding;
import common.ProductInfoCardRowViewBinding;
import common.ProductInfoCardViewBinding;
import common.R;
import common.ShoppingPaymentQrAmountViewLayoutBinding;
import common.ViewUgiInputViewBinding;
import common.ViewUgiProactiveCardBinding;
import o.AppCompatCheckedTextView;
import o.setTextClassifier;

public class DataBinderMapperImpl extends AppCompatCheckedTextView
{
    /**
     * The type codes start at 1 because SparseIntArray.get returns 0 for a missing key. So 0
     * always means the layout id is not handled here.
     */
    private static final int LAYOUT_INFOCARDGENERALVIEW = 1;
    private static final int LAYOUT_INFOCARDICONWITHEXPLVIEW = 2;
    private static final int LAYOUT_INFOCARDVIEW = 3;
    private static final int LAYOUT_PRODUCTINFOCARDROWVIEW = 4;
    private static final int LAYOUT_PRODUCTINFOCARDVIEW = 5;
    private static final int LAYOUT_SHOPPINGPAYMENTQRAMOUNTVIEWLAYOUT = 6;
    private static final int LAYOUT_VIEWUGIINPUTVIEW = 7;
    private static final int LAYOUT_VIEWUGIPROACTIVECARD = 8;
    /**
     * Keys are layout resource ids and values are the codes above. It is sized for the eight
     * entries that the static block adds, and it is only read after that.
     */
    private static final SparseIntArray layoutIds;
    
    static {
        (layoutIds = new SparseIntArray(8)).put(R.layout.info_card_general_view, DataBinderMapperImpl.LAYOUT_INFOCARDGENERALVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.info_card_icon_with_expl_view, DataBinderMapperImpl.LAYOUT_INFOCARDICONWITHEXPLVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.info_card_view, DataBinderMapperImpl.LAYOUT_INFOCARDVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.product_info_card_row_view, DataBinderMapperImpl.LAYOUT_PRODUCTINFOCARDROWVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.product_info_card_view, DataBinderMapperImpl.LAYOUT_PRODUCTINFOCARDVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.shopping_payment_qr_amount_view_layout, DataBinderMapperImpl.LAYOUT_SHOPPINGPAYMENTQRAMOUNTVIEWLAYOUT);
        DataBinderMapperImpl.layoutIds.put(R.layout.view_ugi_input_view, DataBinderMapperImpl.LAYOUT_VIEWUGIINPUTVIEW);
        DataBinderMapperImpl.layoutIds.put(R.layout.view_ugi_proactive_card, DataBinderMapperImpl.LAYOUT_VIEWUGIPROACTIVECARD);
    }
    
    @Override
    public final ViewDataBinding write(final setTextClassifier component, final View view, final int layoutId) {
        // An unknown layout id gives 0, so the whole block is skipped and null is returned.
        final int bindingType = DataBinderMapperImpl.layoutIds.get(layoutId);
        ViewDataBinding dataBinder = null;
        if (bindingType > 0) {
            // The tag must be present and must equal the string "layout/<name>_0" for that layout.
            // A null tag throws RuntimeException and a different tag throws
            // IllegalArgumentException, so a view cannot be bound with another layout's binding
            // class.
            final Object tag = AppConnectInternal.getTag(view);
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (bindingType) {
                case 8: {
                    if (!"layout/view_ugi_proactive_card_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for view_ugi_proactive_card is invalid. Received: " + tag);
                    }
                    // Unlike the other cases, this binding's constructor takes a View array, so
                    // the single view is wrapped in a one-element array.
                    dataBinder = new ViewUgiProactiveCardBinding(component, new View[] { view });
                    break;
                }
                case 7: {
                    if (!"layout/view_ugi_input_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for view_ugi_input_view is invalid. Received: " + tag);
                    }
                    dataBinder = new ViewUgiInputViewBinding(component, view);
                    break;
                }
                case 6: {
                    if (!"layout/shopping_payment_qr_amount_view_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for shopping_payment_qr_amount_view_layout is invalid. Received: " + tag);
                    }
                    dataBinder = new ShoppingPaymentQrAmountViewLayoutBinding(component, view);
                    break;
                }
                case 5: {
                    if (!"layout/product_info_card_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for product_info_card_view is invalid. Received: " + tag);
                    }
                    dataBinder = new ProductInfoCardViewBinding(component, view);
                    break;
                }
                case 4: {
                    if (!"layout/product_info_card_row_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for product_info_card_row_view is invalid. Received: " + tag);
                    }
                    dataBinder = new ProductInfoCardRowViewBinding(component, view);
                    break;
                }
                case 3: {
                    if (!"layout/info_card_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for info_card_view is invalid. Received: " + tag);
                    }
                    dataBinder = new InfoCardViewBinding(component, view);
                    break;
                }
                case 2: {
                    if (!"layout/info_card_icon_with_expl_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for info_card_icon_with_expl_view is invalid. Received: " + tag);
                    }
                    dataBinder = new InfoCardIconWithExplViewBinding(component, view);
                    break;
                }
                case 1: {
                    if (!"layout/info_card_general_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for info_card_general_view is invalid. Received: " + tag);
                    }
                    dataBinder = new InfoCardGeneralViewBinding(component, view);
                    break;
                }
            }
        }
        return dataBinder;
    }
    
    @Override
    public final ViewDataBinding write(final setTextClassifier component, final View[] views, final int layoutId) {
        // A null or empty array returns null before any lookup. Otherwise only views[0] supplies
        // the tag that is checked.
        if (views != null && views.length != 0) {
            final int bindingType = DataBinderMapperImpl.layoutIds.get(layoutId);
            if (bindingType > 0) {
                final Object tag = AppConnectInternal.getTag(views[0]);
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Only type 8 is built from several views. Any other known layout falls through to
                // null: for example, info_card_view maps to 3 and returns null here even with a
                // correct tag.
                if (bindingType == 8) {
                    if ("layout/view_ugi_proactive_card_0".equals(tag)) {
                        return new ViewUgiProactiveCardBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_ugi_proactive_card is invalid. Received: " + tag);
                }
            }
            return null;
        }
        return null;
    }
    
    @Override
    public final List<AppCompatCheckedTextView> MediaBrowserCompat$CustomActionResultReceiver() {
        // The capacity is 1 because exactly one further mapper is added.
        final ArrayList<AppCompatCheckedTextView> list = new ArrayList<AppCompatCheckedTextView>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}
