package com.lordetor.accounting.bs.account;

import com.lordetor.accounting.db.account.IAccountGroup;
import com.lordetor.bs.AbstractBusinessObject;

/**
 * Business object for Lordetor/Accounting account groups. It holds the
 * account group DTO, which the account group delegate stores.
 */
public class BsAccountGroup extends AbstractBusinessObject<IAccountGroup> {

	/**
	 * Create a business object for an account group DTO.
	 * 
	 * @param dto the account group DTO
	 */
	public BsAccountGroup(IAccountGroup dto) {
		// The group wraps this DTO and reads and writes through it. No copy of the DTO's values is
		// kept here.
		super(dto);
	}

	/**
	 * Get the name of the account group.
	 * 
	 * @return the group name
	 */
	public String getGroupName() {
		return getDto().getGroupName();
	}

	/**
	 * Get the account type of the group.
	 * 
	 * @return the account type, or null when none is set
	 */
	public String getAccountType() {
		// This is null until a type is set, or until the row's accountType column is read.
		return getDto().getAccountType();
	}

	/**
	 * Set the account type of the group.
	 * 
	 * @param accountType the account type
	 */
	public void setAccountType(String accountType) {
		// This writes straight to the DTO, whose setter also calls setChanged. No check is made,
		// so null clears the type.
		getDto().setAccountType(accountType);
	}
}
