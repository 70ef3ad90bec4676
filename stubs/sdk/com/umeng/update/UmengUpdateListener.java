// Stand-in for an SDK that no registry here serves (update check): the callback the app implements.
package com.umeng.update;

/**
 * Receives the outcome of an update check: 0 = an update exists, 1 = none, 3 = timeout.
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
