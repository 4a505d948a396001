/*
 * Runs two independent phases against the database: the account group is stored, read and listed
 * only through the business delegate, while the reimbursement phase builds its DTOs by hand and
 * gets DAO factories from the manager for the transaction subsystem. It runs each insert, key
 * query and delete of that second phase on one connection, which it opens and closes itself.
 */
package com.lordetor.accounting.example;

import com.lordetor.accounting.bs.account.AccountGroupDelegate;
import com.lordetor.accounting.bs.account.BsAccountGroup;
import com.lordetor.accounting.db.account.Account;
import com.lordetor.accounting.db.transaction.IItem;
import com.lordetor.accounting.db.transaction.IReimbursement;
import com.lordetor.accounting.db.transaction.Item;
import com.lordetor.accounting.db.transaction.Reimbursement;
import com.lordetor.accounting.db.transaction.TransactionFactory;
import com.lordetor.accounting.db.transaction.sql.DeleteItem;
import com.lordetor.accounting.db.transaction.sql.DeleteReimbursement;
import com.lordetor.accounting.db.transaction.sql.InsertItem;
import com.lordetor.accounting.db.transaction.sql.QueryReimbursement;
import com.lordetor.db.col.StringColumnValue;
import com.lordetor.db.connection.ConnectionFactory;
import com.lordetor.db.connection.IConnectionFactory;
import com.lordetor.db.dao.DaoManagerFactory;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.pk.NaturalPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.math.BigInteger;
import java.sql.Connection;
import java.util.List;

/**
 * A short example of the library on the database of database.properties,
 * whose tables src/main/resources/schema.sql makes: an account group made,
 * stored, read back and listed through the delegate, then a reimbursement
 * between two items stored and read back with its items loaded lazily. It
 * prints what it reads and deletes what it stored.
 */
public final class Example {

    private Example() {
    }

    /**
     * Run the example.
     *
     * @param args not used
     * @throws Exception if the database cannot be read or written
     */
    public static void main(final String[] args) throws Exception {
        AccountGroupDelegate delegate = new AccountGroupDelegate("com.lordetor.accounting.db.account");
        BsAccountGroup group = delegate.createAccountGroup("Example receivables");
        group.setAccountType("ASSET");
        delegate.insert(List.of(group));
        // The cast assumes the group's key is natural, since getObject takes a NaturalPrimaryKey.
        BsAccountGroup read = delegate.getObject((NaturalPrimaryKey)group.getDto().getPrimaryKey());
        System.out.println("Read group " + read.getGroupName() + " of type " + read.getAccountType());
        for (BsAccountGroup each : delegate.getAllObjects()) {
            System.out.println("Listed group " + each.getGroupName());
        }

        String subsystem = "com.lordetor.accounting.db.transaction";
        BigInteger sale = BigInteger.valueOf(9001);
        BigInteger payment = BigInteger.valueOf(9002);
        // Only the key and the two names are filled, and the other three values stay null; the
        // Item INSERT stores the account only through its accountName and entityName columns.
        Account account = new Account(PrimaryKeyFactory.createNaturalKey(List.of(
            new StringColumnValue("accountName", "Receivables"), new StringColumnValue("entityName", "Example")),
            Account.class.getName()), "Receivables", "Example", null, null, null);
        // Both items have order number 1 but different transaction ids, so their keys in key order
        // are (1, 9001) and (1, 9002).
        IItem receivable = new Item(TransactionFactory.getItemPrimaryKey(1, sale), 120.0, true, false, account);
        IItem reimbursing = new Item(TransactionFactory.getItemPrimaryKey(1, payment), 120.0, false, false, account);
        // The key order is receivable order number, reimbursing order number, then the two
        // transaction ids, giving (1, 1, 9001, 9002). The same four values are passed again as
        // fields, and all 120.0 of the receivable is both reimbursed and allocated.
        Reimbursement reimbursement = new Reimbursement(TransactionFactory.getReimbursementPrimaryKey(1, 1, sale,
            payment), receivable, reimbursing, 1, 1, sale, payment, 120.0, 120.0);
        IDaoFactory<IItem> items = DaoManagerFactory.getManager(subsystem).getFactory(Item.class.getName(),
            subsystem, Integer.MAX_VALUE);
        IDaoFactory<IReimbursement> reimbursements = DaoManagerFactory.getManager(subsystem)
            .getFactory(Reimbursement.class.getName(), subsystem, Integer.MAX_VALUE);
        try (Connection connection = new ConnectionFactory(subsystem, IConnectionFactory.DBMS.MYSQL)
                .getConnection()) {
            // The two item rows are stored before the reimbursement, whose key repeats their order
            // numbers and transaction ids.
            items.getInsert(new InsertItem(), true).insert(connection, receivable);
            items.getInsert(new InsertItem(), true).insert(connection, reimbursing);
            reimbursement.insert(connection);

            IReimbursement readBack = reimbursements.getKeyQuery(new QueryReimbursement())
                .query(connection, reimbursement.getPrimaryKey());
            // These prints use the object read back, not the local items, so the amounts shown are
            // the ones loaded for it.
            System.out.println("Read reimbursement " + readBack.getPrimaryKey().getValueList() + " of "
                + readBack.getReimbursedAmount());
            System.out.println("Loaded receivable " + readBack.getReceivable().getPrimaryKey().getValueList()
                + " of " + readBack.getReceivable().getAmount());
            System.out.println("Loaded reimbursing item " + readBack.getReimbursingItem().getPrimaryKey()
                .getValueList() + " of " + readBack.getReimbursingItem().getAmount());

            // Rows are deleted in the reverse order of insertion: the reimbursement first, then
            // the two items it names.
            reimbursements.getDelete(new DeleteReimbursement()).delete(connection, readBack);
            items.getDelete(new DeleteItem()).delete(connection, receivable);
            items.getDelete(new DeleteItem()).delete(connection, reimbursing);
        }
        // The group is removed after the try block has closed the connection; the delegate is
        // never given that connection.
        delegate.delete(List.of(read));
    }
}
