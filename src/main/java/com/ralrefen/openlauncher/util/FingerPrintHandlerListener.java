/*
 * Callbacks for each fingerprint outcome: an error with its code, a help hint, a failed attempt,
 * and unLock on success.
 */
package com.ralrefen.openlauncher.util;

/**
 * Receives what FingerPrintHandler hears from the fingerprint manager.
 */
public interface FingerPrintHandlerListener {
    void error(int errorCode, String message);

    void help(String message);

    void failed(String message);

    void unLock();
}
