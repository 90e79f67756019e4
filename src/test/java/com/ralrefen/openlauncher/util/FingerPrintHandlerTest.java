/*
 * Tests that drive FingerPrintHandler under Robolectric with a listener that records each callback
 * as a tagged string in heard, then compare the recorded order and text. JUnit builds a new
 * instance for each test method, so heard, app, manager and handler start fresh every time. Tests
 * cover forwarding of a scan once permission is granted, the denied-permission case, and the case
 * where startAuth is given a null manager.
 */
package com.ralrefen.openlauncher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.xos.iphonex.iphone.applelauncher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintHandlerTest {
    /**
     * Each listener callback appends one entry, so the list order matches the order in which
     * callbacks were invoked.
     */
    private final List<String> heard = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final FingerprintManager manager = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);

    private final FingerPrintHandler handler = new FingerPrintHandler(app, new FingerPrintHandlerListener() {
        @Override
        public void error(int errorCode, String message) {
            heard.add("error " + errorCode + " " + message);
        }

        @Override
        public void help(String message) {
            heard.add("help " + message);
        }

        @Override
        public void failed(String message) {
            heard.add("failed " + message);
        }

        @Override
        public void unLock() {
            heard.add("unLock");
        }
    });

    @Test
    public void grantedScanReachesTheListener() {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Configures the Robolectric shadow so the manager reports detected hardware and one
        // enrolled fingerprint before the scan begins.
        ShadowFingerprintManager shadow = Shadow.extract(manager);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);

        // The shadow's fail and succeed calls reach the callback that startAuth registered. The
        // expected list shows a failure mapped to the security_finger_failed string and a success
        // mapped to unLock.
        handler.startAuth(manager, null, new CancellationSignal());
        shadow.authenticationFails();
        shadow.authenticationSucceeds();
        // Called directly on the handler, so help and error messages must reach the listener with
        // their text and code unchanged.
        handler.onAuthenticationHelp(5, "Move your finger");
        handler.onAuthenticationError(7, "Too many attempts");

        assertEquals(List.of("failed " + app.getString(R.string.security_finger_failed), "unLock",
                "help Move your finger", "error 7 Too many attempts"), heard);
    }

    @Test
    public void withoutThePermissionNothingStarts() {
        shadowOf(app).denyPermissions(Manifest.permission.USE_FINGERPRINT);
        // The manager is null here, yet nothing is recorded, so startAuth must stop on the denied
        // permission before it touches the manager.
        handler.startAuth(null, null, new CancellationSignal());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aThrowWhileStartingIsReportedAsErrorOne() {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // With the permission granted, a null manager gives exactly one error with code 1; only
        // the prefix of its message is checked.
        handler.startAuth(null, null, new CancellationSignal());
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("error 1 "));
    }
}
