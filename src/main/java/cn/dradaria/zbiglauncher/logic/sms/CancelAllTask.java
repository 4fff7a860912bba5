package cn.dradaria.zbiglauncher.logic.sms;

/**
 * Runnable form of ContactLookup.cancelAll, for posting to another thread.
 */
final class CancelAllTask implements Runnable {

	@Override
	public final void run() {
		ContactLookup.cancelAll();
	}
}
