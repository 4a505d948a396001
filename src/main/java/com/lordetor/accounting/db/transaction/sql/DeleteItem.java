package com.lordetor.accounting.db.transaction.sql;

/**
 * <p>
 * DeleteItem packages database DELETEs for data
 * object primary records in a single table.
 * 
 */
public class DeleteItem extends AbstractDeleteItem {

}
