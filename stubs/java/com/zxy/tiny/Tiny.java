// Stand-in for Tiny 1.1.x (not served by any registry): only the members this app calls.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Gives the ContentResolver (for Uri sources) and the cache dir the JPEGs are written to. */
    public void init(Application application) {
        this.application = application;
    }

    public FileCompressEngine source(String filePath) {
        return new FileCompressEngine(filePath);
    }

    public FileCompressEngine source(Uri uri) {
        return new FileCompressEngine(uri);
    }

    public static class FileCompressOptions {
        public int quality = 76;
    }

    public class FileCompressEngine {
        private final Object source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(Object source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /** Decodes and writes a JPEG into the cache dir off the main thread; calls back on the main thread. */
        public void compress(final FileWithBitmapCallback callback) {
            new Thread(() -> {
                Bitmap bitmap = null;
                String outfile = null;
                Throwable error = null;
                try {
                    bitmap = decode();
                    if (bitmap == null) throw new IOException("cannot decode " + source);
                    File file = File.createTempFile("tiny", ".jpg", application.getCacheDir());
                    try (OutputStream out = new FileOutputStream(file)) {
                        // The decoded bitmap is written at its full size with only the quality
                        // setting applied, whereas Tiny itself also scales the image down before
                        // writing it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out);
                    }
                    outfile = file.getAbsolutePath();
                } catch (Throwable t) {
                    error = t;
                    bitmap = null;
                }
                final Bitmap b = bitmap;
                final String o = outfile;
                final Throwable t = error;
                MAIN.post(() -> callback.callback(t == null, b, o, t));
            }).start();
        }

        private Bitmap decode() throws IOException {
            try (InputStream in = source instanceof Uri
                    ? application.getContentResolver().openInputStream((Uri) source)
                    : new FileInputStream((String) source)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
