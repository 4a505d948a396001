/*
 * Tests reading, inserting, updating and deleting transactions and items through their DAO
 * factories. Each test starts from rows the setup writes with plain SQL into emptied Transaction,
 * Item and Reimbursement tables: two transactions, and two items that both belong to transaction
 * 100. The item helper fetches an item by its order number within transaction 100, and most tests
 * reload the row after writing it to check what reached the database. The last test links the two
 * items through a reimbursement row and checks the item queries that follow it.
 */
package com.lordetor.accounting.db.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordetor.accounting.db.account.Account;
import com.lordetor.accounting.db.transaction.sql.AbstractUpdateItem;
import com.lordetor.accounting.db.transaction.sql.AbstractUpdateTransaction;
import com.lordetor.accounting.db.transaction.sql.DeleteItem;
import com.lordetor.accounting.db.transaction.sql.DeleteTransaction;
import com.lordetor.accounting.db.transaction.sql.InsertItem;
import com.lordetor.accounting.db.transaction.sql.QueryAllTransaction;
import com.lordetor.accounting.db.transaction.sql.QueryItem;
import com.lordetor.accounting.db.transaction.sql.QueryItemsByTransaction;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursedItemsByItem;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursementsByItem;
import com.lordetor.accounting.db.transaction.sql.QueryTransaction;
import com.lordetor.db.TestDb;
import com.lordetor.db.col.BigIntegerColumnValue;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 3 and 4: transactions and items, read and written.
 */
public class TransactionTest {

    private static final BigInteger T100 = BigInteger.valueOf(100);

    /**
     * A natural key on the single transactionId column, matching the transaction the setup inserts
     * as 100.
     */
    private static final IPrimaryKey TRANSACTION = TestDb.key(Transaction.class,
        new BigIntegerColumnValue("transactionId", T100));

    private final IDaoFactory<ITransaction> transactions = TestDb.factory(Transaction.class);

    private final IDaoFactory<IItem> items = TestDb.factory(Item.class);

    private Connection connection;

    @Before
    public void storeRows() throws Exception {
        connection = TestDb.connection();
        // Reimbursement is emptied too because the last test inserts into it, so every test starts
        // from the same rows.
        TestDb.clear("Transaction", "Item", "Reimbursement");
        // Positional inserts fill every column in schema order. Transaction 100 is "Rent" with a
        // timestamp, and transaction 200 is "Refund" with a null date.
        TestDb.exec("INSERT INTO Transaction VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", 100, "Rent",
            Timestamp.valueOf("2026-03-01 10:00:00"), false, true, 200, "Refund", null, true, false);
        // Both items are in transaction 100 with amount 80.0 and entity Acme: order 1 on account
        // Rent and order 2 on account Cash. The last column is 20.0 for item 1 and null for item
        // 2.
        TestDb.exec("INSERT INTO Item VALUES (?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?)",
            1, 100, 80.0, true, false, "Rent", "Acme", 20.0, 2, 100, 80.0, false, false, "Cash", "Acme", null);
    }

    /**
     * Returns null when no item has that order number in transaction 100, which the delete test
     * relies on.
     */
    private IItem item(final int orderNumber) throws Exception {
        return items.getKeyQuery(new QueryItem()).query(connection,
            TransactionFactory.getItemPrimaryKey(orderNumber, T100));
    }

    @Test
    public void readsTransactionsAndItems() throws Exception {
        ITransaction rent = transactions.getKeyQuery(new QueryTransaction()).query(connection, TRANSACTION);
        assertEquals("Rent", rent.getDescription());
        assertEquals(Timestamp.valueOf("2026-03-01 10:00:00"), rent.getTransactionDate());
        // Counts both transactions, including the one with a null date.
        assertEquals(2, transactions.getListQuery(new QueryAllTransaction()).query(connection).size());
        IItem item = item(1);
        assertEquals(Double.valueOf(80.0), item.getAmount());
        // The item's account is read as a natural key on accountName then entityName, here "Rent"
        // and "Acme".
        assertEquals(TestDb.key(Account.class, new StringColumnValue("accountName", "Rent"),
            new StringColumnValue("entityName", "Acme")), item.getAccount().getPrimaryKey());
        List<IItem> ofRent = items.getParameterizedQuery(new QueryItemsByTransaction()).query(connection, rent);
        // The query's row order is not relied on. The result is sorted before it is compared with
        // items 1 and 2.
        assertEquals(List.of(item, item(2)), ofRent.stream().sorted().toList());
    }

