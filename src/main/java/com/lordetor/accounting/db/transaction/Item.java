package com.lordetor.accounting.db.transaction;

import com.lordetor.accounting.db.account.IAccount;
import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an item of a transaction: an amount debited or credited to
 * an account.
 */
public class Item extends AbstractDto implements IItem {

    /**
     * Fixed at 1 so serialized items stay readable while the fields are unchanged; change it when
     * the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    /** The amount */
    private Double amount;

    /** The flag telling whether the item is a debit */
    private Boolean debit;

    /** The flag telling whether it has been checked */
    private Boolean checked;

    /** The account */
    private IAccount account;

    /**
     * Create an item of a transaction: an amount debited or credited to an account.
     *
     * @param key the primary key
     * @param amount the amount
     * @param debit the flag telling whether the item is a debit
     * @param checked the flag telling whether it has been checked
     * @param account the account
     */
    public Item(final IPrimaryKey key, final Double amount, final Boolean debit,
            final Boolean checked, final IAccount account) {
        // The fields are assigned without calling setChanged, so the values given here are not
        // marked as changes. No value is checked, so any of them may be null.
        super(key);
        this.amount = amount;
        this.debit = debit;
        this.checked = checked;
        this.account = account;
    }

    @Override
    public Double getAmount() {
        return amount;
    }

    @Override
    public void setAmount(final Double amount) {
        // Each setter assigns first and then calls setChanged, even when the new value equals the
        // old one; a new setter should do the same.
        this.amount = amount;
        setChanged();
    }

    @Override
    public Boolean getDebit() {
        return debit;
    }

    @Override
    public void setDebit(final Boolean debit) {
        this.debit = debit;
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
    public IAccount getAccount() {
        return account;
    }

    @Override
    public void setAccount(final IAccount account) {
        this.account = account;
        setChanged();
    }
}
