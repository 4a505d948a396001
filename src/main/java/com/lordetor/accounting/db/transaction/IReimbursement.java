package com.lordetor.accounting.db.transaction;

import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dto.IDbDto;

import java.math.BigInteger;

/**
 * The data of a reimbursement: the part of a receivable item that a
 * reimbursing item pays back. The key is the receivable's and the reimbursing
 * item's order numbers, then their transaction ids.
 */
public interface IReimbursement extends IDbDto {

    /** @return the reimbursed amount */
    Double getReimbursedAmount();

    /**
     * Set the reimbursed amount.
     *
     * @param reimbursedAmount the reimbursed amount
     * @throws InvalidParametersException if the amount is null
     */
    void setReimbursedAmount(Double reimbursedAmount) throws InvalidParametersException;

    /** @return the allocated amount */
    Double getAllocatedAmount();

    /**
     * Set the allocated amount.
     *
     * @param allocatedAmount the allocated amount
     * @throws InvalidParametersException if the amount is null
     */
    void setAllocatedAmount(Double allocatedAmount) throws InvalidParametersException;

    /** @return the reimbursing item */
    IItem getReimbursingItem();

    /** Unload the reimbursing item. */
    void clearReimbursingItem();

    /** @return the receivable being reimbursed */
    IItem getReceivable();

    /** Unload the receivable. */
    void clearReceivable();

    /** @return the order number of the receivable item */
    Integer getReceivablesOrderNumber();

    /** @return the order number of the reimbursing item */
    Integer getReimbursingItemsOrderNumber();

    /** @return the transaction id of the receivable item */
    BigInteger getReceivablesTransactionId();

    /** @return the transaction id of the reimbursing item */
    BigInteger getReimbursingItemsTransactionId();
}
