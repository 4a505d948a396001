package com.lordetor.accounting.db.transaction;

/**
 * The concrete lazy-loading proxy of a Reimbursement, which loads its Item
 * objects on first use; see {@link AbstractReimbursementProxy}.
 */
public class ReimbursementProxy extends AbstractReimbursementProxy {

    private static final long serialVersionUID = 1L;

    /**
     * Create a proxy to hold the Reimbursement.
     *
     * @param dto the Reimbursement
     */
    public ReimbursementProxy(final Reimbursement dto) {
        // Holds the given Reimbursement, whose items the proxy loads on first use.
        super(dto);
    }
}
