package cn.dradaria.zbiglauncher.logic.sms;

/**
 * Runnable form of ContactLookup.loadAddresses, for posting to another thread.
 */
final class AddressLoadTask implements Runnable {

	@Override
	public final void run() {
		ContactLookup.loadAddresses();
	}
}
