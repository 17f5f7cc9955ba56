package com.solrotro.constants.sme;

/**
 * The choices of the SME activities list (dashboard/sme/allactivities): its tabs, product types,
 * debit/credit filter, search types and the status types of its rows, each with the value the
 * service takes and answers.
 */
public final class SmeActivitiesConstants {

    public enum Tab {
        RECENT("RECENT"),
        FUTURE("FUTURE");

        private final String name;

        Tab(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ProductType {
        ACCOUNTS("ACCOUNTS"),
        CARDS("CARDS"),
        CHECK("CHECK"),
        POS("POS");

        private final String productTypeName;

        ProductType(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getProductTypeName() {
            return productTypeName;
        }
    }

    public enum DebitOption {
        ALL_OF_THEM("ALL"),
        CREDIT("CREDIT"),
        DEBT("DEBT");

        private final String value;

        DebitOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SearchType {
        SIMPLE("SIMPLE"),
        DETAIL("DETAIL");

        private final String type;

        SearchType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum StatusType {
        INCOME("INCOME"),
        OUTCOME("OUTCOME"),
        WAITING("WAITING"),
        FAILED("FAILED"),
        REMINDER("REMINDER");

        private final String type;

        StatusType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private SmeActivitiesConstants() {
    }
}
