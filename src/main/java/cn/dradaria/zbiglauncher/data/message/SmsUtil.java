/*
 * A final class with no members, so it cannot be subclassed and offers only its implicit
 * constructor.
 */
package cn.dradaria.zbiglauncher.data.message;

public final class SmsUtil {
}
