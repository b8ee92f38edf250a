/*
 * Shared helpers for the Robolectric tests: they build activities, reach objects that Koin holds,
 * grant the camera permission, read views and started intents, and write QR pictures to temporary
 * PNG files. Every test ends in stop().
 */
package com.minolin.wifiqrconnect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.wifiqr.core.domain.model.ScannedCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import timber.log.Timber
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import wifiqr.domain.QrCodeRepository

/** What the tests share: the app's own start, and Koin stopped after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start, resume and visible, so the controller it
     * returns holds a screen that is already showing.
     */
    inline fun <reified T : Activity> start(intent: Intent? = null) = Robolectric.buildActivity(T::class.java, intent).setup()

    inline fun <reified T : Activity> open(intent: Intent? = null): T = start<T>(intent).get()

    /**
     * GlobalContext.get() works only while Koin is started, so after stopKoin() this throws until
     * something starts Koin again.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun allowCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    fun select(activity: Activity, id: Int) = activity.onOptionsItemSelected(RoboMenuItem(id))

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * A null from poll fails the test with an AssertionError instead of returning null.
     */
    fun <T> waitFor(check: () -> T?): T = poll(check) ?: throw AssertionError("timed out")

    /** The stored scans, read off the main thread as Room asks. */
    fun history(): List<ScannedCode> = Executors.newSingleThreadExecutor().submit(Callable { koin<QrCodeRepository>().getAll() }).get()

    /** A picture of a QR code holding the text, or a blank one without text. */
    fun picture(text: String?): String {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        // The matrix is 300 by 300, the same size as the image, so each set module becomes a black
        // pixel (0) and every other pixel is white; when text is null the matrix is null, so the
        // whole picture is white and holds no code.
        for (y in 0 until 300) for (x in 0 until 300) image.setRGB(x, y, if (matrix?.get(x, y) == true) 0 else 0xFFFFFF)
        val file = File.createTempFile("code", ".png")
        ImageIO.write(image, "png", file)
        return file.path
    }

    /**
     * Koin, Timber's trees and system properties all belong to the whole process, so they are
     * cleared here to keep one test's state out of the next.
     */
    @After
    fun stop() {
        stopKoin()
        Timber.uprootAll()
        System.clearProperty("camera.picture")
    }
}
