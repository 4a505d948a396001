/*
 * Tests reimbursement rows that link a receivable item to a reimbursing item. Before each test the
 * Item and Reimbursement tables are emptied and refilled with two items and one reimbursement, and
 * each test reads that reimbursement back through its DAO factory by key. A read reimbursement
 * loads its receivable and reimbursing item from the database on first use, and loads them again
 * after a clear call or after deserialization. The tests show when a load happens by changing an
 * item's amount with plain SQL between calls. Other tests cover key-only equality and ordering,
 * refusal of null amounts, and deletion.
 */
package com.lordetor.accounting.db.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.lordetor.accounting.db.transaction.sql.DeleteReimbursement;
import com.lordetor.accounting.db.transaction.sql.QueryReceivablesByItem;
import com.lordetor.accounting.db.transaction.sql.QueryReceivablesReimbursementByItem;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursement;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursingItemsByItem;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursingItemsReimbursementByItem;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.NoRequiredValueException;
import com.lordetor.db.TestDb;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 5: reimbursements stored through their inserters and read back as
 * proxies that load their items lazily.
 */
public class ReimbursementTest {

    private static final BigInteger T1 = BigInteger.ONE;

    private static final BigInteger T2 = BigInteger.TWO;

    /**
     * The arguments go in the order receivable order number, reimbursing order number, receivable
     * transaction id, reimbursing transaction id. They point at item 1 in transaction 1 and item 2
     * in transaction 2, the two rows the setup inserts.
     */
    private static final IPrimaryKey KEY = TransactionFactory.getReimbursementPrimaryKey(1, 2, T1, T2);

    private final IDaoFactory<IReimbursement> reimbursements = TestDb.factory(Reimbursement.class);

    private final IDaoFactory<IItem> items = TestDb.factory(Item.class);

    private Connection connection;

    private IItem receivable;

    private IItem payment;

    @Before
    public void storeReimbursement() throws Exception {
        connection = TestDb.connection();
        TestDb.clear("Item", "Reimbursement");
        // Only five columns are given, so any other Item column takes its schema default. Item 1
        // is 80.0 on account Dues and item 2 is 50.0 on account Cash, both for entity Acme.
        TestDb.exec("INSERT INTO Item (orderNumber, transactionId, amount, accountName, entityName)"
            + " VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", 1, 1, 80.0, "Dues", "Acme", 2, 2, 50.0, "Cash", "Acme");
        // These copies carry only the key and the amount and serve as expected values. The
        // assertions that compare them with loaded items therefore rely on Item equality ignoring
        // the account and flag fields left null here.
        receivable = new Item(TransactionFactory.getItemPrimaryKey(1, T1), 80.0, null, null, null);
        payment = new Item(TransactionFactory.getItemPrimaryKey(2, T2), 50.0, null, null, null);
        // The reimbursement records 50.0 reimbursed and 30.0 allocated, and its key parts repeat
        // those of KEY.
        new Reimbursement(KEY, receivable, payment, 1, 2, T1, T2, 50.0, 30.0).insert(connection);
    }

    /**
     * Returns null when no row matches KEY, which the delete test relies on.
     */
    private IReimbursement read() throws Exception {
        return reimbursements.getKeyQuery(new QueryReimbursement()).query(connection, KEY);
    }

    @Test
    public void storedReimbursementReadsBackByKeyAndByEitherItem() throws Exception {
        IReimbursement read = read();
        assertEquals(List.of(50.0, 30.0), List.of(read.getReimbursedAmount(), read.getAllocatedAmount()));
        // The four parameterized queries walk the link from either end: payment to its
        // receivables, receivable to its reimbursing items, and each item to the reimbursement
        // itself.
        assertEquals(List.of(receivable), items.getParameterizedQuery(new QueryReceivablesByItem())
            .query(connection, payment));
        assertEquals(List.of(payment), items.getParameterizedQuery(new QueryReimbursingItemsByItem())
            .query(connection, receivable));
        assertEquals(List.of(read), reimbursements.getParameterizedQuery(new QueryReceivablesReimbursementByItem())
            .query(connection, receivable));
        assertEquals(List.of(read), reimbursements
            .getParameterizedQuery(new QueryReimbursingItemsReimbursementByItem()).query(connection, payment));
    }

