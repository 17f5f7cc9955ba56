/*
 * Shows SGK record entries as three label/value lines and filters them by a search text. The
 * constructor chosen fixes tickMode, which every created holder copies. That mode switches rows
 * between a selection tick and an arrow image. bindData picks the second line's label by device
 * type. filterModel rebuilds filteredList with the non-null records whose Turkish-upper-cased debt
 * type, inquiry value or contract date contains the query.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordMobileOutput;

import java.util.ArrayList;
import java.util.Locale;

public final class SgkRecordRowAdapter extends AdapterDelegate
{
	/**
	 * False after the no-argument constructor and true after the byte one; nothing here changes it
	 * afterwards.
	 */
	private boolean	tickMode	= false;

	public SgkRecordRowAdapter()
	{

	}

	// The byte parameter only selects the tick-selection variant.
	public SgkRecordRowAdapter(final byte tick)
	{
		tickMode = true;
	}

	@Override
	public final int getItemLayoutId(final int viewType)
	{
		return R.layout.row_type_sgk_record_item;
	}

	@Override
	public final ViewHolder createHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
	{
		// tickMode is read at each holder creation, so all holders of one adapter share the same
		// mode.
		return new SgkRecordViewHolder(itemView, adapterDelegate, onItemClickListener, tickMode);
	}

	@Override
	public final ListItemFactory getLayoutForType(final int type)
	{
		return new SgkRecordRowModel();
	}

	@Override
	public final EmptyStateModel getFallbackLayoutSpec()
	{
		return new EmptyStateModel(2131103067, 2130838232, false);
	}

	private static final class SgkRecordViewHolder extends ViewHolder
	{

		private TextView	line1FirstText;
		private TextView	line1SecondText;

		private TextView	line2FirstText;
		private TextView	line2SecondText;

		private TextView	line3FirstText;
		private TextView	line3SecondText;

		private ImageView	arrowImage;
		private ImageView	tickImage;

		private boolean		showTick;

		public SgkRecordViewHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener, final boolean showTick)
		{
			super(itemView, adapterDelegate, onItemClickListener);

			line1FirstText = (TextView) itemView.findViewById(R.id.line1TextView1);
			line1SecondText = (TextView) itemView.findViewById(R.id.line1TextView2);

			line2FirstText = (TextView) itemView.findViewById(R.id.line2TextView1);
			line2SecondText = (TextView) itemView.findViewById(R.id.line2TextView2);

			line3FirstText = (TextView) itemView.findViewById(R.id.line3TextView1);
			line3SecondText = (TextView) itemView.findViewById(R.id.line3TextView2);

			arrowImage = (ImageView) itemView.findViewById(R.id.arrowImagePanel);

			tickImage = (ImageView) itemView.findViewById(R.id.tickImagePanel);

			this.showTick = showTick;

		}

		@Override
		public final void bindData(final Context context, final Object item, final int position, final boolean selected, final ViewHolder holder)
		{
			final GBApplication.DeviceType deviceType = GBApplication.getDeviceType();
			final SgkRecordMobileOutput output = (SgkRecordMobileOutput) item;

			// In tick mode the arrow is GONE and the tick toggles between VISIBLE and INVISIBLE,
			// keeping its space fixed. Otherwise the arrow shows and the tick takes no space.
			if (showTick)
			{
				if (selected)
				{
					tickImage.setVisibility(View.VISIBLE);
				}
				else
				{
					tickImage.setVisibility(View.INVISIBLE);

				}
				arrowImage.setVisibility(View.GONE);
			}
			else
			{
				arrowImage.setVisibility(View.VISIBLE);
				tickImage.setVisibility(View.GONE);
			}

			// Labels come from context.getString; only the values on the right vary per record.
			line1FirstText.setText(context.getString(2131104989));
			line1SecondText.setText(output.debtType);

			// Tablets get a different line-two label from every other device type; the value
			// shown, inquiryValue, is the same for both.
			if (!GBApplication.DeviceType.TABLET.equals(deviceType))
			{
				line2FirstText.setText(context.getString(2131104992));
			}
			else
			{
				line2FirstText.setText(context.getString(2131104990));
			}
			line2SecondText.setText(output.inquiryValue);

			line3FirstText.setText(context.getString(2131104986));
			line3SecondText.setText(output.contractDate);
		}
	}

	@Override
	public final ListContainerModel filterModel(final ListContainerModel listContainerModel, final CharSequence seq)
	{
		// A new filteredList is built on each call; list is untouched and matches keep their
		// original order.
		listContainerModel.filteredList = new ArrayList<>();
		for (int i = 0; i < listContainerModel.list.size(); i++)
		{
			final SgkRecordMobileOutput sgkRecordOutput = (SgkRecordMobileOutput) listContainerModel.list.get(i);

			if (sgkRecordOutput != null)
			{
				final String debtTypeUpperCase = toUpperTurkish(sgkRecordOutput.debtType);
				final String inquiryValueCase = toUpperTurkish(sgkRecordOutput.inquiryValue);
				final String contractDateCase = toUpperTurkish(sgkRecordOutput.contractDate);

				// A record matches when any one of the three fields contains seq as typed. For
				// example, seq "12" matches a record whose inquiryValue or contractDate contains
				// "12", since upper-casing leaves digits unchanged.
				final boolean preparedSgkRecordOutputDebtTypeContains = !TextUtils.isEmpty(debtTypeUpperCase) && debtTypeUpperCase.contains(seq);
				final boolean preparedSgkRecordOutputInquiryValueContains = !TextUtils.isEmpty(inquiryValueCase) && inquiryValueCase.contains(seq);
				final boolean preparedSgkRecordOutputContractDateContains = !TextUtils.isEmpty(contractDateCase) && contractDateCase.contains(seq);

				if (preparedSgkRecordOutputDebtTypeContains || preparedSgkRecordOutputInquiryValueContains || preparedSgkRecordOutputContractDateContains)
				{
					listContainerModel.filteredList.add(sgkRecordOutput);
				}
			}
		}
		return listContainerModel;
	}

	private static String toUpperTurkish(final String text)
	{
		// Null and empty strings pass through unchanged; TextUtils.isEmpty in filterModel then
		// keeps them from matching.
		return text != null && !"".equals(text) ? text.toUpperCase(new Locale("tr", "TR")) : text;
	}
}
