package app.display;

import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;

import display.DimensionUtils;

/**
 * Sizes for the Baidu custom adapters: the screen and dp helpers, and the slot's accepted size on a Baidu request.
 */
public class DisplayUtils extends DimensionUtils {

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The image size the slot accepts, where it gives one, becomes the request's size. */
    public static void applySlotParams(AdSlot slot, RequestParameters.Builder builder) {
        if (slot == null) {
            return;
        }
        if (slot.getImgAcceptedWidth() > 0) {
            builder.setWidth(slot.getImgAcceptedWidth());
        }
        if (slot.getImgAcceptedHeight() > 0) {
            builder.setHeight(slot.getImgAcceptedHeight());
        }
    }
}
