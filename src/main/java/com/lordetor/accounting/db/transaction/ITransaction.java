package com.lordetor.accounting.db.transaction;

import com.lordetor.db.dto.IDbDto;

import java.sql.Timestamp;

/**
 * The data of a transaction, whose items are its debits and credits.
 */
public interface ITransaction extends IDbDto {

    /** @return the description */
    String getDescription();

    /**
     * Set the description.
     *
     * @param description the description
     */
    void setDescription(String description);

    /** @return the date and time of the transaction */
    Timestamp getTransactionDate();

    /**
     * Set the date and time of the transaction.
     *
     * @param transactionDate the date and time of the transaction
     */
    void setTransactionDate(Timestamp transactionDate);

    /** @return the flag telling whether it has been checked */
    Boolean getChecked();

    /**
     * Set the flag telling whether it has been checked.
     *
     * @param checked the flag telling whether it has been checked
     */
    void setChecked(Boolean checked);

    /** @return the flag telling whether the items balance */
    Boolean getBalance();

    /**
     * Set the flag telling whether the items balance.
     *
     * @param balance the flag telling whether the items balance
     */
    void setBalance(Boolean balance);
}
