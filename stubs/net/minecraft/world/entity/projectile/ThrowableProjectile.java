// Stand-in for Minecraft's ThrowableProjectile: each tick clips its motion against blocks and entities, hits or flies on under gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6027_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), v = m_20184_(), to = from.m_82549_(v);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entityHit = hitEntity(from, to);
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) m_6532_(hit);
        double drag = m_20069_() ? 0.8 : 0.99;
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_20334_(v.f_82479_ * drag, v.f_82480_ * drag - (m_20068_() ? 0 : m_7139_()), v.f_82481_ * drag);
    }

    private EntityHitResult hitEntity(Vec3 from, Vec3 to) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : m_9236_().m_6443_(Entity.class, m_20191_().m_82400_(1.0 + Math.sqrt(m_20184_().m_82556_())), this::m_5603_)) {
            double w = e.m_20205_() / 2 + 0.3, t0 = 0, t1 = 1;
            double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
            double[] lo = {e.m_20185_() - w, e.m_20186_() - 0.3, e.m_20189_() - w}, hi = {e.m_20185_() + w, e.m_20186_() + e.m_20206_() + 0.3, e.m_20189_() + w};
            for (int i = 0; i < 3 && t0 <= t1; i++) {
                if (Math.abs(d[i]) < 1e-9) { if (o[i] < lo[i] || o[i] > hi[i]) t0 = 2; continue; }
                double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
                t0 = Math.max(t0, Math.min(a, b));
                t1 = Math.min(t1, Math.max(a, b));
            }
            // The chosen hit is the entity whose position lies nearest the start point, whereas
            // Minecraft picks the nearest point where the path meets a box.
            double dist = e.m_20238_(from);
            if (t0 <= t1 && dist < bestDist) {
                bestDist = dist;
                best = new EntityHitResult(e, new Vec3(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0));
            }
        }
        return best;
    }
}
