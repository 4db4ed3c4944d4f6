package callback;

import dp.e_2;

public interface ResultCallback {
	  /**
	   * Implementations receive a boolean result code and the continuation, and return any Object.
	   */
	  Object onResult(boolean resultCode, e_2 continuation);
}
