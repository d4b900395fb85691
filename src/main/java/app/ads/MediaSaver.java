package app.ads;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obviza.oyaxi.PermissionChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import app.common.RingtoneSetter;

import app.common.ThreadUtils;

import app.permission.FileReplacer;

import app.text.FogDecoder;

import app.ui3.ToastUtils;

import app.ui5.ConfirmDialog;

public class MediaSaver {
    public interface ResultCallback {
        void onResult(boolean success);
    }

    private static void showPermissionDialog(Context context, Runnable onCancel) {
        if (!PermissionChecker.isGranted(context)) {
            ConfirmDialog dialog = new ConfirmDialog(context, isOk -> {
                if (isOk) {
                    PermissionChecker.requestPermission((Activity) context);
                }
                if (onCancel != null) {
                    onCancel.run();
                }
            });
            dialog.show();
        }
    }

    public static long queryMediaId(Context context, Uri uri, String name) {
        long id = -1;
        if (context == null || context.getContentResolver() == null || uri == null || TextUtils.isEmpty(name)) {
            return id;
        }
        boolean isVideo = name.endsWith(FogDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        String[] projection;
        String[] params;
        String selection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = new String[]{};
            selection = FogDecoder.decode(new byte[]{
            }, new byte[]{
            });
            String dir = (isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_RINGTONES)
                    + File.separator + context.getPackageName() + File.separator;
            params = new String[]{dir, name};
        } else {
            projection = new String[]{};
            selection = FogDecoder.decode(new byte[]{
            }, new byte[]{
            });
            String path = Environment
                    .getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_RINGTONES)
                    .getAbsolutePath() + File.separator + context.getPackageName() + File.separator + name;
            params = new String[]{path};
        }
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, params, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex(FogDecoder.decode(new byte[]{
                }, new byte[]{
                })));
            }
            cursor.close();
        }
        return id;
    }

    public static void saveWithPermission(Context context, boolean hasStoragePermission, String sourceFile, Runnable onPermissionDeniedTask, ResultCallback resultCallback) {
        if (hasStoragePermission) {
            ThreadUtils.runAsync(() -> {
                int result = saveToMediaStore(context, sourceFile);
                return result == 0;
            }, (result) -> {
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            });
        } else {
            showPermissionDialog(context, onPermissionDeniedTask);
        }
    }

    // Returns 0 on success, 2 on failure.
    public static int saveToMediaStore(Context context, String sourceFilePath) {
        if (TextUtils.isEmpty(sourceFilePath) || context == null) {
            return 2;
        }
        File sourceFile = new File(sourceFilePath);
        boolean isVideo = sourceFilePath.endsWith(FogDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String dir = Environment
                    .getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_RINGTONES)
                    .getAbsolutePath() + File.separator + context.getPackageName();
            FileReplacer.ensureDirectory(dir);
            values.put(FogDecoder.decode(new byte[]{
                    }, new byte[]{
                    }),
                    Environment
                            .getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_RINGTONES)
                            .getAbsolutePath() + File.separator + context.getPackageName() + File.separator + sourceFile.getName());
        } else {
            values.put(FogDecoder.decode(new byte[]{
                    }, new byte[]{
                    }),
                    (isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_RINGTONES)
                            + File.separator + context.getPackageName() + File.separator);
        }
        values.put(FogDecoder.decode(new byte[]{
        }, new byte[]{
        }), sourceFile.getName());
        values.put(FogDecoder.decode(new byte[]{
        }, new byte[]{
        }), isVideo ?
                FogDecoder.decode(new byte[] {
                        (byte) 176,
                        (byte) 248,
                        (byte) 162,
                        (byte) 244,
                        (byte) 169,
                        (byte) 190,
                        (byte) 171,
                        (byte) 225,
                        (byte) 242
                }, new byte[] {
                }) :
                FogDecoder.decode(new byte[] {
                        (byte) 59,
                        (byte) 188,
                        (byte) 62,
                        (byte) 160,
                        (byte) 53,
                        (byte) 230,
                        (byte) 59,
                        (byte) 168,
                        (byte) 57
                }, new byte[] {
                }));
        if (!isVideo) {
            values.put(FogDecoder.decode(new byte[]{
            }, new byte[]{
            }), true);
            values.put(FogDecoder.decode(new byte[]{
            }, new byte[]{
            }), true);
        }
        Uri sourceUri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Uri targetUri = null;
        try {
            long mediaId = queryMediaId(context, sourceUri, sourceFile.getName());
            if (mediaId != -1) {
                targetUri = ContentUris.withAppendedId(sourceUri, mediaId);
            } else {
                targetUri = context.getContentResolver().insert(sourceUri, values);
            }
            if (targetUri == null) {
                return 2;
            }
            OutputStream outputStream = context.getContentResolver().openOutputStream(targetUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    if (outputStream != null) {
                        Files.copy(sourceFile.toPath(), outputStream);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } else {
                FileInputStream inputStream = new FileInputStream(sourceFile);
                try {
                    if (outputStream != null) {
                        byte[] data = new byte[1024];
                        int length;
                        while ((length = inputStream.read(data)) > 0) {
                            outputStream.write(data, 0, length);
                        }
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    try {
                        inputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            RingtoneSetter.setDefaultRingtone(context, targetUri, sourceFile.getAbsolutePath());
        } catch (Exception e) {
            String errorTag = FogDecoder.decode(new byte[] {
            }, new byte[] {
            });
            String logMessage = FogDecoder.decode(new byte[] {
            }, new byte[] {
            }) + e.getMessage();
            ToastUtils.showToast(context,
                    FogDecoder.decode(new byte[] {
                    }, new byte[] {
                    }) + e.getMessage());
            return 2;
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, targetUri);
        } catch (Exception e) {
            String warnTag = FogDecoder.decode(new byte[] {
            }, new byte[] {
            });
            String warnMessage = FogDecoder.decode(new byte[] {
            }, new byte[] {
            }) + e.getMessage();
            ToastUtils.showToast(context,
                    FogDecoder.decode(new byte[] {
                    }, new byte[] {
                    }) + e.getMessage());
            return 2;
        }
        return 0;
    }

}
