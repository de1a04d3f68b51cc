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

    public final File createPictureFile(String format, String pictureName) {
        if (TextUtils.isEmpty(pictureName))
            pictureName = String.valueOf(System.currentTimeMillis());
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (!folder.canWrite() && com.norrilio.base.App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
            folder = com.norrilio.base.App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES); // 公共目录不可写（分区存储）时用应用目录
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
