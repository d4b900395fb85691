/*
 * Holds the settings for one dialog as a mutable set of values: each setter stores its value and
 * returns the same object so calls can be chained, and the getters read the values back unchanged.
 * A few setters change more than one field, so call order matters: setCustomTexts also turns
 * closable off and custom on, and a later setClosable or setPositiveText overrides what it set.
 * getOrientation turns the vertical flag into one of the AdRequest video orientation constants.
 */
package adconfig;

import android.view.ViewGroup;

import com.ads.request.AdRequest;

public class DialogOptions {
    /**
     * Starts at 2 rather than 0; fields without an initializer start at 0, false or null until
     * their setter runs.
     */
    private int style = 2;
    private int iconRes;
    private String title;
    private String subtitle;
    private String content;
    private String message;
    private String hint;
    private String footer;
    private String tip;
    private String positiveText;
    private String negativeText;

    private int gravity;
    private int width;
    private int height;
    private int margin;
    private int padding;
    /**
     * cancelable, autoDismiss, vertical and closable all default to true, so a caller has to set
     * them to false to turn them off.
     */
    private boolean cancelable = true;
    private boolean autoDismiss = true;
    private boolean visible;
    private boolean modal;
    private boolean animated;

    private boolean vertical = true;
    private boolean closable = true;
    private boolean loading;
    /**
     * Only setCustomTexts writes this field, and nothing in this class sets it back to false once
     * it is set.
     */
    private boolean custom;

    /**
     * -1 means no request code has been set yet; setRequestCode accepts any int, including -1
     * again.
     */
    private int requestCode = -1;
    /**
     * Held by reference, so the options object keeps the passed ViewGroup reachable for as long as
     * the options object itself is kept.
     */
    private ViewGroup container;

    public DialogOptions setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogOptions setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogOptions setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DialogOptions setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogOptions setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogOptions setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public DialogOptions setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public DialogOptions setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public DialogOptions setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogOptions setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogOptions setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Maps true to 5 and false to 4, and overwrites any earlier setGravity value; for example,
     * setGravity(3).setGravityFromFlag(false) leaves getGravity() at 4.
     */
    public DialogOptions setGravityFromFlag(boolean flag) {
        this.gravity = flag ? 5 : 4;
        return this;
    }

    public DialogOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogOptions setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DialogOptions setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public DialogOptions setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogOptions setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DialogOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public DialogOptions setModal(boolean modal) {
        this.modal = modal;
        return this;
    }

    public DialogOptions setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public DialogOptions setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    public DialogOptions setClosable(boolean closable) {
        this.closable = closable;
        return this;
    }

    public DialogOptions setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public DialogOptions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Sets both button texts, marks the options as custom and forces closable to false;
     * setClosable(true) called after this restores closable, but called before this it is lost.
     */
    public DialogOptions setCustomTexts(String positive, String negative) {
        this.closable = false;
        this.custom = true;
        this.positiveText = positive;
        this.negativeText = negative;
        return this;
    }

    /**
     * Passes null for both texts, so any earlier setPositiveText or setNegativeText is erased and
     * the getters return null, while closable and custom switch as in setCustomTexts.
     */
    public DialogOptions useDefaultCustomTexts() {
        return setCustomTexts(null, null);
    }

    public DialogOptions setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    // Getter 方法

    public int getStyle() { return style; }
    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getContent() { return content; }
    public String getMessage() { return message; }
    public String getHint() { return hint; }
    public String getFooter() { return footer; }
    public String getTip() { return tip; }
    public String getPositiveText() { return positiveText; }
    public String getNegativeText() { return negativeText; }
    public int getGravity() { return gravity; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getMargin() { return margin; }
    public int getPadding() { return padding; }
    public boolean isCancelable() { return cancelable; }
    public boolean isAutoDismiss() { return autoDismiss; }
    public boolean isVisible() { return visible; }
    public boolean isModal() { return modal; }
    public boolean isAnimated() { return animated; }
    public boolean isVertical() { return vertical; }
    public boolean isClosable() { return closable; }
    public boolean isLoading() { return loading; }
    public boolean isCustom() { return custom; }
    public int getRequestCode() { return requestCode; }
    public ViewGroup getContainer() { return container; }

    // 转换成 orientation（视频横竖）
    public int getOrientation() {
        // With the default vertical = true this yields VIDEO_ORIENTATION_VERTICAL, and after
        // setVertical(false) it yields VIDEO_ORIENTATION_HORIZONTAL.
        return vertical ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
    }
}
