/*
 * Stand-in for TakePhotoImpl of the TakePhoto library (com.jph.takephoto 4.0.x), which no
 * registry serves. It starts the system camera or gallery and returns local file paths.
 * Crop options and the compress config are kept but not applied: the images come back as picked.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto bound to one Activity: the camera gets the caller's output Uri through
 * MediaStore.ACTION_IMAGE_CAPTURE, the gallery is asked with ACTION_GET_CONTENT for image/*.
 * A content Uri that comes back is copied into the app's cache dir so the listener always gets
 * a file path.
 */
public class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_CAPTURE = 0x3101;
    static final int REQUEST_PICK = 0x3102;

    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.cropOptions = null;
        capture(outPutUri);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        capture(outPutUri);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.cropOptions = null;
        pick(limit);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.cropOptions = options;
        pick(limit);
    }

    private void capture(Uri uri) {
        this.outPutUri = uri;
        this.limit = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void pick(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (this.limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "no app to pick a photo: " + e.getMessage());
        }
    }

    /**
     * Turns the camera or gallery answer into file paths; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        if (requestCode == REQUEST_CAPTURE) {
            if (outPutUri != null) {
                uris.add(outPutUri);
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<TImage>();
        try {
            for (Uri uri : uris) {
                images.add(new TImage(toPath(uri)));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(new TResult(images), "no image was returned");
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    /**
     * The file path of a file Uri, or a copy in the cache dir of a content Uri.
     */
    private String toPath(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no image was returned");
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new IOException("image file not found: " + file);
            }
            return file.getAbsolutePath();
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(typeOf(uri));
        File out = File.createTempFile("img_", "." + (ext != null ? ext : "jpg"), dir);
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getAbsolutePath();
    }

    /**
     * The MIME type the provider gives, or null when it gives none or fails to answer.
     */
    private String typeOf(Uri uri) {
        try {
            return activity.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
