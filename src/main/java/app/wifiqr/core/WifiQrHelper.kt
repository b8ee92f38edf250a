/*
 * Gives Java callers static entry points into Kotlin-only Koin and lazy APIs. It also turns Wi-Fi
 * QR text into a WifiConnection by scanning the text once and splitting fields at unescaped
 * semicolons.
 */
package app.wifiqr.core

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import wifiqr.data.model.WifiConnection
import kotlin.reflect.KClass

/**
 * Koin look-ups for the Java screens, and the parser of Wi-Fi QR codes.
 */
object WifiQrHelper {

    /**
     * Exposes kotlin.lazy as a static method; its default synchronized mode runs the initializer
     * at most once across threads.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun getKoin(owner: ComponentCallbacks): Koin = owner.getKoin()

    /**
     * A static bridge over Koin's getViewModel extension; the view model is kept in owner's store.
     */
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                     parameters: ParametersDefinition?): T =
            owner.getViewModel(qualifier, null, clazz, parameters)

    /**
     * Reads a code such as `WIFI:T:WPA;S:Home;P:secret;H:true;;`. Fields come in any order and a
     * backslash escapes the next character. Throws when the text is not a Wi-Fi code or names no
     * network; an absent or "nopass" type gives an empty authentication (an open network).
     */
    @JvmStatic
    fun getWifiByQRString(code: String): WifiConnection {
        require(code.startsWith("WIFI:")) { "Not a Wi-Fi QR code: $code" }
        val fields = HashMap<String, String>()
        val field = StringBuilder()
        var keyLength = -1
        var escaped = false
        // The appended ';' closes a last field that has no terminator. Example:
        // "S:My\;Net;T:nopass;;" stores S="My;Net" and T="nopass", and the empty fields after it
        // are dropped.
        for (c in code.substring(5) + ";") {
            when {
                escaped -> { field.append(c); escaped = false }
                c == '\\' -> escaped = true
                // Only the first unescaped colon splits key from value, so "P:a:b" gives the
                // password "a:b".
                c == ':' && keyLength < 0 -> keyLength = field.length
                c == ';' -> {
                    // A field with no colon, or with an empty key, is dropped; a repeated key
                    // keeps its last value.
                    if (keyLength > 0) fields[field.substring(0, keyLength)] = field.substring(keyLength)
                    field.clear()
                    keyLength = -1
                }
                else -> field.append(c)
            }
        }
        val ssid = fields["S"]
        require(!ssid.isNullOrEmpty()) { "The Wi-Fi QR code names no network" }
        // The match ignores case, so "NOPASS" also yields an open network.
        val authentication = fields["T"]?.takeUnless { it.equals("nopass", true) } ?: ""
        // hidden is true only for "true" in any case; an absent H gives false, as does any other
        // value.
        return WifiConnection(ssid, fields["P"] ?: "", authentication, fields["H"].equals("true", true))
    }
}
