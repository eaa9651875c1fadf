/*
 * Transforms 2D points by a 4x4 matrix and widens a shared bounds array with each result.
 */
package geometry;

/**
 * Widens [minX, maxX, minY, maxY] by a point transformed with a column-major 4x4 matrix.
 */
public class BoundsAccumulator {
    public boolean isAffine;
    public double[] transform;
    public double[] minMax;

    public BoundsAccumulator(boolean isAffine, double[] transform, double[] minMax) {
        this.isAffine = isAffine;
        this.transform = transform;
        this.minMax = minMax;
    }

    public void add(double x, double y) {
        double[] m = this.transform;
        // Matrix entries 0, 4, 12 and 1, 5, 13 give x and y with their translation; z is taken as
        // 0.
        double tx = m[0] * x + m[4] * y + m[12];
        double ty = m[1] * x + m[5] * y + m[13];
        if (!this.isAffine) {
            // For a projective matrix the w row divides both coordinates; for example, w = 2
            // halves them.
            double w = m[3] * x + m[7] * y + m[15];
            tx /= w;
            ty /= w;
        }
        // minMax is updated in place, so the caller's array gathers the bounds across calls.
        this.minMax[0] = Math.min(this.minMax[0], tx);
        this.minMax[1] = Math.max(this.minMax[1], tx);
        this.minMax[2] = Math.min(this.minMax[2], ty);
        this.minMax[3] = Math.max(this.minMax[3], ty);
    }
}
