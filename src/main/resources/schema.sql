-- Tables of the accounting database, for MariaDB (or MySQL).
-- Load it into the database that database.properties names, e.g.
--   mariadb -u root accounting < src/main/resources/schema.sql

CREATE TABLE IF NOT EXISTS Entity (
    entityName VARCHAR(100) NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS FiscalYear (
    year INT NOT NULL PRIMARY KEY,
    startDate DATE,
    endDate DATE
);

CREATE TABLE IF NOT EXISTS Account (
    accountName VARCHAR(100) NOT NULL,
    entityName VARCHAR(100) NOT NULL,
    description VARCHAR(255),
    debitDefault BOOLEAN,
    active BOOLEAN,
    PRIMARY KEY (accountName, entityName)
);

CREATE TABLE IF NOT EXISTS SimpleAccount (
    accountName VARCHAR(100) NOT NULL,
    entityName VARCHAR(100) NOT NULL,
    receivable BOOLEAN,
    PRIMARY KEY (accountName, entityName)
);

CREATE TABLE IF NOT EXISTS CapitalEntity (
    capitalEntityName VARCHAR(100) NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS CapitalAccount (
    accountName VARCHAR(100) NOT NULL,
    entityName VARCHAR(100) NOT NULL,
    description VARCHAR(255),
    debitDefault BOOLEAN,
    active BOOLEAN,
    ownership DOUBLE,
    capitalEntityName VARCHAR(100),
    PRIMARY KEY (accountName, entityName)
);

CREATE TABLE IF NOT EXISTS DistributionAccount (
    accountName VARCHAR(100) NOT NULL,
    entityName VARCHAR(100) NOT NULL,
    description VARCHAR(255),
    debitDefault BOOLEAN,
    active BOOLEAN,
    capitalEntityName VARCHAR(100),
    PRIMARY KEY (accountName, entityName)
);

CREATE TABLE IF NOT EXISTS FiscalYearAccount (
    accountName VARCHAR(100) NOT NULL,
    entityName VARCHAR(100) NOT NULL,
    year INT NOT NULL,
    accountOrderNumber INT,
    groupOrderNumber INT,
    accountType VARCHAR(100),
    groupName VARCHAR(100),
    PRIMARY KEY (accountName, entityName, year)
);

CREATE TABLE IF NOT EXISTS AccountGroup (
    groupName VARCHAR(100) NOT NULL PRIMARY KEY,
    accountType VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS Transaction (
    transactionId BIGINT NOT NULL PRIMARY KEY,
    description VARCHAR(255),
    transactionDate DATETIME,
    checked BOOLEAN,
    balance BOOLEAN
);

CREATE TABLE IF NOT EXISTS Item (
    orderNumber INT NOT NULL,
    transactionId BIGINT NOT NULL,
    amount DOUBLE,
    debit BOOLEAN,
    checked BOOLEAN,
    accountName VARCHAR(100),
    entityName VARCHAR(100),
    allocatedAmount DOUBLE,
    PRIMARY KEY (orderNumber, transactionId)
);

-- The reimbursedItems columns repeat the reimbursing item's key for the
-- queries that name the reimbursing item so.
CREATE TABLE IF NOT EXISTS Reimbursement (
    receivablesOrderNumber INT NOT NULL,
    reimbursingItemsOrderNumber INT NOT NULL,
    receivablesTransactionId BIGINT NOT NULL,
    reimbursingItemsTransactionId BIGINT NOT NULL,
    reimbursedAmount DOUBLE,
    allocatedAmount DOUBLE,
    reimbursedItemsOrderNumber INT AS (reimbursingItemsOrderNumber),
    reimbursedItemsTransactionId BIGINT AS (reimbursingItemsTransactionId),
    PRIMARY KEY (receivablesOrderNumber, reimbursingItemsOrderNumber, receivablesTransactionId,
        reimbursingItemsTransactionId)
);
