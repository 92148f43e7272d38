/*
 * Keeps the app's storage location and reads and writes small text values in the app's private
 * internal storage. SDPath is the external storage root and path is the current save folder, which
 * starts as MissCover under that root and is replaced in memory when a folder is picked in the
 * explorer dialog. save and load persist and read such values by file name.
 */
package cn.ixbeza.misscover.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//存储相关微操区域

public class DataMonitor {

    /**
     * Absolute external storage root, read once when the class loads; the explorer's breadcrumb
     * row starts here.
     */
    public static String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String path = SDPath + "/MissCover";
    private static final String TAG = "DataMonitor";
    /**
     * MODE_PRIVATE replaces any earlier content of FILE_NAME. Returns false if the write or the
     * close (which flushes the buffer) fails.
     */
    public static boolean save(String FILE_NAME, String fileValue, Context context) {

        boolean saved = false;
        BufferedWriter writer = null;
        try {
            FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(fileValue);
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();
            }
        }
        return saved;
    }


    /**
     * Returns the empty string when the file is missing or unreadable, because the exception is
     * caught. Lines are joined without separators, so a file holding "a\nb" loads as "ab".
     */
    @NonNull
    public static String load(String FILE_NAME, Context context) {

        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            FileInputStream in = context.openFileInput(FILE_NAME);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return content.toString();
    }
}
