package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of an account in a fiscal year, with its place in the account groups.
 */
public interface IFiscalYearAccount extends IDbDto {

    /** @return the name of the account */
    String getAccountName();

    /** @return the name of the entity */
    String getEntityName();

    /** @return the fiscal year */
    Integer getYear();

    /** @return the place of the account in its group */
    Integer getAccountOrderNumber();

    /** @return the place of the group in the account type */
    Integer getGroupOrderNumber();

    /** @return the account type */
    String getAccountType();

    /** @return the name of the account group */
    String getGroupName();
}
