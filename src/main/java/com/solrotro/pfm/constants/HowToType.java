package com.solrotro.pfm.constants;

import app.core.IntValued;

/**
 * The help topics a screen names through getHowToType(). The value is the howToID that the help
 * request (TransactionHelpTextMobileInput) sends; HOW_TO_TYPE_NONE (0) means the screen has no
 * help topic. Some files write a topic as HowToTypeX: those names are kept below as aliases of
 * the same constant.
 */
public enum HowToType implements IntValued {
    HOW_TO_TYPE_NONE(0),
    HOW_TO_TYPE_ACCESS_PREFERENCE_UPDATE(1),
    HOW_TO_TYPE_ACCRETION_REQUEST(2),
    HOW_TO_TYPE_ACCUMULATIVE_GOLD_CHANGE(3),
    HOW_TO_TYPE_APP_TO_APP(4),
    HOW_TO_TYPE_ARBITRAGE_CHANGE_LIMIT(5),
    HOW_TO_TYPE_AUTO_EXCHANGE_DELETE(6),
    HOW_TO_TYPE_AUTO_EXCHANGE_DETAIL_SEARCH(7),
    HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY(8),
    HOW_TO_TYPE_AUTO_EXCHANGE_ORDER_DETAIL(9),
    HOW_TO_TYPE_AUTO_EXCHANGE_UPDATE(10),
    HOW_TO_TYPE_BALANCE_NOTIFICATION(11),
    HOW_TO_TYPE_BILL_PAYMENT(12),
    HOW_TO_TYPE_BLOCKAGE_ACCOUNTS(13),
    HOW_TO_TYPE_BLOCKAGE_SORTING(14),
    HOW_TO_TYPE_BRANCH_OPERATIONS(15),
    HOW_TO_TYPE_CARD_ABROAD_USAGE_NOTIFICATION(16),
    HOW_TO_TYPE_CARD_APPLICATIONS_BONUS_GENC_EXTRA(17),
    HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD(18),
    HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TRINK(19),
    HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TROY(20),
    HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD(21),
    HOW_TO_TYPE_CARD_APPLICATIONS_VIRTUAL_CARD(22),
    HOW_TO_TYPE_CARD_CLOSE_UPDATE(23),
    HOW_TO_TYPE_CARD_DISPUTE_CANCEL(24),
    HOW_TO_TYPE_CARD_DISPUTE_ENTRY(25),
    HOW_TO_TYPE_CARD_LOST_STOLEN_DECLARATION(26),
    HOW_TO_TYPE_CARD_PAYMENT_INFO(27),
    HOW_TO_TYPE_CARD_STATEMENT_PREFERENCES(28),
    HOW_TO_TYPE_CARD_TEMPORARY_CLOSE(29),
    HOW_TO_TYPE_CASH_ADVANCE_INSTALLMENT(30),
    HOW_TO_TYPE_CEP_BANK_OPERATIONS(31),
    HOW_TO_TYPE_CHANGE_LIMIT(32),
    HOW_TO_TYPE_COMMERCIAL_DEBIT_CARD_CHANGE_INFO(33),
    HOW_TO_TYPE_CORPORATE_DOCUMENTS(34),
    HOW_TO_TYPE_CREDIT_ACCOUNT_PAY_INSTALLMENT(35),
    HOW_TO_TYPE_CREDIT_CARD_ADD_REMOVE_ACCOUNT(36),
    HOW_TO_TYPE_CREDIT_CARD_DEBT_PAYMENT(37),
    HOW_TO_TYPE_CREDIT_UTILIZATION_NW(38),
    HOW_TO_TYPE_CURRENCY_ALARM_CREATE(39),
    HOW_TO_TYPE_CURRENCY_ALARM_DELETE(40),
    HOW_TO_TYPE_CURRENCY_ALARM_UPDATE(41),
    HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN(42),
    HOW_TO_TYPE_CURRENCY_HEDGED_EARLY_CLOSURE(43),
    HOW_TO_TYPE_CURRENT_ACCOUNT_OPEN(44),
    HOW_TO_TYPE_DASK_INSURANCE(45),
    HOW_TO_TYPE_DEBIT_ADD_REMOVE_ACCOUNT(46),
    HOW_TO_TYPE_DEBIT_CARD_CANCEL_NW(47),
    HOW_TO_TYPE_DEBIT_CARD_PIN(48),
    HOW_TO_TYPE_DEBIT_MAIN_ACCOUNT(49),
    HOW_TO_TYPE_DEBIT_WITHDRAW_LIMIT(50),
    HOW_TO_TYPE_DEFAULT_ACCOUNT_SETTINGS(51),
    HOW_TO_TYPE_DIGITAL_SLIP_CONSENT(52),
    HOW_TO_TYPE_DOCUMENTS(53),
    HOW_TO_TYPE_DONATION_PAYMENT(54),
    HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_CANCEL(55),
    HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_CHANGE(56),
    HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_DETAIL(57),
    HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_OPEN(58),
    HOW_TO_TYPE_ELMA_FUND_ACCOUNT_CANCEL(59),
    HOW_TO_TYPE_ELMA_FUND_ACCOUNT_LIST(60),
    HOW_TO_TYPE_EMERGENCY_SETTINGS(61),
    HOW_TO_TYPE_ETIME_DEPOSIT_CLOSE(62),
    HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY(63),
    HOW_TO_TYPE_ETIME_DEPOSIT_OPEN(64),
    HOW_TO_TYPE_ETIME_DEPOSIT_PULL_MONEY(65),
    HOW_TO_TYPE_EUROBOND_CHANGE_LIMIT(66),
    HOW_TO_TYPE_EXCHANGE_BUY_SELL_ACTIVITIES(67),
    HOW_TO_TYPE_EXCHANGE_BUY_SELL_RATE_FREEZE(68),
    HOW_TO_TYPE_EXCHANGE_CHANGE_LIMIT(69),
    HOW_TO_TYPE_EXCHANGE_TRANSACTION_SUMMARY(70),
    HOW_TO_TYPE_E_COMMERCE_APPLICATION(71),
    HOW_TO_TYPE_E_COMMERCE_PERSONAL_FINANCE(72),
    HOW_TO_TYPE_E_COMMERCE_UTILIZATION(73),
    HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE(74),
    HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_EXTENSION_CHANGE(75),
    HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER(76),
    HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_EDIT(77),
    HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_NEW(78),
    HOW_TO_TYPE_FH_MONEY_ANALYSIS(79),
    HOW_TO_TYPE_FM_CURRENCY_HEDGED_DEPOSIT_OPEN(80),
    HOW_TO_TYPE_FUND_BUY_SELL(81),
    HOW_TO_TYPE_FUND_CHANGE_LIMIT(82),
    HOW_TO_TYPE_GAME_OF_CHANCE(83),
    HOW_TO_TYPE_GARANTI_AUTHORIZATION_ACCOUNT(84),
    HOW_TO_TYPE_GOAL_TRACKER_ADD(85),
    HOW_TO_TYPE_GOAL_TRACKER_ADD_MONEY(86),
    HOW_TO_TYPE_GOAL_TRACKER_EDIT(87),
    HOW_TO_TYPE_GOAL_TRACKER_REMOVE(88),
    HOW_TO_TYPE_HGS(89),
    HOW_TO_TYPE_HGS_CANCEL_HELP(90),
    HOW_TO_TYPE_HGS_PLATE_UPDATE(91),
    HOW_TO_TYPE_IMEITAX(92),
    HOW_TO_TYPE_INSTALLMENT_CREDIT_APPLICATION(93),
    HOW_TO_TYPE_INSTALLMENT_CREDIT_CANCEL(94),
    HOW_TO_TYPE_INSTALLMENT_CREDIT_CLOSURE(95),
    HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION(96),
    HOW_TO_TYPE_ISTANBUL_CARD_ENTRY(97),
    HOW_TO_TYPE_ITUNES_CODE(98),
    HOW_TO_TYPE_KMH_APPLICATION(99),
    HOW_TO_TYPE_KMH_CHANGE(100),
    HOW_TO_TYPE_KMH_CLOSE_AND_RETRACT(101),
    HOW_TO_TYPE_KMH_UTILIZATION(102),
    HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION(103),
    HOW_TO_TYPE_LOGIN_2_SETTINGS(104),
    HOW_TO_TYPE_LOGIN_SETTINGS(105),
    HOW_TO_TYPE_MONEY_REQUEST_FROM_PHONE(106),
    HOW_TO_TYPE_MONEY_TRANSFER_TO_KOLAS(107),
    HOW_TO_TYPE_MONEY_TRANSFER_WITH_ACCOUNT(108),
    HOW_TO_TYPE_MONEY_TRANSFER_WITH_IBAN(109),
    HOW_TO_TYPE_MONTHLY_PLANNING_ASSET_DEBT(110),
    HOW_TO_TYPE_MORTGAGE_LEAD_APPLICATION(111),
    HOW_TO_TYPE_MTI_WARNING(112),
    HOW_TO_TYPE_MTV(113),
    HOW_TO_TYPE_MY_LIMITS(114),
    HOW_TO_TYPE_NOTIFICATION_SETTINGS_FACELIFT(115),
    HOW_TO_TYPE_NOTIFICATION_TIME_SETTINGS(116),
    HOW_TO_TYPE_OFFERS(117),
    HOW_TO_TYPE_OTHER_BANK_ACCOUNT_SELECTION(118),
    HOW_TO_TYPE_PAYMENT_PROMISE(119),
    HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION(120),
    HOW_TO_TYPE_PENSION_CONTRACTS(121),
    HOW_TO_TYPE_PENSION_CONTRACT_CONTR_CHANGE(122),
    HOW_TO_TYPE_PENSION_CONTRACT_INFO(123),
    HOW_TO_TYPE_PENSION_CONTRACT_INVEST_INFO(124),
    HOW_TO_TYPE_PENSION_CONTRACT_PAYMENT(125),
    HOW_TO_TYPE_PENSION_CONTRACT_PAYMENT_INSTR_CHANGE(126),
    HOW_TO_TYPE_PENSION_CONTRACT_TERM_INFO(127),
    HOW_TO_TYPE_PENSION_PROMOTION_APPLICATION(128),
    HOW_TO_TYPE_PENSION_PROMOTION_TYPE_SELECTION(129),
    HOW_TO_TYPE_POSTPONE_INSTALLMENT_CASH(130),
    HOW_TO_TYPE_POSTPONE_STATEMENT(131),
    HOW_TO_TYPE_POSTPONE_TRANSACTION(132),
    HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION(133),
    HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION_RISK_PROFILE(134),
    HOW_TO_TYPE_PROACTIVE_CREDIT_APPLICATION(135),
    HOW_TO_TYPE_PROFILE_EMAIL(136),
    HOW_TO_TYPE_PROFILE_PHONE_NUMBER(137),
    HOW_TO_TYPE_QR_MONEY_TRANSFER(138),
    HOW_TO_TYPE_QR_PUBLIC_CORPORATE_COLLECTION(139),
    HOW_TO_TYPE_QR_PUBLIC_PERSONAL_COLLECTION(140),
    HOW_TO_TYPE_QR_SECURE_CORPORATE_COLLECTION(141),
    HOW_TO_TYPE_QR_SECURE_PERSONAL_COLLECTION(142),
    HOW_TO_TYPE_QUICK_MONEY_TRANSFER(143),
    HOW_TO_TYPE_RECORDED_BILL_CANCEL(144),
    HOW_TO_TYPE_RECORDED_BILL_PAYMENT_ADD_ORDER(145),
    HOW_TO_TYPE_RECORDED_BILL_UPDATE(146),
    HOW_TO_TYPE_RECORDED_CARD_ADD(147),
    HOW_TO_TYPE_RECORDED_CARD_DETAIL(148),
    HOW_TO_TYPE_RECORDED_CARD_UPDATE(149),
    HOW_TO_TYPE_REGULAR_GOLD_SAVING(150),
    HOW_TO_TYPE_REPO_CHANGE_LIMIT(151),
    HOW_TO_TYPE_SALARY_AGREEMENT(152),
    HOW_TO_TYPE_SALARY_CUSTOMER(153),
    HOW_TO_TYPE_SAVE_EXTRA(154),
    HOW_TO_TYPE_SECURITY_SETTINGS(155),
    HOW_TO_TYPE_SECURITY_SETTINGS_PERSONAL(156),
    HOW_TO_TYPE_SELFSERVICE_SIMCHANGE(157),
    HOW_TO_TYPE_SELFSERVICE_TELCHANGE(158),
    HOW_TO_TYPE_SPEND_AND_SAVE(159),
    HOW_TO_TYPE_SPO(160),
    HOW_TO_TYPE_SPO_EFT(161),
    HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW(162),
    HOW_TO_TYPE_STATEMENT_PREFERENCES(163),
    HOW_TO_TYPE_STOCKS_BUY_TRANSACTION(164),
    HOW_TO_TYPE_STOCKS_CANCEL_ORDER_TRANSACTIONS(165),
    HOW_TO_TYPE_STOCKS_EDIT_ORDER(166),
    HOW_TO_TYPE_STOCKS_ORDER_DETAIL(167),
    HOW_TO_TYPE_STOCKS_SELL_TRANSACTION(168),
    HOW_TO_TYPE_STOCK_ACCOUNT_CLOSING(169),
    HOW_TO_TYPE_STOCK_ACCOUNT_OPENING(170),
    HOW_TO_TYPE_STOCK_ACTIVITIES(171),
    HOW_TO_TYPE_STOCK_BUY_SELL_NASDAQ(172),
    HOW_TO_TYPE_STOCK_CASH_FLOW_AND_CLEARING_DETAILS(173),
    HOW_TO_TYPE_STOCK_CHANGE_LIMIT(174),
    HOW_TO_TYPE_STOCK_PORTFOLIO(175),
    HOW_TO_TYPE_SWIFT(176),
    HOW_TO_TYPE_TAX_TITLE_DEED(177),
    HOW_TO_TYPE_TAX_TRACKING_REPORT(178),
    HOW_TO_TYPE_TICKET_CANCELLATION_INSURANCE(179),
    HOW_TO_TYPE_TOP_UP(180),
    HOW_TO_TYPE_TPC(181),
    HOW_TO_TYPE_TRAFFIC_INSURANCE(182),
    HOW_TO_TYPE_TRANSPORTATION_CARD_ADD_NEW_CARD(183),
    HOW_TO_TYPE_TRANSPORTATION_CARD_CHANGE_CARD_INFO(184),
    HOW_TO_TYPE_TRANSPORTATION_CARD_CHANGE_STANDING_ORDER(185),
    HOW_TO_TYPE_TRANSPORTATION_CARD_RECORD_DETAIL(186),
    HOW_TO_TYPE_TRANSPORTATION_CARD_SETUP_STANDING_ORDER(187),
    HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP(188),
    HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP_HISTORY(189),
    HOW_TO_TYPE_TRAVEL_HEALTH_INSURANCE(190),
    HOW_TO_TYPE_TREASURY_CHANGE_LIMIT(191),
    HOW_TO_TYPE_TR_QR_SCANNER(192),
    HOW_TO_TYPE_TURK_TELEKOM_PACKAGE_TOP_UP(193),
    HOW_TO_TYPE_UNIVERSITY_PAYMENT(194),
    HOW_TO_TYPE_VODAFONE_PACKAGE_TOPUP(195),
    HOW_TO_TYPE_YVM_CURRENCY_HEDGED_DEPOSIT_OPEN(196),
    HowToTypeArbitrage(197),
    HowToTypeBiometricEnroll(198),
    HowToTypeBlockageRemovalTracking(199),
    HowToTypeCSMAppDownload(200),
    HowToTypeCSMAppPromotion(201),
    HowToTypeCSMAppSendSMS(202),
    HowToTypeCSMAppSetPin(203),
    HowToTypeCancelAppointment(204),
    HowToTypeCardChangePin(205),
    HowToTypeCardEExtreDefine(206),
    HowToTypeCashManagementAdvanceSearch(207),
    HowToTypeCepBankSendMoney(208),
    HowToTypeChangePassword(209),
    HowToTypeCheckbooks(210),
    HowToTypeCollateralChecks(211),
    HowToTypeConformityTest(212),
    HowToTypeCorporateQuickMTTransactions(213),
    HowToTypeCreditUtilization(214),
    HowToTypeCreditUtilizationCancelNw(215),
    HowToTypeCustomsTaxPayment(216),
    HowToTypeDTSCompany(217),
    HowToTypeDTSSupplier(218),
    HowToTypeDailyChargedNotes(219),
    HowToTypeDailyCollateralChecks(220),
    HowToTypeDailyPaymentChecks(221),
    HowToTypeDailyPendingNotes(222),
    HowToTypeDebtPaymentNote(223),
    HowToTypeDefineAdditionalConfirmInformationEntry(224),
    HowToTypeDefineAdditionalConfirmSigning(225),
    HowToTypeDensityMap(226),
    HowToTypeDirectToDirectChannels(227),
    HowToTypeEFT(228),
    HowToTypeEnterPromotionCode(229),
    HowToTypeExchangeBuySell(230),
    HowToTypeInsurancePolicies(231),
    HowToTypeLimitIncrease(232),
    HowToTypeMakingAppointment(233),
    HowToTypeMemberMerchantBlockageRemovalEntry(234),
    HowToTypeMemberMerchantExtre(235),
    HowToTypeMoneyTransferEftOrders(236),
    HowToTypeMoneyTransferToAccount(237),
    HowToTypeMoneyTransferToName(238),
    HowToTypeMyPromissoryNotes(239),
    HowToTypeNotificationSettings(240),
    HowToTypeNotificationSettingsDisabledAndTokenizedBefore(241),
    HowToTypeNotificationSettingsNotTokenizedBefore(242),
    HowToTypeOGS(243),
    HowToTypeOtherPersonPaymentNote(244),
    HowToTypeParamatikHistory(245),
    HowToTypePayRollCancellApprovement(246),
    HowToTypePayRollRecordMonitor(247),
    HowToTypePaymentChecks(248),
    HowToTypePoseidonPackageAdditionalInfo(249),
    HowToTypeProfile(250),
    HowToTypeProfileAddress(251),
    HowToTypePublicQRWithdrawMoney(252),
    HowToTypePublicQRWithdrawScanner(253),
    HowToTypeQRCreditScanner(254),
    HowToTypeQRWithdrawMoney(255),
    HowToTypeQRWithdrawScanner(256),
    HowToTypeQuickCreditApplication(257),
    HowToTypeRecodedBillPayment(258),
    HowToTypeRecordedBillPaymentDetail(259),
    HowToTypeRewardTransfer(260),
    HowToTypeSFSForDealerMonitoring(261),
    HowToTypeSFSForSupplierMonitoring(262),
    HowToTypeSalaryPayment(263),
    HowToTypeSavingInsuranceAdditionalCollateral(264),
    HowToTypeSavingInsuranceApplication(265),
    HowToTypeSavingInsuranceDiscount(266),
    HowToTypeSavingInsuranceMainCollateral(267),
    HowToTypeSelfNotePayment(268),
    HowToTypeSendInvitationToFriend(269),
    HowToTypeSendMoneyToPhone(270),
    HowToTypeSgkNewRecord(271),
    HowToTypeSgkPayment(272),
    HowToTypeSgkRecordCancel(273),
    HowToTypeSgkRecordChange(274),
    HowToTypeSgkRecordDetail(275),
    HowToTypeStandbyCreditApplication(276),
    HowToTypeStandbyCreditApplicationTrackingNw(277),
    HowToTypeStandbyCreditChangeNw(278),
    HowToTypeStandbyCreditCloseNw(279),
    HowToTypeStandbyCreditRetractNw(280),
    HowToTypeStockBuySell(281),
    HowToTypeStockBuySellNw(282),
    HowToTypeStockOrdersTransaction(283),
    HowToTypeStockOrdersTransactionNasdaq(284),
    HowToTypeStockOrdersTransactionNw(285),
    HowToTypeSwiftKI(286),
    HowToTypeSwiftOI(287),
    HowToTypeTAX(288),
    HowToTypeTAXIncomeTax(289),
    HowToTypeTAXMSCreditDebt(290),
    HowToTypeTAXMSFeeCredit(291),
    HowToTypeTFSDealerMonitoring(292),
    HowToTypeTFSSupplierMonitoring(293),
    HowToTypeTHEKI(294),
    HowToTypeTHEOI(295),
    HowToTypeTakeTicket(296),
    HowToTypeTransferBetweenMyAccounts(297),
    HowToTypeVirtualCardLimitChange(298),
    HowToTypeVirtualCardMoneyTransfer(299);

