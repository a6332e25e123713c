// Stand-in for Minecraft's GlStateManager: records the fog range, the matrix depth and the translation
// made inside the latest push.
package net.minecraft.client.renderer;

public class GlStateManager {

    public static float fogStart, fogEnd;
    public static int matrixDepth;
    /** x, y, z moved since the latest push, or null when it made none. */
    public static double[] translation;

    /** setFogStart */
    public static void func_179102_b(float start) {
        fogStart = start;
    }

    /** setFogEnd */
    public static void func_179153_c(float end) {
        fogEnd = end;
    }

    /** pushMatrix */
    public static void func_179094_E() {
        matrixDepth++;
        translation = null;
    }

    /** popMatrix */
    public static void func_179121_F() {
        // Unlike GL, this pop keeps the translation made inside the push.
        matrixDepth--;
    }

    /** translate */
    public static void func_179137_b(double x, double y, double z) {
        translation = translation == null ? new double[] {x, y, z}
                : new double[] {translation[0] + x, translation[1] + y, translation[2] + z};
    }
}
