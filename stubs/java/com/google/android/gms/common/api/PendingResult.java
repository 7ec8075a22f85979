// Stand-in for Google Play services' pending result: it hands its result to the callback.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
	void setResultCallback(ResultCallback<R> callback);
}
