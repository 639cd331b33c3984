/* Stand-in for the database tools' file utilities: the one member the model calls. */
package com.sybase.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil
{
    /**
     * Creates an empty temporary file that only its owner may read and write.
     */
    public static File createSecureTempFile(String prefix, String suffix) throws IOException
    {
        return Files.createTempFile(prefix, suffix).toFile();
    }
}
