package com.lordetor.accounting.db.account;

import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of a distribution account of a capital entity.
 */
public class DistributionAccount extends Account implements IDistributionAccount {

    private static final long serialVersionUID = 1L;

    /** The name of the capital entity */
    private String capitalEntityName;

    /**
     * Create a distribution account of a capital entity.
     *
     * @param key the primary key
     * @param accountName the name of the account
     * @param entityName the name of the entity
     * @param description the description
     * @param debitDefault the flag telling whether the account is a debit account by default
     * @param active the flag telling whether the account is in use
     * @param capitalEntityName the name of the capital entity
     */
    public DistributionAccount(final IPrimaryKey key, final String accountName, final String entityName,
            final String description, final Boolean debitDefault, final Boolean active,
            final String capitalEntityName) {
        // The shared account fields and the key are set by Account. Only the capital entity name
        // is added here.
        super(key, accountName, entityName, description, debitDefault, active);
        // The name is stored as given and is not checked against any CapitalEntity row. It is null
        // when the column is NULL.
        this.capitalEntityName = capitalEntityName;
    }

    @Override
    public String getCapitalEntityName() {
        return capitalEntityName;
    }
}
