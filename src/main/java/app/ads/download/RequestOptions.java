package app.ads.download;

/**
 * One download request: {@code baseUrl} the base URL (scheme://host[:port]), {@code path} the path
 * and query relative to it, {@code savePath} the save path; {@code onMainThread} posts the callbacks
 * to the main thread.
 */
public class RequestOptions {
    public final String baseUrl;
    public final String path;
    public final String savePath;
    public final boolean onMainThread;
    public final boolean overwrite;

    public RequestOptions(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
        this.savePath = builder.savePath;
        this.onMainThread = builder.onMainThread;
        this.overwrite = builder.overwrite;
    }

    public static class Builder {
        public final String baseUrl;
        public final String path;
        public final String savePath;
        public boolean onMainThread;
        public boolean overwrite;

        public Builder(String baseUrl, String path, String savePath) {
            this.baseUrl = baseUrl;
            this.path = path;
            this.savePath = savePath;
        }

        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
