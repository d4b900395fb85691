/*
 * Holds a process-wide loading flag in LiveData, shared through one static instance, which owners
 * can observe with their lifecycle or forever.
 */
package app.ui2;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LoadingState {

    private static LoadingState instance = new LoadingState();

    public static LoadingState getInstance() {
        return instance;
    }

    private final MutableLiveData<Boolean> loading;

    public LoadingState() {
        loading = new MutableLiveData<>();
    }

    public boolean isLoading() {
        // Returns false until a value has been set; a value posted from a background thread shows
        // up here only after the main thread applies it.
        return loading.getValue() != null ? loading.getValue() : false;
    }

    public void setLoading(boolean isLoading) {
        // setValue is allowed only on the main thread, so other threads post the value instead; if
        // several posts arrive before the main thread runs, only the last one is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(isLoading);
        } else {
            loading.postValue(isLoading);
        }
    }

    public void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void addForeverObserver(Observer<Boolean> observer) {
        loading.observeForever(observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        loading.removeObservers(owner);
    }

    public void removeObserver(Observer<Boolean> observer) {
        loading.removeObserver(observer);
    }
}
