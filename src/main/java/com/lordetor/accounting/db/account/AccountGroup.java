package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an account group.
 */
public class AccountGroup extends AbstractDto implements IAccountGroup {

    private static final long serialVersionUID = 1L;

    /** The name of the account group */
    private String groupName;

    /** The account type */
    private String accountType;

    /**
     * Create an account group.
     *
     * @param key the primary key
     * @param groupName the name of the account group
     */
    public AccountGroup(final IPrimaryKey key, final String groupName) {
        // accountType stays null until setAccountType is called.
        super(key);
        this.groupName = groupName;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    @Override
    public void setAccountType(final String accountType) {
        this.accountType = accountType;
        // The DTO is marked as changed on every call, even when the value is the same.
        setChanged();
    }
}
