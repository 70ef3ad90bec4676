// Stand-in for an SDK that no registry here serves (speech recognition): only the calls the app makes; it records nothing.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.speech.SpeechError;

/**
 * Speech-input dialog. There is no recogniser here: the dialog shows, closes on the next turn of
 * the main thread (or when the user closes it), and ends through the listener with an error and
 * no results, so the caller stays where it was.
 */
public class RecognizerDialog extends Dialog {

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String initParams) {
		super(context);
		TextView message = new TextView(context);
		message.setText("语音识别不可用");
		message.setPadding(30, 30, 30, 30);
		setContentView(message);
		setOnDismissListener(new DialogInterface.OnDismissListener() {

			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onEnd(new SpeechError());
				}
			}
		});
	}

	/** There is no engine to choose, so this has no effect. */
	public void setEngine(String engine, String params, String grammar) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// Unlike the SDK dialog, which listens for speech, this one dismisses itself on the next
		// main-thread turn, so onEnd always gets an error.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			public void run() {
				dismiss();
			}
		});
	}
}
