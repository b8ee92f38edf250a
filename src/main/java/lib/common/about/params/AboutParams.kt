package lib.common.about.params

import lib.common.about.License
import java.io.Serializable

/**
 * What the About screens show. packageName is this app's entry in the related apps list.
 */
data class AboutParams(
        val appName: String,
        val urlEn: String,
        val urlEs: String,
        val licenses: List<License>,
        val safeCreativeId: String,
        val packageName: String) : Serializable
