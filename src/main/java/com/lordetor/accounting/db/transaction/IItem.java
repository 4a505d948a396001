package com.lordetor.accounting.db.transaction;

import com.lordetor.accounting.db.account.IAccount;
import com.lordetor.db.dto.IDbDto;

/**
 * The data of an item of a transaction: an amount debited or credited to
 * an account.
 */
public interface IItem extends IDbDto {

    /** @return the amount */
    Double getAmount();

    /**
     * Set the amount.
     *
     * @param amount the amount
     */
    void setAmount(Double amount);

    /** @return the flag telling whether the item is a debit */
    Boolean getDebit();

    /**
     * Set the flag telling whether the item is a debit.
     *
     * @param debit the flag telling whether the item is a debit
     */
    void setDebit(Boolean debit);

    /** @return the flag telling whether it has been checked */
    Boolean getChecked();

    /**
     * Set the flag telling whether it has been checked.
     *
     * @param checked the flag telling whether it has been checked
     */
    void setChecked(Boolean checked);

    /** @return the account */
    IAccount getAccount();

    /**
     * Set the account.
     *
     * @param account the account
     */
    void setAccount(IAccount account);
}
