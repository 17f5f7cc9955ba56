/*
 * Holds constant tables that map each tracking variable, event and custom key to the literal name
 * sent to analytics and a second, readable string. Four nested enums group them: page-level eVar
 * variables, prop variables, events, and custom name-value keys. Each constant keeps its two
 * strings in fields set once by its constructor and exposes them through final getters. Callers
 * use getName() for the key and getDescription() for the paired string. No instance state exists,
 * so the tables are read-only lookups.
 */
package com.solrotro.utils.omniture.common;

/**
 * The class holds only the nested enums and has no instance members.
 */
public final class Value {

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// PAGE LEVEL VARIABES
	// /////////////////////////////////////////////////////////////////////////////////////////////
	/*
	 * eVar values
	 */
	public enum Evar {
		/**
		 * The first argument is the variable key, for example "eVar45". The second is a label
		 * whose trailing tag repeats the same number, for example "<v45>". Constants are not in
		 * numeric order, so values() and ordinal() do not follow the eVar number. When adding a
		 * constant, keep the key and the tag number in step.
		 */
		APPLICATION_STEP("eVar45", "Application step <v45>"), FULLFILMENT_MODEL("eVar49", "Fullfilment model <v49>"), APPLICATION_FLOW_DESCRIPTON("eVar46", "Application flow description <v46>"), CURRENCY_TYPE("eVar48", "Currency type <v48>"), CONVERSATION_WINDOW("eVar50", "Conversation window <v50>"), EXIT_CLICK_LINKS("eVar6", "Exit click links <v6>"), VIDEO_CONTENTS("eVar9", "Video contents <v9>"), VISITS_PAGE_NUMBER("eVar34", "Visits page number <v34>"), BES_RISK_RESULT("eVar53", "BES risk result <v53>"), TYPOLOGY("eVar47", "Typology <v47>"), OFFER("eVar52", "Offer <v52>"), PROCESS("eVar57", "Process <v57>"), AUTHENTICATION_STATUS("eVar12", "Authentication Status <v12>"), BUSINESS_UNIT("eVar29", "Business Unit <v29>"), CUSTOMER("eVar37", "Customer <v37>"), DATE("eVar4", "Date <v4>"), LANGUAGE("eVar17", "Language <v17>"), AREA("eVar16", "Area <v16>"), SITE_ENVIRONMENT("eVar15", "Site Environment <v15>"), SITE_MOBILE_APP("eVar31", "Site/Mobile App <v31>"), PAGE_NAME("eVar1", "Page name <v1>"), UNSUCCESSFUL_LOGIN("eVar24", "Unsuccessful Login <v24>"), RETURNING_VISITOR("eVar25", "Returning Visitor <v25>"), NUMBER_OF_INTERNAL_SEARCHES("eVar10", "Number of internal searches <v10>"), INTERNAL_SEARCH_TERM("eVar11", "Internal search term <v11>"), INTERNAL_CAMPAIGN("eVar35", "Internal campaign <v35>");

		/**
		 * Assigned only in the constructor, so each constant's pair never changes after class
		 * loading.
		 */
		private String name;
		private String description;

		Evar(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public final String getName() {
			return this.name;
		}

		public final String getDescription() {
			return this.description;
		}
	}

	/*
	 * prop values
	 */
	public enum Prop {
		/**
		 * Keys follow "propN", with a "<pN>" tag in the label. Several constants share a name and
		 * number with an Evar constant, such as APPLICATION_STEP as eVar45 and prop45. Others,
		 * such as SITE_L1 to SITE_L10 and PREVIOUS_PAGE, exist only here.
		 */
		APPLICATION_STEP("prop45", "Application step <p45>"), APPLICATION_FLOW_DESCRIPTON("prop46", "Application flow description <p46>"), SITE_L1("prop1", "Site L1 <p1>"), SITE_L2("prop2", "Site L2 <p2>"), SITE_L3("prop3", "Site L3 <p3>"), SITE_L4("prop4", "Site L4 <p4>"), SITE_L5("prop5", "Site L5 <p5>"), SITE_L6("prop6", "Site L6 <p6>"), SITE_L7("prop7", "Site L7 <p7>"), SITE_L8("prop8", "Site L8 <p8>"), SITE_L9("prop9", "Site L9 <p9>"), SITE_L10("prop10", "Site L10 <p10>"), AUTHENTICATION_STATUS("prop12", "Authentication Status <p12>"), LANGUAGE("prop17", "Language <p17>"), AREA("prop16", "Area <p16>"), SITE_ENVIRONMENT("prop15", "Site Environment <p15>"), PREVIOUS_PAGE("prop21", "Previous Page <p21>"), ADOBE_MCID("prop68", "Adobe MCID <p68>"), SITE_MOBILE_APP("prop31", "Site/Mobile App <p31>"), PAGE_LOAD_TIME("prop22", "Page Load Time <p22>"), INTERNAL_SEARCH_TERM("prop11", "Internal search term <p11>"),;

		private String name;
		private String description;

		Prop(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public final String getName() {
			return this.name;
		}

		public final String getDescription() {
			return this.description;
		}
	}

	/*
	 * EVENTLER
	 */
	public enum Event {

		// ORTAK EVENTLERDEN KULLANILANLAR
		EXIT_CLICK_LINKS("event6", "evento_linkclick"), FORM_ERROR("event2", "event2"), VIDEO_WATCH_25P("event156", "event156"), VIDEO_WATCH_50P("event157", "event157"), VIDEO_WATCH_75P("event158", "event158"), VIDEO_WATCH_100P("event159", "event159"), VIDEO_TIME_VIEWED("event160", "event160"), VIDEO_STARTS("event155", "event155"), SCROLL_COMPLETE("event14", "event14"), PAYMENT_AMOUNT("event92", "evento_appCompleted_paymentAmount"),

