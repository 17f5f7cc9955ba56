package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;

/**
 * Draws the {@link SettingsRow} items of a settings list (one ListContainerModel of rows): a tap
 * on a row runs its clickAction, a flipped switch its switchListener; CUSTOM rows inflate their
 * own layout and are filled by their viewBinder.
 */
public class SettingsRowViewProvider extends BaseRecyclerViewAdapter.AdapterDelegate {

    final Context context;

    public SettingsRowViewProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeFor(int position, Object item) {
        if (!(item instanceof SettingsRow)) {
            return ProfileRowType.SIMPLE_ROW.ordinal();
        }
        SettingsRow row = (SettingsRow) item;
        // A CUSTOM row's type is its layout id, so each custom layout gets its own holders.
        if (row.rowType == ProfileRowType.CUSTOM && row.layoutResId != 0) {
            return row.layoutResId;
        }
        return (row.rowType == null ? ProfileRowType.SIMPLE_ROW : row.rowType).ordinal();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType < ProfileRowType.values().length ? R.layout.row_type_settings_item : viewType;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new RowHolder(view, delegate, listener, viewType);
    }

    static final class RowHolder extends BaseRecyclerViewAdapter.ViewHolder {

        RowHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType) {
            super(view, delegate, listener, viewType);
        }

        @Override
        public void bindData(Context ctx, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder holder) {
            final SettingsRow row = (SettingsRow) item;
            if (row.clickAction != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row.clickAction.onClick();
                    }
                });
            } else {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
            if (row.rowType == ProfileRowType.CUSTOM) {
                if (row.viewBinder != null) {
                    row.viewBinder.bind(ctx, this);
                }
                return;
            }
            ((TextView) itemView.findViewById(R.id.profileTextExplanation)).setText(row.title);

            ImageView icon = (ImageView) itemView.findViewById(R.id.settingIconImage);
            icon.setVisibility(row.iconResId != 0 ? View.VISIBLE : View.GONE);
            if (row.iconResId != 0) {
                icon.setImageResource(row.iconResId);
            }
            itemView.findViewById(R.id.newBadgeTextView).setVisibility(row.badgeVisible ? View.VISIBLE : View.GONE);

            ImageView advice = (ImageView) itemView.findViewById(R.id.settingAdviceImage);
            advice.setVisibility(row.hasAdvice ? View.VISIBLE : View.GONE);
            advice.setOnClickListener(row.adviceAction == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.adviceAction.onAdviceClick();
                }
            });

            TextView description = (TextView) itemView.findViewById(R.id.settingDescription);
            description.setVisibility(TextUtils.isEmpty(row.description) ? View.GONE : View.VISIBLE);
            description.setText(row.description);

            boolean switchRow = row.rowType == ProfileRowType.SWITCH_ROW || row.rowType == ProfileRowType.SWITCH_ROW_GRAY
                    || row.rowType == ProfileRowType.SWITCH_ROW_WITH_ACCOUNT_SELECTION;
            itemView.findViewById(R.id.profileArrowImage).setVisibility(switchRow ? View.GONE : View.VISIBLE);

            final GBSwitchCompat switchView = (GBSwitchCompat) itemView.findViewById(R.id.switch_compat);
            final TextView info = (TextView) itemView.findViewById(R.id.setting_info);
            final AccountSelectorView accountSelector = (AccountSelectorView) itemView.findViewById(R.id.settingAccountSelector);
            switchView.setOnCheckedChangeListener(null);
            if (!switchRow) {
                switchView.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
                accountSelector.setVisibility(View.GONE);
                return;
            }
            switchView.setVisibility(View.VISIBLE);
            switchView.setChecked(row.checked);
            switchView.setEnabled(!row.disabled && row.rowType != ProfileRowType.SWITCH_ROW_GRAY);
            showSwitchText(row, info);
            boolean withAccount = row.rowType == ProfileRowType.SWITCH_ROW_WITH_ACCOUNT_SELECTION;
            accountSelector.setVisibility(withAccount && row.checked ? View.VISIBLE : View.GONE);
            if (withAccount && row.accountBindListener != null) {
                row.accountBindListener.onBind(accountSelector);
            }
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    row.checked = isChecked;
                    showSwitchText(row, info);
                    if (row.rowType == ProfileRowType.SWITCH_ROW_WITH_ACCOUNT_SELECTION) {
                        accountSelector.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        if (row.accountSwitchListener != null) {
                            row.accountSwitchListener.onToggled(isChecked, accountSelector);
                        }
                    }
                    if (row.switchListener != null) {
                        row.switchListener.onCheckedChanged(isChecked);
                    }
                }
            });
        }

        static void showSwitchText(SettingsRow row, TextView info) {
            String text = row.checked ? row.onText : row.offText;
            info.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            info.setText(text);
        }
    }
}
