/*
 * Receives the ads setup result: InitSucceed, or InitFailed with an ErrorCode value.
 */
package cn.callevex.adsmanager;

public interface SDKInitCallback {
  void InitFailed(int errorCode);
  
  void InitSucceed();
}
