package app.core;

public final class CardSelectionKeys {

	public static String	ACCOUNT_OR_CARD			= "ACCOUNT_OR_CARD";
	public static String	CREDIT_CARD				= "CREDIT_CARD";
	public static String	ACCOUNT_CARD_CONTAINER	= "ACCOUNT_CARD_CONTAINER";
	public static String	ALL_CARDS				= "ALL_CARDS";
	public static String	CARDS_OUTPUT			= "CARDS_OUTPUT";
	public static String	CHOSEN_CREDIT_CARD		= "CHOSEN_CREDIT_CARD";

	public static int		SELECTOR_REQUEST_CODE	= 102;
	/**
	 * This is an instance field, unlike the rest, so read it through an object.
	 */
	public int				BASE_REQUEST_CODE		= 101;

	public static String	SELECTED_BRANCH_ITEM	= "SELECTED_BRANCH_ITEM";
	/**
	 * This holds the same string as SELECTED_BRANCH_ITEM, so both names address one stored value.
	 */
	public static String	SELECTED_BRANCH_ITEM_ALT	= "SELECTED_BRANCH_ITEM";
	public static String	SELECTOR_VIEW_ID_TAG	= "SELECTOR_VIEW_ID_TAG";
	public static String	SELECTED_ITEM			= "SELECTED_ITEM";
	public static String	SELECTED_INDEX = "SELECTED_INDEX";
	/** The extra under which a page that hands a choice back names the request code it was opened with. */
	public static String	REQUEST_CODE = "REQUEST_CODE";

	public static String	SELECTED_CONTAINER		= "SELECTED_CONTAINER";

	public static String	SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION	= "SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION";	 // liste halinde sonucu döner

	public static String	SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO	= "SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO";	 // liste halinde sonucu döner
	
	public static String	SELECTED_CONTAINER_MODEL		= "SELECTED_CONTAINER_MODEL";

	public static String	SELECTION_HOLDER_CLASS_NAME	= "SELECTION_HOLDER_CLASS_NAME";

	/**
	 * Request codes 101, 102 and 666 differ, so each result can be told apart.
	 */
	public static int		MULTI_SELECTION_REQUEST_CODE	= 666;

	/**
	 * A list view type whose rows take no click (BaseRecyclerViewAdapter attaches no listener).
	 */
	public static int		NO_CLICK_VIEW_TYPE	= Integer.MAX_VALUE;
}
