/*
 * Returns the text after the last dot in a path's final segment, or an empty string when that
 * segment has no dot; "dir.v2/file" gives "" while "a/b.tar.gz" gives "gz".
 */
package app.helpers;

public class FileUtils {

    public static String getFileExtension(String path) {
        String ext = "";

        int i = path.lastIndexOf('.');
        int p = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));

        if (i > p) {
            ext = path.substring(i + 1);
        }

        return ext;
    }


}
