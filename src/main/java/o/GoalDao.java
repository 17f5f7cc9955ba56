package o;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubItemTypeEnum;

import java.util.EnumMap;
import java.util.Map;

/**
 * The imaged hub's per-type table: each item type's title (a string of the app) and picture, made
 * once from the app's resources.
 */
public final class GoalDao {
    private static Map<ImagedHubItemTypeEnum, InboxRoomDao_Impl$d> table;

    private GoalDao() {
    }

    public static synchronized Map<ImagedHubItemTypeEnum, InboxRoomDao_Impl$d> RemoteActionCompatParcelizer() {
        if (table == null) {
            table = new EnumMap<>(ImagedHubItemTypeEnum.class);
            put(ImagedHubItemTypeEnum.DISCOVER_CURRENT_ACCOUNT_OPEN, R.string.imaged_hub_title_current_account_open);
            put(ImagedHubItemTypeEnum.DISCOVER_STOCK_ACCOUNT_OPENING, R.string.imaged_hub_title_stock_account_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_ETIME_DEPOSIT_ACCOUNT_OPENING, R.string.imaged_hub_title_etime_deposit_account_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING, R.string.imaged_hub_title_goal_tracker_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_SAVING_INSURANCE, R.string.imaged_hub_title_saving_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_TRAVEL_HEALTH_INSURANCE, R.string.imaged_hub_title_travel_health_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_STANDBY_CREDIT, R.string.imaged_hub_title_standby_credit);
            put(ImagedHubItemTypeEnum.DISCOVER_KMH, R.string.imaged_hub_title_kmh);
            put(ImagedHubItemTypeEnum.DISCOVER_MORTGAGE, R.string.imaged_hub_title_mortgage);
            put(ImagedHubItemTypeEnum.DISCOVER_ONLY_LINK_FX_BUY_SELL, R.string.imaged_hub_title_only_link_fx_buy_sell);
            put(ImagedHubItemTypeEnum.DISCOVER_TRAFFIC_INSURANCE, R.string.imaged_hub_title_traffic_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_STANDBY_CREDIT_SME, R.string.imaged_hub_title_standby_credit_sme);
            put(ImagedHubItemTypeEnum.DISCOVER_MODULAR_HEALTH_INSURANCE, R.string.imaged_hub_title_modular_health_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_INSTALLMENT_KMH, R.string.imaged_hub_title_installment_kmh);
            put(ImagedHubItemTypeEnum.DISCOVER_PENSION_BANK_CHANGE, R.string.imaged_hub_title_pension_bank_change);
            put(ImagedHubItemTypeEnum.DISCOVER_PENSION_PROMOTION, R.string.imaged_hub_title_pension_promotion);
            put(ImagedHubItemTypeEnum.DISCOVER_DASK_INSURANCE, R.string.imaged_hub_title_dask_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_PENSION_FRIENDS_REFERRAL, R.string.imaged_hub_title_pension_friends_referral);
            put(ImagedHubItemTypeEnum.DISCOVER_PERSONAL_ACCIDENT_INSURANCE, R.string.imaged_hub_title_personal_accident_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_HOME_INSURANCE, R.string.imaged_hub_title_home_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_CURRENCY_HEDGED_DEPOSIT_ACCOUNT_OPENING, R.string.imaged_hub_title_currency_hedged_deposit_account_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_FOREIGN_MONEY_CUR_HEDGED_DEPOSIT_ACC_OPENING, R.string.imaged_hub_title_foreign_money_cur_hedged_deposit_acc_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_YUVAM_CUR_HEDGED_DEPOSIT_ACC_OPENING, R.string.imaged_hub_title_yuvam_cur_hedged_deposit_acc_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_PRIVATE_PENSION, R.string.imaged_hub_title_private_pension);
            put(ImagedHubItemTypeEnum.DISCOVER_PRIVATE_PENSION_CHILDREN, R.string.imaged_hub_title_private_pension_children);
            put(ImagedHubItemTypeEnum.DISCOVER_COMPLEMENTARY_HEALTH_INSURANCE, R.string.imaged_hub_title_complementary_health_insurance);
            put(ImagedHubItemTypeEnum.DISCOVER_NET_ACCOUNT_OPENING, R.string.imaged_hub_title_net_account_opening);
            put(ImagedHubItemTypeEnum.DISCOVER_VEHICLE_LOAN, R.string.imaged_hub_title_vehicle_loan);
        }
        return table;
    }

    private static void put(ImagedHubItemTypeEnum type, int titleResId) {
        table.put(type, new InboxRoomDao_Impl$d(GBApplication.getInstance().getString(titleResId), R.drawable.imaged_hub_item_picture));
    }
}
