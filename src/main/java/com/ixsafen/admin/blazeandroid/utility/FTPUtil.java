package com.ixsafen.admin.blazeandroid.utility;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads files from a connected, logged-in FTP client.
 */
public class FTPUtil {

    /** Copies the remote file to the local path, creating its folder; true when the transfer completed. */
    public static boolean downloadSingleFile(FTPClient ftp, String remotePath, String localPath) throws IOException {
        File localFile = new File(localPath);
        File parent = localFile.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        try (OutputStream out = new FileOutputStream(localFile)) {
            return ftp.retrieveFile(remotePath, out);
        }
    }
}
