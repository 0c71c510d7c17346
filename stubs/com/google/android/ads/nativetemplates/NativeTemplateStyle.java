// Stand-in for Google's native ad templates (ad service stand-in): a style with no settings.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * Builds an empty style, and this builder has no setters.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
