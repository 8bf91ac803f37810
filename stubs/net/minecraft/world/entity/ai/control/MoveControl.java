// Stand-in for Minecraft's MoveControl: turns the mob toward a wanted position and sets its walking speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    private boolean wanted;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        wanted = true;
    }

    public boolean m_24995_() { return wanted; }
    public double m_24999_() { return f_24978_; }

    public void m_8126_() {
        f_24974_.m_6862_(false);
        if (!wanted) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        wanted = false;
        double dx = f_24975_ - f_24974_.m_20185_(), dy = f_24976_ - f_24974_.m_20186_(), dz = f_24977_ - f_24974_.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            f_24974_.m_21564_(0.0F);
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float turn = ((yaw - f_24974_.m_146908_()) % 360 + 540) % 360 - 180;
        f_24974_.m_146922_(f_24974_.m_146908_() + Math.max(-90.0F, Math.min(90.0F, turn)));
        f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
        // The jump threshold is a fixed 0.6 rather than the mob's step height, and the jump is set
        // on the mob directly instead of through a jump control.
        if (dy > 0.6 && dx * dx + dz * dz < Math.max(1.0F, f_24974_.m_20205_())) f_24974_.m_6862_(true);
    }
}
