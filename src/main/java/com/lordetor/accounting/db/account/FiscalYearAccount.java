package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an account in a fiscal year, with its place in the account groups.
 */
public class FiscalYearAccount extends AbstractDto implements IFiscalYearAccount {

    private static final long serialVersionUID = 1L;

    /** The name of the account */
    private String accountName;

    /** The name of the entity */
    private String entityName;

    /** The fiscal year */
    private Integer year;

    /** The place of the account in its group */
    private Integer accountOrderNumber;

    /** The place of the group in the account type */
    private Integer groupOrderNumber;

    /** The account type */
    private String accountType;

    /** The name of the account group */
    private String groupName;

    /**
     * Create an account in a fiscal year, with its place in the account groups.
     *
     * @param key the primary key
     * @param accountName the name of the account
     * @param entityName the name of the entity
     * @param year the fiscal year
     * @param accountOrderNumber the place of the account in its group
     * @param groupOrderNumber the place of the group in the account type
     * @param accountType the account type
     * @param groupName the name of the account group
     */
    public FiscalYearAccount(final IPrimaryKey key, final String accountName, final String entityName,
            final Integer year, final Integer accountOrderNumber, final Integer groupOrderNumber,
            final String accountType, final String groupName) {
        // accountName, entityName and year are also the three key columns, in that order.
        super(key);
        this.accountName = accountName;
        this.entityName = entityName;
        this.year = year;
        // This is the account's place inside its group. It is null when NULL in the row, and it is
        // not checked for gaps or duplicates.
        this.accountOrderNumber = accountOrderNumber;
        // This is the group's place within the account type. It is null when NULL in the row.
        this.groupOrderNumber = groupOrderNumber;
        this.accountType = accountType;
        // Type and group name are plain strings. Neither is checked against an AccountType or
        // AccountGroup row.
        this.groupName = groupName;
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
    public Integer getYear() {
        return year;
    }

    @Override
    public Integer getAccountOrderNumber() {
        return accountOrderNumber;
    }

    @Override
    public Integer getGroupOrderNumber() {
        return groupOrderNumber;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }
}
