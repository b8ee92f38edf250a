/* Stand-in: the name the barcode scanner's events are logged under. */
package b.c.f.b.a.e;

public final class b_2 {
    public static String b() {
        return "BarcodeScanner";
    }
}
