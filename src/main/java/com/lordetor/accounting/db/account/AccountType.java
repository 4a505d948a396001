package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an account type, such as asset or liability.
 */
public class AccountType extends AbstractDto implements IAccountType {

    /**
     * It is held at 1 so that serialized types stay readable while the field stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /** The account type */
    private String accountType;

    /**
     * Create an account type, such as asset or liability.
     *
     * @param key the primary key
     * @param accountType the account type
     */
    public AccountType(final IPrimaryKey key, final String accountType) {
        // The type string is stored as given. No list of allowed values is checked.
        super(key);
        this.accountType = accountType;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }
}
