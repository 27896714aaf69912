// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage): Qiniu's cloud can't be had, so put()
// uploads the file as multipart (fields "token", "path" = the key when one is given, "file") through
// okhttp to the backend replacement's file upload route, at the app's base URL (the host its server
// setting points at; the zone names a cloud region and is not used). Progress goes to the options'
// handler; the end goes to the UpCompletionHandler on the main thread: OK with the stored key and the
// answer's data as JSON, or the HTTP status / -1 and the error.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.norbelia.total.net.retrofit.constant.ServerUrlConfig;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadManager {

    /** Status used by the real SDK for a request that never reached the network. */
    private static final int NETWORK_ERROR = -1;

    /** The envelope code of a successful answer from the backend. */
    private static final int SUCCESS = 20000;

    private final Configuration mConfiguration;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration configuration) {
        mConfiguration = configuration;
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        UpProgressHandler progress = options == null ? null : options.progressHandler;
        new Thread(() -> {
            String storedKey = key;
            ResponseInfo info;
            JSONObject data = null;
            try {
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (token != null) form.addFormDataPart("token", token);
                if (key != null) form.addFormDataPart("path", key);
                form.addFormDataPart("file", file.getName(), new FileBody(file, key, progress));
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(mConfiguration.connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(mConfiguration.responseTimeout, TimeUnit.SECONDS)
                        .build();
                String url = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL().replaceAll("/+$", "") + "/api/files/upload";
                Request request = new Request.Builder().url(url).post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    JSONObject answer = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
                    if (response.code() == 200 && answer.optInt("code") == SUCCESS) {
                        data = answer.optJSONObject("data");
                        if (data != null) storedKey = data.optString("path", key);
                        info = new ResponseInfo(200, null);
                    } else {
                        info = new ResponseInfo(response.code(), answer.optString("message", response.message()));
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(NETWORK_ERROR, e.toString());
            }
            String doneKey = storedKey;
            ResponseInfo doneInfo = info;
            JSONObject doneData = data;
            mMain.post(() -> completionHandler.complete(doneKey, doneInfo, doneData));
        }, "qiniu-upload").start();
    }

    /** The file's bytes, read in chunks, each chunk's progress reported on the main thread. */
    private final class FileBody extends RequestBody {
        private final File mFile;
        private final String mKey;
        private final UpProgressHandler mProgress;

        FileBody(File file, String key, UpProgressHandler progress) {
            mFile = file;
            mKey = key;
            mProgress = progress;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(mFile.getName());
            return MediaType.get(type == null ? "application/octet-stream" : type);
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = mFile.length();
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(mFile)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    double percent = total == 0 ? 1.0 : (double) sent / total;
                    if (mProgress != null) mMain.post(() -> mProgress.progress(mKey, percent));
                }
            }
        }
    }
}
