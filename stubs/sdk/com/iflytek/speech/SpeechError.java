// Stand-in for an SDK that no registry here serves (speech recognition): the error type a recognition ends with.
package com.iflytek.speech;

/**
 * Why a recognition ended without a result.
 */
public class SpeechError {
}