    @Test
    public void insertsAnItem() throws Exception {
        IItem cash = item(2);
        // The new item 3 borrows item 2's account, so it is stored on account "Cash".
        IItem fee = new Item(TransactionFactory.getItemPrimaryKey(3, T100), 1.5, true, true, cash.getAccount());
        items.getInsert(new InsertItem(), true).insert(connection, fee);
        // A successful insert moves the object's status to EXISTING.
        assertEquals(IDbDto.Status.EXISTING, fee.getStatus());
        IItem read = item(3);
        assertEquals(Double.valueOf(1.5), read.getAmount());
        assertEquals(Boolean.TRUE, read.getChecked());
        assertEquals("Cash", read.getAccount().getAccountName());
    }

    @Test
    public void updatesAnItemAndATransaction() throws Exception {
        IItem item = item(1);
        // Item accepts a null amount, and it is read back as null below.
        item.setAmount(null);
        item.setDebit(false);
        item.setAccount(item(2).getAccount());
        // The update writes the amount, the debit flag and the account, and the reload below
        // checks all three.
        items.getUpdate(new AbstractUpdateItem()).update(connection, item);
        IItem read = item(1);
        assertNull(read.getAmount());
        assertEquals(Boolean.FALSE, read.getDebit());
        assertEquals("Cash", read.getAccount().getAccountName());

        ITransaction rent = transactions.getKeyQuery(new QueryTransaction()).query(connection, TRANSACTION);
        rent.setDescription("Office rent");
        rent.setChecked(true);
        rent.setBalance(false);
        transactions.getUpdate(new AbstractUpdateTransaction()).update(connection, rent);
        ITransaction again = transactions.getKeyQuery(new QueryTransaction()).query(connection, TRANSACTION);
        assertEquals("Office rent", again.getDescription());
        // The checked and balance flags are compared as a pair in a single assertion.
        assertEquals(List.of(true, false), List.of(again.getChecked(), again.getBalance()));
    }

    @Test
    public void deletesAnItemAndATransaction() throws Exception {
        IItem item = item(1);
        items.getDelete(new DeleteItem()).delete(connection, item);
        // Deleting sets the object's status to DELETED, and the row is gone, so the next fetch
        // returns null.
        assertEquals(IDbDto.Status.DELETED, item.getStatus());
        assertNull(item(1));
        ITransaction rent = transactions.getKeyQuery(new QueryTransaction()).query(connection, TRANSACTION);
        // The transaction is deleted after item 1. Item 2 still references it.
        transactions.getDelete(new DeleteTransaction()).delete(connection, rent);
        assertNull(transactions.getKeyQuery(new QueryTransaction()).query(connection, TRANSACTION));
    }

    @Test
    public void otherVersionItemQueriesReturnTheItemRows() throws Exception {
        // This reimbursement makes item 1 the receivable and item 2 the reimbursing item, both in
        // transaction 100.
        TestDb.exec("INSERT INTO Reimbursement (receivablesOrderNumber, reimbursingItemsOrderNumber,"
            + " receivablesTransactionId, reimbursingItemsTransactionId, reimbursedAmount, allocatedAmount)"
            + " VALUES (?, ?, ?, ?, ?, ?)", 1, 2, 100, 100, 80.0, 80.0);
        IItem receivable = item(1);
        // Given item 1, QueryReimbursementsByItem returns item 1 itself and
        // QueryReimbursedItemsByItem returns item 2, as item rows.
        assertEquals(List.of(receivable), items.getParameterizedQuery(new QueryReimbursementsByItem())
            .query(connection, receivable));
        assertEquals(List.of(item(2)), items.getParameterizedQuery(new QueryReimbursedItemsByItem())
            .query(connection, receivable));
    }
}
