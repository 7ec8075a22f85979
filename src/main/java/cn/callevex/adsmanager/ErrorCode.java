/*
 * Integer codes for init failures; AdsManager.init reports ERROR_OFFLINE and
 * ERROR_NETWORK_EXCEPTION through SDKInitCallback.InitFailed.
 */
package cn.callevex.adsmanager;

public class ErrorCode {

	public static final int ERROR_NOTHING = 0;
	public static final int ERROR_OFFLINE = 101;
	public static final int ERROR_NETWORK_EXCEPTION = 102;
	public static final int ERROR_JSON_PARSE = 103;
	public static final int ERROR_SERVER_DISABLED = 104;
}
