// Stand-in for Minecraft's Vec3: an immutable double vector with the maths the mod uses.
package net.minecraft.world.phys;

/**
 * Vector maths only; equals compares components with ==, so 0.0 equals -0.0 and NaN never matches,
 * unlike Minecraft's Vec3, which uses Double.compare.
 */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    public Vec3 add(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public Vec3 m_82546_(Vec3 v) { return add(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
    public Vec3 scale(double s) { return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s); }
    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
    public double lengthSqr() { return m_82526_(this); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public Vec3 m_82541_() { double l = length(); return l < 1.0E-4 ? ZERO : scale(1 / l); }
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    public double distanceToSqr(Vec3 v) { return m_82546_(v).lengthSqr(); }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }
    @Override public int hashCode() { return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
