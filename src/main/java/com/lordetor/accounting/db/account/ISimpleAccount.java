package com.lordetor.accounting.db.account;

/**
 * The data of a simple account.
 */
public interface ISimpleAccount extends IAccount {

    /** @return the flag telling whether the account holds receivables */
    Boolean getReceivable();
}
