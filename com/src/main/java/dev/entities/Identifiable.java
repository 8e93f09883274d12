package dev.entities;

/**
 * An entity with an identity.
 */
public interface Identifiable {

	/**
	 * @return the identity of this entity
	 */
	Object getIdentity();

	/**
	 * Sets the identity of this entity.
	 * @param id the identity
	 */
	void setIdentity(Object id);
}
