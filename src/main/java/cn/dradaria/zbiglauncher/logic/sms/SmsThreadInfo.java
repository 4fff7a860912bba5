package cn.dradaria.zbiglauncher.logic.sms;

/**
 * Pairs a conversation thread id with its address.
 */
public final class SmsThreadInfo {

    public String address;
    public long id;

    public SmsThreadInfo(long id, String address) {
        this.id = id;
        this.address = address;
    }
}