    public static final HowToType HowToTypeBillPayment = HOW_TO_TYPE_BILL_PAYMENT;
    public static final HowToType HowToTypeBranchOperations = HOW_TO_TYPE_BRANCH_OPERATIONS;
    public static final HowToType HowToTypeCardPaymentInfo = HOW_TO_TYPE_CARD_PAYMENT_INFO;
    public static final HowToType HowToTypeCashAdvanceInstallment = HOW_TO_TYPE_CASH_ADVANCE_INSTALLMENT;
    public static final HowToType HowToTypeCepBankOperations = HOW_TO_TYPE_CEP_BANK_OPERATIONS;
    public static final HowToType HowToTypeCreditAccountPayInstallment = HOW_TO_TYPE_CREDIT_ACCOUNT_PAY_INSTALLMENT;
    public static final HowToType HowToTypeCreditCardAddRemoveAccount = HOW_TO_TYPE_CREDIT_CARD_ADD_REMOVE_ACCOUNT;
    public static final HowToType HowToTypeCreditCardDebtPayment = HOW_TO_TYPE_CREDIT_CARD_DEBT_PAYMENT;
    public static final HowToType HowToTypeCreditUtilizationNw = HOW_TO_TYPE_CREDIT_UTILIZATION_NW;
    public static final HowToType HowToTypeCurrentAccountOpen = HOW_TO_TYPE_CURRENT_ACCOUNT_OPEN;
    public static final HowToType HowToTypeEtimeDepositClose = HOW_TO_TYPE_ETIME_DEPOSIT_CLOSE;
    public static final HowToType HowToTypeEtimeDepositInvestMoney = HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY;
    public static final HowToType HowToTypeEtimeDepositOpen = HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    public static final HowToType HowToTypeEtimeDepositPullMoney = HOW_TO_TYPE_ETIME_DEPOSIT_PULL_MONEY;
    public static final HowToType HowToTypeFundBuySell = HOW_TO_TYPE_FUND_BUY_SELL;
    public static final HowToType HowToTypeGameOfChance = HOW_TO_TYPE_GAME_OF_CHANCE;
    public static final HowToType HowToTypeHGS = HOW_TO_TYPE_HGS;
    public static final HowToType HowToTypeIMEITAX = HOW_TO_TYPE_IMEITAX;
    public static final HowToType HowToTypeITunesCode = HOW_TO_TYPE_ITUNES_CODE;
    public static final HowToType HowToTypeKmhApplication = HOW_TO_TYPE_KMH_APPLICATION;
    public static final HowToType HowToTypeKmhChange = HOW_TO_TYPE_KMH_CHANGE;
    public static final HowToType HowToTypeKmhCloseAndRetract = HOW_TO_TYPE_KMH_CLOSE_AND_RETRACT;
    public static final HowToType HowToTypeKmhUtilization = HOW_TO_TYPE_KMH_UTILIZATION;
    public static final HowToType HowToTypeMTV = HOW_TO_TYPE_MTV;
    public static final HowToType HowToTypeMoneyRequestFromPhone = HOW_TO_TYPE_MONEY_REQUEST_FROM_PHONE;
    public static final HowToType HowToTypeNone = HOW_TO_TYPE_NONE;
    public static final HowToType HowToTypePostponeInstallmentCash = HOW_TO_TYPE_POSTPONE_INSTALLMENT_CASH;
    public static final HowToType HowToTypePostponeStatement = HOW_TO_TYPE_POSTPONE_STATEMENT;
    public static final HowToType HowToTypePostponeTransaction = HOW_TO_TYPE_POSTPONE_TRANSACTION;
    public static final HowToType HowToTypeProfileEmail = HOW_TO_TYPE_PROFILE_EMAIL;
    public static final HowToType HowToTypeProfilePhoneNumber = HOW_TO_TYPE_PROFILE_PHONE_NUMBER;
    public static final HowToType HowToTypeQuickMoneyTransfer = HOW_TO_TYPE_QUICK_MONEY_TRANSFER;
    public static final HowToType HowToTypeRecordedBillCancel = HOW_TO_TYPE_RECORDED_BILL_CANCEL;
    public static final HowToType HowToTypeRecordedBillPaymentAddOrder = HOW_TO_TYPE_RECORDED_BILL_PAYMENT_ADD_ORDER;
    public static final HowToType HowToTypeRecordedBillUpdate = HOW_TO_TYPE_RECORDED_BILL_UPDATE;
    public static final HowToType HowToTypeStandbyCreditApplicationNw = HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    public static final HowToType HowToTypeStockBuySellNasdaq = HOW_TO_TYPE_STOCK_BUY_SELL_NASDAQ;
    public static final HowToType HowToTypeSwift = HOW_TO_TYPE_SWIFT;
    public static final HowToType HowToTypeTPC = HOW_TO_TYPE_TPC;
    public static final HowToType HowToTypeTopUp = HOW_TO_TYPE_TOP_UP;
    public static final HowToType HowToTypeTravelHealthInsurance = HOW_TO_TYPE_TRAVEL_HEALTH_INSURANCE;

    private final int value;

    HowToType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * The topic with the given howToID; HOW_TO_TYPE_NONE for an id no topic has.
     */
    public static HowToType fromValue(int value) {
        for (HowToType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return HOW_TO_TYPE_NONE;
    }
}
