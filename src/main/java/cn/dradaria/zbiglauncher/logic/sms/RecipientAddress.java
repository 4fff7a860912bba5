package cn.dradaria.zbiglauncher.logic.sms;

/**
 * Pairs the recipient id of a conversation thread with its address.
 */
public final class RecipientAddress {

    public String address;
    public long id;

    public RecipientAddress(long id, String address) {
        this.id = id;
        this.address = address;
    }
}
