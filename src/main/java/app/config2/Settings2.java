/*
 * Settings value built only through the nested Builder. Lombok @Getter generates a getter for
 * every field, and @Setter on enabled and extras makes those two the only fields settable after
 * build. build copies all fourteen builder fields into a new instance. Fields never set stay null
 * or false, except networkId, which starts from a fixed decoded default.
 */
package app.config2;

import app.text.FogDecoder;

import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Settings2 {

    private String title;

    private String networkId;

    private String subtitle;

    private boolean closable;

    private String label;

    /**
     * enabled and extras can be changed after build; every other field is fixed by the Builder.
     */
    @Setter
    private boolean enabled;

    /**
     * Stores the reference given to the builder, so changes to that set show up here.
     */
    private Set<String> tags;

    @Setter
    private Map<String, Object> extras;

    private String cover;

    private String imageUrl;

    private String placementId;

    private String detail;

    private String source;

    private String adUnit;

    /**
     * The private constructor forces construction through Builder.build.
     */
    private Settings2() {
    }

    public static class Builder {

        private boolean enabled;
        private boolean closable;
        private String label;
        private String title;
        private String subtitle;
        private String source;
        private Set<String> tags;
        /**
         * The only field with a non-null default; the rest stay null or false until set.
         */
        private String networkId = FogDecoder.decode(new byte[]{}, new byte[]{});
        private String imageUrl;

        private String placementId;

        private String adUnit;

        private String detail;

        private String cover;

        private Map<String, Object> extras;


        /**
         * Sets adUnit, a field separate from placementId, despite the parameter's name.
         */
        public Builder adUnit(String aPlacementId) {
            this.adUnit = aPlacementId;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder closable(boolean closable) {
            this.closable = closable;
            return this;
        }

        public Builder tags(Set<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder networkId(String networkId) {
            this.networkId = networkId;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder extras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several settings objects.
         * They share the same tags and extras references.
         */
        public Settings2 build() {
            Settings2 settings = new Settings2();
            settings.title = title;
            settings.networkId = networkId;
            settings.subtitle = subtitle;
            settings.closable = closable;
            settings.detail = detail;
            settings.label = label;
            settings.cover = cover;
            settings.enabled = enabled;
            settings.tags = tags;
            settings.extras = extras;
            settings.imageUrl = imageUrl;
            settings.adUnit = adUnit;
            settings.placementId = placementId;
            settings.source = source;
            return settings;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }
    }

}
