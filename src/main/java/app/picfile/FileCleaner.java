/*
 * Deletes files from the app's external Pictures, Movies and Music directories, or from any
 * directory it is given. Each public method is a thin wrapper that picks the target and one of
 * three ways to report a deleted file. It can report nothing, pass the absolute path to a
 * Consumer, or give PictureThreadUtils.㤪 a Runnable that constructs DeviceUtils with the context
 * and the path. Notify mode takes precedence, so the Consumer is ignored while it is on. Only
 * files that were actually deleted are reported.
 */
package app.picfile;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.thread.PictureThreadUtils;

import java.io.File;

import app.callback.Consumer;

import app.scan.DeviceUtils;

import app.mime.MediaTypes;

/**
 * 媒体文件清理工具类
 * 负责清理外部存储中的图片、视频和音乐文件
 */
public class FileCleaner {

    /**
     * 清理指定目录下的文件
     * @param path 要清理的目录路径
     */
    public static void clearDirectory(String path) {
        // A null callback means files are deleted without anything being reported.
        clearDirectoryWithCallback(path, null);
    }

    /**
     * 清理所有媒体类型文件，并对每个被删除的文件创建 DeviceUtils
     * @param context 上下文
     */
    public static void clearAllMediaAndNotify(final Context context) {
        clearAllMediaInternal(context, true, null);
    }

    /**
     * 清理指定目录下的文件，支持回调
     * @param path 要清理的目录路径
     * @param deletePath 删除文件后的回调函数，参数为被删除文件的路径
     */
    public static void clearDirectoryWithCallback(String path, Consumer<String> deletePath) {
        // listFiles() returns null for a missing path, a path that is not a directory, or an I/O
        // error; in those cases nothing is deleted.
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only top-level regular files are removed, and subdirectories are left untouched.
                // A file whose delete() fails is skipped silently and gets no callback.
                if (file.isFile() && file.delete()) {
                    if (deletePath != null) {
                        deletePath.accept(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 清理指定类型的媒体文件，支持回调
     * @param context 上下文
     * @param type 媒体类型，等于图片类型时清理图片目录，否则清理视频目录
     * @param deletePath 删除文件后的回调,参数为被删除文件的路径
     */
    public static void clearMediaFilesWithCallback(final Context context, int type, Consumer<String> deletePath) {
        // Notify mode is off here, so deletePath receives the path of each deleted file.
        clearMediaFiles(context, type, false, deletePath);
    }

    /**
     * 清理所有类型的媒体文件
     * @param context 上下文
     */
    public static void clearAllMedia(final Context context) {
        // Neither a callback nor DeviceUtils is used; the files are simply deleted.
        clearAllMediaInternal(context, false, null);
    }

    /**
     * 清理指定类型的媒体文件，并对每个被删除的文件创建 DeviceUtils
     * @param context 上下文
     * @param type 媒体类型，等于图片类型时清理图片目录，否则清理视频目录
     */
    public static void clearMediaFilesAndNotify(final Context context, int type) {
        clearMediaFiles(context, type, true, null);
    }

    /**
     * 清理所有类型的媒体文件
     * @param context 上下文
     * @param deletePath 删除文件后的回调,参数为被删除文件的路径
     */
    public static void clearAllMediaWithCallback(final Context context, Consumer<String> deletePath) {
        // All three directories use callback mode, so deletePath sees pictures first, then movies,
        // then music, each in the order listFiles() returns them.
        clearAllMediaInternal(context, false, deletePath);
    }

    /**
     * 内部实现：清理所有类型的媒体文件
     * @param context 上下文
     * @param isNotifyMedia 是否对被删除的文件创建 DeviceUtils（为 true 时不调用回调）
     * @param deletePath 删除文件后的回调，参数为被删除文件的路径
     */
    private static void clearAllMediaInternal(final Context context, boolean isNotifyMedia, Consumer<String> deletePath) {
        // 清理图片文件
        File dirImage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir() returns null when shared storage is unavailable; that directory is
        // then skipped and the others are still processed.
        if (dirImage != null) {
            File[] imageFiles = dirImage.listFiles();
            if (imageFiles != null) {
                for (File file : imageFiles) {
                    if (file.isFile() && file.delete()) {
                        if (isNotifyMedia) {
                            // The Runnable captures the loop variable file, which is effectively
                            // final within each iteration, so each task gets its own path.
                            PictureThreadUtils.㤪(new Runnable() {
                                @Override
                                public void run() {
                                    new DeviceUtils(context, file.getAbsolutePath());
                                }
                            });
                        } else if (deletePath != null) {
                            deletePath.accept(file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // 清理视频文件
        File dirVideo = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // Same steps as the pictures block, applied to the Movies directory.
        if (dirVideo != null) {
            File[] videoFiles = dirVideo.listFiles();
            if (videoFiles != null) {
                for (File file : videoFiles) {
                    if (file.isFile() && file.delete()) {
                        if (isNotifyMedia) {
                            PictureThreadUtils.㤪(new Runnable() {
                                @Override
                                public void run() {
                                    new DeviceUtils(context, file.getAbsolutePath());
                                }
                            });
                        } else if (deletePath != null) {
                            deletePath.accept(file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // 清理音乐文件
        File dirAudio = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Same steps again for Music. No type passed to clearMediaFiles ever reaches this
        // directory.
        if (dirAudio != null) {
            File[] audioFiles = dirAudio.listFiles();
            if (audioFiles != null) {
                for (File file : audioFiles) {
                    if (file.isFile() && file.delete()) {
                        if (isNotifyMedia) {
                            PictureThreadUtils.㤪(new Runnable() {
                                @Override
                                public void run() {
                                    new DeviceUtils(context, file.getAbsolutePath());
                                }
                            });
                        } else if (deletePath != null) {
                            deletePath.accept(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * 内部实现：清理指定类型的媒体文件
     * @param context 上下文
     * @param type 媒体类型，等于图片类型时清理图片目录，否则清理视频目录
     * @param isNotifyMedia 是否对被删除的文件创建 DeviceUtils（为 true 时不调用回调）
     * @param deletePath 删除文件后的回调,参数为被删除文件的路径
     */
    private static void clearMediaFiles(final Context context, int type, boolean isNotifyMedia, Consumer<String> deletePath) {
        // 确定要清理的目录
        String dirName = (type == MediaTypes.getPictureType())
            ? Environment.DIRECTORY_PICTURES
            : Environment.DIRECTORY_MOVIES;

        // Any type other than the picture type, audio included, lands on Movies, so this path
        // never cleans Music.
        File dir = context.getExternalFilesDir(dirName);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.delete()) {
                        // While notify mode is on, the deletePath argument is never used, even if
                        // it is non-null.
                        if (isNotifyMedia) {
                            PictureThreadUtils.㤪(new Runnable() {
                                @Override
                                public void run() {
                                    new DeviceUtils(context, file.getAbsolutePath());
                                }
                            });
                        } else if (deletePath != null) {
                            deletePath.accept(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * 清理指定类型的媒体文件（不调用回调，也不创建 DeviceUtils）
     * @param context 上下文
     * @param type 媒体类型，等于图片类型时清理图片目录，否则清理视频目录
     */
    public static void clearMediaFilesQuietly(final Context context, int type) {
        // Behaves like clearMediaFilesWithCallback with a null callback.
        clearMediaFiles(context, type, false, null);
    }


}
