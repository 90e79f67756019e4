/*
 * Receives the result of ScreenRecorderManager.check: true once a projection exists.
 */
package com.ralrefen.openlauncher.manager;

public interface ScreenRecorderManagerListener {
    void onCheck(boolean request);
}
