package app.callback;

import android.content.Context;

public interface StringActionLauncher {
    void launch(Context ctx, String title, String content, StringPairCallback callback);
}
