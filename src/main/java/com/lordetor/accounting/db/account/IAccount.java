package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of an account of an entity.
 */
public interface IAccount extends IDbDto {

    /** @return the name of the account */
    String getAccountName();

    /** @return the name of the entity */
    String getEntityName();

    /** @return the description */
    String getDescription();

    /** @return the flag telling whether the account is a debit account by default */
    Boolean getDebitDefault();

    /** @return the flag telling whether the account is in use */
    Boolean getActive();
}
