// Stand-in for an SDK that no registry here serves (the update/feedback SDK's log switch): only the field the app sets.
package com.umeng.common;

/**
 * The SDK's log switch. Nothing here logs, so the flag is only kept.
 */
public class Log {

	public static boolean LOG = false;
}
