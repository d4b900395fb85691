// Stand-in for PictureSelector's compress-engine interface, under the app's renamed package (the library isn't
// served): the picker hands it the picked pictures, it answers each source with its compressed file's path.
package app.feature;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import app.callback.StringPairCallback;

public interface AdSwitch {
    void compress(Context context, ArrayList<Uri> sourceUris, StringPairCallback callback);
}
