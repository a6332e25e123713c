// Small replacement for the embassy library's Location: a point.
package net.selnolor.embassy.logic.common;

import net.minecraft.util.math.BlockPos;

public class Location {

    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A null position gives 0,0,0. */
    public Location(BlockPos pos) {
        this(pos == null ? 0 : pos.getX(), pos == null ? 0 : pos.getY(), pos == null ? 0 : pos.getZ());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** The straight-line distance. */
    public static double calculateDistance(Location a, Location b) {
        double dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
