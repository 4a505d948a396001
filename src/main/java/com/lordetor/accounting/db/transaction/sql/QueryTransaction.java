package com.lordetor.accounting.db.transaction.sql;

/**
 * SQL query implementation class. 
 */
public class QueryTransaction extends AbstractQueryTransaction {
}
