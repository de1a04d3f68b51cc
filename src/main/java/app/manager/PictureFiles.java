/*
 * Lazily created singleton that builds a File for a picture in the Pictures folder of external
 * storage, creating that folder if it does not exist.
 */
package app.manager;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PictureFiles {

    public volatile static PictureFiles instance;

    public static PictureFiles getInstance() {
        if (instance == null)
            synchronized (PictureFiles.class) {
                if (instance == null)
                    instance = new PictureFiles();
            }

        return instance;
    }

    /**
     * A null or empty name becomes the current time in milliseconds, and a non-empty format is
     * appended as an extension, so format "jpg" with no name gives "<millis>.jpg". Any existing
     * file at that path is deleted, so the returned File does not exist yet.
     */
    public final File createPictureFile(String format, String pictureName) {
        if (TextUtils.isEmpty(pictureName))
            pictureName = String.valueOf(System.currentTimeMillis());
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (!TextUtils.isEmpty(format)) {
            pictureName += ".";
            pictureName += format;
        }
        File file = new File(folder, pictureName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
