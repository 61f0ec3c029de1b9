/*
 * Disk cache that adds nothing to BaseDiskCache, keeping its default format, quality and buffer
 * size.
 */
package app.imagecache2;

import java.io.File;

import filename.FileNameGenerator;

/**
 * 图片保存在文件夹中的Imagecache
 */
public class FileDiskCache extends BaseDiskCache {
    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
