/*
 * Checks the parser that turns a WIFI: QR string into a WifiConnection of SSID, password, type and
 * hidden flag, and checks the strings it rejects with IllegalArgumentException.
 */
package com.minolin.wifiqrconnect

import app.wifiqr.core.WifiQrHelper.getWifiByQRString
import org.junit.Assert.assertEquals
import org.junit.Test
import wifiqr.data.model.WifiConnection

class WifiQrHelperTest {

    @Test
    fun readsFieldsInAnyOrderWithEscapes() {
        assertEquals(WifiConnection("Home", "secret", "WPA", false), getWifiByQRString("WIFI:T:WPA;S:Home;P:secret;;"))
        // The fields come in the order H, P, S, T. The escapes are undone: P a:b\\c\, becomes
        // a:b\c, and S My\;Net becomes My;Net.
        assertEquals(WifiConnection("My;Net", "a:b\\c,", "WEP", true), getWifiByQRString("WIFI:H:true;P:a:b\\\\c\\,;S:My\\;Net;T:WEP;;"))
    }

    @Test
    fun openNetworkHasEmptyAuthentication() {
        assertEquals(WifiConnection("Cafe", "", "", false), getWifiByQRString("WIFI:T:nopass;S:Cafe;;"))
        assertEquals(WifiConnection("Cafe", "", "", false), getWifiByQRString("WIFI:S:Cafe;;"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun codeWithoutNetworkFails() {
        getWifiByQRString("WIFI:T:WPA;P:secret;;")
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherCodeFails() {
        getWifiByQRString("https://example.com")
    }
}
