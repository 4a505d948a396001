package com.lordetor.accounting.db.transaction;

import com.lordetor.accounting.db.transaction.sql.InsertReimbursement;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.dao.DaoManagerFactory;
import com.lordetor.db.dao.DataEvent;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dao.IDaoManager;
import com.lordetor.db.dao.insert.IInsert;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.dto.AbstractPostProcessSetter;
import com.lordetor.db.dto.Deserializer;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.dto.ISubject;
import com.lordetor.db.pk.IPrimaryKey;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * <code>AbstractReimbursement</code> is an abstract class that implements part of the Reimbursement Data
 * Transfer Object (DTO).
 */
public abstract class AbstractReimbursement 
    extends    AbstractDto 
    implements IReimbursement { 

    private static final long serialVersionUID = 1L;

    /** A log4j logger for error and debugging messages */
    private static final Logger logger = Logger
        .getLogger(AbstractReimbursement.class);

    /** Deserializer for the de-serialization readObject method */
    private static final Deserializer<AbstractReimbursement> deserializer = 
        new Deserializer<AbstractReimbursement>();

    /** The reimbursed amount */
    private Double reimbursedAmount;

    /** The allocated amount */
    private Double allocatedAmount;

    /** The reimbursing item */
    private IItem reimbursingItem;

    /** The receivable being reimbursed */
    private IItem receivable;

    /** The order number of the receivable item */
    private Integer receivablesOrderNumber;

    /** The order number of the reimbursing item */
    private Integer reimbursingItemsOrderNumber;

    /** The transaction id of the receivable item */
    private BigInteger receivablesTransactionId;

    /** The transaction id of the reimbursing item */
    private BigInteger reimbursingItemsTransactionId;

    /**
     * Create an AbstractReimbursement object.
     * 
     */
    public AbstractReimbursement() {
        // Set this object to be a concrete object with inserters.
        abstractClass = false;

        // Create the inserters, which includes the SQL.
        createInserters();

        // Initialize the insert, update, and post set collections as empty to
        // start, if they do not already exist.
        if (this.querySetters == null) {
            // Testing for null keeps any list the superclass constructor already filled, instead
            // of discarding its setters.
            this.querySetters = new ArrayList<>();
        }
        if (this.insertSetters == null) {
            this.insertSetters = new ArrayList<>();
        }
        if (this.preSetters == null) {
            this.preSetters = new ArrayList<>();
        }
        if (this.postSetters == null) {
            this.postSetters = new ArrayList<>();
        }
        if (this.postProcessSetters == null) {
            this.postProcessSetters = new ArrayList<>();
        }
        if (this.readObjectSetters == null) {
            this.readObjectSetters = new ArrayList<>();
        }        

        // Add the post process setter for the parent to the list
        postProcessSetters.add(new PostProcessReimbursingItemSetter());

        // Add the post process setter for the parent to the list
        postProcessSetters.add(new PostProcessReceivableSetter());

    }

    /** Create an AbstractReimbursement object with the key. */
    public AbstractReimbursement(final IPrimaryKey key, 
                                 final IItem receivablesObject, 
                                 final IItem reimbursingItemsObject, 
                                 final Integer receivablesOrderNumber, 
                                 final Integer reimbursingItemsOrderNumber, 
                                 final BigInteger receivablesTransactionId, 
                                 final BigInteger reimbursingItemsTransactionId, 
                                 final Double reimbursedAmount, 
                                 final Double allocatedAmount) {
        // The key is stored first because every message below reads key.getValueList(), so the key
        // must not be null. Each required value is assigned and then checked. The first null
        // aborts construction with InvalidParametersException, so no partly filled object is ever
        // returned.
        this.key = key;
        this.receivablesOrderNumber = receivablesOrderNumber;
        if (receivablesOrderNumber == null) {
            throw new InvalidParametersException("receivablesOrderNumber is required for " + 
                key.getValueList());
        }
        this.reimbursingItemsOrderNumber = reimbursingItemsOrderNumber;
        if (reimbursingItemsOrderNumber == null) {
            throw new InvalidParametersException("reimbursingItemsOrderNumber is required for " + 
                key.getValueList());
        }
        this.receivablesTransactionId = receivablesTransactionId;
        if (receivablesTransactionId == null) {
            throw new InvalidParametersException("receivablesTransactionId is required for " + 
                key.getValueList());
        }
        this.reimbursingItemsTransactionId = reimbursingItemsTransactionId;
        if (reimbursingItemsTransactionId == null) {
            throw new InvalidParametersException("reimbursingItemsTransactionId is required for " + 
                key.getValueList());
        }
        this.reimbursedAmount = reimbursedAmount;
        if (reimbursedAmount == null) {
            throw new InvalidParametersException("reimbursedAmount is required for " + 
                key.getValueList());
        }
        this.allocatedAmount = allocatedAmount;
        if (allocatedAmount == null) {
            throw new InvalidParametersException("allocatedAmount is required for " + 
                key.getValueList());
        }
        // The two Item objects are the only arguments that may be null. Their links are still
        // fully described by the order numbers and transaction ids checked above, which the proxy
        // uses to load them later.
        this.receivable = receivablesObject;
        this.reimbursingItem = reimbursingItemsObject;

        // Initialize the insert, update, and post set collections as empty to
        // start, if they do not already exist.
        if (this.querySetters == null) {
            // The superclass constructor has already run, so a list it created is kept and only
            // missing ones are made. This constructor also makes insertQuerySetters, which the
            // no-argument one does not.
            this.querySetters = new ArrayList<>();
        }
        if (this.insertQuerySetters == null) {
            this.insertQuerySetters = new ArrayList<>();
        }
        if (this.insertSetters == null) {
            this.insertSetters = new ArrayList<>();
        }
        if (this.preSetters == null) {
            this.preSetters = new ArrayList<>();
        }
        if (this.postSetters == null) {
            this.postSetters = new ArrayList<>();
        }
        if (this.postProcessSetters == null) {
            this.postProcessSetters = new ArrayList<>();
        }
        if (this.readObjectSetters == null) {
            this.readObjectSetters = new ArrayList<>();
        }        

        // Add the post process setter for the parent to the list
        postProcessSetters.add(new PostProcessReimbursingItemSetter());

        // Add the post process setter for the parent to the list
        postProcessSetters.add(new PostProcessReceivableSetter());

        // Set this object to be a concrete object with inserters.
        abstractClass = false;

        // Create the inserters, which includes the SQL.
        createInserters();

    }

    /**
     * Manage object deserialization using the magical <code>readObject</code>
     * method. This method wraps the standard object reading method with one
     * that manages the lazy-loaded transient objects, loading any that were not
     * serialized. This setup allows you to manage a group of linked objects
     * with serialization.
     * 
     * @param in the input stream for the object to read
     * @throws IOException if there's an I/O problem in the base-class
     *                     deserialization
     * @throws ClassNotFoundException if a class to deserialize was not found in
     *                                the classpath
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java serialization calls this private method for the fields declared here. Reading is
        // delegated to the single static Deserializer, with this object as target.
        logger.debug("Deserializing object of class " + this.getClass().getName() + 
            " with readObject in AbstractReimbursement");
        deserializer.doReadObject(in, this);
    }

    /**
     * Parent/child post process class for the method getReimbursingItem().
     */
    private class PostProcessReimbursingItemSetter 
        extends AbstractPostProcessSetter {

        private static final long serialVersionUID = 1L;

        /** Create  PostProcessSetter for parent/child aggregations. */
        public PostProcessReimbursingItemSetter() {
            // Both post-process setters work on Item DTOs of this subsystem, one for each Item
            // link of the reimbursement.
            super("com.lordetor.accounting.db.transaction", Integer.MAX_VALUE);
        }

        protected String getClassName() {
            return Item.class.getName();
        }

        @SuppressWarnings("unchecked")
        protected Collection<IDbDto> getDtos() {
            // Capacity one, because each link names at most one item. When the item has not been
            // set, the collection is empty, so post-processing gets no DTO for this link.
            Collection<IDbDto> dtos = new ArrayList<>(1);
    
            if (reimbursingItem != null) {
                dtos.add(reimbursingItem);
            }
            return dtos;
        }
    }

    /**
     * Parent/child post process class for the method getReceivable().
     */
    private class PostProcessReceivableSetter 
        extends AbstractPostProcessSetter {

        private static final long serialVersionUID = 1L;

        /** Create  PostProcessSetter for parent/child aggregations. */
        public PostProcessReceivableSetter() {
            super("com.lordetor.accounting.db.transaction", Integer.MAX_VALUE);
        }

        protected String getClassName() {
            return Item.class.getName();
        }

        @SuppressWarnings("unchecked")
        protected Collection<IDbDto> getDtos() {
            Collection<IDbDto> dtos = new ArrayList<>(1);
    
            if (receivable != null) {
                dtos.add(receivable);
            }
            return dtos;
        }
    }

    /**
     * Equality and hashCode both rest on the primary key alone, so amounts and linked items play
     * no part in set membership or map lookup.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof IReimbursement)) {
            return false;
        }
        IReimbursement other = (IReimbursement)obj;
        return other.getPrimaryKey().equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public int compareTo(IDbDto o) {
        // Ordering, like equality, uses only the primary keys.
        IReimbursement other = (IReimbursement)o;
        return key.compareTo(other.getPrimaryKey());
     }

    /**
     * This matches the literal given to the post-process setters and is the name createInserters
     * uses to find the DAO manager.
     */
    public String getSubsystem() {
        return "com.lordetor.accounting.db.transaction";
    }

    @Override
    public void markChildrenDeleted() {
    }

    @Override
    public IPrimaryKey getPrimaryKey() {
        return key;
    }

    @Override
    public Double getReimbursedAmount() {
       return reimbursedAmount;
    }

    public void clearReimbursedAmount() {
    }

    @Override
    public void setReimbursedAmount(Double reimbursedAmount) 
        throws InvalidParametersException {
        // Null is refused before assignment, so a failed call leaves the old value in place and
        // setChanged is not reached.
        if (reimbursedAmount == null) {
           throw new InvalidParametersException("reimbursedAmount is required");
        }
        this.reimbursedAmount = reimbursedAmount;
        // setChanged runs on every successful call, even when the new value equals the old one.
        setChanged();
   }

    @Override
    public Double getAllocatedAmount() {
       return allocatedAmount;
    }

    public void clearAllocatedAmount() {
    }

    @Override
    public void setAllocatedAmount(Double allocatedAmount) 
        throws InvalidParametersException {
        if (allocatedAmount == null) {
           throw new InvalidParametersException("allocatedAmount is required");
        }
        this.allocatedAmount = allocatedAmount;
        setChanged();
   }

    @Override
    public IItem getReimbursingItem() {
       return reimbursingItem;
    }

   @Override
    public void clearReimbursingItem() {
        // Unloads the item; like the setter, this marks the DTO changed.
        this.reimbursingItem = null;
        setChanged();
    }

    /**
     * Set the immutable object reimbursingItem, which is a child in
     * a parent/child relationship. This is a one-to-many relationship of the
     * 1 side, set by the DAO, and accessible without performance issues.
     * 
     * @param reimbursingItem the reimbursingItem to set
     * 
     * @throws InvalidParametersException if the reimbursingItem is null
     */
    void setReimbursingItem(final IItem reimbursingItem) 
        throws InvalidParametersException {
        // Null is refused, so this setter can replace the reimbursing item but never remove it.
        if (reimbursingItem == null) {
           throw new InvalidParametersException("reimbursingItem is required");
        }
        this.reimbursingItem = reimbursingItem;
        setChanged();
    }

    @Override
    public IItem getReceivable() {
       return receivable;
    }

   @Override
    public void clearReceivable() {
        // Unloads the item; like the setter, this marks the DTO changed.
        this.receivable = null;
        setChanged();
    }

    /**
     * Set the immutable object receivable, which is a child in
     * a parent/child relationship. This is a one-to-many relationship of the
     * 1 side, set by the DAO, and accessible without performance issues.
     * 
     * @param receivable the receivable to set
     * 
     * @throws InvalidParametersException if the receivable is null
     */
    void setReceivable(final IItem receivable) 
        throws InvalidParametersException {
        // Null is refused here as well, so the receivable can be replaced through this setter but
        // not cleared.
        if (receivable == null) {
           throw new InvalidParametersException("receivable is required");
        }
        this.receivable = receivable;
        setChanged();
    }

    @Override
    public Integer getReceivablesOrderNumber() {
       return receivablesOrderNumber;
    }

    public void clearReceivablesOrderNumber() {
    }

    /**
     * Set the immutable receivablesOrderNumber, derived from a IItem DTO.
     *
     * @param receivablesOrderNumber The Integer receivablesOrderNumber
     * @throws InvalidParametersException if the receivablesOrderNumber is null
     */
    void setReceivablesOrderNumber(final Integer receivablesOrderNumber)
        throws InvalidParametersException {
        // This number and receivablesTransactionId form the key from which the proxy loads the
        // receivable. Nothing here keeps them in step with the receivable object already held.
        if (receivablesOrderNumber == null) {
           throw new InvalidParametersException("receivablesOrderNumber is required");
        }
        this.receivablesOrderNumber = receivablesOrderNumber;
        setChanged();
    }

    @Override
    public Integer getReimbursingItemsOrderNumber() {
       return reimbursingItemsOrderNumber;
    }

    public void clearReimbursingItemsOrderNumber() {
    }

    /**
     * Set the immutable reimbursingItemsOrderNumber, derived from a IItem DTO.
     *
     * @param reimbursingItemsOrderNumber The Integer reimbursingItemsOrderNumber
     * @throws InvalidParametersException if the reimbursingItemsOrderNumber is null
     */
    void setReimbursingItemsOrderNumber(final Integer reimbursingItemsOrderNumber)
        throws InvalidParametersException {
        // Paired with reimbursingItemsTransactionId, this is the key the proxy uses to load the
        // reimbursing item.
        if (reimbursingItemsOrderNumber == null) {
           throw new InvalidParametersException("reimbursingItemsOrderNumber is required");
        }
        this.reimbursingItemsOrderNumber = reimbursingItemsOrderNumber;
        setChanged();
    }

    @Override
    public BigInteger getReceivablesTransactionId() {
       return receivablesTransactionId;
    }

    public void clearReceivablesTransactionId() {
    }

    /**
     * Set the immutable receivablesTransactionId, derived from a IItem DTO.
     *
     * @param receivablesTransactionId The BigInteger receivablesTransactionId
     * @throws InvalidParametersException if the receivablesTransactionId is null
     */
    void setReceivablesTransactionId(final BigInteger receivablesTransactionId)
        throws InvalidParametersException {
        // Changing this id does not touch the receivable object already held.
        if (receivablesTransactionId == null) {
           throw new InvalidParametersException("receivablesTransactionId is required");
        }
        this.receivablesTransactionId = receivablesTransactionId;
        setChanged();
    }

    @Override
    public BigInteger getReimbursingItemsTransactionId() {
       return reimbursingItemsTransactionId;
    }

    public void clearReimbursingItemsTransactionId() {
    }

    /**
     * Set the immutable reimbursingItemsTransactionId, derived from a IItem DTO.
     *
     * @param reimbursingItemsTransactionId The BigInteger reimbursingItemsTransactionId
     * @throws InvalidParametersException if the reimbursingItemsTransactionId is null
     */
    void setReimbursingItemsTransactionId(final BigInteger reimbursingItemsTransactionId)
        throws InvalidParametersException {
        if (reimbursingItemsTransactionId == null) {
           throw new InvalidParametersException("reimbursingItemsTransactionId is required");
        }
        this.reimbursingItemsTransactionId = reimbursingItemsTransactionId;
        setChanged();
    }

    public void update(ISubject subject, DataEvent event) {
    }

    /**
     * Methods used within the implementation. These items should not be
     * exposed to consumers of the DTO API.
     */
    
    /** Create and add the database inserters for this class. */
    @SuppressWarnings("unchecked")
    private void createInserters() {
        // Constructors call this, so getSubsystem runs before any subclass field initializers, and
        // an override must not depend on subclass state. The factory is looked up by the
        // Reimbursement class name within that subsystem.
        IDaoManager manager = DaoManagerFactory.getManager(getSubsystem());

        IDaoFactory<IReimbursement> reimbursementFactory = manager.getFactory("com.lordetor.accounting.db.transaction.Reimbursement",
            getSubsystem(), Integer.MAX_VALUE);
        IInsertSql<IReimbursement> sql = new InsertReimbursement();
        IInsert<IReimbursement> inserter = reimbursementFactory.getInsert(sql, true);
        // Each constructor call appends exactly one inserter built from InsertReimbursement. The
        // inserters collection must already exist here, because neither constructor creates it.
        inserters.add(inserter);
    }
}
