package com.lordetor.accounting.db.transaction;

import com.lordetor.accounting.db.transaction.sql.QueryItem;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.NoRequiredValueException;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dto.AbstractLazyLoadingDtoProxy;
import com.lordetor.db.dto.AbstractLazyObjectSetter;
import com.lordetor.db.dto.Deserializer;
import com.lordetor.db.dto.DtoStatusException;
import com.lordetor.db.dto.ISet;
import com.lordetor.db.pk.IPrimaryKey;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * An abstract class that holds the lazy-loading proxy code for loading the
 * Item objects of the Reimbursement. Concrete classes will extend
 * this class and provide implementations of the abstract methods.
 * 
 */

public abstract class AbstractReimbursementProxy 
    extends AbstractLazyLoadingDtoProxy 
    implements IReimbursement {

    private static final long serialVersionUID = 1L;

    /**
     * Lazy object set class for the reimbursingItem child parent/child
     * relationship.
     */
    private class QueryReimbursingItemSetter 
        extends AbstractLazyObjectSetter<IItem> {

        private static final long serialVersionUID = 1L;

        /** Create a  LazyObjectSetter for parent/child aggregations. */
        public QueryReimbursingItemSetter() {
            super("com.lordetor.accounting.db.transaction", Integer.MAX_VALUE);
        }

        protected String getClassName() {
            return Item.class.getName();
        }

        protected IPrimaryKey getKey() {
            // The Item key is rebuilt from the wrapped DTO on each call, so it reflects the
            // current order number and transaction id.
            return TransactionFactory.getItemPrimaryKey(((IReimbursement)AbstractReimbursementProxy.this.dto).getReimbursingItemsOrderNumber(), ((IReimbursement)AbstractReimbursementProxy.this.dto).getReimbursingItemsTransactionId());
        }

        protected IKeyQuerySql<IItem> getSql() {
            return new QueryItem();
        }

        @Override
        protected void set(IItem dto) {
            // Going through the proxy setter also sets reimbursingItemLoaded, so isSet reports
            // true afterwards.
            setReimbursingItem(dto);
        }

        public boolean isSet() {
            // This reflects reimbursingItemLoaded, which is transient, so after deserialization it
            // starts false until this setter or the getter loads the item.
            return reimbursingItemLoaded;
        }
    }

    /**
     * Lazy object set class for the receivable child parent/child relationship.
     */
    private class QueryReceivableSetter 
        extends AbstractLazyObjectSetter<IItem> {

        private static final long serialVersionUID = 1L;

        /** Create a  LazyObjectSetter for parent/child aggregations. */
        public QueryReceivableSetter() {
            super("com.lordetor.accounting.db.transaction", Integer.MAX_VALUE);
        }

        protected String getClassName() {
            return Item.class.getName();
        }

        protected IPrimaryKey getKey() {
            return TransactionFactory.getItemPrimaryKey(((IReimbursement)AbstractReimbursementProxy.this.dto).getReceivablesOrderNumber(), ((IReimbursement)AbstractReimbursementProxy.this.dto).getReceivablesTransactionId());
        }

        protected IKeyQuerySql<IItem> getSql() {
            return new QueryItem();
        }

        @Override
        protected void set(IItem dto) {
            // This goes through the proxy setter, so receivableLoaded is set too.
            setReceivable(dto);
        }

        public boolean isSet() {
            return receivableLoaded;
        }
    }

    /** The Logger for error and debugging messages */
    private static final Logger logger = Logger
        .getLogger(AbstractReimbursementProxy.class);

    /** Deserializer for the de-serialization readObject method */
    private static final Deserializer<AbstractReimbursementProxy> deserializer = 
        new Deserializer<AbstractReimbursementProxy>();

    /** A flag to indicate whether the reimbursingItem has been loaded yet */
    private transient boolean reimbursingItemLoaded = false;

    /** A flag to indicate whether the receivable has been loaded yet */
    private transient boolean receivableLoaded = false;


    /**
     * Create an  abstract DTO proxy to hold the linked DTO.
     * 
     * @param dto the DTO for the concrete class
     */
    @SuppressWarnings("unchecked")
    public AbstractReimbursementProxy(final Reimbursement dto) {
        super(dto);

        // Reset the read object setters to the proxy versions.
        this.readObjectSetters = new ArrayList<>();
        // The list is replaced rather than extended, so any setters the superclass constructor put
        // there are dropped and only these two query setters remain.
        this.readObjectSetters.add(new QueryReimbursingItemSetter());
        this.readObjectSetters.add(new QueryReceivableSetter());
    }

    /**
     * The Java serialization method readObject. This method wraps the standard
     * object reading method with an instance method that manages the
     * lazy-loaded components of the object. This implementation loads the
     * anchor object and then calls the lazy-loading setters for the components
     * that were not loaded prior to serialization.
     * 
     * @param in the input stream for the object to read
     * @throws IOException if there's an I/O problem in the base-class
     *                     deserialization
     * @throws ClassNotFoundException if a class to deserialize was not found in
     *                                the classpath
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // (1) deserialize the base class.
        // (2) call the read object setters to fill in any lazy-loaded objects
        //     that were not loaded when the DTO was serialized.
        logger.debug("Deserializing object of class " + this.getClass().getName() + 
            " with readObject in AbstractReimbursementProxy");
        // Java serialization calls this for the proxy's own fields. The loaded flags are
        // transient, so they are not read and start false.
        AbstractReimbursementProxy.deserializer.doReadObject(in, this);
    }

    /**
     * Both equals and hashCode delegate to the wrapped DTO, so they stay consistent with each
     * other.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AbstractReimbursementProxy)) {
            return false;
        }
        AbstractReimbursementProxy otherProxy = (AbstractReimbursementProxy)obj;
        return dto.equals(otherProxy.dto);
    }

    @Override
    public int hashCode() {
        return dto.hashCode();
    }

    @Override
    public Double getReimbursedAmount() {
        return ((Reimbursement)dto).getReimbursedAmount();
    }

    @Override
    public void setReimbursedAmount(Double reimbursedAmount) 
        throws InvalidParametersException {
        ((Reimbursement)dto).setReimbursedAmount(reimbursedAmount);
    }

    @Override
    public Double getAllocatedAmount() {
        return ((Reimbursement)dto).getAllocatedAmount();
    }

    @Override
    public void setAllocatedAmount(Double allocatedAmount) 
        throws InvalidParametersException {
        ((Reimbursement)dto).setAllocatedAmount(allocatedAmount);
    }

    /**
     * Loads the reimbursing item on first use when both parts of its key are present. Once it is
     * loaded, the keys are not checked again and the item held by the wrapped DTO is returned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public IItem getReimbursingItem() {
        // check for lazy load
        if (!reimbursingItemLoaded &&
            ((IReimbursement)dto).getReimbursingItemsOrderNumber() != null &&
            ((IReimbursement)dto).getReimbursingItemsTransactionId() != null) {
            // if not yet loaded and there's a foreign key to the object, load
            // it.
            ISet setter = new QueryReimbursingItemSetter();
            setter.set();
            // The flag is set whenever set() returns normally, whatever it loaded, so later calls
            // never query again. If set() throws, the flag stays false and the next call retries.
            reimbursingItemLoaded = true;
        } else if (!reimbursingItemLoaded) {
            // The reimbursingItemsOrderNumber and/or reimbursingItemsTransactionId
            // is null, so the required object cannot be loaded.
            // Throw NoRequiredValueException
            List<String> args = new ArrayList<>(1);
            // With a key part missing and nothing loaded, the item cannot be found, so the call
            // fails with the lazy-load message naming reimbursingItems rather than returning null.
            args.add("reimbursingItems");
            NoRequiredValueException e = new NoRequiredValueException(
                "com.lordetor.db.dto.msg.lazy_load_no_required_value");
            e.setParameters(args);
            throw e;
        }
        return ((Reimbursement)dto).getReimbursingItem();
    }

    @Override
    public void clearReimbursingItem() {
        if (reimbursingItemLoaded) {
            try {
                // The DTO setter refuses null, so the DTO clears the item itself.
                ((Reimbursement)dto).clearReimbursingItem();
                dto.undoStatus();
                reimbursingItemLoaded = false;
            } catch (DtoStatusException e) {
                // do nothing
            }
        }

    }

    /**
     * Set the immutable object, which is a child in a parent/child relationship.
     * This is a one-to-many relationship of the 1 side, set by the DAO, and
     * accessible without performance issues.
     * 
     * @param reimbursingItem the parent object to set
     * 
     * @throws InvalidParametersException if any parameter is null
     */
    void setReimbursingItem(final IItem reimbursingItem)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReimbursingItem(reimbursingItem);
        // The DTO setter marks the DTO changed, and undoStatus reverts that, because attaching an
        // item read from the database is not a change to be saved. The flag then stops
        // getReimbursingItem from querying again.
        dto.undoStatus();
        reimbursingItemLoaded = true;
    }

    /**
     * This follows the same pattern as getReimbursingItem, keyed by receivablesOrderNumber and
     * receivablesTransactionId.
     */
    @SuppressWarnings("unchecked")
    @Override
    public IItem getReceivable() {
        // check for lazy load
        if (!receivableLoaded &&
            ((IReimbursement)dto).getReceivablesOrderNumber() != null &&
            ((IReimbursement)dto).getReceivablesTransactionId() != null) {
            // if not yet loaded and there's a foreign key to the object, load
            // it.
            ISet setter = new QueryReceivableSetter();
            setter.set();
            receivableLoaded = true;
        } else if (!receivableLoaded) {
            // The receivablesOrderNumber and/or receivablesTransactionId
            // is null, so the required object cannot be loaded.
            // Throw NoRequiredValueException
            List<String> args = new ArrayList<>(1);
            args.add("receivables");
            NoRequiredValueException e = new NoRequiredValueException(
                "com.lordetor.db.dto.msg.lazy_load_no_required_value");
            e.setParameters(args);
            throw e;
        }
        return ((Reimbursement)dto).getReceivable();
    }

    @Override
    public void clearReceivable() {
        if (receivableLoaded) {
            try {
                // The DTO setter refuses null, so the DTO clears the item itself.
                ((Reimbursement)dto).clearReceivable();
                dto.undoStatus();
                receivableLoaded = false;
            } catch (DtoStatusException e) {
                // do nothing
            }
        }

    }

    /**
     * Set the immutable object, which is a child in a parent/child relationship.
     * This is a one-to-many relationship of the 1 side, set by the DAO, and
     * accessible without performance issues.
     * 
     * @param receivable the parent object to set
     * 
     * @throws InvalidParametersException if any parameter is null
     */
    void setReceivable(final IItem receivable)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReceivable(receivable);
        // As for the reimbursing item, loading must not leave the DTO marked changed, and the flag
        // ends further queries.
        dto.undoStatus();
        receivableLoaded = true;
    }

    /**
     * The key getters and setters pass straight to the wrapped DTO. A key setter does not reset
     * the loaded flags, so an item loaded earlier keeps being returned after its key changes.
     */
    @Override
    public Integer getReceivablesOrderNumber() {
        return ((Reimbursement)dto).getReceivablesOrderNumber();
    }

    /**
     * Set the immutable receivablesOrderNumber, derived from a IItem DTO.
     *
     * @param receivablesOrderNumber The Integer receivablesOrderNumber
     * @throws InvalidParametersException if the receivablesOrderNumber is null
     */
    void setReceivablesOrderNumber(final Integer receivablesOrderNumber)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReceivablesOrderNumber(receivablesOrderNumber);
    }

    @Override
    public Integer getReimbursingItemsOrderNumber() {
        return ((Reimbursement)dto).getReimbursingItemsOrderNumber();
    }

    /**
     * Set the immutable reimbursingItemsOrderNumber, derived from a IItem DTO.
     *
     * @param reimbursingItemsOrderNumber The Integer reimbursingItemsOrderNumber
     * @throws InvalidParametersException if the reimbursingItemsOrderNumber is null
     */
    void setReimbursingItemsOrderNumber(final Integer reimbursingItemsOrderNumber)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReimbursingItemsOrderNumber(reimbursingItemsOrderNumber);
    }

    @Override
    public BigInteger getReceivablesTransactionId() {
        return ((Reimbursement)dto).getReceivablesTransactionId();
    }

    /**
     * Set the immutable receivablesTransactionId, derived from a IItem DTO.
     *
     * @param receivablesTransactionId The BigInteger receivablesTransactionId
     * @throws InvalidParametersException if the receivablesTransactionId is null
     */
    void setReceivablesTransactionId(final BigInteger receivablesTransactionId)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReceivablesTransactionId(receivablesTransactionId);
    }

    @Override
    public BigInteger getReimbursingItemsTransactionId() {
        return ((Reimbursement)dto).getReimbursingItemsTransactionId();
    }

    /**
     * Set the immutable reimbursingItemsTransactionId, derived from a IItem DTO.
     *
     * @param reimbursingItemsTransactionId The BigInteger reimbursingItemsTransactionId
     * @throws InvalidParametersException if the reimbursingItemsTransactionId is null
     */
    void setReimbursingItemsTransactionId(final BigInteger reimbursingItemsTransactionId)
        throws InvalidParametersException {
        ((Reimbursement)dto).setReimbursingItemsTransactionId(reimbursingItemsTransactionId);
    }

    @Override
    public void markChildrenDeleted() {
        dto.markChildrenDeleted();
    }

}
