// Stand-in for Seasar2's FileOutputStreamUtil, which no registry here serves.
package org.seasar.framework.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileOutputStreamUtil {

    public static FileOutputStream create(File file) {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
