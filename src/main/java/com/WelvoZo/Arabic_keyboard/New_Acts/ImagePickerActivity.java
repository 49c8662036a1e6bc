/*
 * A short-lived step between the caller and two other apps. onCreate starts either the camera,
 * which writes to a fixed cache file, or the gallery picker. onActivityResult passes the chosen
 * image to uCrop, and the crop's result goes back to the caller. The crop options come from the
 * starting intent's extras, which are read on every create.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.WelvoZo.Arabic_keyboard.Fragments.WallpaerFragment;
import com.WelvoZo.Arabic_keyboard.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Takes a picture with the camera or picks one from the gallery, crops it with uCrop and returns
 * the cropped image's Uri in the "path" extra, or RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final String CAMERA_FILE = "camera.jpg";
    /**
     * uCrop's compression quality for the cropped file, in percent.
     */
    private int IMAGE_COMPRESSION = 80;
    private boolean lockAspectRatio, setBitmapMaxWidthHeight;
    private int ASPECT_RATIO_X, ASPECT_RATIO_Y, bitmapMaxWidth, bitmapMaxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        ASPECT_RATIO_X = intent.getIntExtra("aspect_ratio_x", 16);
        ASPECT_RATIO_Y = intent.getIntExtra("aspect_ratio_Y", 9);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", 1000);
        bitmapMaxHeight = intent.getIntExtra("max_height", 1000);
        // After a recreate, a picker or crop is already under way, and starting another would open
        // a second one. The options above are still read, so the crop keeps them.
        if (savedInstanceState != null) {
            return;
        }
        // Any option other than the capture code, including a missing one (-1), opens the gallery.
        if (intent.getIntExtra("image_picker_option", -1) == WallpaerFragment.REQUEST_IMAGE_CAPTURE) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, getCacheImagePath());
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, WallpaerFragment.REQUEST_IMAGE_CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    WallpaerFragment.REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel at any of the three steps ends the picker with RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == WallpaerFragment.REQUEST_IMAGE_CAPTURE) {
            // The camera returns no data, so the photo is read back from the same Uri it was told
            // to write to.
            cropImage(getCacheImagePath());
        } else if (requestCode == WallpaerFragment.REQUEST_GALLERY_IMAGE) {
            cropImage(data.getData());
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The cropped image's Uri goes back as a Parcelable extra named path.
            setResult(RESULT_OK, new Intent().putExtra("path", UCrop.getOutput(data)));
            finish();
        }
    }

    /** The camera writes here, in the folder that the FileProvider "…provider" serves. */
    private Uri getCacheImagePath() {
        // The folder is created on first use. Every capture reuses camera.jpg, so each photo
        // replaces the last one.
        File path = new File(getExternalCacheDir(), "camera");
        if (!path.exists())
            path.mkdirs();
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path, CAMERA_FILE));
    }

    private void cropImage(Uri sourceUri) {
        // The crop is written to the internal cache under the name that WallpaerFragment.queryName
        // gives for the source.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), WallpaerFragment.queryName(getContentResolver(), sourceUri)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(IMAGE_COMPRESSION);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Without these flags uCrop leaves the ratio free and the size unbounded. The defaults of
        // 16:9 and 1000 x 1000 apply only when a flag is set.
        if (lockAspectRatio)
            options.withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y);
        if (setBitmapMaxWidthHeight)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);
        UCrop.of(sourceUri, destinationUri).withOptions(options).start(this);
    }

    /** Deletes the pictures the camera left in the picker's cache folder. */
    public static void clearCache(Context context) {
        File[] files = new File(context.getExternalCacheDir(), "camera").listFiles();
        // listFiles gives null when the folder does not exist, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