    @Test
    public void proxyLoadsItsItemsOnFirstUseAndAgainAfterClear() throws Exception {
        IReimbursement read = read();
        assertEquals(receivable, read.getReceivable());
        assertEquals(payment, read.getReimbursingItem());
        // The row is changed behind the loaded object, so the next assertion still sees 80.0, the
        // value cached on first use.
        TestDb.exec("UPDATE Item SET amount = ? WHERE orderNumber = ?", 75.0, 1);
        assertEquals(Double.valueOf(80.0), read.getReceivable().getAmount());
        // Clearing drops the cached receivable, so the next get goes back to the database and
        // returns the new 75.0.
        read.clearReceivable();
        assertEquals(Double.valueOf(75.0), read.getReceivable().getAmount());
        // The reimbursing item's row is unchanged, so reloading it still yields an item equal to
        // payment.
        read.clearReimbursingItem();
        assertEquals(payment, read.getReimbursingItem());
        // Loading and clearing items leaves the status at EXISTING, so lazy loads do not mark the
        // reimbursement as changed.
        assertEquals(IDbDto.Status.EXISTING, read.getStatus());
    }

    @Test
    public void missingKeyPartGivesTheLazyLoadMessage() {
        // An empty Reimbursement has no key parts set, so the proxy cannot build the receivable's
        // key. It throws with the message key and the property name "receivables" as its only
        // parameter.
        NoRequiredValueException e = assertThrows(NoRequiredValueException.class,
            () -> new ReimbursementProxy(new Reimbursement()).getReceivable());
        assertEquals("com.lordetor.db.dto.msg.lazy_load_no_required_value", e.getMessage());
        assertEquals(List.of("receivables"), e.getParameters());
    }

    @Test
    public void serializedProxyLoadsItsItemsAgainWhenReadBack() throws Exception {
        IReimbursement read = read();
        // Loading the receivable before writing puts a cached item on the object. The assertions
        // below show that this cached item is not what comes back.
        read.getReceivable();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(read);
        }
        TestDb.exec("UPDATE Item SET amount = ? WHERE orderNumber = ?", 75.0, 1);
        IReimbursement back = (IReimbursement)new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The second update lets the test tell when the load happens. Reading 75.0 means the
        // receivable was fetched during readObject, 80.0 would mean the serialized copy was kept,
        // and 70.0 would mean a load on first use.
        TestDb.exec("UPDATE Item SET amount = ? WHERE orderNumber = ?", 70.0, 1);
        assertEquals(Double.valueOf(75.0), back.getReceivable().getAmount());
        assertEquals(payment, back.getReimbursingItem());
        // Equality survives the round trip because, as the next test shows, it rests on the key
        // alone.
        assertEquals(read, back);
    }

    @Test
    public void equalityAndOrderRestOnTheKeyAlone() throws Exception {
        IReimbursement read = read();
        // Items may be null here. Every key part of this reimbursement is 2 or T2, so its key
        // differs from KEY in the receivable order number and the receivable transaction id.
        Reimbursement later = new Reimbursement(TransactionFactory.getReimbursementPrimaryKey(2, 2, T2, T2),
            null, null, 2, 2, T2, T2, 1.0, 1.0);
        // Neither a reimbursement nor a null equals the bare key object.
        assertFalse(read.equals(null) || read.equals(KEY) || later.equals(null) || later.equals(KEY));
        // Sorting the reversed list puts read (1, 2, T1, T2) before later (2, 2, T2, T2), so
        // ordering follows the key and not the amounts.
        assertEquals(List.of(read, later), List.of(later, read).stream().sorted().toList());
    }

    @Test
    public void nullAmountIsRefused() throws Exception {
        // A null reimbursed amount is refused in the constructor.
        assertThrows(InvalidParametersException.class,
            () -> new Reimbursement(KEY, null, null, 1, 2, T1, T2, null, 30.0));
        IReimbursement read = read();
        // The setter refuses null in the same way and keeps the old value, 30.0.
        assertThrows(InvalidParametersException.class, () -> read.setAllocatedAmount(null));
        assertEquals(Double.valueOf(30.0), read.getAllocatedAmount());
    }

    @Test
    public void deleteRemovesTheRow() throws Exception {
        reimbursements.getDelete(new DeleteReimbursement()).delete(connection, read());
        assertNull(read());
    }
}
