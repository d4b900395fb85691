package app.callback;

public interface PositionCallback {
public  void onPositionChanged(int Oldposition ,int currentPosition);

    public void onPosition(int position);
}
