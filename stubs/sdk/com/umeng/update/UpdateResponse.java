// Stand-in for an SDK that no registry here serves (update check): the app uses this only as a parameter type.
package com.umeng.update;

/**
 * Details of an available update. The stand-in never finds one, so it passes none.
 */
public class UpdateResponse {
}
