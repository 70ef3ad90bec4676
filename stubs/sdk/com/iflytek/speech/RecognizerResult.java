// Stand-in for an SDK that no registry here serves (speech recognition): the result type the app reads.
package com.iflytek.speech;

/**
 * One piece of recognised text. The stand-in recognises nothing, so it never makes one.
 */
public class RecognizerResult {

	public String text;
}
