/*
 * Builds each effect as one 4 by 5 ColorMatrix and sets it on the given view as a
 * ColorMatrixColorFilter. The matrix is a saturation step followed by per-channel scales plus one
 * shared offset. Android applies such a matrix to channel values from 0 to 255 and clamps the
 * result, so an offset of 50 lifts every channel by 50 out of 255. Effect 0 removes the filter
 * rather than setting an identity matrix.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects, each set on a view as a colour filter. Effect 0 is the original.
 */
public class ImageEffects {

    // Sets the saturation, then scales red, green and blue and adds offset to each
    private static void apply(ImageView view, float saturation, float red, float green, float blue, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives gray, 1 leaves colours as they are and 2 doubles their distance from
        // gray.
        matrix.setSaturation(saturation);
        // postConcat applies this scale matrix after the saturation step, so the gray effects
        // first gray each pixel and then tint it. The alpha row keeps alpha at 1, so transparency
        // is unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0}));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyEffect0(ImageView view) {
        view.clearColorFilter();
    }

    // Grayscale
    public static void applyEffect1(ImageView view) {
        apply(view, 0, 1, 1, 1, 0);
    }

    // Sepia
    public static void applyEffect2(ImageView view) {
        // After graying, a gray level of 200 becomes red 220, green 170 and blue 120, which gives
        // a brown tint.
        apply(view, 0, 1.1f, 0.85f, 0.6f, 0);
    }

    // Negative
    public static void applyEffect3(ImageView view) {
        // Each channel c becomes 255 minus c, so rgb(0, 0, 200) turns into rgb(255, 255, 55).
        apply(view, 1, -1, -1, -1, 255);
    }

    // Vivid
    public static void applyEffect4(ImageView view) {
        apply(view, 2, 1, 1, 1, 0);
    }

    // Warm
    public static void applyEffect5(ImageView view) {
        apply(view, 1, 1.2f, 1, 0.8f, 0);
    }

    // Cool
    public static void applyEffect6(ImageView view) {
        apply(view, 1, 0.8f, 1, 1.2f, 0);
    }

    // Bright
    public static void applyEffect7(ImageView view) {
        // Adds 50 to every channel, so values of 205 and above clip to 255.
        apply(view, 1, 1, 1, 1, 50);
    }

    // Dark
    public static void applyEffect8(ImageView view) {
        apply(view, 1, 0.6f, 0.6f, 0.6f, 0);
    }

    // Red
    public static void applyEffect9(ImageView view) {
        apply(view, 1, 1.3f, 0.6f, 0.6f, 0);
    }

    // Green
    public static void applyEffect10(ImageView view) {
        apply(view, 1, 0.6f, 1.3f, 0.6f, 0);
    }

    // Blue
    public static void applyEffect11(ImageView view) {
        apply(view, 1, 0.6f, 0.6f, 1.3f, 0);
    }

    // Contrast
    public static void applyEffect12(ImageView view) {
        // 1.5c minus 64 keeps the midpoint 128 at 128. Darks fall to 0, and anything above about
        // 213 clips to 255.
        apply(view, 1, 1.5f, 1.5f, 1.5f, -64);
    }

    // Vintage
    public static void applyEffect13(ImageView view) {
        apply(view, 0.5f, 1.1f, 1, 0.85f, 10);
    }

    // Black and white
    public static void applyEffect14(ImageView view) {
        apply(view, 0, 1.5f, 1.5f, 1.5f, -64);
    }

    // Purple
    public static void applyEffect15(ImageView view) {
        apply(view, 1, 1.2f, 0.7f, 1.2f, 0);
    }

    // Yellow
    public static void applyEffect16(ImageView view) {
        apply(view, 1, 1.2f, 1.2f, 0.5f, 0);
    }

    // Cyan
    public static void applyEffect17(ImageView view) {
        apply(view, 1, 0.5f, 1.2f, 1.2f, 0);
    }

    // Faded
    public static void applyEffect18(ImageView view) {
        // 0.7c plus 60 maps black to 60 and white to about 238, which narrows the range.
        apply(view, 1, 0.7f, 0.7f, 0.7f, 60);
    }

    // Gray negative
    public static void applyEffect19(ImageView view) {
        apply(view, 0, -1, -1, -1, 255);
    }

    // Pale
    public static void applyEffect20(ImageView view) {
        apply(view, 0.3f, 0.9f, 1, 1.1f, 20);
    }
}
