// Stand-in for an SDK that no registry here serves (social sign-in): the callback the app implements.
package com.weibo.net;

import android.os.Bundle;

/**
 * Outcome of the sign-in dialog.
 */
public interface WeiboDialogListener {

	void onComplete(Bundle values);

	void onError(DialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
