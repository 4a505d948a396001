package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of an account type, such as asset or liability.
 */
public interface IAccountType extends IDbDto {

    /** @return the account type */
    String getAccountType();
}
