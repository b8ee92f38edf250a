/*
 * Lists the kinds of QR code content, ending with UNKNOWN.
 */
package wifiqr.domain

enum class QrCodeType { URL, CONTACT, EMAIL, SMS, LOCATION, EVENT, WIFI, UNKNOWN }
