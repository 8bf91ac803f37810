// Stand-in for Minecraft's Particle: position, motion and size of one client particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected float f_107663_ = 0.1F;

    /**
     * Motion is stored exactly as given, while Minecraft's constructor adds random jitter to the
     * velocity and rescales it.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107208_ = level;
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    public Particle m_6569_(float scale) {
        f_107663_ *= scale;
        return this;
    }

    @Override
    public String toString() {
        return String.format("%s at %.2f,%.2f,%.2f moving %.3f,%.3f,%.3f size %.3f", getClass().getSimpleName(),
                f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_, f_107663_);
    }
}
