/* Stand-in for ML Kit's barcode scanner factory: a detector for given options (a) and the executor
   selector (b). */
package b.c.f.b.a.e;

import b.c.f.a.d.d_2;
import b.c.f.b.a.c_2;

public final class e_2 {
    public final Detectors a = new Detectors();
    public final d_2 b = new d_2();

    public static final class Detectors {
        public h_2 b(c_2 options) {
            return new h_2(options);
        }
    }
}
