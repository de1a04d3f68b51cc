package app.ads.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs download callbacks on the main thread. */
public class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
