package com.lordetor.accounting.db.account;

import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of a capital account, owned in part by a capital entity.
 */
public class CapitalAccount extends Account implements ICapitalAccount {

    private static final long serialVersionUID = 1L;

    /** The share of the capital entity in the account */
    private Double ownership;

    /** The name of the capital entity */
    private String capitalEntityName;

    /**
     * Create a capital account, owned in part by a capital entity.
     *
     * @param key the primary key
     * @param accountName the name of the account
     * @param entityName the name of the entity
     * @param description the description
     * @param debitDefault the flag telling whether the account is a debit account by default
     * @param active the flag telling whether the account is in use
     * @param ownership the share of the capital entity in the account
     * @param capitalEntityName the name of the capital entity
     */
    public CapitalAccount(final IPrimaryKey key, final String accountName, final String entityName,
            final String description, final Boolean debitDefault, final Boolean active,
            final Double ownership, final String capitalEntityName) {
        // The shared account fields and the key are set by Account.
        super(key, accountName, entityName, description, debitDefault, active);
        // The share is stored as given, with no range check. It may be null when the column is
        // NULL.
        this.ownership = ownership;
        // This names the capital entity that holds the share. It is not checked against any
        // CapitalEntity row.
        this.capitalEntityName = capitalEntityName;
    }

    @Override
    public Double getOwnership() {
        return ownership;
    }

    @Override
    public String getCapitalEntityName() {
        return capitalEntityName;
    }
}
