package com.jalvetra;

/**
 * The item an AboutPanel shows: its author, licence, version, type, availability and the licence text
 * its link opens, and whether that licence is valid and accepted.
 */
public class ItemData {

	private boolean loaded;
	private boolean valid;
	private boolean accepted;
	private String author;
	private String license;
	private String version;
	private String type;
	private String typeDetail;
	private String link;
	private String availability;

	/**
	 * Creates an item whose data is not loaded.
	 */
	public ItemData() {
	}

	/**
	 * Creates a loaded item.
	 * @param author the author
	 * @param license the licence
	 * @param version the version, or <code>null</code>
	 * @param type the type, or <code>null</code>
	 * @param typeDetail the detail shown after the type, or <code>null</code>
	 * @param link the licence text the panel's link opens, or <code>null</code>
	 * @param availability the availability, or <code>null</code>
	 * @param valid whether the licence is valid
	 * @param accepted whether the licence is accepted
	 */
	public ItemData(String author, String license, String version, String type, String typeDetail,
			String link, String availability, boolean valid, boolean accepted) {
		this.loaded = true;
		this.author = author;
		this.license = license;
		this.version = version;
		this.type = type;
		this.typeDetail = typeDetail;
		this.link = link;
		this.availability = availability;
		this.valid = valid;
		this.accepted = accepted;
	}

	/** @return whether the item's data is loaded */
	public boolean isLoaded() {
		return loaded;
	}

	/** @return whether the licence is valid */
	public boolean isValid() {
		return valid;
	}

	/** @return whether the licence is accepted */
	public boolean isAccepted() {
		return accepted;
	}

	/** @return the author */
	public String getAuthor() {
		return author;
	}

	/** @return the licence */
	public String getLicense() {
		return license;
	}

	/** @return the version, or <code>null</code> */
	public String getVersion() {
		return version;
	}

	/** @return the type, or <code>null</code> */
	public String getType() {
		return type;
	}

	/** @return the detail shown after the type, or <code>null</code> */
	public String getTypeDetail() {
		return typeDetail;
	}

	/** @return the licence text the panel's link opens, or <code>null</code> */
	public String getLink() {
		return link;
	}

	/** @return the availability, or <code>null</code> */
	public String getAvailability() {
		return availability;
	}

	/**
	 * Marks the licence as accepted.
	 */
	public void accept() {
		accepted = true;
	}
}
