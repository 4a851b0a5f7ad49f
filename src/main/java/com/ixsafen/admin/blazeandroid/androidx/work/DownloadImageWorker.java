/*
 * Reads a JSON array of base names from a raw resource, then checks and fetches one
 * density-specific PNG per name. Each stored copy is tested by decoding only its bounds, and a
 * download over HttpURLConnection replaces it when the test fails. Errors are caught at several
 * nested levels, so a bad entry moves the loop on to the next name. Once the permission check
 * passes, the job reports SUCCESS unless a Throwable escapes.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Ensures every image named in R.raw.images exists for this screen density under B.One/.images on
 * external storage. Only missing files, or files whose check fails or throws, are downloaded.
 */
public class DownloadImageWorker extends Worker {

    @NonNull
    @Override
    public WorkerResult doWork() {
        try {
            // The density name serves as both the file-name suffix and a URL path segment: if it
            // were "hdpi", entry "lamp" becomes file "lamphdpi.png", fetched from the "hdpi/"
            // folder.
            String densityName = Utils.getDensityName((double) getApplicationContext().getResources().getDisplayMetrics().density);
            // Without write permission the job fails at once, before the directory is created or
            // anything is read.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED)
                return WorkerResult.FAILURE;

            try {
                File dir = new File(Environment.getExternalStorageDirectory(), "B.One/.images");
                // The mkdirs result is ignored; if the directory cannot be made, each
                // FileOutputStream below throws and is handled per entry.
                dir.mkdirs();
                InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.images);
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are joined without newlines; a read error stops reading, but whatever was
                // read is still parsed below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // If the content is not a valid JSON array, the whole loop is skipped and the
                    // job still returns SUCCESS.
                    JSONArray array = new JSONArray(stringBuilder.toString());
                    // Stored images are only checked by decoding their bounds
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    for (int i = 0, length = array.length(); i < length; i++) {
                        try {
                            String name = array.getString(i) + densityName + ".png";
                            String urlString = "https://images.example/and-img/" + densityName + "/" + name;

                            File file = new File(dir, name);
                            // Existing files are kept unless the bounds check fails or throws, in
                            // which case they are fetched again.
                            boolean downloadFile = !file.exists();
                            try {
                                if (!downloadFile) {
                                    // The options object is shared by all entries, so its sizes
                                    // are reset before each decode; sizes from an earlier file
                                    // then cannot pass this file's check.
                                    options.outWidth = -1;
                                    options.outHeight = -1;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    if (options.outWidth <= 0 || options.outHeight <= 0) {
                                        downloadFile = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadFile = true;
                            }
                            if (!downloadFile) continue;

                            FileOutputStream os = null;
                            InputStream is = null;
                            HttpURLConnection connection = null;
                            try {
                                // Opening the file first truncates any broken copy, so a failed or
                                // non-200 fetch leaves an empty file, which is then deleted.
                                os = new FileOutputStream(file);
                                URL url = new URL(urlString);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                // Only a 200 status writes data; any other status deletes the
                                // file, so the next run sees it as missing and tries again.
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                                    is = new BufferedInputStream(connection.getInputStream());
                                    is.available();

                                    byte data[] = new byte[4098];
                                    int count;
                                    while ((count = is.read(data)) != -1) {
                                        os.write(data, 0, count);
                                    }
                                    os.flush();
                                    Loggers.error("Download - file success -" + urlString);
                                } else {
                                    try {
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    is = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    file.delete();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                Loggers.error("Download - file failed -" + e.getMessage());
                            } finally {
                                if (os != null)
                                    os.close();
                                if (connection != null)
                                    connection.disconnect();
                                if (is != null)
                                    is.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Loggers.error("Download - service stopped");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached however many images were fetched or failed; per-file failures only show in
            // the logs.
            return WorkerResult.SUCCESS;
        } catch (Throwable t) {
            // Catching Throwable means errors such as OutOfMemoryError also end as FAILURE instead
            // of escaping doWork.
            return WorkerResult.FAILURE;
        }
    }
}
