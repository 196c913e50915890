/*
 * Listener type through which background loads report a status, a result and where it came from.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {

	public enum LoadedFrom {
		NETWORK
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
