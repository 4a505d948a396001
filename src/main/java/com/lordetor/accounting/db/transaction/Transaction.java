package com.lordetor.accounting.db.transaction;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Timestamp;

/**
 * The DTO of a transaction, whose items are its debits and credits.
 */
public class Transaction extends AbstractDto implements ITransaction {

    /**
     * Fixed at 1 so serialized transactions stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** The description */
    private String description;

    /** The date and time of the transaction */
    private Timestamp transactionDate;

    /** The flag telling whether it has been checked */
    private Boolean checked;

    /** The flag telling whether the items balance */
    private Boolean balance;

    /**
     * Create a transaction, whose items are its debits and credits.
     *
     * @param key the primary key
     * @param description the description
     * @param transactionDate the date and time of the transaction
     * @param checked the flag telling whether it has been checked
     * @param balance the flag telling whether the items balance
     */
    public Transaction(final IPrimaryKey key, final String description, final Timestamp transactionDate,
            final Boolean checked, final Boolean balance) {
        // The fields are assigned without calling setChanged, so the values given here are not
        // marked as changes; nulls are accepted for every value.
        super(key);
        this.description = description;
        this.transactionDate = transactionDate;
        this.checked = checked;
        this.balance = balance;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
        // Each setter marks the DTO changed after assigning, even when the value equals the old
        // one.
        setChanged();
    }

    @Override
    public Timestamp getTransactionDate() {
        return transactionDate;
    }

    @Override
    public void setTransactionDate(final Timestamp transactionDate) {
        this.transactionDate = transactionDate;
        setChanged();
    }

    @Override
    public Boolean getChecked() {
        return checked;
    }

    @Override
    public void setChecked(final Boolean checked) {
        this.checked = checked;
        setChanged();
    }

    @Override
    public Boolean getBalance() {
        return balance;
    }

    @Override
    public void setBalance(final Boolean balance) {
        // Balance is a stored flag: nothing here checks that the debits and credits of the items
        // actually balance.
        this.balance = balance;
        setChanged();
    }
}
