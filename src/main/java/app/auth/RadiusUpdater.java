/*
 * Holds one float radius and applies it in two ways. g passes it to an hp1 renderer's r, and
 * wrapShape returns i_2 shapes as they are but wraps any other shape in a b_2 with the radius. The
 * no-argument constructor leaves the radius at 0.
 */
package app.auth;

import com.google.android.gms.internal.ads.bo1;
import com.google.android.gms.internal.ads.dr0;
import com.google.android.gms.internal.ads.hp1;

public final class RadiusUpdater implements dr0 {
    public RadiusUpdater() {
    }

    public RadiusUpdater(float radius) {
        this.radius = radius;
    }

    public float radius;

    @Override
    public void g(Object renderer) {
        hp1 target = (hp1) renderer;
        int halfSize = bo1.T;
        target.r(radius);
    }

    public c_2 wrapShape(c_2 shape) {
        return shape instanceof i_2 ?
                shape :
                new b_2(radius, shape);
    }
}
