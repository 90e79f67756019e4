/*
 * Bridges the platform fingerprint API to a FingerPrintHandlerListener. startAuth starts a scan
 * with this object as the callback, and the platform then reports each outcome through the four
 * overridden methods. Each outcome is logged and forwarded to the listener as error, help, failed
 * or unLock, and forwarding is skipped when the listener is null.
 */
package com.ralrefen.openlauncher.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.app.ActivityCompat;

import com.alnolor.base.utils.Log;
import com.xos.iphonex.iphone.applelauncher.R;

public class FingerPrintHandler extends FingerprintManager.AuthenticationCallback {
    private Context context;
    private FingerPrintHandlerListener fingerPrintHandlerListener;

    public FingerPrintHandler(Context mContext, FingerPrintHandlerListener fingerPrintHandlerListener) {
        context = mContext;
        this.fingerPrintHandlerListener = fingerPrintHandlerListener;
    }

    /**
     * Returns without scanning and without telling the listener when USE_FINGERPRINT is not
     * granted. Flags are 0, and the null handler means the callbacks arrive on the main looper.
     */
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (Exception e) {
            // Any exception thrown by authenticate is reported to the listener as error code 1.
            if (fingerPrintHandlerListener != null)
                fingerPrintHandlerListener.error(1, "blahhhh");
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Log.d("onAuthenticationError: " + errMsgId + " " + errString);
        // An error ends this scan, so startAuth has to be called again to retry.
        if (fingerPrintHandlerListener != null)
            fingerPrintHandlerListener.error(errMsgId, errString.toString());
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.d("onAuthenticationHelp: " + helpString);
        if (fingerPrintHandlerListener != null)
            fingerPrintHandlerListener.help(helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        Log.d("Fingerprint Authentication failed.");
        // A rejected finger does not end the scan; the listener gets a localized message and the
        // sensor keeps listening.
        if (fingerPrintHandlerListener != null)
            fingerPrintHandlerListener.failed(context.getString(R.string.security_finger_failed));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Log.d("Fingerprint Authentication successful.");
        if (fingerPrintHandlerListener != null)
            fingerPrintHandlerListener.unLock();
    }
}
