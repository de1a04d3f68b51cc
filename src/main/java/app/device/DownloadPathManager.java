package app.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.norrilio.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where downloaded APKs live: the app's external Download dir (its own files dir when there is
 * no external storage). A file is named after the MD5 of its URL, so one URL maps to one file.
 */
public class DownloadPathManager {
    public static volatile DownloadPathManager instance;

    public static DownloadPathManager getInstance() {
        if (instance == null) {
            synchronized (DownloadPathManager.class) {
                if (instance == null) {
                    instance = new DownloadPathManager();
                }
            }
        }
        return instance;
    }

    /** The download directory, ending in a separator. */
    public String getDownloadDir() {
        Context context = App.instance.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public String getApkName(String url) {
        return Md5Util.md5(url == null ? "" : url) + ".apk";
    }

    /** The finished APK of this URL, or null when it was not downloaded (completely). */
    public File getApkFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(getDownloadDir() + getApkName(url));
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Writes the stream to a temporary file beside {@code path} and renames it to {@code path}
     * once complete, so an interrupted download never looks finished.
     */
    public static File writeStream(String path, InputStream in) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(path + ".tmp");
        try (InputStream input = in; OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + path);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot rename to " + path);
        }
        return file;
    }
}
