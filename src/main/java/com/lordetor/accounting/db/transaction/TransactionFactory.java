package com.lordetor.accounting.db.transaction;

import com.lordetor.accounting.db.account.Account;
import com.lordetor.accounting.db.account.AccountFactory;
import com.lordetor.db.col.AbstractColumnValue;
import com.lordetor.db.col.BigIntegerColumnValue;
import com.lordetor.db.col.IntegerColumnValue;
import com.lordetor.db.pk.IPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Factory for the primary keys and DTOs of the transaction subsystem, read
 * from the current row of a result set. The key methods read each key column
 * as <code>prefix + name</code>; the data methods read the other columns by
 * name.
 */
public final class TransactionFactory {

    /**
     * Not instantiable; the class only offers static factory methods.
     */
    private TransactionFactory() {
    }

    /**
     * Make a key of a DTO class.
     *
     * @param dtoClass the DTO class
     * @param columns the key column values in key order
     * @return the key
     */
    private static IPrimaryKey key(final Class<?> dtoClass, final AbstractColumnValue... columns) {
        // The column values keep the order given, which is the key order used for the WHERE
        // expression and for binding.
        return PrimaryKeyFactory.createNaturalKey(Arrays.asList(columns), dtoClass.getName());
    }

    /**
     * Read the key of a transaction: transactionId.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getTransactionPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        // The prefix tells this key's column apart from others in a joined row; the data methods
        // read plain names. getObject with BigInteger.class gives null for a SQL NULL instead of
        // zero.
        return key(Transaction.class, new BigIntegerColumnValue("transactionId",
            rs.getObject(prefix + "transactionId", BigInteger.class)));
    }

    /**
     * Read a transaction.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the transaction
     * @throws SQLException if a column cannot be read
     */
    public static ITransaction getTransactionData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // getObject with Boolean.class keeps a NULL flag as null, where getBoolean would give
        // false.
        return new Transaction(key, rs.getString("description"), rs.getTimestamp("transactionDate"),
            rs.getObject("checked", Boolean.class), rs.getObject("balance", Boolean.class));
    }

    /**
     * Read the key of an item: orderNumber, transactionId.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getItemPrimaryKey(final ResultSet rs, final String prefix) throws SQLException {
        // orderNumber is read first and transactionId second, the order the two-argument overload
        // expects.
        return getItemPrimaryKey(rs.getObject(prefix + "orderNumber", Integer.class),
            rs.getObject(prefix + "transactionId", BigInteger.class));
    }

    /**
     * Make the key of an item.
     *
     * @param orderNumber the order number of the item in its transaction
     * @param transactionId the transaction id
     * @return the key
     * @throws com.lordetor.db.InvalidParametersException if a value is null
     */
    public static IPrimaryKey getItemPrimaryKey(final Integer orderNumber, final BigInteger transactionId) {
        // Example: item 1 of transaction 9001 gives the key orderNumber = 1, transactionId = 9001,
        // in that order.
        return key(Item.class, new IntegerColumnValue("orderNumber", orderNumber),
            new BigIntegerColumnValue("transactionId", transactionId));
    }

    /**
     * Read an item, with the key of its account.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the item
     * @throws SQLException if a column cannot be read
     */
    public static IItem getItemData(final IPrimaryKey key, final ResultSet rs) throws SQLException {
        // Only the account's key and its two names come from the row; the other three account
        // values stay null. The account key is read with an empty prefix, so the row must carry
        // its key columns under their plain names.
        Account account = new Account(AccountFactory.getAccountPrimaryKey(rs, ""), rs.getString("accountName"),
            rs.getString("entityName"), null, null, null);
        // amount, debit and checked may come back null; nothing here gives them a default.
        return new Item(key, rs.getObject("amount", Double.class), rs.getObject("debit", Boolean.class),
            rs.getObject("checked", Boolean.class), account);
    }

    /**
     * Read the key of a reimbursement: receivablesOrderNumber,
     * reimbursingItemsOrderNumber, receivablesTransactionId,
     * reimbursingItemsTransactionId.
     *
     * @param rs the result set, on the row
     * @param prefix the prefix of the key columns' names
     * @return the key
     * @throws SQLException if a column cannot be read
     */
    public static IPrimaryKey getReimbursementPrimaryKey(final ResultSet rs, final String prefix)
        throws SQLException {
        // The key order is both order numbers first, then both transaction ids, not the two
        // columns of one item side by side.
        return getReimbursementPrimaryKey(rs.getObject(prefix + "receivablesOrderNumber", Integer.class),
            rs.getObject(prefix + "reimbursingItemsOrderNumber", Integer.class),
            rs.getObject(prefix + "receivablesTransactionId", BigInteger.class),
            rs.getObject(prefix + "reimbursingItemsTransactionId", BigInteger.class));
    }

    /**
     * Make the key of a reimbursement.
     *
     * @param receivablesOrderNumber the order number of the receivable
     * @param reimbursingItemsOrderNumber the order number of the reimbursing item
     * @param receivablesTransactionId the transaction id of the receivable
     * @param reimbursingItemsTransactionId the transaction id of the reimbursing item
     * @return the key
     * @throws com.lordetor.db.InvalidParametersException if a value is null
     */
    public static IPrimaryKey getReimbursementPrimaryKey(final Integer receivablesOrderNumber,
        final Integer reimbursingItemsOrderNumber, final BigInteger receivablesTransactionId,
        final BigInteger reimbursingItemsTransactionId) {
        // Example: receivable 1 of transaction 9001 reimbursed by item 1 of transaction 9002 gives
        // the key values 1, 1, 9001, 9002.
        return key(Reimbursement.class, new IntegerColumnValue("receivablesOrderNumber", receivablesOrderNumber),
            new IntegerColumnValue("reimbursingItemsOrderNumber", reimbursingItemsOrderNumber),
            new BigIntegerColumnValue("receivablesTransactionId", receivablesTransactionId),
            new BigIntegerColumnValue("reimbursingItemsTransactionId", reimbursingItemsTransactionId));
    }

    /**
     * Read a reimbursement, held by a proxy that loads its items on first use.
     *
     * @param key its key
     * @param rs the result set, on the row
     * @return the reimbursement proxy
     * @throws SQLException if a column cannot be read
     */
    public static IReimbursement getReimbursementData(final IPrimaryKey key, final ResultSet rs)
        throws SQLException {
        // The items are left null for the proxy to load on first use. The key fields are read
        // again from plain column names, so they match the key only when it was read with an empty
        // prefix.
        return new ReimbursementProxy(new Reimbursement(key, null, null,
            rs.getObject("receivablesOrderNumber", Integer.class),
            rs.getObject("reimbursingItemsOrderNumber", Integer.class),
            rs.getObject("receivablesTransactionId", BigInteger.class),
            rs.getObject("reimbursingItemsTransactionId", BigInteger.class),
            rs.getObject("reimbursedAmount", Double.class), rs.getObject("allocatedAmount", Double.class)));
    }
}
