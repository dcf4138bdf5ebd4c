/*
 * Holds the drawable ids the editor's tabs draw from. Backgrounds, overlays and stickers each have
 * one array of category pictures. Each set then has a thumbnail array and a full-image array. A
 * thumb and its image are read at the same index, so each pair of arrays must keep the same length
 * and order.
 */
package filters.Musically.effect2;

/**
 * Drawables of the editor's tabs. The category arrays keep the positions InstaSquereActivity
 * relies on; the thumbs and images of each set are parallel arrays read at the same index.
 */
public class EffectConstants {

    public static final int defaultImage = R.drawable.default_image;

    // Gallery, colour, first set, second set.
    public static final int[] backgroundCategories = {R.drawable.bg_cat_gallery, R.drawable.bg_cat_colour, R.drawable.bg_cat_set1, R.drawable.bg_cat_set2};
    /**
     * Each set has two entries. A thumb added here without its image at the same index in the next
     * array would break that pairing.
     */
    public static final int[] backgroundFirstThumbs = {R.drawable.bg1_1_thumb, R.drawable.bg1_2_thumb};
    public static final int[] backgroundFirstImages = {R.drawable.bg1_1, R.drawable.bg1_2};
    public static final int[] backgroundSecondThumbs = {R.drawable.bg2_1_thumb, R.drawable.bg2_2_thumb};
    public static final int[] backgroundSecondImages = {R.drawable.bg2_1, R.drawable.bg2_2};

    // None, first set, second set.
    public static final int[] overlayCategories = {R.drawable.ov_cat_none, R.drawable.ov_cat_set1, R.drawable.ov_cat_set2};
    public static final int[] overlayFirstThumbs = {R.drawable.ov1_1_thumb, R.drawable.ov1_2_thumb};
    public static final int[] overlayFirstImages = {R.drawable.ov1_1, R.drawable.ov1_2};
    public static final int[] overlaySecondThumbs = {R.drawable.ov2_1_thumb, R.drawable.ov2_2_thumb};
    public static final int[] overlaySecondImages = {R.drawable.ov2_1, R.drawable.ov2_2};

    // First set, second set.
    public static final int[] stickerCategories = {R.drawable.st_cat_set1, R.drawable.st_cat_set2};
    public static final int[] stickerFirstThumbs = {R.drawable.st1_1_thumb, R.drawable.st1_2_thumb};
    public static final int[] stickerFirstImages = {R.drawable.st1_1, R.drawable.st1_2};
    public static final int[] stickerSecondThumbs = {R.drawable.st2_1_thumb, R.drawable.st2_2_thumb};
    public static final int[] stickerSecondImages = {R.drawable.st2_1, R.drawable.st2_2};
}
