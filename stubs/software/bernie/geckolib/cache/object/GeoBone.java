// Stand-in for GeckoLib's GeoBone: a named bone with its rotation (radians) and position offset.
package software.bernie.geckolib.cache.object;

/**
 * Only Z rotation and Y position are exposed, while GeckoLib's bone has every axis, scale and
 * children.
 */
public class GeoBone {
    private final String name;
    private final float[] initialRot;
    private final float[] rot = new float[3];
    private final float[] pos = new float[3];

    public GeoBone(String name, float rotX, float rotY, float rotZ) {
        this.name = name;
        this.initialRot = new float[] {rotX, rotY, rotZ};
        resetPose();
    }

    public void resetPose() {
        System.arraycopy(initialRot, 0, rot, 0, 3);
        java.util.Arrays.fill(pos, 0);
    }

    public String getName() {
        return name;
    }

    public float getRotZ() {
        return rot[2];
    }

    public void setRotZ(float v) {
        rot[2] = v;
    }

    public float getPosY() {
        return pos[1];
    }

    public void setPosY(float v) {
        pos[1] = v;
    }
}
