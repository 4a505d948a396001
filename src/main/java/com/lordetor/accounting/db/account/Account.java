package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an account of an entity.
 */
public class Account extends AbstractDto implements IAccount {

    /**
     * It is held at 1 so that serialized accounts stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** The name of the account */
    private String accountName;

    /** The name of the entity */
    private String entityName;

    /** The description */
    private String description;

    /** The flag telling whether the account is a debit account by default */
    private Boolean debitDefault;

    /** The flag telling whether the account is in use */
    private Boolean active;

    /**
     * Create an account of an entity.
     *
     * @param key the primary key
     * @param accountName the name of the account
     * @param entityName the name of the entity
     * @param description the description
     * @param debitDefault the flag telling whether the account is a debit account by default
     * @param active the flag telling whether the account is in use
     */
    public Account(final IPrimaryKey key, final String accountName, final String entityName,
            final String description, final Boolean debitDefault, final Boolean active) {
        // The key carries accountName and entityName as its own columns. AccountFactory reads both
        // the key and these fields from the same row, so the two agree.
        super(key);
        this.accountName = accountName;
        this.entityName = entityName;
        this.description = description;
        // These are Boolean, not boolean, so a NULL column stays null instead of turning into
        // false.
        this.debitDefault = debitDefault;
        this.active = active;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Boolean getDebitDefault() {
        return debitDefault;
    }

    @Override
    public Boolean getActive() {
        return active;
    }
}
