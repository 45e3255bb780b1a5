/*
 * Downloads a URL to a local file and tells the caller through a Handler. down lazily builds one
 * shared Retrofit client and service, then enqueues a streaming GET. On a successful response, it
 * hands the body to a background task that writes it to a temporary file beside the target. Only
 * when that file exists is it renamed to the target path and msg delivered, so a failed download
 * or write produces no message.
 */
package com.live.vipabc.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.dodola.rocoo.Hack;
import com.live.vipabc.network.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownLoadUtil {

    /**
     * Created on the first down call and reused by every later call, together with
     * downloadService.
     */
    private static Retrofit retrofit;

    private static RetrofitDownService downloadService;

    public DownLoadUtil () {
        // hotfix marker
        Class<Hack> hack = Hack.class;
    }

    /**
     * Streams the body to path in 4096-byte chunks, creating the file if absent. Errors are
     * printed, not thrown, and the partial file is deleted.
     */
    private static void writeResponseBodyToDisk (ResponseBody body, String path) {
        InputStream is = null;
        OutputStream os = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] buffer = new byte[4096];
            is = body.byteStream();
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        } finally {
            // Each stream is closed in its own try, so a failing close on one still lets the other
            // close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void down (final String url, final String path, final Handler handler, final Message msg) {
        // Makes the fixed app directory on external storage. path is not derived from it, so the
        // parent of path must already exist or the write fails and its file is deleted.
        initSaveDir();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .build();
            downloadService = retrofit.create(RetrofitDownService.class);
        }

        // The @Streaming method lets the body be read as a stream instead of being held whole in
        // memory.
        Call<ResponseBody> call = downloadService.downloadFile(url);

        call.enqueue(new Callback<ResponseBody>() {
            {
                Class<Hack> hack = Hack.class;
            }

            @Override
            public void onResponse (Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only 2xx responses are written. Other status codes, and onFailure, leave the
                // handler without a message.
                if (response.isSuccessful()) {
                    new AsyncTask<Void, Long, Void>() {
                        {
                            Class<Hack> hack = Hack.class;
                        }

                        @Override
                        protected Void doInBackground (Void... voids) {
                            // Runs off the main thread, where Retrofit delivers onResponse. Writes
                            // to path plus "tmp", then renames to path; the rename and the message
                            // 100 ms later are skipped if writing failed.
                            writeResponseBodyToDisk(response.body(), path + "tmp");
                            File tmpFile = new File(path + "tmp");
                            File targetFile = new File(path);
                            if (!tmpFile.exists()) {
                                return null;
                            }
                            tmpFile.renameTo(targetFile);
                            if (handler != null) {
                                handler.sendMessageDelayed(msg, 100);
                            }
                            return null;
                        }
                    }.execute();
                }
            }

            @Override
            public void onFailure (Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * mkdirs also creates any missing parent directories, and its result is not checked.
     */
    private static void initSaveDir () {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.live.vipabc/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
