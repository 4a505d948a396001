package com.lordetor.accounting.db.transaction.sql;

/**
 * <p>
 * DeleteTransaction packages database DELETEs for data
 * object primary records in a single table.
 * 
 */
public class DeleteTransaction extends AbstractDeleteTransaction {

}
