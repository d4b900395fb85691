/*
 * Holds one ad's settings as public fields and fills them from a JSONObject through jsonToObject,
 * which first reads the flat values and then up to six optional sub-objects into the nested holder
 * types. Every JSON key is built at run time by FogDecoder.decode, once for the has check and
 * again for the read. A key that is absent leaves its field untouched. A new instance therefore
 * keeps Java defaults, and a reused instance keeps values from earlier calls. The outer class and
 * every holder implement Serializable, so a filled instance can be serialized as one object graph.
 */
package com.app.data.bean2;

import java.io.Serializable;

import org.json.JSONObject;

import app.text.FogDecoder;

public class AdInfo implements Serializable {
    /**
     * Set to 0 explicitly. It stays 0 unless the JSON carries its key.
     */
    public int noIntercept = 0;
    public String iconUrl;
    public String fromUrl;
    public String title;
    public String desc;
    public String rewardUnit;
    /**
     * Kept as a String, so jsonToObject stores the text of the value even when the JSON holds a
     * number.
     */
    public String rewardCount;
    public int hasReward;
    public String adCode;
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;
    public String coinDesc;
    public int noCache;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;


    /**
     * BounceAdInfo is a non-static inner class, so each instance is bound to the AdInfo that
     * creates it. jsonToObject creates it through the implicit this.
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;
        public int delay;
    }

    /**
     * adInfo must be non-null, or the first has call throws. Each value is read only when has
     * reports its key. optInt coerces a numeric string such as "3" to 3 and gives 0 for
     * non-numeric text. Nothing is cleared first, so calling this again on the same instance
     * merges the new JSON over the old values.
     */
    public void jsonToObject(JSONObject adInfo){
        if (adInfo.has(FogDecoder.decode(new byte[]{},
                new byte[]{}))) {
            iconUrl = adInfo.optString(FogDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Example: for JSON with no such key, noIntercept keeps its initializer value 0. For a
        // value of "1" it becomes 1.
        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            noIntercept = adInfo.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            fromUrl = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            title = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            hasReward = adInfo.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            desc = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            rewardUnit = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            rewardCount = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            adCode = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            channel = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            taskId = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            actionId = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            adType = adInfo.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            coinDesc = adInfo.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            noCache = adInfo.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // tmp is shared by all six sub-object blocks. Each block reassigns it before reading, so
        // no block sees a previous block's object.
        JSONObject tmp;
        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            // optJSONObject returns null when the value is not a JSON object, for example a string
            // or an array. In that case no holder is created and topButtonInfo keeps whatever it
            // held before.
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                // Once a sub-object is found, a fresh holder replaces any earlier one, and inner
                // keys that are absent leave defaults. Example: {} yields a TopButtonInfo with
                // multipleCount 0, text null, data null and isVideo 0.
                topButtonInfo = new TopButtonInfo();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.multipleCount = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.text = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.data = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topButtonInfo.isVideo = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                // A present close-button object always produces a new CloseButton. This holds even
                // when none of its three keys match, which leaves visible and time at 0.
                closeButton = new CloseButton();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.visible = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.time = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    closeButton.data = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                // Only time and data are read here, because this holder has no visibility flag.
                topCloseButton = new TopCloseButton();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topCloseButton.time = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    topCloseButton.data = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                extraButton = new ExtraButton();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraButton.data = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraButton.text = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // This sub-object carries the most keys of the six: two texts, data, a timer flag, a time
        // and two extra texts.
        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                bottomButtonInfo = new BottomButtonInfo();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.data = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.hasTimer = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.time = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text1 = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bottomButtonInfo.text2 = tmp.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        if (adInfo.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            tmp = adInfo.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
            if (tmp != null) {
                // Built through the enclosing instance, like bottomButtonInfo below. Both delay
                // and noCode default to 0 when their keys are absent.
                bounceAdInfo = new BounceAdInfo();
                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bounceAdInfo.noCode = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (tmp.has(FogDecoder.decode(new byte[]{}, new byte[]{}))) {
                    bounceAdInfo.delay = tmp.optInt(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * This and the other static holders have no parsing of their own. Their fields are filled only
     * by jsonToObject on the enclosing AdInfo.
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }

    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;
    }

    public static class ExtraButton implements Serializable {
        public String data;
        public String text;
    }

    /**
     * Non-static like BounceAdInfo, so instances need an enclosing AdInfo and are created only
     * inside jsonToObject.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }
}
