/*
 * Contract for layouts that take a corner radius and receive layout bounds.
 */
package app.ads4;

/**
 * 圆角布局接口
 */
public interface CornerLayout {
    void onLayout(boolean turn, int l, int t, int r, int b);

    void setCornerRadius(float corner);
}
