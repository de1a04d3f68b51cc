package app.ads.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a download body and reports the percentage read to the listener on the main thread
 * (the listeners set view texts); only when the percentage changes. A null listener is ignored.
 */
public class ProgressResponseBody extends ResponseBody {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResponseBody body;
    private final DownloadListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, DownloadListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(counting(body.source()));
        }
        return source;
    }

    private Source counting(Source delegate) {
        return new ForwardingSource(delegate) {
            long read = 0L;
            int lastPercent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long count = super.read(sink, byteCount);
                if (count != -1) {
                    read += count;
                }
                final long total = contentLength();
                if (listener == null || total <= 0) {
                    return count;
                }
                final long done = read;
                final int percent = (int) Math.min(100L, done * 100L / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    MAIN.post(() -> listener.onProgress(percent, done, total));
                }
                return count;
            }
        };
    }
}
