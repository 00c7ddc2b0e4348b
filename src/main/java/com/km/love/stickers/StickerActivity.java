/*
 * Runs the sticker editor: a full-screen screen that shows a photo in a StickerView, lets the user
 * pick stickers from a two-level category strip and saves the composed picture as a PNG. The photo
 * comes from the static PhotoPickScreen.bmp, or from the camera or gallery when the launching
 * intent's choice or the chooser dialog asks for one; onActivityResult decodes the returned file
 * and swaps it in. Tapping a category fills the sub-category strip with that category's drawables,
 * and tapping one of those adds a new Image to the view. Saving copies the photo and redraws each
 * sticker on it, mapping the view's letterboxed screen coordinates back to photo pixels.
 */
package com.km.love.stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class StickerActivity extends FragmentActivity implements
        PhotoChooserDialogFragment.PhotoChooserDialogListener {

    private static final String TAG = "KM";
    
    private StickerView view;
    private RelativeLayout layoutCategory;
    private RelativeLayout layoutSubCategory;
    private LinearLayout containerCategory;
    private LinearLayout containerSubCategory;
    private LinearLayout layoutBottomButton;

    private Button btnNotchUp;
    private Button btnNotchDown;
    private Button buttonDone;
    
    public static final int REQUEST_SCAN_FROM_CAMERA = 1;    
    public static final int CROP_REQUEST = 3;
    private static final int CROP_REQUEST_GALLERY_IMG = 4;
    
    private static boolean first = true;
    public static final int REQUEST_SELECT_SINGLE_IMAGE = 2;
    /** The launcher's choice for getPhoto(): 1 camera, 2 gallery. */
    public static final String EXTRA_PHOTO_CHOICE = "which";

    private Uri outputUri;
    private String resulPath;   
    /**
     * Display size, used by save() as the on-screen extent of the photo area when mapping sticker
     * positions back to photo pixels.
     */
    private Point point;
    private String galleryImageFilePath;

    /**
     * Parallel to category_resources: index i gives a category's label and icon, and the same
     * index picks its sticker array in the switch of addSubCategories, so the three must keep one
     * order.
     */
    private String[] category = new String[] {"Alphabets", "Balloons", "Candies", "Emojies",
                                                "Flowers", "Characters", "Love"};
    
    private int[] category_resources = new int[]{R.drawable.selector_cat_alpha, R.drawable.selector_cat_balloon, 
                                                R.drawable.selector_cat_candy, R.drawable.selector_cat_emoji,
                                                R.drawable.selector_cat_flower, R.drawable.selector_cat_characters,
                                                R.drawable.selector_cat_love};
    
    private int[] alpha_category_resources = new int[]{R.drawable.funnystickers_a, R.drawable.funnystickers_b, 
                                                R.drawable.funnystickers_c, R.drawable.funnystickers_d,
                                                R.drawable.funnystickers_e, R.drawable.funnystickers_f,
                                                R.drawable.funnystickers_g, R.drawable.funnystickers_h,
                                                R.drawable.funnystickers_i, R.drawable.funnystickers_j,
                                                R.drawable.funnystickers_k, R.drawable.funnystickers_l,
                                                R.drawable.funnystickers_m, R.drawable.funnystickers_n,
                                                R.drawable.funnystickers_o, R.drawable.funnystickers_p,
                                                R.drawable.funnystickers_q, R.drawable.funnystickers_r,
                                                R.drawable.funnystickers_s, R.drawable.funnystickers_t,
                                                R.drawable.funnystickers_u, R.drawable.funnystickers_v,
                                                R.drawable.funnystickers_w, R.drawable.funnystickers_x,
                                                R.drawable.funnystickers_y, R.drawable.funnystickers_z};
    
    private int[] baloons_category_resources = new int[]{R.drawable.balloons_01, R.drawable.balloons_02, 
                                                R.drawable.balloons_03, R.drawable.balloons_04, 
                                                R.drawable.balloons_05, R.drawable.balloons_06};
    
    private int[] candy_category_resources = new int[]{R.drawable.love_candy1, R.drawable.love_candy2, 
                                                R.drawable.love_candy3, R.drawable.love_candy4, 
                                                R.drawable.love_candy5, R.drawable.love_candy6};
    
    private int[] emoji_category_resources = new int[]{R.drawable.emoji_love1, R.drawable.emoji_love2, 
                                                R.drawable.emoji_love3, R.drawable.princessemoji_01, 
                                                R.drawable.princessemoji_02, R.drawable.princessemoji_03};
    
    private int[] flowers_category_resources = new int[]{R.drawable.flowers1, R.drawable.flowers2,
                                                R.drawable.flowers3, R.drawable.flowers4, 
                                                R.drawable.flowers5, R.drawable.flowers6,
                                                R.drawable.flowers7, R.drawable.flowers8,
                                                R.drawable.flowers9, R.drawable.flowers10};
    
    private int[] characters_category_resources = new int[]{R.drawable.lovestickers_character1, R.drawable.lovestickers_character2, 
                                                R.drawable.lovestickers_character3, R.drawable.lovestickers_character4, 
                                                R.drawable.lovestickers_character5, R.drawable.lovestickers_character6};
    
    private int[] love_category_resources = new int[]{R.drawable.love_1, R.drawable.love_2, 
                                                R.drawable.love_3, R.drawable.love_4, 
                                                R.drawable.love_5, R.drawable.love_6};
    
    protected int outputX = 400;
    protected int outputY = 600;
    protected int aspectX = 4;
    protected int aspectY = 7;
    protected boolean return_data = false;
    
    protected boolean scale = true;
    protected boolean faceDetection = true;
    protected boolean circleCrop = false;
    private String TEMP_PHOTO_FILE = "tempPhoto.jpg";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Window features must be requested before setContentView adds content, so these calls
        // come before it.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        view = (StickerView) findViewById(R.id.sticker);
        
        layoutCategory = (RelativeLayout) findViewById(R.id.layoutCategory);
        layoutSubCategory = (RelativeLayout) findViewById(R.id.layoutSubCategory);
        containerCategory = (LinearLayout) findViewById(R.id.containerCategory);
        containerSubCategory = (LinearLayout) findViewById(R.id.containerSubCategory);
        layoutBottomButton = (LinearLayout) findViewById(R.id.layoutBottomButton);
        buttonDone = (Button) findViewById(R.id.buttonDone);
        
        btnNotchDown = (Button) findViewById(R.id.buttonNotchDown);
        btnNotchUp = (Button) findViewById(R.id.buttonNotchUp);
        
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // The display size, not the view's own size, is what save() later treats as the screen the
        // photo was fitted into.
        point = getDisplaySize(display);
        outputX = point.x;
        outputY = point.y;
        
        Log.e("Sticker", "onCreate");
        
        addCategories();
        // onDraw() tolerates a null bitmap, but save() dereferences it, so with no photo and none
        // asked for, as after the process was killed in the background, the editor closes.
        view.setBitmap(PhotoPickScreen.bmp);
        view.invalidate();
        // Choice 1 opens the camera and 2 the gallery; the default 0 asks for nothing and keeps
        // the photo taken from PhotoPickScreen.
        int choice = getIntent().getIntExtra(EXTRA_PHOTO_CHOICE, 0);
        getPhoto(choice);
        if (view.getBitmap() == null && choice == 0) {
            finish();
        }
    }

    /**
     * The camera's photo or the picked image replaces the photo; the stickers stay. Any other
     * result leaves the editor as it was, or closes it when it has no photo yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN_FROM_CAMERA) {
            // The camera was told to write to this same file in onClickCatureBtn, so the two paths
            // must match; the result intent's data is not read for a camera shot.
            path = Environment.getExternalStorageDirectory() + File.separator + "temp_img.jpg";
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_SINGLE_IMAGE) {
            // A gallery pick comes back as a content URI and is resolved to a file path through
            // the media store's data column.
            path = getPathFromURI(data.getData());
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            // Storing the photo in the static field lets onCreate show it again if the activity is
            // recreated.
            PhotoPickScreen.bmp = bitmap;
            view.setBitmap(bitmap);
            view.invalidate();
        } else if (view.getBitmap() == null) {
            finish();
        }
    }

    /** A trackball press switches the view's touch mode. */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Only the press changes the mode; moves and releases go to the default handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTrackballEvent(event);
        }
        view.trackballClicked();
        return true;
    }
    
    @Deprecated
    @SuppressLint("NewApi")
    private static Point getDisplaySize(final Display display) {

        final Point point = new Point();

        // Display.getSize is missing on older platforms and throws NoSuchMethodError there, so the
        // width and height getters serve as the fallback.
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }
    
    /**
     * The dialog reports the user's pick through onDialogDoneClick, which this activity implements
     * as the dialog's listener.
     */
    public void showBackgroundDialogue() {
        DialogFragment bgDialogFragment = new PhotoChooserDialogFragment();
        bgDialogFragment.show(getSupportFragmentManager(),"picture");
    }

    @Override
    public void onDialogDoneClick(int which) {
        // The dialog's choice uses the same codes as getPhoto: 1 camera, 2 gallery, anything else
        // does nothing.
        getPhoto(which); 
    }

    
    /**
     * Shows the category strip and hides the notch-up button; onNotchDownClick reverses both and
     * also hides any open sub-category strip.
     */
    public void onNotchUpClick(View v){        
        layoutCategory.setVisibility(RelativeLayout.VISIBLE);
        btnNotchUp.setVisibility(RelativeLayout.GONE);        
    }
    
    public void onNotchDownClick(View v){
        layoutCategory.setVisibility(RelativeLayout.GONE);
        btnNotchUp.setVisibility(RelativeLayout.VISIBLE);
        layoutSubCategory.setVisibility(RelativeLayout.GONE);
    }
    
    public void onClickPhoto(View v) {
        showBackgroundDialogue();
    }    
    /**
     * The activity finishes once the file is saved; when saving fails it stays open.
     */
    public void onClickSave(View v) {
        if (save()) {
            finish();
        }
    }
    /**
     * Redraws every sticker onto a full-resolution copy of the photo. Screen coordinates are
     * mapped to bitmap pixels, so the saved file matches what the user saw. Returns false, and
     * says so, when the file can't be written.
     */
    private boolean save() {
        // A mutable ARGB_8888 copy is drawn on, so the photo the view shows is left untouched.
        Bitmap bitmap = view.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        ArrayList<Image> images = view.getImages();

        Canvas canvas = new Canvas(bitmap);
        float w = point.x;
        float h = point.y;

        int intrinsicHeight = bitmap.getHeight();
        int intrinsicWidth = bitmap.getWidth();
        
        // The photo's on-screen size is the display size minus the margins onDraw stored in
        // gapRect, which are equal on both sides of an axis; gapRect only holds values after the
        // view has drawn a photo.
        int scaledHeight = (int) (h - 2 * view.gapRect.top);
        int scaledWidth = (int) (w - 2 * view.gapRect.left);

        // Photo pixels per screen pixel. For a 1080x1920 display with gapRect.top 690 and a
        // 2000x1000 photo, scaledWidth is 1080 and scaledHeight 540, so both ratios are about
        // 1.85.
        float heightRatio = intrinsicHeight * 1.0f / scaledHeight * 1.0f;
        float widthRatio = intrinsicWidth * 1.0f / scaledWidth * 1.0f;

        for (Image image : images) {
            // Each edge is shifted by the margin on its side (left equals right, top equals
            // bottom) and then scaled; with the ratios above, a sticker whose left edge sits at
            // screen x 100 starts at photo x 185.
            float scaledImageOffsetXMin = image.getMinX() - view.gapRect.left;
            float scaledImageOffsetXMax = image.getMaxX() - view.gapRect.right;
            float scaledImageOffsetYMin = image.getMinY() - view.gapRect.top;
            float scaledImageOffsetYMax = image.getMaxY() - view.gapRect.bottom;
            
            float originalImageOffsetXMin = scaledImageOffsetXMin * widthRatio;
            float originalImageOffsetXMax = scaledImageOffsetXMax * widthRatio;
            float originalImageOffsetYMin = scaledImageOffsetYMin * heightRatio;
            float originalImageOffsetYMax = scaledImageOffsetYMax * heightRatio;
            
            RectF dst = new RectF(originalImageOffsetXMin, originalImageOffsetYMin, originalImageOffsetXMax, originalImageOffsetYMax);

            canvas.save();

            // The canvas is rotated about the sticker's center; getAngle is in radians and
            // Canvas.rotate takes degrees, hence the conversion, and save/restore keep one
            // sticker's rotation from carrying over to the next.
            float dx = (originalImageOffsetXMax + originalImageOffsetXMin) / 2f;
            float dy = (originalImageOffsetYMax + originalImageOffsetYMin) / 2f;

            canvas.translate(dx, dy);
            canvas.rotate(image.getAngle() * 180 / (float) Math.PI);
            canvas.translate(-dx, -dy);

            // A null source rect draws the whole sticker bitmap stretched into dst.
            canvas.drawBitmap(image.getBitmap(), null, dst, image.getPaint());
            canvas.restore();
        }

        
        try {
            saveOutput(bitmap);
            return true;
        } catch (FileNotFoundException e) {
            Log.v(TAG, "Error Saving File", e);
            Toast.makeText(getApplicationContext(), "Unable to save", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @SuppressWarnings("resource")
    private File saveOutput(Bitmap currentBitmap) throws FileNotFoundException {
        // The path is concatenated without separators, so R.string.image_path must begin with one
        // and end with the six-character file-name prefix that GalleryActivity cuts off.
        String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path)+FileUtil.getCurrentImageName();
        Log.v(TAG, "File Path:"+filePath);
        File file = new File(filePath);
        // Creates the output folder when it is missing, so FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 90 has no effect.
        currentBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        
        return file;
    }

    /**
     * Hides the bottom button row and both strips and brings back the notch-up button, whereas
     * onClickDone shows the bottom row instead.
     */
    public void onClickCancel(View v) {
        layoutBottomButton.setVisibility(LinearLayout.GONE);
        layoutSubCategory.setVisibility(RelativeLayout.GONE);
        layoutCategory.setVisibility(RelativeLayout.GONE);
        btnNotchUp.setVisibility(RelativeLayout.VISIBLE);
    }
    
    public void onClickDone(View v){
        btnNotchUp.setVisibility(RelativeLayout.GONE);
        layoutBottomButton.setVisibility(LinearLayout.VISIBLE);
        layoutSubCategory.setVisibility(RelativeLayout.GONE);
        layoutCategory.setVisibility(RelativeLayout.GONE);
    }
    
    /**
     * Returns from a sticker strip to the category list.
     */
    public void onBackPress(View v){
        layoutSubCategory.setVisibility(RelativeLayout.GONE);
        layoutCategory.setVisibility(RelativeLayout.VISIBLE);
    }
    private void addCategories(){
        
        // The sub-category strip stays hidden until a category is tapped.
        layoutSubCategory.setVisibility(RelativeLayout.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < category.length; i++) {
            RelativeLayout icon = (RelativeLayout) inflater.inflate(R.layout.layout_category, null);
            // The view id holds the category index so the shared click listener can read it back
            // and pass it to addSubCategories.
            icon.setId(i);
            icon.setTag(category[i]);
            icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    addSubCategories(v.getId());
                }
            });
            TextView catName = (TextView) icon.findViewById(R.id.textView_cat_name);
            catName.setText(category[i]);
            ImageView imgIcon = (ImageView) icon.findViewById(R.id.imageViewCategoryIcon); 
            imgIcon.setImageResource(category_resources[i]);
            containerCategory.addView(icon);
        }
    }
    
    private void addSubCategories(int catId){
        // Clearing first means only the tapped category's stickers are listed.
        containerSubCategory.removeAllViews();
        layoutSubCategory.setVisibility(RelativeLayout.VISIBLE);
        final int[] array;
        switch (catId) {
        case 0:
            array = alpha_category_resources;
            break;
        case 1:
            array = baloons_category_resources;
            break;
        case 2:
            array = candy_category_resources;
            break;
        case 3:
            array = emoji_category_resources;
            break;
        case 4:
            array = flowers_category_resources;
            break;
        case 5:
            array = characters_category_resources;
            break;
        case 6:
            array = love_category_resources;
            break;
        default:
            array = null;
            break;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < array.length; i++) {
            RelativeLayout icon = (RelativeLayout) inflater.inflate(R.layout.layout_item, null);
            // Ids are offset by 1000 and the click handler subtracts 1000 to get the array index
            // back, so both numbers must change together; for the third sticker, id 1002 maps to
            // array[2].
            icon.setId(i + 1000);
            icon.setTag(array[i]);
            icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int id = v.getId() - 1000;
                    int resourceId = array[id];                    
                    // Each tap decodes the drawable afresh and adds a new Image, so tapping the
                    // same sticker twice gives two independent stickers.
                    Bitmap bitmap = getBitmap(resourceId, false);
                    Resources res = getResources();
                    Image img = new Image(bitmap, res);
                    // init appends the image and loadImages loads only the last one in the list,
                    // so these must run in this order; the null bound makes loadImages call
                    // load(res) without a bound.
                    view.init(img);
                    view.loadImages(StickerActivity.this, null);
                    view.invalidate();

                }
            });
            ImageView imgicon = (ImageView) icon.findViewById(R.id.imageViewItemIcon);            
            imgicon.setImageResource(array[i]);
            containerSubCategory.addView(icon);
        }
    }
    
    private Bitmap getBitmap(int resourceID, boolean scaled) {
        Bitmap bmp = null;

        try {
            // inScaled false decodes at the resource's own pixel size with no density scaling;
            // RGB_565 stores two bytes per pixel.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            if (scaled)
                opts.inScaled = true;
            else
                opts.inScaled = false;

            bmp = BitmapFactory.decodeResource(getResources(), resourceID, opts);
        } catch (Exception e) {
            Log.v("ERROR", e.toString());
        }

        return bmp;
    }
    
    /**
     * managedQuery ties the cursor to the activity's lifecycle; the path is read from the first
     * row's data column.
     */
    public String getPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    private void getPhoto(int which){
        
        Log.e("Sticker", "******* getPhoto***********");        
        
        switch (which) {
           
        case 1:
            onClickCatureBtn();
            break;

        case 2:
            onClickGallaryBtn();
            break;
    
        default:
            break;
        }
    }
    
    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }
    
    /**
     * createNewFile leaves an existing file as it is; if it fails a toast is shown but the File is
     * still returned.
     */
    private File getTempFile() {
            File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
            try {
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to process",
                        Toast.LENGTH_LONG).show();
            }
            return f;
        }
    
    public void onClickCatureBtn(){
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.d("HomeScreen", "scanFromCamera");
        // The camera writes its full-size photo to this file through EXTRA_OUTPUT, and
        // onActivityResult reads the same path back.
        String path = "" + Environment.getExternalStorageDirectory();
        String imgName = File.separator + "temp_img.jpg";
        path += imgName;
        File f = new File(path);
        try {
            // The file is created empty only when absent; a failure is printed and the intent is
            // still sent.
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(f);
        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(photoPickerIntent, REQUEST_SCAN_FROM_CAMERA);
        
    }
    
    public void onClickGallaryBtn(){
        Intent intent = new Intent();
        // ACTION_PICK for any image type, wrapped in a chooser; the result arrives with
        // REQUEST_SELECT_SINGLE_IMAGE.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_SINGLE_IMAGE);
    }
}
