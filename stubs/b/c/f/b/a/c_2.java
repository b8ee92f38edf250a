/* Stand-in for ML Kit's BarcodeScannerOptions: the formats to find (a) and an executor (b_4; null
   leaves the choice to the scanner factory). */
package b.c.f.b.a;

import java.util.concurrent.Executor;

public final class c_2 {
    public final int a;
    public final Executor b_4;

    public c_2(int a, Executor b_4) {
        this.a = a;
        this.b_4 = b_4;
    }
}
