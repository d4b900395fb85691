package app.compress;

import java.io.File;

/** Hears CompressBuilder's work: its start, then each source's compressed file or failure. */
public interface AdPresenter {
    void onStart();

    void onSuccess(String key, File compressedFile);

    void onFailure(String key, Throwable error);
}
