package com.lordetor.accounting.db.transaction;

import com.lordetor.db.pk.IPrimaryKey;

import java.math.BigInteger;

/**
 * <code>Reimbursement</code> is the concrete Reimbursement Data Transfer Object
 * (DTO); see {@link AbstractReimbursement}.
 */
public class Reimbursement extends AbstractReimbursement {

    /**
     * Fixed at 1 so serialized reimbursements stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** Create a Reimbursement object with no values yet. */
    public Reimbursement() {
        // Nothing is set here; every value keeps what AbstractReimbursement gives it.
        super();
    }

    /** Create a Reimbursement object with the key; see {@link AbstractReimbursement}. */
    public Reimbursement(final IPrimaryKey key,
                         final IItem receivablesObject,
                         final IItem reimbursingItemsObject,
                         final Integer receivablesOrderNumber,
                         final Integer reimbursingItemsOrderNumber,
                         final BigInteger receivablesTransactionId,
                         final BigInteger reimbursingItemsTransactionId,
                         final Double reimbursedAmount,
                         final Double allocatedAmount) {
        // The arguments pass through unchanged and in the same order. The two item objects may be
        // null, as TransactionFactory passes null for both and leaves them to the proxy.
        super(key, receivablesObject, reimbursingItemsObject, receivablesOrderNumber,
            reimbursingItemsOrderNumber, receivablesTransactionId, reimbursingItemsTransactionId,
            reimbursedAmount, allocatedAmount);
    }
}
