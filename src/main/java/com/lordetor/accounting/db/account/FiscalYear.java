package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Date;

/**
 * The DTO of a fiscal year.
 */
public class FiscalYear extends AbstractDto implements IFiscalYear {

    private static final long serialVersionUID = 1L;

    /** The fiscal year */
    private Integer year;

    /** The first day of the year */
    private Date startDate;

    /** The last day of the year */
    private Date endDate;

    /**
     * Create a fiscal year.
     *
     * @param key the primary key
     * @param year the fiscal year
     * @param startDate the first day of the year
     * @param endDate the last day of the year
     */
    public FiscalYear(final IPrimaryKey key, final Integer year, final Date startDate, final Date endDate) {
        // The year is also the only key column. No check is made that startDate is on or before
        // endDate.
        super(key);
        this.year = year;
        // This is null when the column is NULL.
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }
}
