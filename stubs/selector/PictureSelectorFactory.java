// Stand-in for PictureSelector's builder, under the app's renamed package (no registry serves the library):
// a plain picker that opens the system's image picker (ACTION_GET_CONTENT) from a headless fragment and hands
// the picked picture back as a LocalMedia, first through the compress engine when one is set; preview opens the
// picture in the system viewer. Called members only.
package selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import app.callback.ListResultCallback;
import app.callback.PermissionChecker;
import app.feature.AdSwitch;
import engine.GalleryImageEngine;
import style.PictureStyleConfig;

public class PictureSelectorFactory {
    private static final int REQUEST_PICK = 0x6;
    private final Activity activity;
    private AdSwitch compressEngine;

    private PictureSelectorFactory(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorFactory create(Activity activity) {
        return new PictureSelectorFactory(activity);
    }

    // The system picker shows images only and takes one, styled its own way: these settings change nothing here
    public PictureSelectorFactory ofImage() {
        return this;
    }

    public PictureSelectorFactory setMimeType(int mimeType) {
        return this;
    }

    public PictureSelectorFactory setWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectorFactory setMaxSelectNum(int count) {
        return this;
    }

    public PictureSelectorFactory setMinSelectNum(int count) {
        return this;
    }

    public PictureSelectorFactory setGridSize(int size) {
        return this;
    }

    public PictureSelectorFactory setPreviewEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectorFactory setImageEngine(GalleryImageEngine engine) {
        return this;
    }

    public PictureSelectorFactory setPictureStyle(PictureStyleConfig style) {
        return this;
    }

    // The system picker hands over a grant for the picture it returns, so no storage permission is asked
    public PictureSelectorFactory setPermissionChecker(PermissionChecker checker) {
        return this;
    }

    public PictureSelectorFactory setCompressEngine(AdSwitch engine) {
        this.compressEngine = engine;
        return this;
    }

    /** Shows the picture at position in the system viewer. */
    public void forResult(int position, boolean deletable, ArrayList<LocalMedia> medias) {
        String path = medias.get(position).㔛();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Opens the system picker; the callback gets the picked picture, or onCancel. */
    public void forResult(ListResultCallback<LocalMedia> callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        fragment.compressEngine = compressEngine;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PictureSelectorFactory.class.getName()).commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        ListResultCallback<LocalMedia> callback;
        AdSwitch compressEngine;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            android.content.Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Uri uri = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK || uri == null) {
                callback.onCancel();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            LocalMedia media = new LocalMedia(uri.toString());
            result.add(media);
            if (compressEngine == null) {
                callback.onListResult(result);
                return;
            }
            ArrayList<Uri> sources = new ArrayList<>();
            sources.add(uri);
            compressEngine.compress(context, sources, (source, compressedPath) -> {
                if (compressedPath != null) {
                    media.compressPath = compressedPath;
                    media.compressed = true;
                }
                callback.onListResult(result);
            });
        }
    }
}
