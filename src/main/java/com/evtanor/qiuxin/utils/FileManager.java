package com.evtanor.qiuxin.utils;

import java.io.File;
import java.io.IOException;

/**
 * The camera's output file. It lives in the app's external files folder, which the FileProvider
 * paths (external-files-path ".") cover.
 */
public class FileManager {

    private static String fileName = "filepath.png";

    public static File createFileIfNeed(String name) throws IOException {
        fileName = name;
        File file = getFile();
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Absolute path of the file the last createFileIfNeed call returned.
     */
    public static String readpic() {
        return getFile().getAbsolutePath();
    }

    private static File getFile() {
        return new File(MApplication.getApplication().getExternalFilesDir(null), fileName);
    }
}
