package com.lordetor.accounting.db.account;

import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of a simple account.
 */
public class SimpleAccount extends Account implements ISimpleAccount {

    /**
     * It is held at 1 so that serialized accounts stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** The flag telling whether the account holds receivables */
    private Boolean receivable;

    /**
     * Create a simple account.
     *
     * @param key the primary key
     * @param accountName the name of the account
     * @param entityName the name of the entity
     * @param description the description
     * @param debitDefault the flag telling whether the account is a debit account by default
     * @param active the flag telling whether the account is in use
     * @param receivable the flag telling whether the account holds receivables
     */
    public SimpleAccount(final IPrimaryKey key, final String accountName, final String entityName,
            final String description, final Boolean debitDefault, final Boolean active,
            final Boolean receivable) {
        // The shared account fields and the key are set by Account. Only the receivable flag is
        // added here.
        super(key, accountName, entityName, description, debitDefault, active);
        // This is null when the receivable column is NULL.
        this.receivable = receivable;
    }

    @Override
    public Boolean getReceivable() {
        return receivable;
    }
}
