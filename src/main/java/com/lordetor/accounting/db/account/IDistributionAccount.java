package com.lordetor.accounting.db.account;

/**
 * The data of a distribution account of a capital entity.
 */
public interface IDistributionAccount extends IAccount {

    /** @return the name of the capital entity */
    String getCapitalEntityName();
}
