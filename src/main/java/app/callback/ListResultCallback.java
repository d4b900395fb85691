package app.callback;

import java.util.ArrayList;

public interface ListResultCallback<T> {
    void onListResult(ArrayList<T> result);

    void onCancel();
}
