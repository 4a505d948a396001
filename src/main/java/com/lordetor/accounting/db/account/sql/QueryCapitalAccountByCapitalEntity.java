package com.lordetor.accounting.db.account.sql;

/**
 * SQL query implementation class. 
 */
public class QueryCapitalAccountByCapitalEntity extends AbstractQueryCapitalAccountByCapitalEntity {
}
