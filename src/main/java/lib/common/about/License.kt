package lib.common.about

import java.io.Serializable

/**
 * A library the app uses and the licence it is under.
 */
data class License(val name: String, val text: String) : Serializable
