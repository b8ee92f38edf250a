/*
 * A mutable holder whose public field a JSON reader fills by name.
 */
package app.modules.wifiqr.presentation.ui.activity;

/**
 * The JSON of the "test_qr" extra, such as {"code": "WIFI:S:Home;;"}: the text of a code.
 */
public final class ScanPayload {
    public String code;
}
