/*
 * Downloads a file once and reuses it on later requests for the same address. A single
 * process-wide instance holds an OkHttpClient, with a 10-second connect timeout and a 30-second
 * read timeout, and a Handler on the main looper. downLoadFile validates the address, ensures the
 * directory exists and names the target after the MD5 hex of the address plus the suffix. It
 * answers at once with an existing non-empty file; otherwise it enqueues an asynchronous request
 * whose body is streamed to a ".tmp" file and then renamed into place. Every result is posted
 * through the Handler, so callbacks never run synchronously inside downLoadFile.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（如景区背景音乐）：用 OkHttp 把 url 下载到 saveDir 下，文件名取 url 的 MD5 加后缀。
 * 已下载过的文件直接返回，不再请求。结果在主线程回调。
 */
public class DownloadFileUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadFileUtil instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler;

    private DownloadFileUtil(Context context) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(context.getApplicationContext().getMainLooper());
    }

    /**
     * Only the Context of the first call is used; later arguments are ignored.
     */
    public static DownloadFileUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadFileUtil.class) {
                if (instance == null) {
                    instance = new DownloadFileUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件
     *
     * @param fileUrl  文件地址
     * @param saveDir  保存目录，不存在时创建
     * @param suffix   文件后缀，如 ".mp3"
     * @param callBack 成功时 onReqSuccess 收到 File，失败时 onReqFailed 收到原因
     */
    public void downLoadFile(String fileUrl, String saveDir, String suffix, final ReqCallBack callBack) {
        if (fileUrl == null || fileUrl.trim().length() == 0) {
            failedCallBack("下载地址为空", callBack);
            return;
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            failedCallBack("无法创建目录 " + saveDir, callBack);
            return;
        }
        // The same address always yields the same name, which is what makes the cache check below
        // work. A null suffix gives a name without an extension.
        final File file = new File(dir, md5(fileUrl) + (suffix == null ? "" : suffix));
        // A zero-length file counts as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            successCallBack(file, callBack);
            return;
        }
        final Request request;
        try {
            // OkHttp throws IllegalArgumentException for addresses it cannot parse or that are not
            // http or https.
            request = new Request.Builder().url(fileUrl).build();
        } catch (IllegalArgumentException e) {
            failedCallBack("下载地址无效", callBack);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped, so callers only see the generic message.
                failedCallBack("下载失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Closing here releases the connection, which the early return would otherwise
                    // leave open.
                    response.close();
                    failedCallBack("下载失败", callBack);
                    return;
                }
                // Written to a temporary name first, so an interrupted download never looks like a
                // finished file on the next call.
                File tempFile = new File(file.getPath() + ".tmp");
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    fos = new FileOutputStream(tempFile);
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The stream is closed before the rename so all bytes are on disk. Setting fos
                    // to null keeps the finally block from closing it again.
                    fos.close();
                    fos = null;
                    // renameTo reports failure only by returning false. Turning that into an
                    // IOException sends it through the same cleanup and failure path as a write
                    // error.
                    if (!tempFile.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    successCallBack(file, callBack);
                } catch (IOException e) {
                    tempFile.delete();
                    failedCallBack("下载失败", callBack);
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                    response.close();
                }
            }
        });
    }

    private void successCallBack(final Object result, final ReqCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    private void failedCallBack(final String errorMsg, final ReqCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so it prints as exactly two
                // lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // This is the fallback when MD5 or UTF-8 is unavailable. The hash code may be
            // negative, giving a name such as "-42" before the suffix.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * 下载结果回调，在主线程调用。
     */
    public interface ReqCallBack {
        /** result 为下载好的 File */
        void onReqSuccess(Object result);

        void onReqFailed(String errorMsg);
    }
}