		/**
		 * Unlike the other constants, this key is not an "eventN" number, and its name and
		 * description are the same token. In the rest of the enum, the description sometimes
		 * equals the name and sometimes differs from it.
		 */
		EVENT_TAG("&&events", "&&events"),

		/**
		 * Most counters come in _S and _NS pairs with different event numbers, so callers must
		 * pick the variant explicitly.
		 */
		ONLINE_PURCHASES_S("event58", "event58"), ONLINE_PURCHASES_NS("event80", "event80"),

		APP_ON_CLICK_START_S("event40", "event40"), APP_ON_CLICK_START_NS("event61", "evento_appOnClickStart_NS"),

		/**
		 * Step n of the _S series maps to event(41+n): step 2 gives event43 and step 13 gives
		 * event54.
		 */
		APP_STEPS_2_S("event43", "event43"), APP_STEPS_3_S("event44", "event44"), APP_STEPS_4_S("event45", "event45"), APP_STEPS_5_S("event46", "event46"), APP_STEPS_6_S("event47", "event47"), APP_STEPS_7_S("event48", "event48"), APP_STEPS_8_S("event49", "event49"), APP_STEPS_9_S("event50", "event50"), APP_STEPS_10_S("event51", "event51"), APP_STEPS_11_S("event52", "event52"), APP_STEPS_12_S("event53", "event53"), APP_STEPS_13_S("event54", "event54"),

		/**
		 * Step n of the _NS series maps to event(62+n): step 2 gives event64 and step 13 gives
		 * event75.
		 */
		APP_STEPS_2_NS("event64", "evento_appStep2_NS"), APP_STEPS_3_NS("event65", "evento_appStep3_NS"), APP_STEPS_4_NS("event66", "evento_appStep4_NS"), APP_STEPS_5_NS("event67", "evento_appStep5_NS"), APP_STEPS_6_NS("event68", "evento_appStep6_NS"), APP_STEPS_7_NS("event69", "evento_appStep7_NS"), APP_STEPS_8_NS("event70", "evento_appStep8_NS"), APP_STEPS_9_NS("event71", "evento_appStep9_NS"), APP_STEPS_10_NS("event72", "evento_appStep10_NS"), APP_STEPS_11_NS("event73", "evento_appStep11_NS"), APP_STEPS_12_NS("event74", "evento_appStep12_NS"), APP_STEPS_13_NS("event75", "evento_appStep13_NS"),

		/**
		 * This description holds a prop key rather than an event label, so code should not assume
		 * getDescription() always returns an event label.
		 */
		INTERNAL_SEARCH_RESULT_COUNT("event9", "prop65"), INTERNAL_SEARCHES("event11", "evento_internalSearch"),

		INTERNAL_SEARCHES_NO_RESULT("event10", "evento_internalSearchNule"),

		/**
		 * The descriptions of IMPRESSIONS and EXPIRE differ only in their suffix, so lookups by
		 * description must match the whole string.
		 */
		INTERNAL_CAMPAIGN_CLICKTHROUGHS("event36", "evento_internalCampaignClickthrough"), INTERNAL_CAMPAIGN_IMPRESSIONS("event34", "evento_internalCampaignImpressions_1"), INTERNAL_CAMPAIGN_EXPIRE("event35", "evento_internalCampaignImpressions_2"),

		APP_PAGE_VISIT_NS("event62", "evento_appPageVisits_NS"), APP_PAGE_VISIT_S("event41", "event41"), APPS_STARTED_S("event42", "event42"), APPS_STARTED_NS("event63", "evento_appStarted_NS"),

		APP_COMPLETED_S("event55", "event55"), APP_COMPLETED_NS("event76", "evento_appCompleted_NS"), APP_APPROVED_S("event57", "event57"), APP_APPROVED_NS("event78", "evento_appCompleted_approved_NS"), APP_DECLINED_S("event56", "event56"), APP_DECLINED_NS("event77", "evento_appCompleted_declined_NS"),

		LOGINS("event12", "evento_login"),

		/**
		 * The semicolon ends the constant list, so new constants go before it.
		 */
		APP_IN_REVIEW("event151","evento_appCompleted_inReview_S"),APP_IN_REVIEW_NS("event79","event79");
		
		private String name;
		private String description;

		Event(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public final String getName() {
			return this.name;
		}

		public final String getDescription() {
			return this.description;
		}

	}

	/*
	 * Custom Name Value Pair Variables
	 */
	public enum Custom {
		/**
		 * Several keys contain spaces, for example "number of payments", unlike the
		 * identifier-style keys in the other enums. Code that builds payloads must keep them
		 * exactly as written. Every description ends with "<c>" and carries no number.
		 */
		LIST_3("list3", "List 3 <c>"), LIST_1("list1", "List 1 <c>"), AMOUNT("amount", "Amount <c>"), NUMBER_OF_PAYMENTS("number of payments", "Number of payments <c>"), PAYMENT_DATE("payment date", "Payment date <c>"), LIST_2("list2", "List 2 <c>"), INTEREST_RATE("interest rate", "Interest rate <c>"), TERM("term", "Term <c>"), PAYMENT_TYPE("payment type", "Payment Type <c>"), ENTRY("entry", "Entry <c>");

		private String name;
		private String description;

		Custom(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public final String getName() {
			return this.name;
		}

		public final String getDescription() {
			return this.description;
		}
	}
}
