package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of an account group.
 */
public interface IAccountGroup extends IDbDto {

    /** @return the name of the account group */
    String getGroupName();

    /** @return the account type */
    String getAccountType();

    /**
     * Set the account type.
     *
     * @param accountType the account type
     */
    void setAccountType(String accountType);
}
