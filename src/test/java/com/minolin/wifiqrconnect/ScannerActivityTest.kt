/*
 * Tests the scanner screen. A QR picture named by the camera.picture property leads to the connect
 * screen and raises the scan count, while a blank picture opens nothing. The ML Kit scanner is
 * closed on stop and rebuilt on start. The other tests cover the camera permission flow from retry
 * to app settings, the torch following the flash item, the info dialog on first open only, the
 * menu, and the test_qr extra.
 */
package com.minolin.wifiqrconnect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import app.wifiqr.core.framework.services.AppSettings
import com.google.mlkit.vision.common.InputImage
import com.minolin.commonlib.activity.AboutActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.ConnectActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.HistoryActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer

class ScannerActivityTest : AppTest() {

    /**
     * The permission and the picture are both set before start(), so they are already in place
     * when the screen comes up.
     */
    private fun scan(text: String?): ActivityController<ScannerActivity> {
        allowCamera()
        System.setProperty("camera.picture", picture(text))
        return start<ScannerActivity>().also { settle(it.get()) }
    }

    @Test
    fun scansWifiCodesOpensConnectScreenAndClosesOnSuccess() {
        // There are two rounds, Home and then Office, each on a new screen; scanCount reads 1 and
        // then 2, so the count outlives the screen.
        for ((count, network) in listOf("Home", "Office").withIndex()) {
            val code = "WIFI:T:WPA;S:$network;P:secret;;"
            val controller = scan(code)
            val scanner = controller.get()
            val intent = next(scanner)
            assertEquals(ConnectActivity::class.java.name, intent!!.component!!.className)
            assertEquals(code, intent.getStringExtra("code"))
            assertEquals(count + 1, koin<AppSettings>().scanCount)
            // RESULT_CANCELED from the connect screen keeps the scanner open, and only RESULT_OK
            // finishes it.
            shadowOf(scanner).receiveResult(intent, Activity.RESULT_CANCELED, null)
            assertFalse(scanner.isFinishing)
            shadowOf(scanner).receiveResult(intent, Activity.RESULT_OK, null)
            assertTrue(scanner.isFinishing)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun pictureWithoutCodeOpensNothing() {
        assertNull(next(scan(null).get()))
    }

    @Test
    fun scannerClosedWhenScreenStopsAndRebuiltOnReturn() {
        val controller = start<ScannerActivity>()
        val first = controller.get().scannerHolder.scanner!!
        controller.pause().stop()
        // A one-byte NV21 frame is enough, because the scanner closed on stop fails the returned
        // Task with an IllegalStateException.
        val frame = InputImage.fromByteBuffer(ByteBuffer.allocate(1), 1, 1, 0, InputImage.IMAGE_FORMAT_NV21)
        assertTrue(first.process(frame).exception is IllegalStateException)
        controller.start()
        assertNotSame(first, controller.get().scannerHolder.scanner)
    }

    @Test
    fun cameraPermissionAskedThenRetryThenSettings() {
        val scanner = open<ScannerActivity>()
        // 100 is the request code for the camera permission, and both denials below are sent back
        // with it.
        assertEquals(100, shadowOf(scanner).lastRequestedPermission.requestCode)
        // With the rationale flag true, a denial (-1 is PERMISSION_DENIED) shows the retry button,
        // and that button asks for the permission again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        scanner.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertFalse(shown(scanner, R.id.cameraLayout))
        assertTrue(shown(scanner, R.id.noCameraPermissionButton))
        assertFalse(shown(scanner, R.id.noCameraPermissionNeverAsk))
        scanner.findViewById<android.view.View>(R.id.noCameraPermissionButton).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).lastRequestedPermission.requestedPermissions[0])

        // With the flag false, a denial is treated as "never ask again". The never-ask view shows,
        // and its button opens this app's details in Settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        scanner.onRequestPermissionsResult(100, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertFalse(shown(scanner, R.id.noCameraPermissionButton))
        assertTrue(shown(scanner, R.id.noCameraPermissionNeverAsk))
        scanner.findViewById<android.view.View>(R.id.noCameraPermissionButtonNeverAsk).performClick()
        val settings = next(scanner)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.minolin.wifiqrconnect", settings.dataString)
    }

    @Test
    fun flashTurnsTorchOnAndOffAndOffOnLeaving() {
        // scan(null) grants the camera and supplies a blank picture, so the screen stays open with
        // a camera bound.
        val controller = scan(null)
        val scanner = controller.get()
        val menu = RoboMenu(scanner)
        scanner.onCreateOptionsMenu(menu)
        scanner.onPrepareOptionsMenu(menu)
        assertTrue(menu.findItem(R.id.menuQrScanner_flash).isVisible)
        select(scanner, R.id.menuQrScanner_flash)
        assertTrue(scanner.camera.torchOn)
        select(scanner, R.id.menuQrScanner_flash)
        assertFalse(scanner.camera.torchOn)
        // The torch is left on before leaving the screen, to check that stop() turns it off and
        // clears flashOn.
        select(scanner, R.id.menuQrScanner_flash)
        controller.pause().stop()
        assertFalse(scanner.camera.torchOn)
        assertFalse(scanner.flashOn)
    }

    @Test
    fun infoDialogOnFirstOpenOnlyAndOnHelp() {
        val first = open<ScannerActivity>()
        assertNotNull(first.supportFragmentManager.findFragmentByTag("info_dialog"))
        // A second open in the same test shows no info dialog, so the first showing is remembered
        // beyond one activity.
        val second = open<ScannerActivity>()
        assertNull(second.supportFragmentManager.findFragmentByTag("info_dialog"))
        select(second, R.id.menuQrScanner_help)
        shadowOf(second.mainLooper).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun menuOpensHistoryAndAbout() {
        val scanner = open<ScannerActivity>()
        select(scanner, R.id.menuQrScanner_history)
        assertEquals(HistoryActivity::class.java.name, next(scanner)!!.component!!.className)
        select(scanner, R.id.menuQrScanner_about)
        val about = next(scanner)!!
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        // The About screen must get AboutParams equal to the one Koin holds.
        assertEquals(koin<lib.common.about.params.AboutParams>(), about.getSerializableExtra("about_params"))
    }

    @Test
    fun testQrExtraOpensConnectScreenWithItsCode() {
        allowCamera()
        // The test_qr extra is JSON, and its "code" goes straight to the connect screen without
        // the camera.
        val intent = Intent().putExtra("test_qr", """{"code": "WIFI:S:Lab;;"}""")
        val scanner = open<ScannerActivity>(intent)
        assertEquals("WIFI:S:Lab;;", next(scanner)!!.getStringExtra("code"))
    }

    @Test(expected = NullPointerException::class)
    fun blankTestQrExtraFails() {
        open<ScannerActivity>(Intent().putExtra("test_qr", " "))
    }
}
