/*
 * Lists the files of a folder and checks a sender's folder setting; blank-safe checks make a
 * missing path give an empty result or false rather than an error.
 */
package no.cyrerix.cargonizeragent.util;

import java.io.File;

import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.apache.commons.lang3.StringUtils;

/**
 * The files of a watched folder
 */
public class WatchedFilesUtil {

    /**
     * The regular files directly in the folder (no sub-folders), never null.
     *
     * @param dir
     * @return
     */
    public File[] getWatchedFiles(String dir) {
        File[] files = null;
        if (StringUtils.isNotBlank(dir)) {
            // listFiles gives null when the path is not a directory or cannot be read, which the
            // return below turns into an empty array.
            files = new File(dir).listFiles(File::isFile);
        }
        return files != null ? files : new File[0];
    }

    /**
     * The sender's file location is an existing, readable directory
     *
     * @param vo
     * @return
     */
    public boolean validateDirectory(MainMappingVO vo) {
        // vo and its mapping properties must be non-null; only the location string is checked for
        // blank.
        String fileLocation = vo.getMappingPropertiesVO().getFileLocation();
        if (StringUtils.isBlank(fileLocation)) {
            return false;
        }
        File dir = new File(fileLocation);
        return dir.isDirectory() && dir.canRead();
    }
}
