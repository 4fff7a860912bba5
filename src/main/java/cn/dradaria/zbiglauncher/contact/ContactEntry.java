/*
 * Describes one contact record: its ids start at -1, contactType at 0 and strings at empty. Each
 * entry builds its own ContactDetail and passes itself as that detail's owner.
 */
package cn.dradaria.zbiglauncher.contact;

public final class ContactEntry {
	public ContactDetail detail = new ContactDetail(this);
	public String sortKey = "";
	public int rawContactId = -1;
	public int dataId = -1;
	public int contactType = 0;
	public String accountType = "";

	@Override
	public final String toString() {
		// The icon is added to the text as an array reference, not as its bytes, and the name and
		// number are read straight from detail.
		return "name = " + this.detail.name + ",phoneNumber = "
				+ this.detail.phoneNumber + ",icon = " + this.detail.icon
				+ ",sortKey = " + this.sortKey + ",dataId = " + this.dataId
				+ ",rawContactId = " + this.rawContactId + ",contactType = "
				+ this.contactType + ",accountType = " + this.accountType;
	}
}
