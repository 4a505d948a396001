package com.lordetor.accounting.db.account;

/**
 * The data of a capital account, owned in part by a capital entity.
 */
public interface ICapitalAccount extends IAccount {

    /** @return the share of the capital entity in the account */
    Double getOwnership();

    /** @return the name of the capital entity */
    String getCapitalEntityName();
}
