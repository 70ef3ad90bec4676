// Stand-in for an SDK that no registry here serves (speech recognition): the callback the app implements.
package com.iflytek.ui;

import java.util.ArrayList;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

/**
 * Receives recognised text, then the end of the recognition (error null = ended normally).
 */
public interface RecognizerDialogListener {

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	void onEnd(SpeechError error);
}
