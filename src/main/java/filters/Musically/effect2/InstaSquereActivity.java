/*
 * Composes an edited picture from an image path passed in the "Path" extra. LoadImageTask copies
 * that image into the shared temp JPEG at tempImagePath, shows it in the zoomable mainImage, and
 * loads a transformed copy into blurImageView behind it. Four tab cards switch the shared category
 * and item grids between background, overlay and sticker sets, and the fourth opens a text editor;
 * item clicks change blurImageView or overlayView, or add StickerView instances to stickerLayout
 * and stickerViews. A long press on mainImage offers edit, change, blur-background and rotate; the
 * picker callbacks and onActivityResult rewrite the same temp file and reload mainImage. Saving
 * draws canvasLayout into a bitmap, writes a timestamped JPEG and hands its path to
 * ShareActivitySingle.
 */
package filters.Musically.effect2;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import filters.Musically.effect2.adapter.FilterAdapter;
import filters.Musically.effect2.adapter.FilterItem;
import filters.Musically.effect2.adapter.StickerAdapter;
import filters.Musically.effect2.adapter.StickerItem;
import filters.Musically.effect2.edit.FilterActivity;
import filters.Musically.effect2.gallery.FilterOptions;
import filters.Musically.effect2.gallery.PhotoSourceOptions;
import filters.Musically.effect2.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the color picker listener so the dialog opened from background category 1 reports its
 * choice back to onColorSelected on this activity.
 */
public class InstaSquereActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {


    Toolbar toolbar;
    SubsamplingScaleImageView mainImage;
    ImageView blurImageView, overlayView;
    /**
     * Path of the starting picture from the "Path" intent extra; LoadImageTask.doInBackground
     * decodes it into the temp file.
     */
    String imagePath;

    /**
     * stickerLayout hosts every StickerView added from the sticker grid or the text editor result;
     * textLayout is only looked up in findViews.
     */
    FrameLayout textLayout,stickerLayout;
    RelativeLayout canvasLayout, processLayout;
    ImageView stickerImageNoText, stickerImageWithText, backgroundImageNoText, backgroundImageWithText, overlayImageNoText, overlayImageWithText;
    Animation stickerAnim, cardAnim, backgroundAnim, overlayAnim;
    ImageView bigGear, smallGear, backgroundBlurLayer, backButton;
    /**
     * Each of the four tabs has a selected card and an unselected card, and the click handlers
     * hide one and show the other. The back button reads which selected card is visible to decide
     * which category set to rebuild.
     */
    LinearLayout selectLayout1, selectLayout2, selectLayout3, selectLayout4;
    LinearLayout unselectLayout1, unselectLayout2, unselectLayout3, unselectLayout4;

    int selectedColor = 0;
    /**
     * colorChanged is set by onColorSelected and cleared when a gallery picture replaces the
     * background. savedFlag is set only by saveImage, and onBackPressed shows its save dialog only
     * while it is false.
     */
    Boolean colorChanged = false, savedFlag = false;
    /**
     * Display height in pixels, used by dispatchTouchEvent to map screen touches into
     * stickerLayout coordinates.
     */
    int screenHeight;
    /**
     * Shared working copy of the current main image. LoadImageTask, changePickListener and the
     * result for request 11 each build ".Instasquaretemp/IMG1.jpeg" under external storage piece
     * by piece and write it. The main image and background views read it back through this field,
     * so both spellings of the path must stay identical. Each new image overwrites the previous
     * one.
     */
    String tempImagePath = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp" + File.separator + "IMG1.jpeg";
    /**
     * Set when the current image is as tall as it is wide. LoadImageTask, changePickListener and
     * the request 11 result write it, and true means mainImage gets a 30 px padding on every side.
     */
    boolean squareFlag = false;
    /**
     * Both grids are shared by all tabs, so each show...Categories call replaces their adapters
     * and item click listeners; what an item click does depends on which tab last rebuilt them.
     */
    private TwoWayGridView categoryGrid, itemGrid;
    /**
     * Each tab owns a pair of lists, one for its categories and one for the items of the chosen
     * category: filterItemList and stickerItemList for backgrounds, frameItemList and
     * frameStickerList for overlays, stickerFilterList and stickerSelectList for stickers.
     * onPause, onResume and the text editor result clear all six.
     */
    private ArrayList<FilterItem> filterItemList = new ArrayList<>();
    private ArrayList<StickerItem> stickerItemList = new ArrayList<>();
    private ArrayList<FilterItem> frameItemList = new ArrayList<>();
    private ArrayList<StickerItem> frameStickerList = new ArrayList<>();
    private ArrayList<FilterItem> stickerFilterList = new ArrayList<>();
    private ArrayList<StickerItem> stickerSelectList = new ArrayList<>();
    /**
     * Scratch references reused by the fill loops; each iteration creates a new item and stores it
     * here before adding it to a list.
     */
    FilterItem filterCategoryItem, stickerCategoryItem, frameCategoryItem;
    StickerItem stickerItemA, stickerItemB, stickerItemC;
    /**
     * Reassigned on every category click to the IDText view inside the tapped cell.
     */
    TextView selectedLabel;
    /**
     * Every sticker currently on stickerLayout, whether added from the sticker grid or from the
     * text editor result. Each sticker's delete listener removes it again, and the list drives
     * focus clearing and touch hit testing.
     */
    List<StickerView> stickerViews = new ArrayList<>();


