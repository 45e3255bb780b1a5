/*
 * Picks an image for a caller, either by launching the camera with a timestamped output file under
 * an external "live" folder or by launching the system picker, then returns the file path in
 * PHOTO_PATH with RESULT_OK. When cropping is requested, the image is instead loaded with Glide
 * into a ClipImageLayout. Tapping the save text clips it, scales it to imgMaxWidth pixels wide,
 * writes it as a JPEG beside the source with a "clip" prefix, and returns that path. mTempImgPath
 * is shared state: onCreate sets it for the camera, onActivityResult replaces it for the picker,
 * and onSaveClicked reads it.
 */
package com.live.vipabc.module.apply.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.live.vipabc.R;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.crop.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoBrigeActivity extends Activity {
    /**
     * Extra keys that naveToMe writes and onCreate reads; PHOTO_PATH is public because callers
     * read the returned path with it.
     */
    private static final String IS_PHOTO = "PhotoBrigeActivity_isPhoto";
    private static final String IS_CROP = "PhotoBrigeActivity_isCrop";
    private static final String IS_WH = "PhotoBrigeActivity_wh";
    private static final String PADDING = "PhotoBrigeActivity_padding";
    public static final String PHOTO_PATH = "PhotoBrigeActivity_imgPath";

    /**
     * onCreate overwrites this from the intent, defaulting to false when IS_CROP is absent, so the
     * two-argument naveToMe gets the uncropped path back.
     */
    boolean isCrop = true;
    private String mTempImgPath;
    /**
     * Target width of the saved crop; onCreate lowers it to 200 when the padding exceeds 100.
     */
    private int imgMaxWidth = 800;

    /**
     * 相机或者相册
     *
     * @param activity
     * @param isPhoto  true:相机 false:相册
     */
    public static void naveToMe(Activity activity, boolean isPhoto) {
        // Request code 259 is what callers match in their own onActivityResult.
        Intent it = new Intent(activity, PhotoBrigeActivity.class);
        it.putExtra(IS_PHOTO, isPhoto);
        activity.startActivityForResult(it, 259);
    }

    public static void naveToMe(Activity activity, boolean isPhoto, float wh, int padding) {
        Intent it = new Intent(activity, PhotoBrigeActivity.class);
        it.putExtra(IS_PHOTO, isPhoto);
        // Always enables cropping; wh is the height-to-width ratio passed to
        // setHeightDivisionWidth, and padding is the horizontal inset of the clip frame.
        it.putExtra(IS_CROP, true);
        it.putExtra(IS_WH, wh);
        it.putExtra(PADDING, padding);
        activity.startActivityForResult(it, 259);
    }

    private ClipImageLayout clipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean isPhoto = false;
        float wh = 1.0f;
        int padding = 0;
        Intent it = getIntent();
        if (it != null) {
            isPhoto = it.getBooleanExtra(IS_PHOTO, false);
            isCrop = it.getBooleanExtra(IS_CROP, false);
            if (isCrop) {
                wh = it.getFloatExtra(IS_WH, 1.0f);
                padding = it.getIntExtra(PADDING, 0);
            }
        }

        // Example: a padding of 120 makes the saved crop 200 px wide instead of 800.
        if(padding > 100){
            imgMaxWidth = 200;
        }

        LogUtils.i("it photo crop == " + isPhoto + " , " + isCrop + " , " + it + " , " + wh);

        if (isPhoto) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The directory is created if missing so the camera has somewhere to write. The file
            // name is the current time in milliseconds, so onActivityResult for request 1 already
            // knows the path without reading the returned intent.
            String photoDir = Environment.getExternalStorageDirectory().getPath() + "/live/";
            File dir = new File(photoDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mTempImgPath = photoDir + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempImgPath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Request codes 1 (camera) and 2 (picker) are told apart in onActivityResult; only
            // request 2 needs its path resolved from the returned URI.
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        }

        // The crop screen is prepared while the camera or picker is in front. The save listener
        // exists only in crop mode, so onSaveClicked runs only then.
        if (isCrop) {
            setContentView(R.layout.activity_cropimg);
            clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
            clipImageLayout.setHeightDivisionWidth(wh);
            clipImageLayout.setHorizontalPadding(padding);
            findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaveClicked();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("result=== " + requestCode + " , " + resultCode);
        // A non-OK result, such as a cancelled camera, finishes without setting a result, so the
        // caller sees its cancelled default.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                Uri uri = data.getData();
                mTempImgPath = getRealFilePath(this, uri);
            }
            LogUtils.i("return uri path=== " + mTempImgPath);
            if (isCrop) {
                // The bitmap is decoded at most at screen size and handed to the crop view
                // asynchronously once Glide delivers it.
                Glide.with(this).load("file://" + mTempImgPath).asBitmap().into(new SimpleTarget<Bitmap>(DeviceUtils
                        .getScreenWidth(this),
                        DeviceUtils.getScreenHeight(this)) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        clipImageLayout.setBitmap(bitmap);
                    }
                });
            } else {
                Intent it = new Intent();
                it.putExtra(PHOTO_PATH, mTempImgPath);
                setResult(RESULT_OK, it);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Resolves a URI to a file path. A null URI gives null. No scheme or the file scheme gives the
     * URI path. The content scheme reads the MediaStore DATA column of the first row. Any other
     * scheme, an empty cursor or a missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {

        if (null == uri)
            return null;

        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;

    }

    private Bitmap croppedImage;
    private boolean mSaving;

    /**
     * mSaving blocks reentry. If clipping throws or returns null, nothing is written and the
     * activity stays open.
     */
    private void onSaveClicked() {
        // Do nothing if we are already saving.
        if (mSaving)
            return;

        mSaving = true;

        try {
            croppedImage = clipImageLayout.clip();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSaving = false;
            if (croppedImage != null) {
                try {
                    // The ratio is imgMaxWidth over the cropped width. A 1600 px wide crop with
                    // the default 800 gives 0.5, producing an image 800 px wide with half the
                    // height.
                    Bitmap bmp = scaleBitmap(croppedImage, ((float) imgMaxWidth / croppedImage.getWidth()));
                    croppedImage.recycle();
                    croppedImage = null;
                    // Inserts "clip" before the file name, so "/a/live/123.jpg" becomes
                    // "/a/live/clip123.jpg" and the source file is kept.
                    int fileNameIndex = mTempImgPath.lastIndexOf("/");
                    String clipPath = mTempImgPath.substring(0, (fileNameIndex + 1)) + "clip" + mTempImgPath.substring
                            (fileNameIndex + 1);
                    File f = new File(clipPath);
                    FileOutputStream fos = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                    fos.close();
                    bmp.recycle();
                    Intent it = new Intent();
                    it.putExtra(PHOTO_PATH, clipPath);
                    setResult(RESULT_OK, it);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 按比例缩放图片
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // Builds a uniformly scaled copy of the whole bitmap with a Matrix prescale; filtering is
        // off.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        return newBM;
    }
}
