/*
 * Holds the name, phone number and optional icon bytes for one contact, each starting empty or
 * null, along with a fixed link back to the ContactEntry that created it.
 */
package cn.dradaria.zbiglauncher.contact;

public final class ContactDetail {
	public String name;
	public String phoneNumber;
	public byte[] icon;
	final ContactEntry owner;

	public ContactDetail(ContactEntry owner) {
		this.owner = owner;
		this.name = "";
		this.phoneNumber = "";
		this.icon = null;
	}
}
