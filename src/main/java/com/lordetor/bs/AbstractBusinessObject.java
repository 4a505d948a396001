package com.lordetor.bs;

import com.lordetor.db.dto.IDbDto;

/**
 * The base of the business objects: a business object holds the DTO that
 * carries its data and gives it back to the data delegate that stores it.
 * 
 * @param <T> the DTO type
 */
public abstract class AbstractBusinessObject<T extends IDbDto> {

	/** The DTO that carries the data */
	private final T dto;

	/**
	 * Create a business object.
	 * 
	 * @param dto the DTO that carries its data
	 */
	protected AbstractBusinessObject(T dto) {
		// The DTO is kept as given, without a null check; getDto returns this same instance.
		this.dto = dto;
	}

	/**
	 * Get the DTO that carries the data.
	 * 
	 * @return the DTO
	 */
	public T getDto() {
		return dto;
	}
}