    private InterstitialAd interstitialAd;
    AdView bannerAd;
    /**
     * Request code for background pictures handled by backgroundPickListener. It must differ from
     * requestCode (1000), which changePickListener checks.
     */
    private static int requestCodeGrid = 150;
    /**
     * Boxed value that changePickListener compares with the picker's int code by unboxing;
     * onCreate assigns 1000 before any pick can start.
     */
    Integer requestCode;
    /**
     * Created in onCreate; both pick listeners clear it, refill it with the picker's list and read
     * entry 0.
     */
    private List<PhotoInfo> galleryItems;

    /**
     * galleryConfig is rebuilt from imageLoader, themeConfig and galleryOptions before each picker
     * is opened; the other three are built once in onCreate.
     */
    CoreConfig galleryConfig;
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    FilterOptions filterOptions;
    FunctionConfig galleryOptions;


    /**
     * Receives background pictures picked from background category 0. The picked file is loaded
     * straight into blurImageView without changing the temp file or mainImage.
     */
    private GalleryFinal.OnHanlderResultCallback backgroundPickListener = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> imageList) {
            // Only entry 0 is used, so the picker must return at least one photo.
            galleryItems.clear();
            galleryItems.addAll(imageList);
            String selectedImage = galleryItems.get(0).getPhotoPath();
            if (reqeustCode == requestCodeGrid) {
                if (imageList != null) {
                    // MemoryPolicy.NO_CACHE makes Picasso neither look the bitmap up in nor store
                    // it into its memory cache, so a file picked again is read from disk.
                    Picasso.with(getApplicationContext()).load(new File(selectedImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImageView);
                    // A picture now covers the background, so the color choice no longer counts as
                    // the current background.
                    colorChanged = false;
                }
            }

        }

        @Override
        public void onHanlderFailure(int i, String s) {
            // The picker's own failure message is shown as is.
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Attaches handlers to the back button and the eight tab cards. onCreate calls it right after
     * findViews, because every handler dereferences fields that findViews assigns.
     */
    private void setClickListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible selected card tells which tab is open; the back button leaves the
                // item grid and rebuilds that tab's categories. There is no branch for the text
                // tab's card 4.
                if (selectLayout1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundCategories();

                } else if (selectLayout2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                } else if (selectLayout3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerCategories();
                }
            }
        });

        // Tapping the selected background card closes the tab: it plays the jump animation, puts
        // the cards back in their unselected form and hides both grids and the back button.
        selectLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundImageNoText.startAnimation(backgroundAnim);
                selectLayout1.setVisibility(View.GONE);
                unselectLayout1.setVisibility(View.VISIBLE);
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);

            }
        });

        // Closes the overlay tab the same way the background card closes its tab.
        selectLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                overlayImageNoText.startAnimation(overlayAnim);
                selectLayout2.setVisibility(View.GONE);
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);

            }
        });

        // Closes the sticker tab the same way the background card closes its tab.
        selectLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stickerImageNoText.startAnimation(stickerAnim);
                selectLayout3.setVisibility(View.GONE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);

            }
        });

        // Opens the background tab. The image of whichever other tab was open gets its jump
        // animation first, then this card switches to its selected form, the category grid is
        // rebuilt with background categories, and the other cards return to their unselected form.
        unselectLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectLayout2.getVisibility() == View.VISIBLE) {
                    overlayImageNoText.startAnimation(overlayAnim);
                }
                if (selectLayout3.getVisibility() == View.VISIBLE) {
                    stickerImageNoText.startAnimation(stickerAnim);
                }

                backgroundImageWithText.startAnimation(backgroundAnim);
                unselectLayout1.setVisibility(View.GONE);
                selectLayout1.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showBackgroundCategories();
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);

                selectLayout2.setVisibility(View.GONE);
                selectLayout3.setVisibility(View.GONE);
                selectLayout4.setVisibility(View.GONE);
                // Stickers lose focus whenever a tab is switched, so none stays focused while the
                // grids are in use.
                clearStickerFocus();

            }
        });

        // Opens the overlay tab, animating the background or sticker image if that tab was open,
        // and rebuilds the grid with overlay categories.
        unselectLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                overlayImageNoText.startAnimation(overlayAnim);
                if (selectLayout1.getVisibility() == View.VISIBLE) {
                    backgroundImageNoText.startAnimation(backgroundAnim);
                }
                if (selectLayout3.getVisibility() == View.VISIBLE) {
                    stickerImageNoText.startAnimation(stickerAnim);
                }

                overlayImageWithText.startAnimation(overlayAnim);
                unselectLayout2.setVisibility(View.GONE);
                selectLayout2.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showOverlayCategories();
                unselectLayout1.setVisibility(View.VISIBLE);
                unselectLayout3.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);

                selectLayout1.setVisibility(View.GONE);
                selectLayout3.setVisibility(View.GONE);
                selectLayout4.setVisibility(View.GONE);
                clearStickerFocus();

            }
        });

        // Opens the sticker tab; the category grid is filled with sticker categories whose items
        // add new StickerView instances.
        unselectLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                stickerImageWithText.startAnimation(stickerAnim);
                if (selectLayout1.getVisibility() == View.VISIBLE) {
                    backgroundImageNoText.startAnimation(backgroundAnim);
                }
                if (selectLayout2.getVisibility() == View.VISIBLE) {
                    overlayImageNoText.startAnimation(overlayAnim);
                }
                unselectLayout3.setVisibility(View.GONE);
                selectLayout3.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showStickerCategories();
                unselectLayout2.setVisibility(View.VISIBLE);
                unselectLayout1.setVisibility(View.VISIBLE);
                unselectLayout4.setVisibility(View.VISIBLE);

                selectLayout2.setVisibility(View.GONE);
                selectLayout1.setVisibility(View.GONE);
                selectLayout4.setVisibility(View.GONE);
                clearStickerFocus();

            }
        });
        // The text card has no selected form of its own; its jump animation runs first and the
        // editor opens when it ends.
        unselectLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                unselectLayout4.startAnimation(cardAnim);

                // cardAnim is shared, and setting a listener replaces the previous one, so
                // repeated taps do not stack handlers that would each open the editor.
                cardAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When both grids are visible, the item grid is hidden so that only the
                        // category grid stays.
                        if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);

                        }

                        unselectLayout2.setVisibility(View.VISIBLE);
                        unselectLayout3.setVisibility(View.VISIBLE);
                        unselectLayout1.setVisibility(View.VISIBLE);

                        selectLayout2.setVisibility(View.GONE);
                        selectLayout3.setVisibility(View.GONE);
                        selectLayout1.setVisibility(View.GONE);
                        // The editor's result comes back to onActivityResult under request code 1
                        // and becomes a new sticker.
                        openTextEditor();
                        clearStickerFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

    }

    /**
     * Binds the view fields from the activity_insta_squere layout; it must run after
     * setContentView, and setClickListeners depends on it.
     */
    private void findViews() {

        mainImage = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        blurImageView = (ImageView) findViewById(R.id.img_blur);
        overlayView = (ImageView) findViewById(R.id.Overlay);

        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);

        canvasLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        backButton = (ImageView) findViewById(R.id.back);

        selectLayout1 = (LinearLayout) findViewById(R.id.card_view_select1);
        selectLayout2 = (LinearLayout) findViewById(R.id.card_view_select2);
        selectLayout3 = (LinearLayout) findViewById(R.id.card_view_select3);
        selectLayout4 = (LinearLayout) findViewById(R.id.card_view_select4);

        unselectLayout1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        unselectLayout2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        unselectLayout3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        unselectLayout4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        textLayout = (FrameLayout) findViewById(R.id.TextLayout);
        stickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        stickerImageNoText = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        stickerImageWithText = (ImageView) findViewById(R.id.ImageWithTextSticker);

        backgroundImageNoText = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        backgroundImageWithText = (ImageView) findViewById(R.id.ImageWithTextBackground);

        overlayImageNoText = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        overlayImageWithText = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * 保存图片
     */

    private void saveImage() {
        // Clearing focus first means the stickers are drawn into the bitmap in their unfocused
        // state.
        clearStickerFocus();
        try {
            // The whole canvasLayout, with main image, background, overlay and stickers, is
            // rendered at its current on-screen size.
            Bitmap bitmap = getBitmapFromView(canvasLayout);

            Date date = new Date();
            // Names have one-second resolution, so two saves in the same second produce the same
            // name, and FileOutputStream overwrites the earlier file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String fileName = dateFormat.format(date) + ".jpeg";

            String savePath = Environment.getExternalStorageDirectory() + "/InstasquareEditor/" + fileName;

            // The "InstasquareEditor" folder is created here when it is missing.
            new File(savePath).getParentFile().mkdirs();
            FileOutputStream fOut = new FileOutputStream(savePath);
            // JPEG at quality 100; the stream is closed right after writing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            File file = new File(savePath);
            // The media scanner broadcast lets gallery apps index the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen gets both the full path and the bare file name, and this activity
            // finishes right after starting it.
            savedFlag = true;
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            shareIntent.putExtra("ImagePath", savePath);
            shareIntent.putExtra("FileName", fileName);
            startActivity(shareIntent);
            finish();
            // The interstitial appears only if its load has completed by now; otherwise nothing is
            // shown.
            showInterstitialAd();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills the shared category grid with background categories and binds both grids' click
     * listeners for this tab, replacing whatever listeners another tab had set.
     */
    private void showBackgroundCategories() {

        filterItemList.clear();
        stickerItemList.clear();
        for (int i = 0; i < EffectConstants.backgroundCategories.length; i++) {

            filterCategoryItem = new FilterItem();
            filterCategoryItem.setImage(EffectConstants.backgroundCategories[i]);
            filterCategoryItem.setAvailable(true);
            // The id is the category's position as a string, for example "2" for the third
            // category.
            filterCategoryItem.setId("" + i);
            filterItemList.add(filterCategoryItem);
        }

        categoryGrid.setAdapter(new FilterAdapter(getApplicationContext(), filterItemList));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {
                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                stickerItemList.clear();

                // Category positions are fixed. 0 starts a pick answered by backgroundPickListener,
                // 1 shows the color picker, and 2 and 3 fill the item grid with the first and second
                // background sets. EffectConstants.backgroundCategories must keep this order.
                if (i == 0) {

                    // The gallery library is reinitialized with a freshly built config before
                    // every pick; backgroundPickListener handles the result because
                    // requestCodeGrid is passed.
                    galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(galleryOptions).setPauseOnScrollListener(new FilterOptions(false, true)).build();
                    GalleryFinal.init(galleryConfig);
                    GalleryFinal.openGallerySingle(requestCodeGrid, galleryOptions, backgroundPickListener);


                } else if (i == 1) {
                    // The result comes back to onColorSelected, since this activity implements the
                    // listener; onDialogDismissed does nothing.
                    ColorPickerDialogFragment colorPicker = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPicker.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPicker.show(getFragmentManager(), "d");

                } else if (i == 2) {

                    // Thumbnails and full images are read at the same index, so
                    // backgroundFirstImages must be at least as long as backgroundFirstThumbs.
                    // Items of this set carry id "0".
                    for (int i1 = 0; i1 < EffectConstants.backgroundFirstThumbs.length; i1++) {

                        stickerItemA = new StickerItem();
                        stickerItemA.setId("0");
                        stickerItemA.setAvailable(true);
                        stickerItemA.setThumbnail(EffectConstants.backgroundFirstThumbs[i1]);
                        stickerItemA.setImage(EffectConstants.backgroundFirstImages[i1]);
                        stickerItemList.add(stickerItemA);
                    }

                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), stickerItemList));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);

                } else if (i == 3) {

                    // Same as the first set but with id "1". The grid switch runs inside the loop,
                    // so it repeats once per item, and the final state matches a switch done once
                    // after the loop.
                    for (int i1 = 0; i1 < EffectConstants.backgroundSecondThumbs.length; i1++) {

                        stickerItemA = new StickerItem();
                        stickerItemA.setId("1");
                        stickerItemA.setAvailable(true);
                        stickerItemA.setThumbnail(EffectConstants.backgroundSecondThumbs[i1]);
                        stickerItemA.setImage(EffectConstants.backgroundSecondImages[i1]);
                        stickerItemList.add(stickerItemA);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), stickerItemList));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The position indexes stickerItemList, which holds the background set loaded last.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {
                if (stickerItemList.get(i).isAvailable()) {
                    // The picked resource replaces any previous drawable; a color set by
                    // onColorSelected stays as the view's background underneath it.
                    blurImageView.setImageDrawable(null);
                    blurImageView.setImageResource(stickerItemList.get(i).getImage());
                }
            }
        });
    }

    /**
     * Fills the category grid with overlay categories. Position 0 sets overlayView to
     * R.drawable.none, and positions 1 and 2 fill the item grid with the first or second overlay
     * set.
     */
    private void showOverlayCategories() {
        frameItemList.clear();
        frameStickerList.clear();
        for (int i = 0; i < EffectConstants.overlayCategories.length; i++) {

            frameCategoryItem = new FilterItem();
            frameCategoryItem.setImage(EffectConstants.overlayCategories[i]);
            frameCategoryItem.setAvailable(true);
            frameCategoryItem.setId("" + i);
            frameItemList.add(frameCategoryItem);
        }

        categoryGrid.setAdapter(new FilterAdapter(getApplicationContext(), frameItemList));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {

                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                frameStickerList.clear();
                if (i == 0) {
                    overlayView.setImageResource(R.drawable.none);
                } else if (i == 1) {

                    // As with backgrounds, overlayFirstImages is read at each thumbnail index, and
                    // the grid switch repeats on each iteration.
                    for (int i1 = 0; i1 < EffectConstants.overlayFirstThumbs.length; i1++) {
                        stickerItemB = new StickerItem();
                        stickerItemB.setId("0");
                        stickerItemB.setAvailable(true);
                        stickerItemB.setThumbnail(EffectConstants.overlayFirstThumbs[i1]);
                        stickerItemB.setImage(EffectConstants.overlayFirstImages[i1]);
                        frameStickerList.add(stickerItemB);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), frameStickerList));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                    }
                } else if (i == 2) {

                    for (int i1 = 0; i1 < EffectConstants.overlaySecondThumbs.length; i1++) {
                        stickerItemB = new StickerItem();
                        stickerItemB.setId("1");
                        stickerItemB.setAvailable(true);
                        stickerItemB.setThumbnail(EffectConstants.overlaySecondThumbs[i1]);
                        stickerItemB.setImage(EffectConstants.overlaySecondImages[i1]);
                        frameStickerList.add(stickerItemB);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), frameStickerList));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        // The position indexes frameStickerList, which holds the overlay set loaded last.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {

                if (frameStickerList.get(i).isAvailable()) {
                    overlayView.setImageResource(frameStickerList.get(i).getImage());
                }
            }
        });
    }

    /**
     * Fills the category grid with sticker categories. Positions 0 and 1 fill the item grid with
     * the first or second sticker set, and an item click adds a new StickerView.
     */
    private void showStickerCategories() {
        stickerFilterList.clear();
        stickerSelectList.clear();

        for (int i = 0; i < EffectConstants.stickerCategories.length; i++) {

            stickerCategoryItem = new FilterItem();
            stickerCategoryItem.setImage(EffectConstants.stickerCategories[i]);
            stickerCategoryItem.setAvailable(true);
            stickerCategoryItem.setId("" + i);
            stickerFilterList.add(stickerCategoryItem);
        }

        categoryGrid.setAdapter(new FilterAdapter(getApplicationContext(), stickerFilterList));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {

                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                stickerSelectList.clear();

                if (i == 0) {
                    for (int i1 = 0; i1 < EffectConstants.stickerFirstThumbs.length; i1++) {
                        stickerItemC = new StickerItem();
                        stickerItemC.setId("0");
                        stickerItemC.setAvailable(true);
                        stickerItemC.setThumbnail(EffectConstants.stickerFirstThumbs[i1]);
                        stickerItemC.setImage(EffectConstants.stickerFirstImages[i1]);
                        stickerSelectList.add(stickerItemC);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), stickerSelectList));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (i == 1) {
                    for (int i1 = 0; i1 < EffectConstants.stickerSecondThumbs.length; i1++) {
                        stickerItemC = new StickerItem();
                        stickerItemC.setId("1");
                        stickerItemC.setAvailable(true);
                        stickerItemC.setThumbnail(EffectConstants.stickerSecondThumbs[i1]);
                        stickerItemC.setImage(EffectConstants.stickerSecondImages[i1]);
                        stickerSelectList.add(stickerItemC);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new StickerAdapter(getApplicationContext(), stickerSelectList));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }
            }
        });
        // Each tap adds another sticker. Taps never replace existing ones, so the same sticker can
        // be placed many times.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int i, long l) {
                clearStickerFocus();
                // Earlier stickers lose focus before the new view is created.
                final StickerView mCurrentView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                // The view fills stickerLayout and is aligned to its top and bottom;
                // dispatchTouchEvent's coordinate mapping relies on that.
                stickerLayout.addView(mCurrentView, layoutParams);
                // The full-size drawable resource is decoded each time an item is tapped.
                mCurrentView.setWaterMark(BitmapFactory.decodeResource(getResources(), stickerSelectList.get(i).getImage()));
                stickerViews.add(mCurrentView);
                // Deleting a sticker removes it from stickerViews, so focus clearing and hit
                // testing skip it afterwards.
                mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onStickerDelete(StickerView stickerView) {
                        if (stickerViews.contains(stickerView)) {
                            stickerViews.remove(stickerView);

                        }
                    }
                });

            }
        });

    }

    /**
     * Clears focus on every tracked sticker. It runs before saves, on tab switches, after adding a
     * sticker and before a touched sticker is focused.
     */
    private void clearStickerFocus() {

        for (StickerView stickerView : stickerViews) {
            stickerView.setFocusable(false);
        }
    }

    private void showInterstitialAd() {

        // Nothing is shown when the ad has not finished loading; no retry is made.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }


    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, since a zero width or height makes createBitmap throw IllegalArgumentException. At
     * 1080 by 1080 pixels the bitmap takes 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public Bitmap getBitmapFromView(View v) {


        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);

        return bmp;
    }


    /**
     * Starts TextFormatActivity with request code 1; onActivityResult expects the rendered text as
     * a byte array in the "Bitmap" extra.
     */
    public void openTextEditor() {

        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 1);
        // The fade animations replace the default activity transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

    }

    /**
     * Empty; only onColorSelected changes the background.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Applies the chosen color as blurImageView's background color. The drawable is cleared
     * first because an ImageView draws its drawable over the background. colorChanged records that
     * a color is now in use.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        blurImageView.setImageDrawable(null);
        blurImageView.setBackgroundColor(color);
        selectedColor = color;
        colorChanged = true;
    }

    /**
     * Shows the long-press options for mainImage. Edit, Change and Set as blur background act only
     * when position is 0, which is what the long press in onCreate passes, while Rotate ignores
     * position.
     */
    public void showImageOptions(final int position) {

        List<String> categoryList = new ArrayList<>();
        categoryList.add("Edit");
        categoryList.add("Change");
        categoryList.add("Set as blur background");
        categoryList.add("Rotate");

        // The dialog's item index matches the list order, so the switch cases depend on the four
        // labels staying in this order.
        CharSequence[] charSequence = categoryList.toArray(new
                String[categoryList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(charSequence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (position == 0) {
                            // FilterActivity edits the temp file; its result comes back under
                            // request code 11 and is written over the same temp file.
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", tempImagePath);
                            startActivityForResult(intent, 11);
                        }
                        break;
                    case 1:
                        if (position == 0) {

                            // The picker is opened with requestCode (1000), so
                            // changePickListener's code check passes.
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(galleryOptions).setPauseOnScrollListener(new FilterOptions(false, true)).build();
                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(requestCode, galleryOptions, changePickListener);
                        }
                        break;
                    case 2:
                        if (position == 0) {
                            // The previous drawable is cleared, and the temp file is loaded
                            // through the same transform with arguments 5 and 5 that onImageLoaded
                            // uses.
                            blurImageView.setImageDrawable(null);
                            Picasso.with(getApplicationContext())
                                    .load(new File(tempImagePath))
                                    .transform(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImageView);

                        }
                        break;
                    case 3:
                        // Steps the orientation by 90 degrees and wraps at 360: from 270, (270 +
                        // 90) % 360 gives 0.
                        mainImage.setOrientation((mainImage.getOrientation() + 90) % 360);
                        break;
                }
            }
        });

        builder.create().show();

    }


    /**
     * Replaces the main image with a gallery pick. The picked file is decoded, written over the
     * temp file as a quality-100 JPEG, squareFlag is recomputed, and mainImage is reloaded from
     * the temp path.
     */
    private GalleryFinal.OnHanlderResultCallback changePickListener = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> imageList) {
            galleryItems.clear();
            galleryItems.addAll(imageList);
            String selectedImage = galleryItems.get(0).getPhotoPath();

            if (reqeustCode == requestCode) {
                if (imageList != null) {
                    // The full-resolution file is decoded; there is no sampling to reduce its
                    // size.
                    Bitmap myBitmap = BitmapFactory.decodeFile(selectedImage);
                    String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";
                    FileOutputStream out = null;
                    File newFile = new File(targetPath);
                    // mkdir creates only the last folder, so the external storage root must
                    // already exist.
                    if (!newFile.exists()) {
                        newFile.mkdir();
                    }
                    newFile = new File(targetPath + File.separator + "IMG1.jpeg");

                    try {
                        out = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A square pick gets a 30 px inset on every side, any other pick none, and
                    // squareFlag follows the pick.
                    squareFlag = myBitmap.getHeight() == myBitmap.getWidth();
                    if (squareFlag) {
                        mainImage.setPadding(30, 30, 30, 30);
                    } else {
                        mainImage.setPadding(0, 0, 0, 0);
                    }
                    mainImage.setVisibility(View.VISIBLE);
                    // recycle releases the view's current image before the new one is set.
                    mainImage.recycle();
                    mainImage.setImage(ImageSource.uri(tempImagePath));
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };




    /**
     * Sets up the window, finds the views, starts the ads and LoadImageTask, and builds the
     * gallery settings and animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //For Fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, so the window setup comes before
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_squere);


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("InstaSquare");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels is the display height; dispatchTouchEvent assumes stickerLayout is centered
        // within it.
        screenHeight = displayMetrics.heightPixels;

        findViews();
        setClickListeners();


        bannerAd = (AdView) findViewById(R.id.adView);

        // One request, which adds a test device id from resources, is used for both the banner and
        // the interstitial.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        bannerAd.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstial));
        interstitialAd.loadAd(adRequest);

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // Tapping the background layer clears focus from all stickers.
        backgroundBlurLayer.setImageResource(EffectConstants.defaultImage);
        backgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStickerFocus();
            }
        });
        // The starting activity must pass a readable image path here, since doInBackground decodes
        // it without checking for null.
        imagePath = getIntent().getStringExtra("Path");

        // changePickListener compares the picker's request code with this Integer, and the "Change"
        // option passes it to the picker. It must therefore be assigned before the main image can
        // be long-pressed. It is kept apart from requestCodeGrid (150) so each listener's check
        // matches only its own pick.
        requestCode = 1000;
        // onPostExecute runs on the main thread and cannot run until onCreate has returned, so the
        // setup below is finished before the task touches mainImage again.
        new LoadImageTask().execute();

        // Every tab starts closed: all selected cards are hidden.
        selectLayout1.setVisibility(View.GONE);
        selectLayout2.setVisibility(View.GONE);
        selectLayout3.setVisibility(View.GONE);
        selectLayout4.setVisibility(View.GONE);
        // The pick listeners clear and refill this list, so it must exist before any picker opens.
        galleryItems = new ArrayList<>();
        galleryItems.clear();
        // Built once and reused each time galleryConfig is rebuilt before a picker is opened.
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(EffectConstants.defaultImage))
                .b(getApplicationContext().getResources().getDrawable(EffectConstants.defaultImage))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();


        imageLoader = new PhotoSourceOptions();

        filterOptions = new FilterOptions(false, true);

        // The same options object is passed both to the config builder and to each
        // openGallerySingle call.
        galleryOptions = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        // Four separate instances are loaded from the same jump resource, so each view's animation
        // runs on its own instance and the listener set on cardAnim affects only the text card.
        stickerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        cardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // A long press anywhere on mainImage opens the options dialog with position 0.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(0);
            }
        });

        mainImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch on mainImage goes through the detector so that it can recognize a
                // long press.
                return gestureDetector.onTouchEvent(event);
            }
        });

    }


    /**
     * On each finger down, before normal dispatch, the stickers are hit tested so that a touched
     * sticker gains focus and comes to the front.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // x is used as is, since stickerLayout is assumed to start at the left edge of the
            // screen.
            int eventX = (int) ev.getX();
            int eventY = (int) ev.getY();
            int layoutHeight = stickerLayout.getHeight();

            // Shift the touch point into the vertically centered sticker layout
            int screenMiddle = screenHeight / 2;
            int frameLayoutMiddle = layoutHeight / 2;
            // With screenHeight 1920 and a 1080 px tall layout, screenMiddle is 960 and
            // frameLayoutMiddle is 540, so tempPixel is 420, and a touch at y 1000 becomes 580
            // inside the layout.
            int tempPixel = screenMiddle - frameLayoutMiddle;
            int finalPixel = eventY - tempPixel;

            // Focus is cleared before each hit, so when stickers overlap, the last matching one in
            // list order ends up focused and on top.
            for (StickerView stickerView : stickerViews) {
                if (stickerView.getContentRect().contains(eventX, finalPixel)) {

                    clearStickerFocus();
                    stickerView.setFocusable(true);
                    stickerView.bringToFront();
                }
            }

        }


        // Call super at last
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Offers to save before leaving while the picture is unsaved. Save writes the file the same
     * way saveImage does, then turns the same dialog into a success dialog with Share and Not now.
     * super.onBackPressed is never called, so the activity is closed only by these dialog buttons.
     */
    @Override
    public void onBackPressed() {

        if (!savedFlag) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            clearStickerFocus();
                            Bitmap bitmap = getBitmapFromView(canvasLayout);

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            // final so the share listener below can read the path; unlike
                            // saveImage, the share intent here carries no "FileName" extra.
                            final String savePath = Environment.getExternalStorageDirectory() + "/InstasquareEditor/" + dateFormat.format(date) + ".jpeg";
                            new File(savePath).getParentFile().mkdirs();
                            FileOutputStream fOut = null;
                            try {
                                // If opening the stream fails, only the stack trace is printed
                                // before compress is called with the null stream.
                                fOut = new FileOutputStream(savePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(savePath);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The open dialog is reused: its texts and listeners are replaced and
                            // then changeAlertType switches it to the success style.
                            sweetAlertDialog
                                    .setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // The dialog is cancelled before the share screen
                                            // starts and this activity finishes.
                                            sweetAlertDialog.cancel();
                                            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            shareIntent.putExtra("ImagePath", savePath);
                                            startActivity(shareIntent);
                                            finish();
                                            showInterstitialAd();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // Not now leaves without sharing; the file has already
                                            // been saved and indexed.
                                            finish();
                                            showInterstitialAd();
                                        }
                                    });
                            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit finishes without saving anything.
                            finish();
                            showInterstitialAd();
                        }
                    })
                    .show();
        }
    }

    /**
     * Inflates the save menu whose save item calls saveImage.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Returns false after handling the save item, and defers to the superclass for every other
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {

            case R.id.save:
                saveImage();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * The parameter requestCode shadows the field. Code 1 is the text editor, 10 sets
     * blurImageView from an "ImageUri" extra, and 11 is the FilterActivity edit; results that are
     * not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                if (resultCode == RESULT_OK) {
                    clearStickerFocus();

                    // The editor returns its rendered text as encoded image bytes; if they cannot
                    // be decoded, decodeByteArray returns null and no sticker is added.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap mImage = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    if (mImage != null) {

                        // The text image becomes a sticker that is added, tracked and removed the
                        // same way as a sticker picked from the grid.
                        final StickerView mCurrentView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                        stickerLayout.addView(mCurrentView, layoutParams);
                        mCurrentView.setWaterMark(mImage);
                        stickerViews.add(mCurrentView);
                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onStickerDelete(StickerView stickerView) {

                                if (stickerViews.contains(stickerView)) {
                                    stickerViews.remove(stickerView);
                                }
                            }
                        });
                    }
                    // Resets the tabs after the editor closes. onResume, which runs after this
                    // callback, also hides the selected cards.
                    unselectLayout1.setVisibility(View.VISIBLE);
                    unselectLayout2.setVisibility(View.VISIBLE);
                    unselectLayout3.setVisibility(View.VISIBLE);
                    unselectLayout4.setVisibility(View.VISIBLE);

                    stickerItemList.clear();
                    filterItemList.clear();
                    frameStickerList.clear();
                    frameItemList.clear();
                    stickerSelectList.clear();
                    stickerFilterList.clear();

                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);


                }

            } else if (requestCode == 10) {

                if (resultCode == RESULT_OK) {
                    // The "ImageUri" string is parsed into a Uri and shown in blurImageView in
                    // place of the previous drawable.
                    String selectedImagePath = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(selectedImagePath);
                    blurImageView.setImageDrawable(null);
                    blurImageView.setImageURI(uri);
                }


            } else if (requestCode == 11) {

                if (resultCode == RESULT_OK) {
                    String selectedImagePath = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(selectedImagePath);
                    // uri.getPath() turns the returned Uri into a file path for decodeFile.
                    Bitmap myBitmap = BitmapFactory.decodeFile(uri.getPath());
                    int sizeHeight = myBitmap.getHeight();
                    int sizeWidth = myBitmap.getWidth();
                    String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";
                    FileOutputStream out = null;
                    File newFile = new File(targetPath);
                    if (!newFile.exists()) {
                        newFile.mkdir();
                    }
                    // The edited image overwrites the temp file, so later Edit and blur options
                    // work from the edited version.
                    newFile = new File(targetPath + File.separator + "IMG1.jpeg");

                    try {
                        out = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // An edited square picture sets squareFlag, and the 30 px inset is applied
                    // whenever it is set.
                    if (sizeHeight == sizeWidth) {
                        squareFlag = true;
                    }
                    if (squareFlag) {
                        mainImage.setPadding(30, 30, 30, 30);
                        Log.e("Squere", "Squre");
                    }

                    mainImage.setVisibility(View.VISIBLE);
                    // mainImage is reloaded from the rewritten temp file at the same path.
                    mainImage.setImage(ImageSource.uri(tempImagePath));
                }
            }

        }

    }

    /**
     * Loads the starting picture. doInBackground copies the file at imagePath into the temp file
     * off the main thread, and onPostExecute points mainImage at the copy and attaches the
     * listener that finishes loading.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {



        /**
         * Shows processLayout and spins bigGear clockwise and smallGear anticlockwise. They stop
         * only in the image listener's onImageLoaded callback.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            // The two rotation animations are loaded fresh on each run and run until onImageLoaded
            // clears them.
            Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation rotateAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(rotateAnimation);
            smallGear.startAnimation(rotateAnimation1);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The padding is set before setImage so the image is laid out with the 30 px inset
            // from the start.
            if (squareFlag) {
                mainImage.setPadding(30, 30, 30, 30);

            }

            // mainImage reads the temp file written by doInBackground, not the original imagePath.
            mainImage.setImage(ImageSource.uri(tempImagePath));

            // Only onImageLoaded does work. It loads the temp file into blurImageView through the
            // same transform the "Set as blur background" option uses, stops both gears and hides
            // processLayout. The other callbacks are empty, so the progress overlay stays up
            // unless onImageLoaded is called.
            mainImage.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // NO_CACHE keeps Picasso from serving a cached bitmap for the temp path, which
                    // is rewritten whenever the image changes.
                    Picasso.with(getApplicationContext())
                            .load(new File(tempImagePath))
                            .transform(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImageView);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLayout.setVisibility(View.GONE);

                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

                }
            });

        }

        /**
         * Decodes the source at full resolution and rewrites the temp file as a quality-100 JPEG.
         * A file that cannot be decoded leaves myBitmap null.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
            String targetPath = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";
            FileOutputStream out = null;
            File newFile = new File(targetPath);
            // mkdir creates only the ".Instasquaretemp" folder itself, under the external storage
            // root.
            if (!newFile.exists()) {
                newFile.mkdir();
            }
            newFile = new File(targetPath + File.separator + "IMG1.jpeg");
            try {
                out = new FileOutputStream(newFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // squareFlag is written here on the worker thread and read in onPostExecute, which
            // AsyncTask runs after this method returns. Only Change sets it back to false.
            if (myBitmap.getHeight() == myBitmap.getWidth()) {
                squareFlag = true;
            }
            return null;
        }
    }

    /**
     * Resets the tab UI before pausing: all cards unselected, every item list cleared and both
     * grids hidden. Returning from the picker, the editor or FilterActivity therefore finds every
     * tab closed.
     */
    @Override
    protected void onPause() {

        unselectLayout1.setVisibility(View.VISIBLE);
        unselectLayout2.setVisibility(View.VISIBLE);
        unselectLayout3.setVisibility(View.VISIBLE);
        unselectLayout4.setVisibility(View.VISIBLE);

        selectLayout1.setVisibility(View.GONE);
        selectLayout2.setVisibility(View.GONE);
        selectLayout3.setVisibility(View.GONE);
        selectLayout4.setVisibility(View.GONE);

        stickerItemList.clear();
        filterItemList.clear();
        frameStickerList.clear();
        frameItemList.clear();
        stickerSelectList.clear();
        stickerFilterList.clear();

        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     * Repeats the onPause reset, so the activity also comes back to the foreground with every tab
     * closed and both grids hidden.
     */
    @Override
    protected void onResume() {
        unselectLayout1.setVisibility(View.VISIBLE);
        unselectLayout2.setVisibility(View.VISIBLE);
        unselectLayout3.setVisibility(View.VISIBLE);
        unselectLayout4.setVisibility(View.VISIBLE);

        selectLayout1.setVisibility(View.GONE);
        selectLayout2.setVisibility(View.GONE);
        selectLayout3.setVisibility(View.GONE);
        selectLayout4.setVisibility(View.GONE);

        stickerItemList.clear();
        filterItemList.clear();
        frameStickerList.clear();
        frameItemList.clear();
        stickerSelectList.clear();
        stickerFilterList.clear();

        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);

        super.onResume();
    }

}
