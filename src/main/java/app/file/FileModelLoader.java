package app.file;

import androidx.annotation.NonNull;

import java.io.File;

import app.model.AdLoader2;
import app.model.JsBridgeHandler;
import app.resource.Resource;

public class FileModelLoader implements AdLoader2<File, File> {

    @Override
    public Resource<File> decode(@NonNull File file, int width, int height, @NonNull JsBridgeHandler options) {
        return new AdSwitch(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull JsBridgeHandler options) {
        return true;
    }
}
