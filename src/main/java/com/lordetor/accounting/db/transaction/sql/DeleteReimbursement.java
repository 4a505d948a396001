package com.lordetor.accounting.db.transaction.sql;

/**
 * <p>
 * DeleteReimbursement packages database DELETEs for data
 * object primary records in a single table.
 * 
 */
public class DeleteReimbursement extends AbstractDeleteReimbursement {

}
