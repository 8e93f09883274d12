package dev.entities;

/**
 * A postal address with the name, password and contact data of a person.
 */
public class Address {

	private String firstName;
	private String lastName;
	private String address;
	private String address2;
	private String city;
	private String password;
	private String zip;
	private String email;
	private String phone;
	private String state;
	private String country;

	/**
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the first name
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the last name
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName the last name
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the first address line
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the first address line
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the second address line
	 */
	public String getAddress2() {
		return address2;
	}

	/**
	 * @param address2 the second address line
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the postal code
	 */
	public String getZip() {
		return zip;
	}

	/**
	 * @param zip the postal code
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @return the e-mail address
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the e-mail address
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone number
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the phone number
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state the state
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @param country the country
	 */
	public void setCountry(String country) {
		this.country = country;
	}
}
