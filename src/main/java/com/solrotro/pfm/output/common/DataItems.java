/*
 * Holds the counts behind a Data row: tags, transactions and accounts, with a percentage both as a
 * number and as text, and an account text. Each constructor sets more of these fields, and any
 * field not passed keeps its default.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class DataItems extends BaseGsonOutput {

    public static final long serialVersionUID = 6237500287800109209L;

    public DataItems() {
    }

    /**
     * For example, new DataItems(5) gives transactions 5, tags and accounts null,
     * displayPercentage 0.0 and both texts empty.
     */
    public DataItems(final Integer transactions) {
        super();
        this.transactions = transactions;
    }

    public DataItems(final Integer tags, final Integer transactions) {
        super();
        this.tags = tags;
        this.transactions = transactions;
    }

    public DataItems(final Integer tags, final Integer transactions, final double displayPercentage, final String textPercentage, final Integer accounts) {
        super();
        this.tags = tags;
        this.transactions = transactions;
        this.displayPercentage = displayPercentage;
        this.textPercentage = textPercentage;
        this.accounts = accounts;
    }

    public DataItems(final Integer tags, final Integer transactions, final double displayPercentage, final String textPercentage, final Integer accounts,
                     final String accountText) {
        super();
        this.tags = tags;
        this.transactions = transactions;
        this.displayPercentage = displayPercentage;
        this.textPercentage = textPercentage;
        this.accounts = accounts;
        this.accountText = accountText;
    }

    public Integer tags;
    public Integer transactions;
    /**
     * Primitive, so it reads 0.0 when no constructor set it, while the Integer counts stay null
     * instead.
     */
    public double displayPercentage;
    public String textPercentage = "";
    public String accountText = "";
    public Integer accounts;

}
