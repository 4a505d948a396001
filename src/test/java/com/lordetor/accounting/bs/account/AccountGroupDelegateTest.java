/*
 * Tests an account-group business delegate over one group's full round trip: insert, read by key,
 * list all, update and delete, checking the stored values after each step. A second test expects a
 * null group name to make createAccountGroup throw a DelegateException that carries the resolved
 * message text.
 */
package com.lordetor.accounting.bs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.lordetor.bs.delegate.DelegateException;
import com.lordetor.db.TestDb;
import com.lordetor.db.pk.NaturalPrimaryKey;

import java.util.List;

import org.junit.Test;

/**
 * Job 1: account groups through the business delegate.
 */
public class AccountGroupDelegateTest {

    @Test
    public void delegateInsertsReadsListsUpdatesAndDeletesAGroup() throws Exception {
        TestDb.clear("AccountGroup");
        AccountGroupDelegate delegate = new AccountGroupDelegate("com.lordetor.accounting.db.account");
        BsAccountGroup group = delegate.createAccountGroup("Current assets");
        group.setAccountType("ASSET");
        delegate.insert(List.of(group));
        // The key is taken from the DTO after the insert and reused for every later read, so each
        // read checks the row the insert stored. The cast assumes the delegate's DTO has a natural
        // key.
        NaturalPrimaryKey key = (NaturalPrimaryKey)group.getDto().getPrimaryKey();

        BsAccountGroup read = delegate.getObject(key);
        assertEquals("Current assets", read.getGroupName());
        assertEquals("ASSET", read.getAccountType());
        // The list is expected to hold exactly this group, so the AccountGroup table must have no
        // other row when the test starts.
        assertEquals(List.of("Current assets"), delegate.getAllObjects().stream().map(BsAccountGroup::getGroupName).toList());

        read.setAccountType("LIABILITY");
        delegate.update(List.of(read));
        assertEquals("LIABILITY", delegate.getObject(key).getAccountType());

        delegate.delete(List.of(read));
        // After the delete the test expects null for the key, not an exception.
        assertNull(delegate.getObject(key));
    }

    @Test
    public void nullGroupNameGivesDelegateExceptionWithTheMessageText() {
        AccountGroupDelegate delegate = new AccountGroupDelegate("com.lordetor.accounting.db.account",
            com.lordetor.db.connection.IConnectionFactory.DBMS.MYSQL);
        DelegateException e = assertThrows(DelegateException.class, () -> delegate.createAccountGroup(null));
        assertEquals("The key column groupName needs a name and a value.", e.getMessage());
    }
}
