package com.lordetor.accounting.db.transaction.sql;

/**
 * <p>
 * InsertItem packages database INSERTs for data
 * object primary records in a single table.
 * 
 */
public class InsertItem extends AbstractInsertItem {

}
